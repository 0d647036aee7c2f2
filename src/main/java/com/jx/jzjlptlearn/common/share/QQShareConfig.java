/*
 * Builds a QQ share bundle with a fixed title, summary and target page. It hands the bundle to a
 * Tencent SDK instance, created from QQ_APP_ID, to share to a QQ friend. Only errors give
 * feedback: the SDK's error message is shown in a short centred toast, and completion does
 * nothing.
 */
package com.jx.jzjlptlearn.common.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import com.jx.jzjlptlearn.common.utils.UtilsToast;
import com.tencent.connect.share.QQShare;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * Shares the app's download page to a QQ friend through the QQ open SDK.
 */
public class QQShareConfig {

    /** The app's QQ app id; the placeholder stays. */
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

    public static void onClickShare_QQ(Context context, Activity activity) {
        Bundle params = new Bundle();
        params.putString(QQShare.SHARE_TO_QQ_TITLE, "日语自学君");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY, "日语自学君，日语单词、五十音、语法和真题");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, "https://www.vendor.example/jlptlearn");
        // createInstance gets only the application context; the activity is passed separately to
        // shareToQQ, which opens QQ from it.
        Tencent.createInstance(QQ_APP_ID, context.getApplicationContext()).shareToQQ(activity, params, new IUiListener() {
            @Override
            public void onComplete(Object response) {
            }

            @Override
            public void onError(UiError error) {
                // Uses the caller's context, so it has to be able to show a toast when QQ reports
                // back.
                new UtilsToast(context, error.errorMessage).show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
        });
    }
}
