/*
 * Settings hub. Rows open study settings by class name, open help and account deletion through
 * router paths, and sign out. onResume reads the login state each time the screen returns to the
 * front, so the delete and sign-out rows hide once the user has signed out. ActivityDeleteAccount
 * also calls signOut, after the server deletes the account.
 */
package com.jx.jzjlptlearn.module_other.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.example.router.core.Router;
import com.jx.jzjlptlearn.common.config.BugHoleConfig;
import com.jx.jzjlptlearn.common.config.SharedPreferencesConfig;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.viewmodel.PersonalViewModel;
import com.jx.jzjlptlearn.common.viewmodel.ViewModelHolder;
import com.jx.jzjlptlearn.module_other.R;

/**
 * Study settings, help, account deletion and sign-out; the account rows show only when signed in.
 */
public class ActivitySetting extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        findViewById(R.id.mine_back).setOnClickListener(v -> finish());
        findViewById(R.id.setting_study).setOnClickListener(v -> startActivity(
                new Intent().setClassName(this, "com.jx.jzjlptlearn.home.study.ui.settings.StudySettingsActivity")));
        findViewById(R.id.setting_help).setOnClickListener(v -> Router.request("/other/ActivityHelpCenter").build().navigation(this));
        findViewById(R.id.setting_delete).setOnClickListener(v -> Router.request("/other/ActivityDeleteAccount").build().navigation(this));
        // Sign-out closes this screen at once instead of only hiding the account rows.
        findViewById(R.id.setting_sign_out).setOnClickListener(v -> {
            signOut(this);
            finish();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This runs in onResume so that coming back from ActivityDeleteAccount, which signs out on
        // success, hides both rows.
        int account = BeanUserInfo.isSuccessLogin() ? View.VISIBLE : View.GONE;
        findViewById(R.id.setting_delete).setVisibility(account);
        findViewById(R.id.setting_sign_out).setVisibility(account);
    }

    /** Ends the membership service and forgets the user; the mine tab shows the signed-out state. */
    static void signOut(Context context) {
        // Clears both the in-memory user and the saved user_id key, then sets the shared
        // PersonalViewModel login flag to false last.
        BugHoleConfig.getInstance(context.getApplicationContext()).endBugHoleService();
        BeanUserInfo.getInstance().resetUser();
        SharedPreferencesConfig.getInstance().removeKey("user_id");
        ViewModelHolder.get(PersonalViewModel.class).setLogin(false);
    }
}
