/*
 * Opens the customer-service web page in whatever app handles a view intent, adding the source and
 * the current user id as query parameters, and shows a short centred toast when starting the
 * activity fails.
 */
package com.jx.jzjlptlearn.common.utils.kefu;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.widget.Toast;

import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.utils.UtilsToast;

/** Customer service: its web page, told where it was opened from and who asks. */
public class UtilKeFu {

    public static void openKefuInApp(Activity activity, String source) {
        Uri uri = Uri.parse(APPInfo.AppID.kefuUrl).buildUpon()
                .appendQueryParameter("source", source)
                .appendQueryParameter("u_id", BeanUserInfo.getInstance().getU_id())
                .build();
        // Catching Exception covers the case where no installed app can handle the link.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
        } catch (Exception e) {
            new UtilsToast(activity, "没有可以打开网页的应用").show(Toast.LENGTH_SHORT, Gravity.CENTER);
        }
    }
}
