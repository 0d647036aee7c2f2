/*
 * Holds one process-wide IWXAPI that initWx creates and registers with APP_ID. Pay requests use
 * api, and shareWeChat sends the app's download page as a web-page message to a chosen scene. The
 * application context is saved so shareWeChat can show a toast without an activity.
 */
package com.jx.jzjlptlearn.wxapi;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

import com.jx.jzjlptlearn.common.utils.UtilsToast;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's WeChat OpenSDK handle: pay requests (HandlePayTask) and sharing the download page.
 */
public class WechatManager {

    /** The app's WeChat app id; the placeholder stays. */
    public static final String APP_ID = "YOUR_WX_APP_ID";
    /**
     * These two constants are the scene values for shareWeChat: the timeline, and a chat session.
     */
    public static final int timeline = SendMessageToWX.Req.WXSceneTimeline;
    public static final int sceneSession = SendMessageToWX.Req.WXSceneSession;

    public static IWXAPI api;
    private static Context context;

    /**
     * Synchronized, so two first callers cannot both create and register an api.
     */
    public static synchronized void initWx(Context ctx) {
        if (api == null) {
            context = ctx.getApplicationContext();
            api = WXAPIFactory.createWXAPI(context, APP_ID, true);
            api.registerApp(APP_ID);
        }
    }

    /** Shares the download page to the given scene (timeline or sceneSession). */
    public static void shareWeChat(int scene) {
        // Before initWx has run, api and context are both null, so this returns with no toast.
        if (api == null || !api.isWXAppInstalled()) {
            if (context != null) {
                new UtilsToast(context, "您的手机没有安装微信").show(Toast.LENGTH_SHORT, Gravity.CENTER);
            }
            return;
        }
        WXWebpageObject page = new WXWebpageObject();
        page.webpageUrl = "https://www.vendor.example/jlptlearn";
        WXMediaMessage msg = new WXMediaMessage(page);
        msg.title = "日语自学君";
        msg.description = "日语自学君，日语单词、五十音、语法和真题";
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A time-based transaction string gives each request its own tag.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = scene;
        api.sendReq(req);
    }
}
