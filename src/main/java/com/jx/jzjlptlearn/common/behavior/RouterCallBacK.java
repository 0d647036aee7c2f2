/*
 * Routing contract that RouterConfig delegates to once an implementation is registered with
 * initLoginToPayCallBack. Each destination has a getTo method that builds an Intent from the
 * Context and IntentData, and a startTo method that navigates.
 */
package com.jx.jzjlptlearn.common.behavior;

import android.content.Context;
import android.content.Intent;

import com.jx.jzjlptlearn.common.data.IntentData;

public interface RouterCallBacK {

    /**
     * Builders return an Intent without starting it; RouterConfig's getIntent methods pass the
     * result back unchanged.
     */
    Intent getToAboutUs(Context context, IntentData intentData);
    Intent getToDeleteAccount(Context context, IntentData intentData);
    Intent getToHelpCenter(Context context, IntentData intentData);
    Intent getToSetting(Context context, IntentData intentData);
    Intent getToFirst(Context context, IntentData intentData);
    Intent getToLogin(Context context, IntentData intentData);
    Intent getToPay(Context context, IntentData intentData);
    Intent getToMain(Context context, IntentData intentData);
    Intent getToExChange(Context context, IntentData intentData);
    Intent getToSalePay(Context context, IntentData intentData);



    /**
     * RouterConfig's goTo methods call these and return nothing, so any launch happens inside the
     * implementation.
     */
    void startToAboutUs(Context context, IntentData intentData);
    void startToDeleteAccount(Context context, IntentData intentData);
    void startToHelpCenter(Context context, IntentData intentData);
    void startToSetting(Context context, IntentData intentData);
    void startToFirst(Context context, IntentData intentData);
    void startToLogin(Context context, IntentData intentData);
    void startToPay(Context context, IntentData intentData);
    void startToMain(Context context, IntentData intentData);
    void startToExChange(Context context, IntentData intentData);
    void startToSale(Context context, IntentData intentData);
}
