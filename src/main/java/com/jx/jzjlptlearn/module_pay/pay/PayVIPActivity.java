/*
 * Sells one membership offer. getOfferTitle and getOfferText supply the screen text and getGoods
 * names the item in the order, so a subclass changes the offer by overriding these three. Each pay
 * button checks sign-in, builds the order query and hands it to HandlePayTask for WeChat or
 * Alipay. The result string comes back through a listener and is shown in the result line and a
 * toast.
 */
package com.jx.jzjlptlearn.module_pay.pay;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.example.router.core.Router;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.pay.HandlePayTask;
import com.jx.jzjlptlearn.common.utils.UtilsToast;
import com.jx.jzjlptlearn.common.utils.UtilsUrlParam;
import com.jx.jzjlptlearn.module_pay.R;

import java.util.TreeMap;

/**
 * The membership offer, paid with Alipay or WeChat through HandlePayTask. Extras: payment_entry
 * (where the offer was opened), is_business and is_vip_pay. Paying needs a signed-in user.
 */
public class PayVIPActivity extends AppCompatActivity {

    /**
     * The result line is cleared at the start of each payment, so an old outcome does not stay
     * next to a new attempt.
     */
    private TextView payResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_vip);
        findViewById(R.id.mine_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.pay_title)).setText(getOfferTitle());
        ((TextView) findViewById(R.id.pay_offer)).setText(getOfferText());
        payResult = findViewById(R.id.pay_result);
        findViewById(R.id.pay_alipay).setOnClickListener(v -> pay("zfb"));
        findViewById(R.id.pay_wechat).setOnClickListener(v -> pay("wx"));
    }

    protected int getOfferTitle() {
        return R.string.mine_pay_title;
    }

    protected int getOfferText() {
        return R.string.mine_pay_offer;
    }

    /** The offer this screen sells, sent with the order. */
    protected String getGoods() {
        return "vip";
    }

    private void pay(String payType) {
        // A signed-out user is sent to the login screen and no order is started.
        if (!BeanUserInfo.isSuccessLogin()) {
            new UtilsToast(this, "请先登录").show(Toast.LENGTH_SHORT, Gravity.CENTER);
            Router.request("/login/LoginActivity").build().navigation(this);
            return;
        }
        payResult.setText("");
        TreeMap<String, String> params = new TreeMap<>();
        params.put("u_id", BeanUserInfo.getInstance().getU_id());
        params.put("m_id", BeanUserInfo.getInstance().getM_id());
        params.put("pay_type", payType);
        params.put("goods", getGoods());
        // A missing payment_entry extra puts null in the map; is_business defaults to false and is
        // sent as the text "true" or "false".
        params.put("payment_entry", getIntent().getStringExtra("payment_entry"));
        params.put("is_business", String.valueOf(getIntent().getBooleanExtra("is_business", false)));
        String urlPara = UtilsUrlParam.mapToString(params);
        // The listener may be called from the network thread.
        HandlePayTask.PayResultListener listener = msg -> runOnUiThread(() -> showResult(msg));
        // Any type other than "wx" goes to Alipay; the buttons pass only "wx" or "zfb".
        if (payType.equals("wx")) {
            new HandlePayTask().wechatPayService(this, urlPara, listener);
        } else {
            new HandlePayTask().zfbPayService(this, urlPara, listener);
        }
    }

    private void showResult(String msg) {
        // Only the two exact constants map to success or cancel; any other message, null included,
        // shows the failure text.
        int text = HandlePayTask.PAY_SUCCESS.equals(msg) ? R.string.mine_pay_success
                : HandlePayTask.PAY_CANCEL.equals(msg) ? R.string.mine_pay_cancel : R.string.mine_pay_fail;
        payResult.setText(text);
        new UtilsToast(this, getString(text)).show(Toast.LENGTH_SHORT, Gravity.CENTER);
    }
}
