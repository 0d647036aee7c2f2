/*
 * Exposes the last login method as read-only LiveData, which checkLoginState fills from stored
 * preferences.
 */
package com.jx.jzjlptlearn.login.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.jx.jzjlptlearn.common.base.viewmodel.BaseViewModel;
import com.jx.jzjlptlearn.common.config.SharedPreferencesConfig;

public class LoginViewModel extends BaseViewModel {

    private final MutableLiveData<Integer> lastLoginWay = new MutableLiveData<>();

    public LiveData<Integer> getLastLoginWay() {
        return lastLoginWay;
    }

    /**
     * When is_first_login (read with true as fallback) is false, publishes last_login_way (read
     * with 0 as fallback); otherwise the LiveData keeps no value. setValue must run on the main
     * thread.
     */
    public void checkLoginState() {
        boolean isFirstLogin = SharedPreferencesConfig.getInstance().getBooleanValue("is_first_login", true);
        if (!isFirstLogin) {
            int lastWay = SharedPreferencesConfig.getInstance().getIntValue("last_login_way", 0);
            lastLoginWay.setValue(lastWay);
        }
    }
}
