package com.jx.jzjlptlearn.common.utils;

import android.content.Context;

import com.jx.jzjlptlearn.BuildConfig;
import com.umeng.commonsdk.UMConfigure;

/** Starts the analytics SDK after the user has agreed to the privacy terms. */
public class UMClassSdkUtils {

    private static final String UM_APP_KEY = "YOUR_UMENG_APP_KEY";

    public static void innitSdk(Context context) {
        UMConfigure.init(context, UM_APP_KEY, BuildConfig.FLAVOR, UMConfigure.DEVICE_TYPE_PHONE, "");
    }
}
