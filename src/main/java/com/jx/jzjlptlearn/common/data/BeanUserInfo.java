package com.jx.jzjlptlearn.common.data;

import org.json.JSONObject;

/**
 * The signed-in user as the server's user-data reply describes it, and this device's id (m_id).
 * Signed in means a legal u_id; VIP means the server grants permissions "1"; forever VIP is a VIP
 * whose package type (p_type) is "3".
 */
public class BeanUserInfo {

    private static final BeanUserInfo instance = new BeanUserInfo();

    private String m_id;
    private String u_id = "";
    private String app_u_id = "";
    private String u_name = "";
    private String head_portrait;
    private String p_type = "";
    private String package_validity = "";
    private String permissions = "";

    public static BeanUserInfo getInstance() {
        return instance;
    }

    public static boolean isIdLegal(String id) {
        return id != null && !id.trim().isEmpty() && !"null".equals(id) && !"0".equals(id);
    }

    public static boolean isSuccessLogin() {
        return isIdLegal(instance.u_id);
    }

    public static boolean isVip() {
        return isSuccessLogin() && "1".equals(instance.permissions);
    }

    public static boolean isForeverVip() {
        return isVip() && "3".equals(instance.p_type);
    }

    /** Fills the user from the "data" object of a user-data or sign-in reply. */
    public synchronized void setUserData(JSONObject data) {
        u_id = data.optString("u_id", "");
        app_u_id = data.optString("app_u_id", "");
        u_name = data.optString("u_name", "");
        head_portrait = data.isNull("head_portrait") ? null : data.optString("head_portrait");
        p_type = data.optString("p_type", "");
        package_validity = data.optString("package_validity", "");
        permissions = data.optString("permissions", "");
    }

    /** Signs the user out; the device id stays. */
    public synchronized void resetUser() {
        u_id = "";
        app_u_id = "";
        u_name = "";
        head_portrait = null;
        p_type = "";
        package_validity = "";
        permissions = "";
    }

    public String getM_id() {
        return m_id;
    }

    public void setM_id(String m_id) {
        this.m_id = m_id;
    }

    public String getU_id() {
        return u_id;
    }

    public String getApp_u_id() {
        return app_u_id;
    }

    public String getU_name() {
        return u_name;
    }

    public String getHead_portrait() {
        return head_portrait;
    }

    public String getP_type() {
        return p_type;
    }

    public String getPackage_validity() {
        return package_validity;
    }

    public String getPermissions() {
        return permissions;
    }
}
