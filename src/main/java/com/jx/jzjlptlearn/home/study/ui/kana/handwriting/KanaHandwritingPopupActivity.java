package com.jx.jzjlptlearn.home.study.ui.kana.handwriting;

/**
 * Compact popup entry point for quick practice; all logic lives in the parent activity.
 */
public final class KanaHandwritingPopupActivity extends KanaHandwritingActivity {
}
