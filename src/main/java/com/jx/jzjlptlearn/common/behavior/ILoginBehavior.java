/*
 * Callback run once after login, registered and invoked through LoginConfig.
 */
package com.jx.jzjlptlearn.common.behavior;

/**
 * 登录成功后的行为
 */
public interface ILoginBehavior {
    void loginSuccess();
}
