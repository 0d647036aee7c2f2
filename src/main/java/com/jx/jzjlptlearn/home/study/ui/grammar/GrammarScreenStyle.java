package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.app.Activity;
import android.view.View;

import com.jx.jzjlptlearn.home.R;

/**
 * The status bar of the grammar screens: the screens' background colour with dark icons.
 */
final class GrammarScreenStyle {

    private GrammarScreenStyle() {
    }

    /**
     * Called before setContentView.
     */
    static void apply(Activity activity) {
        activity.getWindow().setStatusBarColor(activity.getColor(R.color.study_grammar_background));
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
