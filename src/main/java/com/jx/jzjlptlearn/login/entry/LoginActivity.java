/*
 * Runs the sign-in screen. Text watchers and the agreement box feed LoginBtnViewModel, whose
 * isLoginEnabled alone enables the login button, and the radio group switches the account field
 * between phone and e-mail input. sendCode and login both call request, which builds the URL from
 * a path and a signed query and calls its callback only on a reply. The sign-in way is read from
 * LoginViewModel at start and saved back as 0 or 1 after a successful login.
 */
package com.jx.jzjlptlearn.login.entry;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.widget.Toast;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.jx.jzjlptlearn.common.base.activity.BaseBindingActivity;
import com.jx.jzjlptlearn.common.config.BugHoleConfig;
import com.jx.jzjlptlearn.common.config.LoginConfig;
import com.jx.jzjlptlearn.common.config.SharedPreferencesConfig;
import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanServerInfo;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.retrofit.RetrofitOkHttp;
import com.jx.jzjlptlearn.common.utils.AgreementSpanHelper;
import com.jx.jzjlptlearn.common.utils.JumpAcUtil;
import com.jx.jzjlptlearn.common.utils.TextUtils;
import com.jx.jzjlptlearn.common.utils.UtilsSystem;
import com.jx.jzjlptlearn.common.utils.UtilsToast;
import com.jx.jzjlptlearn.common.utils.UtilsUrlParam;
import com.jx.jzjlptlearn.common.utils.callBack.SpannableCallBack;
import com.jx.jzjlptlearn.common.viewmodel.PersonalViewModel;
import com.jx.jzjlptlearn.common.viewmodel.ViewModelHolder;
import com.jx.jzjlptlearn.login.R;
import com.jx.jzjlptlearn.login.databinding.ActivityLoginBinding;
import com.jx.jzjlptlearn.login.viewmodel.LoginBtnViewModel;
import com.jx.jzjlptlearn.login.viewmodel.LoginViewModel;

import java.util.TreeMap;

import org.json.JSONObject;

/**
 * Sign-in by phone number or e-mail with a code from the server and the agreement checked. On
 * success the user is kept, the mine tab told, the membership service started and the behaviour
 * registered before the sign-in (LoginConfig) run.
 */
public class LoginActivity extends BaseBindingActivity<ActivityLoginBinding> {

    /** Values of the last_login_way preference. */
    private static final int WAY_PHONE = 0;
    /**
     * initData maps any stored value other than WAY_EMAIL to the phone way.
     */
    private static final int WAY_EMAIL = 1;

