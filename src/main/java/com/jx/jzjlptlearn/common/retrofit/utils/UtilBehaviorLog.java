/*
 * Adds the current user's u_id, m_id and version information to a behaviour record, then POSTs it
 * as JSON to the backend on the shared OkHttp client without waiting for the reply. Failures only
 * reach the debug log and the reply body is never read, so callers get no result at all.
 */
package com.jx.jzjlptlearn.common.retrofit.utils;

import androidx.annotation.NonNull;

import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanServerInfo;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.retrofit.RetrofitOkHttp;
import com.jx.jzjlptlearn.common.utils.UtilLog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/** Sends one behaviour record (with who and which version) to the log server; fire and forget. */
public class UtilBehaviorLog {

    private static final String TAG = "UtilBehaviorLog";

    /**
     * Changes the caller's own record: the three keys are put into it and overwrite any keys of
     * the same name it already had.
     */
    public static void sendBehaviorLog(JSONObject record) {
        try {
            record.put("u_id", BeanUserInfo.getInstance().getU_id());
            record.put("m_id", BeanUserInfo.getInstance().getM_id());
            record.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        } catch (JSONException e) {
            // When a put fails, the error is logged and the record is still sent with whatever
            // keys it holds.
            UtilLog.debug(TAG, "sendBehaviorLog: " + e);
        }
        Request request = new Request.Builder()
                .url(APPInfo.AppID.urlBase + "/Index/WapAppUser/BehaviorLog")
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), record.toString()))
                .build();
        RetrofitOkHttp.client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                UtilLog.debug(TAG, "sendBehaviorLog failed: " + e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // Closed unread; only the connection needs releasing.
                response.close();
            }
        });
    }
}
