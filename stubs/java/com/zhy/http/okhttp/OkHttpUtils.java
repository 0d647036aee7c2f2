// Stand-in for okhttputils (com.zhy:okhttputils; no registry here serves it): only the GET calls
// that BugHoleService makes, handed on to OkHttp. Asynchronous results come on OkHttp's thread.
package com.zhy.http.okhttp;

import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpUtils {

    private static final OkHttpClient client = new OkHttpClient();

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static class GetBuilder {
        private String url;

        public GetBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestCall build() {
            return new RequestCall(new Request.Builder().url(url).build());
        }
    }

    public static class RequestCall {
        private final Request request;

        RequestCall(Request request) {
            this.request = request;
        }

        public Response execute() throws IOException {
            return client.newCall(request).execute();
        }

        public void execute(StringCallback callback) {
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    callback.onError(call, e, 0);
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response r = response) {
                        // Every HTTP status reaches onResponse with its body here, whereas
                        // okhttputils passes a non-success status to onError.
                        callback.onResponse(r.body().string(), 0);
                    } catch (IOException e) {
                        callback.onError(call, e, 0);
                    }
                }
            });
        }
    }
}
