/*
 * Shared helpers for exam screens: window bar colors and icon style, a display label for each
 * session mode, countdown clock text, and the display text for a chosen answer.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.jx.jzjlptlearn.home.R;

import java.util.Locale;

final class ExamUi {
    private ExamUi() {
    }

    static void applyScreenStyle(Activity activity) {
        activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.study_exam_library_status_bar));
        activity.getWindow().setNavigationBarColor(
                ContextCompat.getColor(activity, R.color.study_exam_library_navigation_bar)
        );
        // Requests dark status bar icons. The navigation bar flag is added only on API 26 and
        // above. setSystemUiVisibility replaces all earlier flags.
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        activity.getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * A null or unknown mode falls through to the exam label.
     */
    static String modeLabel(Context context, String mode) {
        if (ExamSessionStore.MODE_PRACTICE.equals(mode)) {
            return context.getString(R.string.study_exam_mode_practice);
        }
        if (ExamSessionStore.MODE_ANALYSIS.equals(mode)) {
            return context.getString(R.string.study_exam_mode_analysis);
        }
        return context.getString(R.string.study_exam_mode_exam);
    }

    /**
     * Negative input clamps to "00:00". Minutes are not wrapped into hours, so 3,725,000 ms gives
     * 3725 s, which shows as "62:05".
     */
    static String formatClock(long millis) {
        long totalSeconds = Math.max(0, millis) / 1000;
        long minutes = totalSeconds / 60;
        long seconds = totalSeconds % 60;
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * A null or empty id gives "-". A matching choice gives its id, two spaces and its text. An id
     * with no matching choice is returned unchanged.
     */
    static String choiceLabel(JtestQuestionRepository.Question question, String choiceId) {
        if (choiceId == null || choiceId.isEmpty()) {
            return "-";
        }
        for (JtestQuestionRepository.Choice choice : question.getChoices()) {
            if (choice.getId().equals(choiceId)) {
                return choice.getId() + "  " + choice.getText();
            }
        }
        return choiceId;
    }
}
