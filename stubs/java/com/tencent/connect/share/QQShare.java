// Stand-in for the QQ open SDK's share keys (QQ SDK, served by no registry here).
package com.tencent.connect.share;

public class QQShare {
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "url";
}
