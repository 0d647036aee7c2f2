package com.jx.jzjlptlearn.common.utils;

/** Result of UtilsUrlParam.secfreeLogin, on the main thread. */
public interface SecFreeLoginCall {
    void success(String url);

    void fail(String msg);
}
