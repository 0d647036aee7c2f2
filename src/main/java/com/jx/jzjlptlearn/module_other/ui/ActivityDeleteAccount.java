/*
 * Deletes the signed-in account. Confirm sends the user and member ids as a signed query to the
 * server's delete endpoint. On a reply, the local session is cleared through
 * ActivitySetting.signOut, a toast confirms it and the screen closes. On an error, only the
 * message is shown and the user stays signed in.
 */
package com.jx.jzjlptlearn.module_other.ui;

import android.os.Bundle;
import android.view.Gravity;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.retrofit.RetrofitOkHttp;
import com.jx.jzjlptlearn.common.utils.UtilsToast;
import com.jx.jzjlptlearn.common.utils.UtilsUrlParam;
import com.jx.jzjlptlearn.module_other.R;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * What deleting the account means; on confirm the server deletes it and the user is signed out.
 */
public class ActivityDeleteAccount extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_delete_account);
        findViewById(R.id.mine_back).setOnClickListener(v -> finish());
        findViewById(R.id.delete_confirm).setOnClickListener(v -> deleteAccount());
    }

    private void deleteAccount() {
        // TreeMap keeps the keys sorted, so the signed query is built in a fixed key order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("u_id", BeanUserInfo.getInstance().getU_id());
        params.put("m_id", BeanUserInfo.getInstance().getM_id());
        RetrofitOkHttp.get(APPInfo.AppID.urlBase + "/Index/WapAppUser/DeleteAccount?" + UtilsUrlParam.signedQuery(params),
                new RetrofitOkHttp.Reply() {
                    @Override
                    public void reply(JSONObject data) {
                        // Local state is cleared only after the server replies, so a failed
                        // request leaves the session as it was.
                        ActivitySetting.signOut(ActivityDeleteAccount.this);
                        toast("账号已注销");
                        finish();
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
