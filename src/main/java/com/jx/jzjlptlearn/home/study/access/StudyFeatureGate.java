/*
 * Decides whether a feature may open from whether it needs VIP and whether the current user is
 * VIP; on denial it navigates to the VIP payment screen instead.
 */
package com.jx.jzjlptlearn.home.study.access;

import android.content.Context;

import com.example.router.core.Router;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;

public final class StudyFeatureGate {

    private static final String PAYMENT_ENTRY = "study_vip_feature";

    private StudyFeatureGate() {
    }

    /**
     * Returns false after starting navigation, so callers stop opening the feature when this is
     * false.
     */
    public static boolean allowOrOpenPay(Context context, boolean requiresVip) {
        if (canAccess(requiresVip, BeanUserInfo.isVip())) {
            return true;
        }
        Router.request("/pay/PayVIPActivity")
                .putString("payment_entry", PAYMENT_ENTRY)
                .putBoolean("is_business", true)
                .putBoolean("is_vip_pay", true)
                .build()
                .navigation(context);
        return false;
    }

    /**
     * Only the case of a VIP-only feature and a non-VIP user is denied.
     */
    public static boolean canAccess(boolean requiresVip, boolean isVip) {
        return !requiresVip || isVip;
    }
}
