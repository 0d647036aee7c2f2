// Plain stand-in for the QQ open SDK entry (QQ SDK, served by no registry here). A share is handed
// to the installed QQ app as a text intent; without QQ the listener gets an error.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.tencent.connect.share.QQShare;

public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        try {
            activity.getPackageManager().getPackageInfo(QQ_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            listener.onError(new UiError("您的手机没有安装QQ"));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain").setPackage(QQ_PACKAGE)
                .putExtra(Intent.EXTRA_SUBJECT, params.getString(QQShare.SHARE_TO_QQ_TITLE))
                .putExtra(Intent.EXTRA_TEXT, params.getString(QQShare.SHARE_TO_QQ_SUMMARY) + " "
                        + params.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        activity.startActivity(intent);
        listener.onComplete(null);
    }
}
