package com.jx.jzjlptlearn.common.utils;

import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanServerInfo;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.retrofit.RetrofitOkHttp;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Signed request parameters. The sign is the MD5 of "k1=v1&k2=v2...&key=KEY" over the parameters in
 * key order with their plain values; the query string carries the values URL-encoded.
 */
public class UtilsUrlParam {

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String stringToMD5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String mapToMD5(TreeMap<String, String> params, String key) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(key);
        return stringToMD5(sb.toString());
    }

    public static String mapToString(TreeMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        return sb.toString();
    }

    /** Adds the sign to the parameters and gives their query string. */
    public static String signedQuery(TreeMap<String, String> params) {
        params.put("sign", mapToMD5(params, APPInfo.AppID.SIGN_KEY));
        return mapToString(params);
    }

    /** Query of the user-data request for the given user on this device. */
    public static String getGetUserDataParam(String u_id) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("u_id", u_id);
        params.put("m_id", BeanUserInfo.getInstance().getM_id());
        params.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        return signedQuery(params);
    }

    /**
     * Asks the server for a link that opens the given page already signed in as the current user;
     * tag names the asking feature.
     */
    public static void secfreeLogin(String tag, String url, SecFreeLoginCall call) {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("u_id", BeanUserInfo.getInstance().getU_id());
        params.put("m_id", BeanUserInfo.getInstance().getM_id());
        params.put("tag", tag);
        params.put("url", url);
        RetrofitOkHttp.get(APPInfo.AppID.urlBase + "/Index/WapAppUser/SecFreeLogin?" + signedQuery(params), new RetrofitOkHttp.Reply() {
            @Override
            public void reply(JSONObject data) {
                call.success(data.optString("url"));
            }

            @Override
            public void error(String msg) {
                call.fail(msg);
            }
        });
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
