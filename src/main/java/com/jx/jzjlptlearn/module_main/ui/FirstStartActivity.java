/*
 * Runs the launch sequence. On first use, while the pref "tutorial" is still 1, it shows a consent
 * dialog and waits for confirmation; otherwise it calls realInit directly. realInit reads the
 * stored flags, sets channel, version and device id, then fetches product data. Success saves the
 * flags and moves on to checkAutoLogin, while failure goes through handleNextErrorStep, which
 * either finishes or also calls checkAutoLogin. Each login outcome ends in endStep and
 * checkJumpEvent, which opens the next screen and finishes this activity.
 */
package com.jx.jzjlptlearn.module_main.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.widget.Toast;

import com.example.router.core.Router;
import com.jx.jzjlptlearn.common.base.activity.BaseBindingActivity;
import com.jx.jzjlptlearn.common.config.AppAllSingConfig;
import com.jx.jzjlptlearn.common.config.BugHoleConfig;
import com.jx.jzjlptlearn.common.config.SharedPreferencesConfig;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.data.ProServiceInfo;
import com.jx.jzjlptlearn.common.data.UtilSetParam;
import com.jx.jzjlptlearn.common.retrofit.IStatusCallback;
import com.jx.jzjlptlearn.common.retrofit.RetrofitOkHttp;
import com.jx.jzjlptlearn.common.retrofit.utils.ProServiceUtil;
import com.jx.jzjlptlearn.common.shortcut.HandleUninstallPayUtil;
import com.jx.jzjlptlearn.common.shortcut.JudgeShortCutUtils;
import com.jx.jzjlptlearn.common.utils.JobExecutor;
import com.jx.jzjlptlearn.common.utils.JumpAcUtil;
import com.jx.jzjlptlearn.common.utils.TextUtils;
import com.jx.jzjlptlearn.common.utils.TopActivityManager;
import com.jx.jzjlptlearn.common.utils.UMClassSdkUtils;
import com.jx.jzjlptlearn.common.utils.UtilsSystem;
import com.jx.jzjlptlearn.common.utils.UtilsToast;
import com.jx.jzjlptlearn.common.utils.UtilsUrlParam;
import com.jx.jzjlptlearn.module_main.databinding.ActivityFirstBinding;
import com.pelveto.library_dialog.FirstCommonDialog;

public class FirstStartActivity extends BaseBindingActivity<ActivityFirstBinding> {

    private static final String TAG = "FirstStartActivity";

