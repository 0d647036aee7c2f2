package com.jx.jzjlptlearn.common.shortcut;

import android.content.Context;

import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanServerInfo;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.retrofit.RetrofitOkHttp;
import com.jx.jzjlptlearn.common.utils.UtilLog;
import com.jx.jzjlptlearn.common.utils.UtilsUrlParam;

import java.util.TreeMap;

import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Asks the server whether this version offers the membership deal on the launcher shortcut (the
 * one shown when the user holds the app icon, e.g. to uninstall). Blocking: call it off the main
 * thread.
 */
public class HandleUninstallPayUtil {

    public static boolean checkUninstallAPI(Context context) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("u_id", BeanUserInfo.getInstance().getU_id());
        params.put("m_id", BeanUserInfo.getInstance().getM_id());
        params.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        String url = APPInfo.AppID.urlBase + "/Index/WapAppUser/UninstallCheck?" + UtilsUrlParam.signedQuery(params);
        try (Response response = RetrofitOkHttp.client.newCall(new Request.Builder().url(url).build()).execute()) {
            JSONObject json = new JSONObject(response.body().string());
            JSONObject data = json.optJSONObject("data");
            return json.optInt("code") == 1 && data != null && "1".equals(data.optString("is_open"));
        } catch (Exception e) {
            UtilLog.debug("HandleUninstallPayUtil", "checkUninstallAPI: " + e.getMessage());
            return false;
        }
    }
}
