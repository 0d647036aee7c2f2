package com.jx.jzjlptlearn.common.data;

import org.json.JSONObject;

/**
 * The product config the server gives at start (RetrofitOkHttp.initProductData), and the message
 * of its last reply or failure.
 */
public class ProServiceInfo {

    private static final ProServiceInfo instance = new ProServiceInfo();

    private String pack_name;
    private String doLogin;
    private String callBackMsg;
    private String qqGroup = "";
    private String qqGroup_key = "";

    public static ProServiceInfo getInstance() {
        return instance;
    }

    /** Fills the config from the "data" object of the reply. */
    public void setProductData(JSONObject data) {
        doLogin = data.optString("doLogin", "1");
        qqGroup = data.optString("qqGroup", "");
        qqGroup_key = data.optString("qqGroup_key", "");
    }

    public String getPack_name() {
        return pack_name;
    }

    public void setPack_name(String pack_name) {
        this.pack_name = pack_name;
    }

    /** "0" means the app runs without sign-in. */
    public String getDoLogin() {
        return doLogin;
    }

    public String getCallBackMsg() {
        return callBackMsg;
    }

    public void setCallBackMsg(String callBackMsg) {
        this.callBackMsg = callBackMsg;
    }

    public String getQqGroup() {
        return qqGroup;
    }

    public String getQqGroup_key() {
        return qqGroup_key;
    }
}
