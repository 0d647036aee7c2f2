/*
 * Checks for a newer build and shows an update dialog when the server reports one. check() fills
 * in missing version values from the package manager, POSTs them as a form with both keys on the
 * shared OkHttp client, and on a positive reply posts showUpdate() to the main thread. The
 * activity is held only through a WeakReference and is read again when the dialog is about to
 * show, because it may be gone by then. Network failures and unreadable replies are only logged.
 * Unlike the backend, this server marks success with code 0.
 */
package com.jx.jzjlptlearn.common.sdk.pgyupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.retrofit.RetrofitOkHttp;
import com.jx.jzjlptlearn.common.utils.UtilLog;

import java.io.IOException;
import java.lang.ref.WeakReference;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Asks the update server (APPInfo.AppID.updateBase + "/update/check") whether a newer build
 * exists, and offers its download in a dialog. Reply: {"code": 0, "data": {"has_update",
 * "version_name", "description", "download_url", "force"}}.
 */
public class UpdateChecker {

    private static final String TAG = "UpdateChecker";
    /**
     * Sent as api_key with every check; fixed for the life of the instance.
     */
    private final String apiKey;

    public UpdateChecker(String apiKey) {
        this.apiKey = apiKey;
    }

    /**
     * Null versions mean this app's version name and code. The dialog
     * shows only when showDialog is set and the activity is still there.
     */
    public void check(String appKey, String versionName, String versionCode, String channelKey,
                      WeakReference<Activity> activityRef, boolean showDialog) {
        // Without a live activity there is nothing to read versions from and nothing to show a
        // dialog on, so no request is sent.
        Activity activity = activityRef.get();
        if (activity == null) {
            return;
        }
        if (versionName == null || versionCode == null) {
            try {
                // Fills in only the missing name or code; if the lookup throws, it is logged and
                // the request is still sent.
                PackageInfo info = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
                if (versionName == null) versionName = info.versionName;
                if (versionCode == null) versionCode = String.valueOf(info.versionCode);
            } catch (Exception e) {
                UtilLog.debug(TAG, "check: " + e);
            }
        }
        FormBody.Builder form = new FormBody.Builder()
                .add("api_key", apiKey)
                .add("app_key", appKey)
                .add("version_name", String.valueOf(versionName))
                .add("version_code", String.valueOf(versionCode));
        Request request = new Request.Builder()
                .url(APPInfo.AppID.updateBase + "/update/check")
                .post(form.build())
                .build();
        RetrofitOkHttp.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                UtilLog.debug(TAG, "check failed: " + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    JSONObject data = json.optJSONObject("data");
                    // All four conditions must hold: code 0 (the -1 default makes a missing code
                    // fail), a data object, has_update true, and showDialog. For example,
                    // {"code":0,"data":{"has_update":false}} shows nothing and is dropped without
                    // a log.
                    if (json.optInt("code", -1) == 0 && data != null && data.optBoolean("has_update") && showDialog) {
                        // OkHttp calls back on a worker thread, but the dialog has to be built on
                        // the main thread.
                        new Handler(Looper.getMainLooper()).post(() -> showUpdate(activityRef.get(), data));
                    }
                } catch (Exception e) {
                    UtilLog.debug(TAG, "check reply: " + e);
                } finally {
                    // Closed in finally so the connection is released even when parsing throws.
                    response.close();
                }
            }
        });
    }

    private void showUpdate(Activity activity, JSONObject data) {
        // The activity may have been collected or be finishing by the time the reply arrives; in
        // either case no dialog is shown.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // With force set, the dialog cannot be cancelled and has no later button, so the update
        // button is the only way out; a missing force reads as false.
        boolean force = data.optBoolean("force");
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("发现新版本 " + data.optString("version_name"))
                .setMessage(data.optString("description"))
                .setCancelable(!force)
                .setPositiveButton("立即更新", (d, w) -> activity.startActivity(
                        new Intent(Intent.ACTION_VIEW, Uri.parse(data.optString("download_url")))));
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
