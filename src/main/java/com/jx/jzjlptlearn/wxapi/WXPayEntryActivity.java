/*
 * Handles WeChat's callback. handleIntent parses the intent and calls onReq or onResp. onResp
 * turns a pay response into success, cancel or fail and hands it to the static
 * HandlePayTask.payResultListener. The screen sets no layout and closes right after dispatching.
 */
package com.jx.jzjlptlearn.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jx.jzjlptlearn.common.pay.HandlePayTask;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * WeChat opens this screen with the result of a pay request; it hands the result to the pay screen
 * that asked (HandlePayTask.payResultListener) and closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initWx does nothing once api exists, and calling it first ensures api is set before
        // handleIntent uses it.
        WechatManager.initWx(this);
        WechatManager.api.handleIntent(getIntent(), this);
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent current when the existing instance is reused.
        setIntent(intent);
        WechatManager.api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Other response types, or no listener, are ignored, but the screen still closes below.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX && HandlePayTask.payResultListener != null) {
            HandlePayTask.payResultListener.onPayResponse(resp.errCode == BaseResp.ErrCode.ERR_OK ? HandlePayTask.PAY_SUCCESS
                    : resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL ? HandlePayTask.PAY_CANCEL : HandlePayTask.PAY_FAIL);
        }
        finish();
    }
}
