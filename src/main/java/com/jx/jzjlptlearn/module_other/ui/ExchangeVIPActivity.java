/*
 * Redeems a membership code. A blank code is rejected on the device; otherwise the user id and
 * trimmed code go to the exchange endpoint as a plain query. A successful reply starts a second
 * request that reloads the user's data. Only when that also succeeds is the shared login flag set
 * to true and the screen closed. An error from either request shows its message and keeps the
 * screen open for another try.
 */
package com.jx.jzjlptlearn.module_other.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.retrofit.IStatusCallback;
import com.jx.jzjlptlearn.common.retrofit.RetrofitOkHttp;
import com.jx.jzjlptlearn.common.utils.UtilsToast;
import com.jx.jzjlptlearn.common.utils.UtilsUrlParam;
import com.jx.jzjlptlearn.common.viewmodel.PersonalViewModel;
import com.jx.jzjlptlearn.common.viewmodel.ViewModelHolder;
import com.jx.jzjlptlearn.module_other.R;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Redeems a membership code with the server; on success the user is loaded again.
 */
public class ExchangeVIPActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange_vip);
        findViewById(R.id.mine_back).setOnClickListener(v -> finish());
        EditText code = findViewById(R.id.exchange_code);
        // The code is trimmed, so a code of only spaces counts as empty and is stopped in
        // exchange.
        findViewById(R.id.exchange_btn).setOnClickListener(v -> exchange(code.getText().toString().trim()));
    }

    private void exchange(String code) {
        if (code.isEmpty()) {
            toast("请输入兑换码");
            return;
        }
        TreeMap<String, String> params = new TreeMap<>();
        params.put("u_id", BeanUserInfo.getInstance().getU_id());
        params.put("code", code);
        RetrofitOkHttp.get(APPInfo.AppID.urlBase + "/Index/WapAppUser/ExchangeVip?" + UtilsUrlParam.mapToString(params),
                new RetrofitOkHttp.Reply() {
                    @Override
                    public void reply(JSONObject data) {
                        // This reload runs only after the exchange succeeded; its failure shows a
                        // message even though the exchange request itself went through.
                        RetrofitOkHttp.getUserData(UtilsUrlParam.getGetUserDataParam(BeanUserInfo.getInstance().getU_id()), new IStatusCallback() {
                            @Override
                            public void success() {
                                // The flag is set only once the user data reload has succeeded.
                                ViewModelHolder.get(PersonalViewModel.class).setLogin(true);
                                toast("兑换成功");
                                finish();
                            }

                            @Override
                            public void error(String msg) {
                                toast(msg);
                            }
                        });
                    }

                    @Override
                    public void error(String msg) {
                        toast(msg);
                    }
                });
    }

    private void toast(String msg) {
        new UtilsToast(this, msg).show(Toast.LENGTH_SHORT, Gravity.CENTER);
    }
}