    /**
     * Copies of the "install" and "tutorial" preferences read by ProSerOperation. getProSerData
     * sends install, and its success callback compares both values to decide what to rewrite.
     */
    private int install, tutorial;
    /**
     * Device id derived in init; it stays null until init runs, and getProSerData puts it into the
     * request.
     */
    private String m_id = null;
    /**
     * Set while the consent dialog is up; cleared by its finishDialog callback, so finish() skips
     * dismissing it.
     */
    private FirstCommonDialog firstCommonDialog;
    private String numberString;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        UtilsSystem.SetFullScreen(FirstStartActivity.this, true);
        // A missing key counts as 1, so a fresh install shows the dialog; the key becomes 0 only
        // after a successful product fetch.
        int first = SharedPreferencesConfig.getInstance().getIntValue("tutorial", 1);
        if (first == 1) {
            initFirstDialog();
        }
    }

    @Override
    protected void initData() {
        Router.init();
        // When an existing task is brought forward, setup is skipped and navigation runs at once.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            checkJumpEvent();
        } else {
            AppAllSingConfig.isGoToFirstStart = true;
            int first = SharedPreferencesConfig.getInstance().getIntValue("tutorial", 1);
            // On first use, realInit is left to the dialog's confirm callback instead.
            if (first != 1) {
                realInit(false);
            }
        }
    }

    private void initFirstDialog() {
        SharedPreferencesConfig.getInstance().sharedPreferences.edit().putInt("tutorial", 1).apply();
        firstCommonDialog = new FirstCommonDialog(this, new FirstCommonDialog.CallBack() {
            @Override
            public void clickCertain() {
                // Passes true so that realInit takes the first-use branch.
                realInit(true);
            }

            @Override
            public void clickCancel() {
                finish();
            }

            @Override
            public void clickUserProtocol() {
                JumpAcUtil.jumpAgreementWbPage(FirstStartActivity.this, false, false);
            }

            @Override
            public void clickPrivacyProtocol() {
                JumpAcUtil.jumpAgreementWbPage(FirstStartActivity.this, true, false);
            }

            @Override
            public void finishDialog() {
                firstCommonDialog = null;
            }
        });
        firstCommonDialog.showGeneraDialog();
    }

    private void init() {
        // Either setter failing shows a toast but does not stop startup.
        if (!UtilSetParam.SetLocalChannelName(FirstStartActivity.this) || !UtilSetParam.SetLocalVersionCode(FirstStartActivity.this)) {
            new UtilsToast(this, "设置本地版本号或渠道号错误").show(Toast.LENGTH_SHORT, Gravity.CENTER);
        }

        String id = Settings.System.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
        // The result is kept both in m_id, for request parameters, and in the shared BeanUserInfo.
        m_id = UtilsUrlParam.stringToMD5("LuckCPUID=" + id + "&1ife");
        BeanUserInfo.getInstance().setM_id(m_id);
    }

    private void realInit(boolean clickCertain) {
        // Order matters: install, tutorial and m_id (set by init) must be in place before
        // getProSerData builds its parameters from them.
        ProSerOperation();
        if (clickCertain) {
            TextUtils.getCmData(getContext());
        } else {
            // Later launches restore the value saved under "numberString", which is null if it was
            // never stored.
            numberString = SharedPreferencesConfig.getInstance().getStringValue("numberString", null);
            ProServiceInfo.getInstance().setPack_name(numberString);
        }
        init();
        getProSerData();
        UMClassSdkUtils.innitSdk(getApplicationContext());
    }

    private void ProSerOperation() {
        install = SharedPreferencesConfig.getInstance().getIntValue("install", 2);
        tutorial = SharedPreferencesConfig.getInstance().getIntValue("tutorial", 1);
    }

    public void getProSerData() {
        RetrofitOkHttp.initProductData(ProServiceUtil.getProUrlDataToMap(true, install + "", m_id),
                new IStatusCallback() {
                    @Override
                    public void success() {
                        // Worked case: a first launch reads tutorial 1 and install 2 (the
                        // defaults) and sends "2". On success it stores tutorial 0 and install 1,
                        // so the next launch skips the dialog and initData calls realInit(false).
                        if (tutorial != 0) {
                            SharedPreferencesConfig.getInstance().putIntValue("tutorial", 0);
                        }

                        if (install != 1) {
                            SharedPreferencesConfig.getInstance().putIntValue("install", 1);
                        }
                        updateUninstallSet();
                        checkAutoLogin();
                    }

                    @Override
                    public void error(String error) {
                        // A failed fetch still goes on to login unless handleNextErrorStep
                        // finishes. Because tutorial is not rewritten, a first launch that fails
                        // shows the dialog again next time.
                        handleNextErrorStep();
                    }
                });
    }

    public void updateUninstallSet() {
        JobExecutor.getInstance().execute(new JobExecutor.Task<Void>() {
            @Override
            public Void run() {
                JudgeShortCutUtils.judgeShortcut(HandleUninstallPayUtil.checkUninstallAPI(getContext()), FirstStartActivity.this);
                return null;
            }
        });
    }

    // 检测是否免登录，非免登录时调接口验证已保存的用户
    public void checkAutoLogin() {
        // Every branch, including any exception, ends in an endStep call, either directly or from
        // the getUserData callback.
        try {
            // 1.检测网络状态
            if (!UtilsSystem.isNetWorkConn(getApplicationContext())) {
                new UtilsToast(this, "无网络，登录失败").show(Toast.LENGTH_LONG, Gravity.CENTER);
                endStep(true);
                return;
            }

            //2.判断免登录模式
            if (ProServiceInfo.getInstance().getDoLogin().equals("0")) {
                new UtilsToast(this, "免登录模式").show(Toast.LENGTH_LONG, Gravity.CENTER);
                endStep(true);
                return;
            }

            //3.判断用户id
            String id = SharedPreferencesConfig.getInstance().getStringValue("user_id", null);
            if (!BeanUserInfo.isIdLegal(id)) {
                // With no valid saved id there is nothing to verify, so the cache is left as is.
                endStep(false);
                return;
            }

            //4.走接口授权
            String getUserDataParam = UtilsUrlParam.getGetUserDataParam(id);
            RetrofitOkHttp.getUserData(getUserDataParam, new IStatusCallback() {
                @Override
                public void success() {
                    BugHoleConfig.getInstance(getApplicationContext()).initBugHoleService();
                    endStep(false);
                }

                @Override
                public void error(String error) {
                    new UtilsToast(getContext(), "用户登录数据加载失败，请检测网络").show(Toast.LENGTH_LONG, Gravity.CENTER);
                    endStep(true);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            new UtilsToast(this, "发生异常，登录失败").show(Toast.LENGTH_LONG, Gravity.CENTER);
            endStep(true);
        }
    }

    /**
     * When clearLoginCache is true, both the stored user_id and the in-memory user are dropped
     * before navigating.
     */
    private void endStep(boolean clearLoginCache) {
        if (clearLoginCache) { // 清除登录缓存
            SharedPreferencesConfig.getInstance().removeKey("user_id");
            BeanUserInfo.getInstance().resetUser();
        }
        checkJumpEvent();
    }

    private void checkJumpEvent() {
        Intent intent = new Intent(FirstStartActivity.this, MainActivity.class);
        Intent firstAcIntent = getIntent();
        // Without the is_need_top_ac_jump extra, this is a plain start of MainActivity.
        if (firstAcIntent != null && firstAcIntent.getBooleanExtra("is_need_top_ac_jump", false)) {
            Activity topActivity = TopActivityManager.getInstance().getCurrentActivity();
            if (topActivity != null) {
                // If this activity is itself on top, MainActivity opens with is_need_top_ac_jump
                // and is_open_config set. If another screen is on top, a lifetime VIP only gets a
                // toast, plus MainActivity on index 3 when MainActivity is on top. All other users
                // are routed to /pay/ActivitySalePay.
                if (topActivity instanceof FirstStartActivity) { // 顶层为启动页时跳转至主页
                    intent.putExtra("is_need_top_ac_jump", true);
                    intent.putExtra("is_open_config", true);
                    startActivity(intent);
                } else {
                    if (BeanUserInfo.isForeverVip()) { // 永久用户就弹toast提示
                        new UtilsToast(getContext(), "账号类型已是永久会员，无需再购买").show(Toast.LENGTH_LONG, Gravity.CENTER);
                        // 当前在主页时重新打开主页并切换到 index 3
                        if (topActivity instanceof MainActivity) {
                            intent.putExtra("index", 3);
                            startActivity(intent);
                        }
                    } else {
                        // 非永久的直接打开购买页
                        Router.request("/pay/ActivitySalePay")
                                .build()
                                .navigation(TopActivityManager.getInstance().getCurrentActivity());
                    }
                }
            } else {
                startActivity(intent);
            }
        } else {
            startActivity(intent);
        }
        // Runs on every path, so this activity does not remain after navigating.
        FirstStartActivity.this.finish();
    }

    public Context getContext() {
        return FirstStartActivity.this;
    }

    @Override
    public void finish() {
        // Dismisses the consent dialog if it is still open before the activity closes.
        if (firstCommonDialog != null) {
            firstCommonDialog.finishDialog();
        }
        super.finish();
    }

    // 接口报错时按报错信息区分提示，再继续后续流程
    private void handleNextErrorStep() {
        String callBackMsg = ProServiceInfo.getInstance().getCallBackMsg();
        // A null message skips both toasts and the finish check and goes straight to
        // checkAutoLogin.
        if (callBackMsg != null) {
            if (callBackMsg.contains("No address associated with hostname")
                    || callBackMsg.contains("app.learnservice.example")) {
                runOnUiThread(() -> new UtilsToast(getContext(), "当前网络质量较差，建议您检查手机网络状态，尝试重启路由器/手机或切换其他网络（如移动数据）后重新登录")
                        .show(Toast.LENGTH_LONG, Gravity.CENTER));
            } else {
                // Toasts go through runOnUiThread so this path works from whichever thread
                // delivers the error callback.
                runOnUiThread(() -> new UtilsToast(getContext(), callBackMsg).show(Toast.LENGTH_LONG, Gravity.CENTER));
            }
            // 未设置版本信息或异常退出时直接关闭
            if ("未设置的版本信息".equals(callBackMsg) || "异常退出".equals(callBackMsg)) {
                finish();
                return;
            }
        }
        checkAutoLogin();
    }
}
