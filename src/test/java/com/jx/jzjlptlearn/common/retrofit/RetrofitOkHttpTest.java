/*
 * Drives the two launch-time requests, initProductData and getUserData, against a local backend
 * started per test. Each result arrives through an IStatusCallback that writes into an
 * AtomicReference. await polls that reference while idling the main looper. setUp points
 * APPInfo.AppID.urlBase at the backend and loads the channel, version code and device id that the
 * request parameters are built from. tearDown puts the static URL, the user and the version code
 * back.
 */
package com.jx.jzjlptlearn.common.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanServerInfo;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.data.ProServiceInfo;
import com.jx.jzjlptlearn.common.data.UtilSetParam;
import com.jx.jzjlptlearn.common.retrofit.utils.ProServiceUtil;
import com.jx.jzjlptlearn.common.utils.UtilsUrlParam;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import vendorbackend.BackendStandIn;

/** Product config and user data as the launch screen asks for them, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RetrofitOkHttpTest {

    private BackendStandIn backend;
    /**
     * Read when the test instance is built, before setUp replaces it, so tearDown can restore the
     * real base URL.
     */
    private final String base = APPInfo.AppID.urlBase;

    @Before
    public void setUp() throws Exception {
        backend = BackendStandIn.start(0);
        APPInfo.AppID.urlBase = backend.url();
        Application app = RuntimeEnvironment.getApplication();
        // Both loaders must succeed, since the request parameters include the channel name and
        // version code.
        assertTrue(UtilSetParam.SetLocalChannelName(app) && UtilSetParam.SetLocalVersionCode(app));
        // The device id is the MD5 of the string "device", the same form that ProServiceUtil takes
        // as its last argument.
        BeanUserInfo.getInstance().setM_id(UtilsUrlParam.stringToMD5("device"));
    }

    @After
    public void tearDown() {
        backend.stop();
        APPInfo.AppID.urlBase = base;
        BeanUserInfo.getInstance().resetUser();
        // Reloads the version code from the application, so a code set by a test does not carry
        // into the next one.
        UtilSetParam.SetLocalVersionCode(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the callback has reported; gives "ok" or the error text. */
    private static String await(AtomicReference<String> result) throws InterruptedException {
        // At most 500 rounds of 10 ms, about 5 seconds; on timeout it returns null and the
        // caller's assertEquals fails.
        for (int i = 0; i < 500 && result.get() == null; i++) {
            Thread.sleep(10);
            // The callback can be delivered through the main looper, which Robolectric only runs
            // when idled.
            ShadowLooper.idleMainLooper();
        }
        return result.get();
    }

    /**
     * Turns the callback into a string: success becomes "ok" and error stores the server's
     * message.
     */
    private static IStatusCallback into(AtomicReference<String> result) {
        return new IStatusCallback() {
            @Override
            public void success() {
                result.set("ok");
            }

            @Override
            public void error(String msg) {
                result.set(msg);
            }
        };
    }

    @Test
    public void productConfigThenSavedUserFillTheSharedData() throws Exception {
        AtomicReference<String> config = new AtomicReference<>();
        Map<String, String> params = ProServiceUtil.getProUrlDataToMap(true, "2", BeanUserInfo.getInstance().getM_id());
        RetrofitOkHttp.initProductData(params, into(config));
        assertEquals("ok", await(config));
        // The backend's product reply fills two singletons at once: ProServiceInfo gets doLogin
        // "1" and BeanServerInfo gets version information "106_200".
        assertEquals("1", ProServiceInfo.getInstance().getDoLogin());
        assertEquals("106_200", BeanServerInfo.getInstance().getVersion_information());

        AtomicReference<String> user = new AtomicReference<>();
        // User 10001 comes back signed in but not a member, with the app-side id formed as "JX"
        // plus the numeric id.
        RetrofitOkHttp.getUserData(UtilsUrlParam.getGetUserDataParam("10001"), into(user));
        assertEquals("ok", await(user));
        assertTrue(BeanUserInfo.isSuccessLogin());
        assertFalse(BeanUserInfo.isVip());
        assertEquals("JX10001", BeanUserInfo.getInstance().getApp_u_id());
    }

    @Test
    public void refusalsAndFailuresReachTheCallback() throws Exception {
        // With version code 199 the backend refuses the product request, and the refusal text
        // reaches both the callback and ProServiceInfo's callBackMsg.
        BeanServerInfo.getInstance().setVersion_code("199");
        AtomicReference<String> config = new AtomicReference<>();
        RetrofitOkHttp.initProductData(ProServiceUtil.getProUrlDataToMap(true, "1", "m"), into(config));
        assertEquals("未设置的版本信息", await(config));
        assertEquals("未设置的版本信息", ProServiceInfo.getInstance().getCallBackMsg());

        AtomicReference<String> user = new AtomicReference<>();
        // An id the backend does not know yields its not-found message, and the user stays signed
        // out.
        RetrofitOkHttp.getUserData(UtilsUrlParam.getGetUserDataParam("424242"), into(user));
        assertEquals("用户不存在", await(user));
        assertFalse(BeanUserInfo.isSuccessLogin());

        // Once the backend is stopped the request fails at the connection level, so only the
        // absence of "ok" is checked and not the exact error text.
        backend.stop();
        AtomicReference<String> down = new AtomicReference<>();
        RetrofitOkHttp.initProductData(ProServiceUtil.getProUrlDataToMap(false, "1", "m"), into(down));
        assertNotNull(await(down));
        assertFalse("ok".equals(down.get()));
    }
}
