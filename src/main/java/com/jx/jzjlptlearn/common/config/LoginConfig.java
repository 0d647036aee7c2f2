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
     * Clears the flag even when no behavior is set. The behavior itself stays registered, so a
     * later call runs it again.
     */
    public static void handleLoginBehavior() {
        if(iLoginBehavior != null) {
            iLoginBehavior.loginSuccess();
        }
        AppAllSingConfig.doSomethingAfterLogin = false;
    }
}