    /**
     * Holds the trimmed account and code, the agreement state and the plain isEmail flag that
     * sendCode and login read.
     */
    private LoginBtnViewModel btnViewModel;
    private LoginViewModel loginViewModel;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Both view models are scoped to this activity.
        btnViewModel = new ViewModelProvider(this).get(LoginBtnViewModel.class);
        loginViewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.loginBack.setOnClickListener(v -> finish());
        // Each watcher writes the trimmed text into its LiveData after every edit.
        binding.loginAccount.addTextChangedListener(into(btnViewModel.account));
        binding.loginCode.addTextChangedListener(into(btnViewModel.verifyCode));
        binding.loginAgreement.setOnCheckedChangeListener((v, checked) -> btnViewModel.isAgreementChecked.setValue(checked));
        // The button follows the view model only; login itself checks nothing more.
        btnViewModel.isLoginEnabled.observe(this, enabled -> binding.loginBtn.setEnabled(enabled));
        binding.loginWayGroup.setOnCheckedChangeListener((group, id) -> setEmailWay(id == R.id.login_way_email));
        String agreement = getString(R.string.mine_login_agreement);
        // The user protocol and the privacy protocol spans open the same page call, which differs
        // only in its second argument.
        binding.loginAgreementText.setText(TextUtils.getClickableSpan(new SpannableCallBack() {
            @Override
            public void clickUserProtocol() {
                JumpAcUtil.jumpAgreementWbPage(LoginActivity.this, false, false);
            }

            @Override
            public void clickPrivacyProtocol() {
                JumpAcUtil.jumpAgreementWbPage(LoginActivity.this, true, false);
            }
        }, agreement, AgreementSpanHelper.findProtocolSpans(agreement)));
        // Without LinkMovementMethod, taps on the clickable spans would not reach them.
        binding.loginAgreementText.setMovementMethod(LinkMovementMethod.getInstance());
        binding.loginSendCode.setOnClickListener(v -> sendCode());
        binding.loginBtn.setOnClickListener(v -> login());
    }

    @Override
    protected void initData() {
        // Checking a button runs the group's listener, so the restored way also sets the hint and
        // input type through setEmailWay.
        loginViewModel.getLastLoginWay().observe(this, way ->
                binding.loginWayGroup.check(way == WAY_EMAIL ? R.id.login_way_email : R.id.login_way_phone));
        loginViewModel.checkLoginState();
    }

    private static TextWatcher into(MutableLiveData<String> field) {
        return new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimmed, so a code with surrounding spaces is sent without them.
                field.setValue(s.toString().trim());
            }
        };
    }

    private void setEmailWay(boolean email) {
        btnViewModel.isEmail = email;
        binding.loginAccount.setHint(email ? R.string.mine_login_email_hint : R.string.mine_login_phone_hint);
        binding.loginAccount.setInputType(email
                ? InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS : InputType.TYPE_CLASS_PHONE);
        // isEmail is not observed: the account is set again so the rule is checked for the new way.
        btnViewModel.account.setValue(btnViewModel.account.getValue());
    }

    private void sendCode() {
        String account = btnViewModel.account.getValue();
        // The phone rule only counts characters: an 11-character account passes and a 10-character
        // one fails. The e-mail rule is left to UtilsSystem.isEmail.
        if (btnViewModel.isEmail ? !UtilsSystem.isEmail(account) : account.length() != 11) {
            toast(btnViewModel.isEmail ? "请输入正确的邮箱" : "请输入正确的手机号");
            return;
        }
        // request takes a TreeMap, so the parameters are iterated in key order.
        TreeMap<String, String> params = new TreeMap<>();
        params.put("account", account);
        request("SendCode", params, data -> toast("验证码已发送"));
    }

    private void login() {
        TreeMap<String, String> params = new TreeMap<>();
        // Uses the trimmed account and code from the view model.
        params.put("account", btnViewModel.account.getValue());
        params.put("code", btnViewModel.verifyCode.getValue());
        params.put("m_id", BeanUserInfo.getInstance().getM_id());
        params.put("version_information", BeanServerInfo.getInstance().getVersion_information());
        request("Login", params, data -> {
            // The user data is stored first, because the u_id saved next is read from it.
            BeanUserInfo.getInstance().setUserData(data);
            SharedPreferencesConfig prefs = SharedPreferencesConfig.getInstance();
            prefs.putStringValue("user_id", BeanUserInfo.getInstance().getU_id());
            prefs.putBooleanValue("is_first_login", false);
            // Saving the way lets the next visit preselect it through initData.
            prefs.putIntValue("last_login_way", btnViewModel.isEmail ? WAY_EMAIL : WAY_PHONE);
            ViewModelHolder.get(PersonalViewModel.class).setLogin(true);
            BugHoleConfig.getInstance(getApplicationContext()).initBugHoleService();
            toast("登录成功");
            // finish does not end this method, so handleLoginBehavior still runs afterwards.
            finish();
            LoginConfig.handleLoginBehavior();
        });
    }

    /** A signed request to the user API; errors are shown as they come. */
    private void request(String path, TreeMap<String, String> params, Success success) {
        // For path SendCode the URL is urlBase + "/Index/WapAppUser/SendCode?" followed by the
        // signed query.
        RetrofitOkHttp.get(APPInfo.AppID.urlBase + "/Index/WapAppUser/" + path + "?" + UtilsUrlParam.signedQuery(params),
                new RetrofitOkHttp.Reply() {
                    @Override
                    public void reply(JSONObject data) {
                        success.reply(data);
                    }

                    @Override
                    public void error(String msg) {
                        // The server's message is shown as it comes, and success is not called.
                        toast(msg);
                    }
                });
    }

    /**
     * Receives the reply data of a request that succeeded.
     */
    private interface Success {
        void reply(JSONObject data);
    }

    private void toast(String msg) {
        // Shows a short toast at the centre of the screen.
        new UtilsToast(this, msg).show(Toast.LENGTH_SHORT, Gravity.CENTER);
    }
}
