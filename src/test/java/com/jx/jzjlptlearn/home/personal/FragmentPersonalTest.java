/*
 * Walks the personal tab and the screens it opens (login, pay, exchange, about, settings, share,
 * invoice, account deletion) against a local backend started for each test. setUp resets the
 * app-wide config singletons for this test's Application and hosts FragmentPersonal in a bare
 * activity. A typed binding over the fragment's view lets the tests read and click the tab.
 * Screens are opened by clicking, taking the started intent from the application and building that
 * activity from it. Asynchronous results are awaited by idling the main looper. tearDown restores
 * the static base URL and signs the user out.
 */
package com.jx.jzjlptlearn.home.personal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.router.core.Router;
import com.jx.jzjlptlearn.R;
import com.jx.jzjlptlearn.common.config.BugHoleConfig;
import com.jx.jzjlptlearn.common.config.LoginConfig;
import com.jx.jzjlptlearn.common.config.SharedPreferencesConfig;
import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.service.BugHoleService;
import com.jx.jzjlptlearn.home.databinding.FragmentPersonlBinding;
import com.jx.jzjlptlearn.login.entry.LoginActivity;
import com.jx.jzjlptlearn.module_other.ui.ActivityAboutUs;
import com.jx.jzjlptlearn.module_other.ui.ActivityDeleteAccount;
import com.jx.jzjlptlearn.module_other.ui.ActivitySetting;
import com.jx.jzjlptlearn.module_other.ui.ExchangeVIPActivity;
import com.jx.jzjlptlearn.module_pay.pay.PayVIPActivity;
import com.jx.jzjlptlearn.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import vendorbackend.BackendStandIn;

