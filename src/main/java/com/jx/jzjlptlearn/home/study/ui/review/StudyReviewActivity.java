/*
 * Hosts ReviewFragment in its container after tinting the status and navigation bars and choosing
 * dark bar icons.
 */
package com.jx.jzjlptlearn.home.study.ui.review;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.home.R;

/** Hosts the review screen. */
public final class StudyReviewActivity extends AppCompatActivity {

    @NonNull
    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, StudyReviewActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paint the system bars with the screen's own colours.
        getWindow().setStatusBarColor(Color.parseColor("#BEDCC3"));
        getWindow().setNavigationBarColor(Color.parseColor("#C5E0F1"));
        // Light status bar, plus light navigation bar where supported.
        int styleFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ? 0x00000010 | 0x00002000 : 0x00002000;
        // setSystemUiVisibility replaces the whole flag set rather than adding to it.
        getWindow().getDecorView().setSystemUiVisibility(styleFlag);
        setContentView(R.layout.activity_study_review);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                .replace(R.id.study_review_fragment_container, new ReviewFragment()).commit();
        }
    }
}
