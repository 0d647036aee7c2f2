// Billing stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), which no
// registry here serves. No payment can be made here: every order answers unpaid, "4000" (order
// failed) when the order string holds no biz_content, else "6001" (left unpaid).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers resultStatus and memo; never "9000" (paid). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        boolean order = orderInfo != null && orderInfo.contains("biz_content=");
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", order ? "6001" : "4000");
        result.put("memo", order ? "支付未完成" : "订单信息错误");
        result.put("result", "");
        return result;
    }
}
