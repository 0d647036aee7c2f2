/*
 * Starts an Alipay or WeChat Pay payment for an order described by a query string. Both paths
 * fetch the order parameters from the server's AppPay endpoint on a JobExecutor thread, using an
 * asynchronous OkHttp call. They store the returned out_trade_no in OrderInfo and hand the
 * parameters to the payment SDK. Results go to a static PayResultListener that each call replaces,
 * so only the most recent caller's listener is notified. The Alipay path reports success or
 * failure here, while the WeChat path reports only failures.
 */
package com.jx.jzjlptlearn.common.pay;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.utils.JobExecutor;
import com.jx.jzjlptlearn.common.utils.UtilLog;
import com.jx.jzjlptlearn.wxapi.WechatManager;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.URLDecoder;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class HandlePayTask {

    private static final String TAG = "HandlePayTask";

    /**
     * Shared by both payment methods and by every instance; because it is public and static, code
     * outside this class can also reach it.
     */
    public static PayResultListener payResultListener;
    public static final String PAY_SUCCESS = "success";
    public static final String PAY_FAIL = "fail";
    public static final String PAY_CANCEL = "cancel";

    /**
     * urlPara is appended as-is after '?', so it must already be a URL-encoded query string.
     */
    public void zfbPayService(final Activity activity, final String urlPara, PayResultListener listener) {
        payResultListener = listener;

        JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
            @Override
            public Void run() {
                try {
                    // Connect timeout is 5 s and read timeout is 10 s. The same client is reused
                    // for the retries in onFailure.
                    final OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build();

                    String requestUrl = APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPay?" + urlPara;
                    Log.d(TAG, "zfbPayService: requestUrl = " + requestUrl);

                    Request request = new Request.Builder().url(requestUrl).build();
                    client.newCall(request).enqueue(new Callback() {// enqueue 排队
                        /**IO 通信异常的情况, URL 写错的情况 */
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // A timeout or a refused connection re-enqueues the same request with
                            // this same callback, and there is no retry limit. Any other
                            // IOException ends the attempt without a call to the listener.
                            if (e instanceof SocketTimeoutException) {
                                okhttp3.Call newCall = client.newCall(call.request());
                                newCall.enqueue(this);
                                Log.d(TAG, "zfbPayService-onFailure: 超时异常");
                            }
                            if (e instanceof ConnectException) {
                                okhttp3.Call newCall = client.newCall(call.request());
                                newCall.enqueue(this);
                                Log.d(TAG, "zfbPayService-onFailure: 连接异常");
                            }
                        }

                        /**HTTP 请求和响应都成功的情况 */
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            String result;
                            try {
                                ResponseBody body = response.body();
                                // The result field is the order string for Alipay. It is passed to
                                // payV2 exactly as received, and only a decoded copy is searched
                                // below.
                                result = new JSONObject(body.string()).getString("result");

                                // Takes the value after the first '=' in the first decoded segment
                                // that contains biz_content. Example:
                                // app_id=1&biz_content={"out_trade_no":"A1"}&sign=x yields
                                // {"out_trade_no":"A1"}, so OrderInfo gets A1.
                                String[] split = URLDecoder.decode(result).split("&");
                                String biz_content_value = null;
                                if (split.length > 0) {
                                    for(String s: split) {
                                        if (s.contains("biz_content")) {
                                            biz_content_value= s.substring(s.indexOf("=")+1);
                                            break;
                                        }
                                    }
                                }
                                if (biz_content_value != null) {
                                    UtilLog.debug("HandlePayTask", "biz_content_value : " + biz_content_value);
                                    JSONObject jsonObject = new JSONObject(biz_content_value);
                                    if (jsonObject.has("out_trade_no")) {
                                        OrderInfo.getInstance().setO_id(jsonObject.getString("out_trade_no"));
                                    }
                                }

                                // payV2 with true shows Alipay's loading UI and blocks this OkHttp
                                // callback thread until the user finishes. resultStatus 9000 maps
                                // to PAY_SUCCESS; any other status, or a missing one, maps to
                                // PAY_FAIL.
                                PayTask alipay = new PayTask(activity);
                                Map<String, String> payResult = alipay.payV2(result, true);
                                if (payResult.containsKey("resultStatus")
                                        && TextUtils.equals(payResult.get("resultStatus"), "9000")) {
                                    payResultListener.onPayResponse(PAY_SUCCESS);
                                } else
                                    payResultListener.onPayResponse(PAY_FAIL);
                            } catch (JSONException e) {
                                // Malformed server JSON, a missing result field or an invalid
                                // biz_content object all end here as PAY_FAIL, before Alipay is
                                // launched.
                                payResultListener.onPayResponse(PAY_FAIL);
                            }
                        }
                    });
                } catch (Exception e) {
                    // Catches failures while building the client or the request, such as an
                    // invalid URL. Errors inside the callbacks do not reach this catch, because
                    // the callbacks run later on OkHttp threads.
                    payResultListener.onPayResponse(PAY_FAIL);
                }
                return null;
            }
        });
    }
	
	public void wechatPayService(Activity activity, final String urlPara, PayResultListener listener) {
        payResultListener = listener;
        // initWx runs before the request starts, ahead of the later use of WechatManager.api in
        // the response callback.
        WechatManager.initWx(activity.getApplicationContext());

        JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
            @Override
            public Void run() {
                try {
                    final OkHttpClient client = new OkHttpClient.Builder()
                            .connectTimeout(5, TimeUnit.SECONDS)
                            .readTimeout(10, TimeUnit.SECONDS)
                            .build();

                    String requestUrl = APPInfo.AppID.urlBase + "/Index/WapAppUser/AppPay?" + urlPara;
                    Log.d(TAG, "wechatPayService: requestUrl = " + requestUrl);

                    Request request = new Request.Builder().url(requestUrl).build();
                    client.newCall(request).enqueue(new Callback() {
                        /**IO 通信异常的情况, URL 写错的情况 */
                        @Override
                        public void onFailure(Call call, IOException e) {
                            // Uses the same unlimited retry rule as the Alipay path: only timeouts
                            // and refused connections are retried.
                            if (e instanceof SocketTimeoutException) {
                                okhttp3.Call newCall = client.newCall(call.request());
                                newCall.enqueue(this);
                                Log.d(TAG, "wechatPayService-onFailure: 超时异常");
                            }
                            if (e instanceof ConnectException) {
                                okhttp3.Call newCall = client.newCall(call.request());
                                newCall.enqueue(this);
                                Log.d(TAG, "wechatPayService-onFailure: 连接异常");
                            }
                        }

                        /**HTTP 请求和响应都成功的情况 */
                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            try {
                                ResponseBody body = response.body();
                                JSONObject jsonObject = new JSONObject(body.string());

                                // result holds a nested JSON string with the PayReq fields. If the
                                // key is absent, nothing is launched and the listener is not
                                // called.
                                if (jsonObject.has("result")) {
                                    String result = jsonObject.getString("result");
                                    JSONObject obj = new JSONObject(result);
                                    // 构造微信支付请求
                                    PayReq request = new PayReq();
                                    // getString throws when any of these keys is missing, so an
                                    // incomplete order ends in the catch below as PAY_FAIL.
                                    request.appId = obj.getString("appid");
                                    request.partnerId = obj.getString("partnerid");
                                    request.prepayId = obj.getString("prepayid");
                                    request.nonceStr = obj.getString("noncestr");
                                    request.timeStamp = obj.getString("timestamp");
                                    request.packageValue = obj.getString("package");
                                    request.sign = obj.getString("sign");

                                    OrderInfo.getInstance().setO_id(obj.getString("out_trade_no"));
                                    //调取微信接口
                                    if (!WechatManager.api.sendReq(request)) {
                                        payResultListener.onPayResponse(PAY_FAIL);
                                    }
                                }
                            } catch (Exception je) {
                                // Catches JSON errors as well as failures from reading the body or
                                // from the WechatManager calls.
                                payResultListener.onPayResponse(PAY_FAIL);
                            }
                        }
                    });
                } catch (Exception e) {
                    payResultListener.onPayResponse(PAY_FAIL);
                }
                return null;
            }
        });
	}


    /**
     * Receives PAY_SUCCESS or PAY_FAIL from this class; PAY_CANCEL is defined but never sent here.
     * Calls arrive on background threads, so UI work in an implementation must be posted to the
     * main thread.
     */
    public interface PayResultListener {
        void onPayResponse(String msg);
    }
}
