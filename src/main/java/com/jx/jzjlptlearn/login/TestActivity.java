/*
 * Test screen whose one button opens LoginActivity. Its data setup obtains the
 * SharedPreferencesConfig and RouterConfig instances with this activity as the context.
 */
package com.jx.jzjlptlearn.login;

import android.content.Intent;

import com.jx.jzjlptlearn.common.base.activity.BaseBindingActivity;
import com.jx.jzjlptlearn.common.config.RouterConfig;
import com.jx.jzjlptlearn.common.config.SharedPreferencesConfig;
import com.jx.jzjlptlearn.login.databinding.ActivityTestBinding;
import com.jx.jzjlptlearn.login.entry.LoginActivity;

public class TestActivity extends BaseBindingActivity<ActivityTestBinding> {
    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initView() {
        // Each tap starts a new LoginActivity without finishing this screen.
        binding.jumpLoginActivity.setOnClickListener(view -> {
            startActivity(new Intent(this, LoginActivity.class));
        });
    }

    @Override
    protected void initData() {
        // 初始化单例配置
        SharedPreferencesConfig.getInstance(this);
        // Both getInstance calls are made only for their effect; the returned instances are
        // discarded.
        RouterConfig.getInstance(this);
    }
}
