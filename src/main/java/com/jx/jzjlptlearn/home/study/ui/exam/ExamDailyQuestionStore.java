/*
 * Keeps per-day progress for the daily exam question in private shared preferences. It stores the
 * chosen level and, for each level, an offset into the question list plus the saved answer for the
 * question on screen. Every day-scoped call first runs ensureDay, which wipes everything except
 * the selected level when the day key changes, so earlier offsets and answers never carry into a
 * new day. questionIndex turns the day, level and offset into a list position, and advance bumps
 * the offset and drops the saved answer. All instance methods synchronize on the store.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.content.Context;
import android.content.SharedPreferences;

final class ExamDailyQuestionStore {
    private static final String PREFERENCES_NAME = "exam_daily_question_v1";
    private static final String KEY_ACTIVE_DAY = "active_day";
    private static final String KEY_SELECTED_LEVEL = "selected_level";
    private static final String KEY_OFFSET_PREFIX = "offset_";
    private static final String KEY_QUESTION_PREFIX = "question_";
    private static final String KEY_ANSWER_PREFIX = "answer_";

    private final SharedPreferences preferences;

    ExamDailyQuestionStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(
                PREFERENCES_NAME,
                Context.MODE_PRIVATE
        );
    }

    synchronized String selectedLevel(String defaultLevel) {
        String selectedLevel = preferences.getString(KEY_SELECTED_LEVEL, null);
        return selectedLevel == null || selectedLevel.isEmpty()
                ? defaultLevel
                : selectedLevel;
    }

    synchronized void selectLevel(String level) {
        preferences.edit()
                .putString(KEY_SELECTED_LEVEL, level)
                .apply();
    }

    synchronized int offsetFor(String dayKey, String level) {
        ensureDay(dayKey);
        return preferences.getInt(levelKey(KEY_OFFSET_PREFIX, level), 0);
    }

    synchronized String answerFor(String dayKey, String level, String questionId) {
        ensureDay(dayKey);
        String activeQuestionId = preferences.getString(levelKey(KEY_QUESTION_PREFIX, level), null);
        // An answer is returned only for the question it was saved with; once a different question
        // id is asked for, the stale answer reads as null.
        if (!questionId.equals(activeQuestionId)) {
            return null;
        }
        return preferences.getString(levelKey(KEY_ANSWER_PREFIX, level), null);
    }

    synchronized void saveAnswer(String dayKey, String level, String questionId, String answer) {
        ensureDay(dayKey);
        preferences.edit()
                .putString(levelKey(KEY_QUESTION_PREFIX, level), questionId)
                .putString(levelKey(KEY_ANSWER_PREFIX, level), answer)
                .apply();
    }

    synchronized void advance(String dayKey, String level) {
        ensureDay(dayKey);
        String offsetKey = levelKey(KEY_OFFSET_PREFIX, level);
        // Increments the offset and removes the saved question and answer in a single edit, so the
        // next question starts unanswered.
        preferences.edit()
                .putInt(offsetKey, preferences.getInt(offsetKey, 0) + 1)
                .remove(levelKey(KEY_QUESTION_PREFIX, level))
                .remove(levelKey(KEY_ANSWER_PREFIX, level))
                .apply();
    }

    static int questionIndex(String dayKey, String level, int questionCount, int offset) {
        if (questionCount <= 0) {
            throw new IllegalArgumentException("Question count must be positive");
        }
        // Stable index for the day and level; the offset steps to the following questions.
        long seed = dayKey.hashCode() * 31L + level.hashCode() + offset;
        // floorMod keeps the result in 0 to questionCount-1 even when the hash sum is negative;
        // e.g. a seed of -7 with 5 questions gives 3.
        return (int) Math.floorMod(seed, questionCount);
    }

    // Starting a new day clears all progress but keeps the selected level.
    private void ensureDay(String dayKey) {
        String activeDay = preferences.getString(KEY_ACTIVE_DAY, null);
        if (dayKey.equals(activeDay)) {
            return;
        }
        String selectedLevel = preferences.getString(KEY_SELECTED_LEVEL, null);
        // clear also removes the selected level, so the level is read beforehand and written back.
        SharedPreferences.Editor editor = preferences.edit()
                .clear()
                .putString(KEY_ACTIVE_DAY, dayKey);
        if (selectedLevel != null) {
            editor.putString(KEY_SELECTED_LEVEL, selectedLevel);
        }
        editor.apply();
    }

    /**
     * Keys are the prefix followed directly by the level, e.g. offset_N3 for level N3.
     */
    private static String levelKey(String prefix, String level) {
        return prefix + level;
    }
}
