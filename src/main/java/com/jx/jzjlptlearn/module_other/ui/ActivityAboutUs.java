/*
 * Shows the about screen. Back closes it, the version line is filled from the build's version name
 * through a format string, and the data-source row opens a screen in another module.
 */
package com.jx.jzjlptlearn.module_other.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.BuildConfig;
import com.jx.jzjlptlearn.module_other.R;

/**
 * The app's name and version, and the data-source and licence screen.
 */
public class ActivityAboutUs extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        findViewById(R.id.mine_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.about_version)).setText(getString(R.string.mine_about_version, BuildConfig.VERSION_NAME));
        // The target is named only by a class-name string, so renaming that class breaks this at
        // run time, not at build time.
        findViewById(R.id.about_data_source).setOnClickListener(v -> startActivity(
                new Intent().setClassName(this, "com.jx.jzjlptlearn.home.study.ui.about.DataSourceActivity")));
    }
}
