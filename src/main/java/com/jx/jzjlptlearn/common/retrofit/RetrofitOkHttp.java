/*
 * Sends GET requests to the backend on one shared OkHttp client and turns each JSON reply into a
 * call on a Reply: reply(data) when "code" is 1, error(msg) in every other case. initProductData
 * and getUserData build their URLs, pass them to get(), store the returned data in their
 * singletons and then report to an IStatusCallback. Every outcome, including a malformed URL, a
 * network failure or an unreadable body, is posted to the main looper. Reply and IStatusCallback
 * code may therefore touch the UI, even though OkHttp runs its own callbacks on worker threads.
 */
package com.jx.jzjlptlearn.common.retrofit;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanServerInfo;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.data.ProServiceInfo;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Requests to the app's backend. Every reply is JSON {"code": 1 | 0, "msg": "...", "data": {...}};
 * code 1 is success. Results come on the main thread.
 */
public class RetrofitOkHttp {

    /**
     * Other classes use this client too (behaviour log, update check, uninstall check), so
     * changing these 10-second connect and read timeouts changes theirs as well.
     */
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();
    /**
     * Bound to the main looper; get() sends every result of every request through it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** A reply's "data" on success, or the error text. */
    public interface Reply {
        /**
         * May throw JSONException while reading data; get() catches it on the main thread and
         * calls error() with the fixed server-data text instead.
         */
        void reply(JSONObject data) throws JSONException;

        void error(String msg);
    }

    /** Loads the product config for this version into ProServiceInfo and BeanServerInfo. */
    public static void initProductData(Map<String, String> params, IStatusCallback callback) {
        // Parameters are added one at a time, so HttpUrl percent-encodes each key and value on its
        // own.
        HttpUrl.Builder url = HttpUrl.get(APPInfo.AppID.urlBase + "/Index/WapAppUser/AppConfig").newBuilder();
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Same text as the sign saw, a missing value included.
            url.addQueryParameter(e.getKey(), String.valueOf(e.getValue()));
        }
        get(url.build().toString(), new Reply() {
            @Override
            public void reply(JSONObject data) {
                // Both stores happen before callback.success(), so the callback can already read
                // the new product data and version information.
                ProServiceInfo.getInstance().setProductData(data);
                BeanServerInfo.getInstance().setVersion_information(data.optString("version_information"));
                callback.success();
            }

            @Override
            public void error(String msg) {
                // The message is kept on ProServiceInfo before the callback runs, so it can be
                // read later as well as in the callback.
                ProServiceInfo.getInstance().setCallBackMsg(msg);
                callback.error(msg);
            }
        });
    }

    /** Loads the user named by the signed query (UtilsUrlParam.getGetUserDataParam) into BeanUserInfo. */
    public static void getUserData(String param, IStatusCallback callback) {
        get(APPInfo.AppID.urlBase + "/Index/WapAppUser/UserData?" + param, new Reply() {
            @Override
            public void reply(JSONObject data) {
                // User data is stored before success() so the callback sees it.
                BeanUserInfo.getInstance().setUserData(data);
                callback.success();
            }

            @Override
            public void error(String msg) {
                callback.error(msg);
            }
        });
    }

    /**
     * Sends the request asynchronously and posts once to the main thread: reply(data) when code is
     * 1, error(msg) otherwise; if reply() throws JSONException, error() follows it.
     */
    public static void get(String url, Reply reply) {
        Request request;
        try {
            // A malformed URL makes the builder throw; no request is sent and the message goes to
            // error() on the main thread instead of reaching the caller.
            request = new Request.Builder().url(url).build();
        } catch (IllegalArgumentException e) {
            mainHandler.post(() -> reply.error(e.getMessage()));
            return;
        }
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                // Falls back to toString() when the exception has no message, so error() never
                // gets null here.
                String msg = e.getMessage() != null ? e.getMessage() : e.toString();
                mainHandler.post(() -> reply.error(msg));
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                String msg;
                // Stays null unless code is 1; a null here later means the reply goes to error().
                JSONObject data = null;
                try {
                    JSONObject json = new JSONObject(response.body().string());
                    // Read before the code check, so a failure reply passes the server's own msg
                    // to error(); it is empty when the key is absent.
                    msg = json.optString("msg", "");
                    if (json.optInt("code") == 1) {
                        data = json.optJSONObject("data");
                        // A success without a "data" object still counts as success:
                        // {"code":1,"msg":"ok"} calls reply({}), and handlers reading it with
                        // optString get defaults.
                        if (data == null) {
                            data = new JSONObject();
                        }
                    }
                } catch (IOException | JSONException e) {
                    // The body could not be read or is not JSON; data stays null, so error() gets
                    // this fixed text.
                    msg = "服务器数据异常";
                } finally {
                    // Closed in finally so the connection is released even when reading or parsing
                    // fails.
                    response.close();
                }
                // Copied into locals assigned only once, because the lambda cannot capture msg and
                // data, which are assigned on more than one path.
                JSONObject result = data;
                String error = msg;
                mainHandler.post(() -> {
                    if (result == null) {
                        reply.error(error);
                        return;
                    }
                    try {
                        reply.reply(result);
                    } catch (JSONException e) {
                        reply.error("服务器数据异常");
                    }
                });
            }
        });
    }
}
