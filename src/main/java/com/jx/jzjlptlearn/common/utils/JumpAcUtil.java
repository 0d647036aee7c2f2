/*
 * Opens the privacy policy or user agreement URL from APPInfo in another app via ACTION_VIEW, and
 * shows a toast when no app can open it.
 */
package com.jx.jzjlptlearn.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.jx.jzjlptlearn.common.data.APPInfo;

public class JumpAcUtil {

    /** Opens the privacy policy or the user agreement page in the browser. */
    public static void jumpAgreementWbPage(Activity activity, boolean isPrivacy, boolean newTask) {
        String url = isPrivacy ? APPInfo.AppID.privacyUrl : APPInfo.AppID.userAgreementUrl;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        if (newTask) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            // startActivity throws when no installed app handles the URL; catching it shows the
            // toast instead of crashing.
            activity.startActivity(intent);
        } catch (Exception e) {
            new UtilsToast(activity, "没有可以打开网页的应用").show(Toast.LENGTH_SHORT, Gravity.CENTER);
        }
    }
}
