package com.jx.jzjlptlearn.common.utils;

import com.jx.jzjlptlearn.common.data.APPInfo;

import java.net.URI;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * Network time from a time server ("sysTime2": "yyyy-MM-dd HH:mm:ss", Beijing time). The server's
 * host is a setting: the given address's path is asked on the backend base. When the server cannot
 * be reached in 3 seconds the device clock is used.
 */
public class HttpServerTime {

    private final OkHttpClient client;
    private final String url;

    public HttpServerTime(OkHttpClient client, String url) {
        this.client = client != null ? client : new OkHttpClient();
        this.url = APPInfo.AppID.urlBase + URI.create(url).getRawPath();
    }

    public long getServerTimestamp() {
        // Asked on its own thread, since callers may be on the main thread.
        FutureTask<Long> task = new FutureTask<>(this::ask);
        new Thread(task, "HttpServerTime").start();
        try {
            return task.get(3, TimeUnit.SECONDS);
        } catch (Exception e) {
            task.cancel(true);
            return System.currentTimeMillis();
        }
    }

    private long ask() throws Exception {
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            String time = new JSONObject(response.body().string()).getString("sysTime2");
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
            return format.parse(time).getTime();
        }
    }
}
