package com.jx.jzjlptlearn;

import android.app.Application;

import com.jx.jzjlptlearn.common.config.BugHoleConfig;
import com.jx.jzjlptlearn.common.config.RouterConfig;
import com.jx.jzjlptlearn.common.config.SharedPreferencesConfig;
import com.jx.jzjlptlearn.common.fgprovider.FragmentProviderManager;
import com.jx.jzjlptlearn.common.invitegood.InviteGoodReview;
import com.jx.jzjlptlearn.common.utils.TopActivityManager;
import com.jx.jzjlptlearn.home.provider.HomeFragmentProviderImpl;
import com.jx.jzjlptlearn.wxapi.WechatManager;

/**
 * The app's set-up: the shared settings, router config and membership service config get the
 * application context, the home module hands its tab fragments to MainActivity, WeChat is set up
 * for sharing, the top activity is tracked for the pay redirects, and the app's open is counted
 * for the review invite.
 */
public class JzjlptApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        SharedPreferencesConfig.getInstance(this);
        RouterConfig.getInstance(this);
        BugHoleConfig.getInstance(this);
        FragmentProviderManager.register(new HomeFragmentProviderImpl());
        WechatManager.initWx(this);
        registerActivityLifecycleCallbacks(TopActivityManager.getInstance());
        InviteGoodReview.getInviter().markOpenTimes();
    }
}
