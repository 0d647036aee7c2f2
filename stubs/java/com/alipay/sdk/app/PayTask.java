// Billing stand-in for the Alipay SDK's PayTask (com.alipay.sdk:alipaysdk-android), which no
// registry here serves. No payment can be made here: every order answers unpaid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    /** Answers resultStatus and memo; never "9000" (paid). */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "0");
        result.put("memo", "支付未完成");
        result.put("result", "");
        return result;
    }
}
