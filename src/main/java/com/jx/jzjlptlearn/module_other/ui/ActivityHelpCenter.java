/*
 * Shows the static help layout; its only action is the back button, which closes the screen.
 */
package com.jx.jzjlptlearn.module_other.ui;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.module_other.R;

/**
 * Help text on signing in, studying and membership.
 */
public class ActivityHelpCenter extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_help_center);
        findViewById(R.id.mine_back).setOnClickListener(v -> finish());
    }
}
