package com.jx.jzjlptlearn.common.retrofit;

/** Outcome of a RetrofitOkHttp request, on the main thread. */
public interface IStatusCallback {
    void success();

    void error(String msg);
}
