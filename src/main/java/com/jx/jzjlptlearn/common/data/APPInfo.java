package com.jx.jzjlptlearn.common.data;

/**
 * Addresses of the app's backend. They are settings: the system property "jx.backend" names the
 * base (scheme, host and port); by default it is this machine, where the backend stand-in of
 * stubs/ listens.
 */
public class APPInfo {

    public static class AppID {
        public static String urlBase = System.getProperty("jx.backend", "http://127.0.0.1:8765");
        /** Membership polling and the online (device limit) check. */
        public static String bugHoleBase = urlBase + "/bughole";
        /** Update check server. */
        public static String updateBase = urlBase;
        /** Pages opened through the password-free login link. */
        public static String improveUserUrl = urlBase + "/web/improveUser";
        public static String myCenter = urlBase + "/web/myCenter";
        /** Agreement pages and the customer service page. */
        public static String userAgreementUrl = urlBase + "/web/userAgreement";
        public static String privacyUrl = urlBase + "/web/privacy";
        public static String kefuUrl = urlBase + "/web/kefu";
        /** Shared key of the signed parameters; the placeholder stays. */
        public static final String SIGN_KEY = "YOUR_SIGN_KEY";
    }
}