/** The mine tab and the screens it opens, as a new user meets them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class FragmentPersonalTest {

    private BackendStandIn backend;
    /**
     * Captured when the test instance is built, before setUp changes the static, so tearDown can
     * put the real URL back.
     */
    private final String base = APPInfo.AppID.urlBase;
    private Application app;
    private ActivityController<AppCompatActivity> host;
    private FragmentPersonlBinding tab;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(0);
        APPInfo.AppID.urlBase = backend.url();
        app = RuntimeEnvironment.getApplication();
        // The app-wide singletons keep the first Application they saw; each test has its own.
        for (Class<?> c : new Class<?>[]{SharedPreferencesConfig.class, BugHoleConfig.class}) {
            // Each singleton's static instance field is cleared by reflection, so getInstance(app)
            // below builds a new one bound to this test's Application.
            Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        SharedPreferencesConfig.getInstance(app);
        Router.init();
        host = Robolectric.buildActivity(AppCompatActivity.class).setup();
        FragmentPersonal fragment = new FragmentPersonal();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Binding over the fragment's own view gives typed access to the tab's views without going
        // through the fragment.
        tab = FragmentPersonlBinding.bind(fragment.requireView());
    }

    @After
    public void tearDown() {
        host.destroy();
        backend.stop();
        APPInfo.AppID.urlBase = base;
        BeanUserInfo.getInstance().resetUser();
    }

    /**
     * Sleep then idle, up to 500 rounds or about 5 seconds, and then fail if the condition never
     * held.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(done.getAsBoolean());
    }

    /** Clicks a view and gives the activity it started, as a running screen. */
    private <T extends Activity> T open(View view, Class<T> screen) {
        view.performClick();
        // Intents started from the tab are read from the application's queue; the activity is then
        // built from that intent so its extras reach the screen.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static String lastToast(String expected) throws InterruptedException {
        // Toasts from network replies arrive later, so this waits until the latest one matches; it
        // returns the expected text for callers that want it.
        await(() -> expected.equals(ShadowToast.getTextOfLatestToast()));
        return expected;
    }

    private void signIn(LoginActivity login, String code) throws InterruptedException {
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_code)).setText(code);
        View button = login.findViewById(R.id.login_btn);
        // Filling in the account and code is not enough: the button stays disabled until the
        // agreement is accepted.
        assertFalse(button.isEnabled());
        login.findViewById(R.id.login_agreement).performClick();
        assertTrue(button.isEnabled());
        button.performClick();
    }

    private void signInFromHeader() throws InterruptedException {
        // The backend accepts the code "1234" (the login test shows "0000" refused), after which
        // the tab refreshes on the main looper.
        signIn(open(tab.mineIdPart, LoginActivity.class), "1234");
        await(BeanUserInfo::isSuccessLogin);
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void tabShowsTheSignedOutState() {
        assertEquals(View.VISIBLE, tab.mineUnsignTv.getVisibility());
        assertEquals(View.GONE, tab.mineLoginGroup.getVisibility());
        tab.getRoot().measure(0, 0);
        assertEquals(View.GONE, tab.mineIvCopyId.getVisibility());
        assertEquals("开通会员权益", tab.tvVipBannerTitle.getText().toString());
        assertEquals("立即开通", tab.tvVipPayBtn.getText().toString());
        assertEquals(View.VISIBLE, tab.tvMineExchange.getVisibility());
        // The tab writes "版本" and the version with no space, while the about screen puts a space
        // between them.
        assertEquals("版本2.0.0", tab.tvMineShowVersion.getText().toString());
    }

    @Test
    public void headerOpensLoginWhereOnlyTheRightCodeSignsInAndStartsTheMembershipService() throws Exception {
        LoginActivity login = open(tab.mineIdPart, LoginActivity.class);
        login.findViewById(R.id.login_send_code).performClick();
        // With an empty account the phone check fails at once, so the toast is already there
        // without waiting.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000000");
        login.findViewById(R.id.login_send_code).performClick();
        lastToast("验证码已发送");
        // A wrong code leaves the login screen open and the user signed out.
        signIn(login, "0000");
        lastToast("验证码错误");
        assertFalse(BeanUserInfo.isSuccessLogin());

        ((EditText) login.findViewById(R.id.login_code)).setText("1234");
        login.findViewById(R.id.login_btn).performClick();
        // A good code closes the login screen; the tab then shows the app id and a display name
        // built from the numeric id.
        await(login::isFinishing);
        assertEquals("JX10001", tab.mineId.getText().toString());
        assertEquals("学习者10001", tab.mineUserName.getText().toString());
        assertEquals(View.GONE, tab.mineUnsignTv.getVisibility());
        tab.getRoot().measure(0, 0);
        assertEquals(View.VISIBLE, tab.mineIvCopyId.getVisibility());
        assertEquals("开通会员权益", tab.tvVipBannerTitle.getText().toString());
        // The numeric id is saved in preferences, and sign-in starts BugHoleService.
        assertEquals("10001", SharedPreferencesConfig.getInstance().getStringValue("user_id"));
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(BugHoleService.class.getName(), service.getComponent().getClassName());
    }

    @Test
    public void emailWayChecksTheAccountAsAnAddressAndIsOfferedAgainNextTime() throws Exception {
        LoginActivity login = open(tab.mineIdPart, LoginActivity.class);
        ((EditText) login.findViewById(R.id.login_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.login_code)).setText("1234");
        login.findViewById(R.id.login_agreement).performClick();
        assertTrue(login.findViewById(R.id.login_btn).isEnabled());
        // Switching to email re-checks the phone number as an address, so the button turns
        // disabled until a valid address is entered.
        login.findViewById(R.id.login_way_email).performClick();
        assertFalse(login.findViewById(R.id.login_btn).isEnabled());
        ((EditText) login.findViewById(R.id.login_account)).setText("learner@example.com");
        login.findViewById(R.id.login_btn).performClick();
        await(BeanUserInfo::isSuccessLogin);
        // An email account is a different user from the phone account 10001.
        assertNotEquals("JX10001", BeanUserInfo.getInstance().getApp_u_id());

        // A fresh login screen opens with the email way already selected, so the chosen way is
        // remembered.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(((android.widget.RadioButton) again.findViewById(R.id.login_way_email)).isChecked());
    }

    @Test
    public void payBannerOpensTheOfferAndEachPaymentEndsUnpaid() throws Exception {
        PayVIPActivity signedOut = open(tab.mineIvPayBg, PayVIPActivity.class);
        // Without a sign-in, the pay screen's first payment button sends the user to login instead
        // of paying.
        assertTrue(signedOut.getIntent().getBooleanExtra("is_vip_pay", false));
        signedOut.findViewById(R.id.pay_alipay).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        signInFromHeader();
        PayVIPActivity pay = open(tab.mineIvPayBg, PayVIPActivity.class);
        // After sign-in the pay screen records that it was opened from the personal tab.
        assertEquals("Personal", pay.getIntent().getStringExtra("payment_entry"));
        TextView result = pay.findViewById(R.id.pay_result);
        // The result line is cleared before each button, so the wait sees this button's reply and
        // not the previous one.
        for (int button : new int[]{R.id.pay_alipay, R.id.pay_wechat}) {
            result.setText("");
            pay.findViewById(button).performClick();
            await(() -> result.length() > 0);
            assertEquals("支付失败，订单未完成", result.getText().toString());
        }
        // WeChat hands a cancelled payment back through its entry screen.
        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        // Delivering a cancel response to the payment entry screen changes the open pay screen's
        // result line once the looper is idled.
        Robolectric.buildActivity(WXPayEntryActivity.class).setup().get().onResp(cancelled);
        ShadowLooper.idleMainLooper();
        assertEquals("支付已取消", result.getText().toString());
        assertFalse(BeanUserInfo.isVip());
    }

    @Test
    public void exchangeRefusesAnEmptyCodeAndTheServerRefusesAnyOther() throws Exception {
        signInFromHeader();
        ExchangeVIPActivity exchange = open(tab.tvMineExchange, ExchangeVIPActivity.class);
        // An empty code is refused on the device, with the toast shown at once; a filled code goes
        // to the server, which refuses it asynchronously.
        exchange.findViewById(R.id.exchange_btn).performClick();
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        ((EditText) exchange.findViewById(R.id.exchange_code)).setText("FREE-VIP");
        exchange.findViewById(R.id.exchange_btn).performClick();
        lastToast("兑换码无效或已使用");
        assertFalse(BeanUserInfo.isVip());
    }

    @Test
    public void aboutSettingsHelpShareCopyIdAndRateWorkOrSayWhyNot() throws Exception {
        ActivityAboutUs about = open(tab.tvMineAbout, ActivityAboutUs.class);
        // Unlike the tab, the about screen has a space before the version number.
        assertEquals("版本 2.0.0", ((TextView) about.findViewById(R.id.about_version)).getText().toString());
        about.findViewById(R.id.about_data_source).performClick();
        assertEquals("com.jx.jzjlptlearn.home.study.ui.about.DataSourceActivity",
                shadowOf(about).getNextStartedActivity().getComponent().getClassName());
        ActivitySetting setting = open(tab.tvMineSetting, ActivitySetting.class);
        // While signed out, settings hides the sign-out entry.
        assertEquals(View.GONE, setting.findViewById(R.id.setting_sign_out).getVisibility());
        setting.findViewById(R.id.setting_study).performClick();
        assertEquals("com.jx.jzjlptlearn.home.study.ui.settings.StudySettingsActivity",
                shadowOf(setting).getNextStartedActivity().getComponent().getClassName());

        tab.tvMineHelp.performClick();
        assertEquals("https://www.vendor.example/jlptlearn/jiaocheng", shadowOf(app).getNextStartedActivity().getDataString());

        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // Targets and expected toasts are paired by index: the link copies the share text and the
        // other two report that their app is missing.
        int[] targets = {R.id.share_link, R.id.share_wc, R.id.share_qq};
        String[] says = {"已复制到剪切板", "您的手机没有安装微信", "您的手机没有安装QQ"};
        for (int i = 0; i < targets.length; i++) {
            tab.tvMineShare.performClick();
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            dialog.findViewById(targets[i]).performClick();
            // Each target closes the share dialog, so the next round opens a new one.
            assertFalse(dialog.isShowing());
            lastToast(says[i]);
        }
        // After the loop the clipboard holds the share text from the first target.
        assertEquals("【日语自学君-日语自学君，下载地址：https://www.vendor.example/jlptlearn】", clipboard.getText().toString());

        signInFromHeader();
        // The copy-id icon only shows once signed in, and it copies the app-side id.
        tab.mineIvCopyId.performClick();
        assertEquals("JX10001", clipboard.getText().toString());

        // With checkActivities on, starting an intent that no activity can handle throws, so
        // rating reports that no app market is installed.
        shadowOf(app).checkActivities(true);
        tab.tvMineGood.performClick();
        lastToast("您的手机没有安装Android应用市场");
    }

    @Test
    public void invoiceOpensOnceAfterSignIn() throws Exception {
        // The invoice entry asks for a sign-in first; after signing in, the waiting action opens
        // the invoice page with no further click.
        LoginActivity login = open(tab.tvMineTicket, LoginActivity.class);
        signIn(login, "1234");
        await(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent invoice = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, invoice.getAction());
        // The page is the account centre URL with a token query parameter.
        assertTrue(invoice.getDataString().startsWith(APPInfo.AppID.myCenter + "?token="));
        // The pending login action is cleared once it has run, so the invoice does not open again
        // on a later sign-in.
        assertNull(LoginConfig.getILoginBehavior());
    }

    @Test
    public void deletingTheAccountSignsOutAndEndsTheMembershipService() throws Exception {
        signInFromHeader();
        ComponentName name = new ComponentName(app, BugHoleService.class);
        BugHoleService service = Robolectric.buildService(BugHoleService.class).get();
        // Binding to BugHoleService then gets this real service's binder, so initBugHoleService
        // can finish binding.
        shadowOf(app).setComponentNameAndServiceForBindService(name, service.new BugHoleBinder());
        BugHoleConfig.getInstance().initBugHoleService();
        ShadowLooper.idleMainLooper();
        assertTrue(BugHoleConfig.getInstance().isBindService);

        ActivitySetting setting = open(tab.tvMineSetting, ActivitySetting.class);
        ActivityDeleteAccount delete = open(setting.findViewById(R.id.setting_delete), ActivityDeleteAccount.class);
        // Confirming deletion closes the screen, signs out, resets the tab and stops the bound
        // service.
        delete.findViewById(R.id.delete_confirm).performClick();
        await(delete::isFinishing);
        ShadowLooper.idleMainLooper();
        assertFalse(BeanUserInfo.isSuccessLogin());
        assertEquals(View.VISIBLE, tab.mineUnsignTv.getVisibility());
        assertEquals(name, shadowOf(app).getNextStoppedService().getComponent());

        signInFromHeader();
        // Signing in again after deletion gives a new id, so the deleted account 10001 is not
        // restored.
        assertNotEquals("JX10001", BeanUserInfo.getInstance().getApp_u_id());
    }
}
