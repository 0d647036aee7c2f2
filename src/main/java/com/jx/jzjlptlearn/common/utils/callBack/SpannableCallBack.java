package com.jx.jzjlptlearn.common.utils.callBack;

/** Taps on the agreement links of TextUtils.getClickableSpan. */
public interface SpannableCallBack {
    void clickUserProtocol();

    void clickPrivacyProtocol();
}
