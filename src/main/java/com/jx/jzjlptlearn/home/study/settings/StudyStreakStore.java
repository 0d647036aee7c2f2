/*
 * Tracks a run of consecutive study days and how many completions fell on the latest study day, in
 * a private SharedPreferences file. Each method turns a timestamp into a day key in the default
 * time zone and compares it with the stored last study day. The getters decide whether the stored
 * values still apply to the current day. All access is serialized on one lock, and writes use
 * apply.
 */
package com.jx.jzjlptlearn.home.study.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import com.jx.jzjlptlearn.home.study.learning.core.StudyDayKey;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * Local study streak tracking backed by private SharedPreferences.
 */
public final class StudyStreakStore {
    private static final String PREFERENCES_NAME = "study_streak_v1";

    private static final String KEY_LAST_STUDY_DAY = "last_study_day";
    private static final String KEY_STREAK_DAYS = "streak_days";
    private static final String KEY_DAILY_COMPLETED_COUNT = "daily_completed_count";

    private final SharedPreferences preferences;
    private final Object lock = new Object();

    public StudyStreakStore(@NonNull Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        Context appContext = context.getApplicationContext();
        preferences = (appContext != null ? appContext : context)
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * On the same day, only the completed count rises, and it stops at Integer.MAX_VALUE instead
     * of overflowing. On a new day, the streak grows by one if the last study day was the day
     * before and otherwise restarts at 1, and the count resets to 1. For example, last studied
     * yesterday with a streak of 3 gives 4.
     */
    public void recordStudy(long timestampMillis) {
        TimeZone timeZone = TimeZone.getDefault();
        String today = StudyDayKey.from(timestampMillis, timeZone).getValue();
        synchronized (lock) {
            String lastDay = preferences.getString(KEY_LAST_STUDY_DAY, "");
            if (today.equals(lastDay)) {
                int dailyCount = Math.max(0, preferences.getInt(KEY_DAILY_COMPLETED_COUNT, 0));
                if (dailyCount != Integer.MAX_VALUE) {
                    dailyCount += 1;
                }
                preferences.edit().putInt(KEY_DAILY_COMPLETED_COUNT, dailyCount).apply();
                return;
            }

            int streak = Math.max(0, preferences.getInt(KEY_STREAK_DAYS, 0));
            String previousDay = previousDayKey(timestampMillis, timeZone);
            if (previousDay.equals(lastDay)) {
                streak += 1;
            } else {
                streak = 1;
            }
            preferences.edit()
                    .putString(KEY_LAST_STUDY_DAY, today)
                    .putInt(KEY_STREAK_DAYS, streak)
                    .putInt(KEY_DAILY_COMPLETED_COUNT, 1)
                    .apply();
        }
    }

    /**
     * The stored streak counts only if the last study day is today or yesterday. Studying two days
     * ago returns 0 even though the stored value is left unchanged.
     */
    public int getCurrentStreak(long timestampMillis) {
        TimeZone timeZone = TimeZone.getDefault();
        String today = StudyDayKey.from(timestampMillis, timeZone).getValue();
        String previousDay = previousDayKey(timestampMillis, timeZone);
        synchronized (lock) {
            String lastDay = preferences.getString(KEY_LAST_STUDY_DAY, "");
            if (!today.equals(lastDay) && !previousDay.equals(lastDay)) {
                return 0;
            }
            return Math.max(0, preferences.getInt(KEY_STREAK_DAYS, 0));
        }
    }

    /**
     * Returns 0 unless the last recorded study day is today's key.
     */
    public int getCompletedToday(long timestampMillis) {
        TimeZone timeZone = TimeZone.getDefault();
        String today = StudyDayKey.from(timestampMillis, timeZone).getValue();
        synchronized (lock) {
            if (!today.equals(preferences.getString(KEY_LAST_STUDY_DAY, ""))) {
                return 0;
            }
            return Math.max(0, preferences.getInt(KEY_DAILY_COMPLETED_COUNT, 0));
        }
    }

    /**
     * Steps back one calendar day with Calendar.add instead of subtracting 24 hours, so days that
     * are not 24 hours long and year boundaries still map to the prior date, as with Jan 1 giving
     * Dec 31.
     */
    @NonNull
    private static String previousDayKey(long timestampMillis, @NonNull TimeZone timeZone) {
        Calendar calendar = Calendar.getInstance(timeZone);
        calendar.setTimeInMillis(timestampMillis);
        calendar.add(Calendar.DAY_OF_YEAR, -1);
        return StudyDayKey.from(calendar.getTimeInMillis(), timeZone).getValue();
    }
}
