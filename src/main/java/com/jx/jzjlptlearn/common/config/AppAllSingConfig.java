/*
 * Process-wide flags and counters kept in public static fields that other classes read and write
 * directly without synchronization. LoginConfig sets doSomethingAfterLogin when a behavior is
 * registered and clears it after handling.
 */
package com.jx.jzjlptlearn.common.config;

public class AppAllSingConfig {

    private static final String TAG = "AppAllSingConfig";
    public static boolean isGoToFirstStart = false;

    public static int openUninstallTimes = 0;
    public static boolean isMainPage = false;
    /*跳转支付的标记*/
    public static boolean isGoPay = false;
    public static boolean isAddTimes = false;
    // 登录后的操作标记
    public static boolean doSomethingAfterLogin = false;
    public static int intoVipPayTimes = 0;
    public static float floatHeight = 812f;
    public static float floatWidth = 375f;
    public static boolean isStartWXPay = false;


}
