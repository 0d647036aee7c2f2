package com.jx.jzjlptlearn.common.config;

import com.jx.jzjlptlearn.common.behavior.ILoginBehavior;

public class LoginConfig {

    private static ILoginBehavior iLoginBehavior;

    public static ILoginBehavior getILoginBehavior() {
        return iLoginBehavior;
    }

    public static void setILoginBehavior(ILoginBehavior iLoginBehavior) {
        // Registering also raises doSomethingAfterLogin, which marks a pending follow-up.
        AppAllSingConfig.doSomethingAfterLogin = true;
        LoginConfig.iLoginBehavior = iLoginBehavior;
    }

    /**
     * Runs the registered behavior once and clears it; clears the flag even when none is set.
     */
    public static void handleLoginBehavior() {
        if(iLoginBehavior != null) {
            iLoginBehavior.loginSuccess();
            iLoginBehavior = null;
        }
        AppAllSingConfig.doSomethingAfterLogin = false;
    }
}
