/*
 * Activity with two buttons that start FirstStartActivity and MainActivity. Its initData passes
 * this activity to the getInstance methods of SharedPreferencesConfig and RouterConfig.
 */
package com.jx.jzjlptlearn.module_main;

import android.content.Intent;

import com.jx.jzjlptlearn.common.base.activity.BaseBindingActivity;
import com.jx.jzjlptlearn.common.config.RouterConfig;
import com.jx.jzjlptlearn.common.config.SharedPreferencesConfig;
import com.jx.jzjlptlearn.module_main.databinding.ActivityTestBinding;
import com.jx.jzjlptlearn.module_main.ui.FirstStartActivity;
import com.jx.jzjlptlearn.module_main.ui.MainActivity;

public class TestActivity extends BaseBindingActivity<ActivityTestBinding> {
    @Override
    protected void initView() {
        // binding must be non-null when initView runs, because both listeners are set on its
        // views.
        binding.jumpFirstActivity.setOnClickListener(view -> startActivity(new Intent(TestActivity.this, FirstStartActivity.class)));
        binding.jumpMainActivity.setOnClickListener(view -> startActivity(new Intent(TestActivity.this, MainActivity.class)));
    }

    @Override
    protected void initData() {
        SharedPreferencesConfig.getInstance(this);
        RouterConfig.getInstance(this);
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }
}
