package com.jx.jzjlptlearn.common.retrofit.utils;

import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanServerInfo;
import com.jx.jzjlptlearn.common.data.ProServiceInfo;
import com.jx.jzjlptlearn.common.utils.UtilsUrlParam;

import java.util.Map;
import java.util.TreeMap;

public class ProServiceUtil {

    /**
     * Parameters of the product config request: channel, version code, install state ("2" first
     * install, "1" after), device id and the package number when there is one; signed when asked.
     */
    public static Map<String, String> getProUrlDataToMap(boolean sign, String install, String m_id) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("channel", BeanServerInfo.getInstance().getChannel_name());
        params.put("version_code", BeanServerInfo.getInstance().getVersion_code());
        params.put("install", install);
        params.put("m_id", m_id);
        String packName = ProServiceInfo.getInstance().getPack_name();
        if (packName != null) {
            params.put("pack_name", packName);
        }
        if (sign) {
            params.put("sign", UtilsUrlParam.mapToMD5(params, APPInfo.AppID.SIGN_KEY));
        }
        return params;
    }
}
