/*
 * Reads the channel from the build flavor and the version code from the package manager's record
 * of this app, and stores both as strings in the shared BeanServerInfo.
 */
package com.jx.jzjlptlearn.common.data;

import android.content.Context;
import android.content.pm.PackageManager;

import com.jx.jzjlptlearn.BuildConfig;

/**
 * Puts this build's channel and version code into BeanServerInfo; each returns false when it
 * cannot.
 */
public class UtilSetParam {

    public static boolean SetLocalChannelName(Context context) {
        String channel = BuildConfig.FLAVOR;
        // An empty flavor, as in a build without product flavors, leaves the stored channel as it
        // was.
        if (channel == null || channel.isEmpty()) {
            return false;
        }
        BeanServerInfo.getInstance().setChannel_name(channel);
        return true;
    }

    public static boolean SetLocalVersionCode(Context context) {
        try {
            // The int code is stored as text, so 42 becomes "42"; if the package is not found, the
            // old value stays.
            int code = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
            BeanServerInfo.getInstance().setVersion_code(String.valueOf(code));
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
