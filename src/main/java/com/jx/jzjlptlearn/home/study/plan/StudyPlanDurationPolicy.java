/*
 * Static rules for study-plan length: rounding a time span up to whole days and choosing the
 * maximum selectable plan days from the daily count.
 */
package com.jx.jzjlptlearn.home.study.plan;

public final class StudyPlanDurationPolicy {

    private static final long MILLIS_PER_DAY = 24L * 60L * 60L * 1000L;
    private static final int MAX_PLAN_DAYS = 6;

    private StudyPlanDurationPolicy() {
    }

    /**
     * Example: now 0 and completionAt one day plus 1 ms gives 2, exactly one day gives 1, and an
     * equal or earlier completion gives 0.
     */
    public static int remainingDaysUntil(long now, long completionAt) {
        long delta = completionAt - now;
        if (delta <= 0L) {
            return 0;
        }
        // A started day counts as a full remaining day.
        long days = ((delta - 1L) / MILLIS_PER_DAY) + 1L;
        // Clamps very long spans to Integer.MAX_VALUE instead of overflowing the cast.
        return days > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) days;
    }

    public static int maxSelectableDaysFor(int dailyCount) {
        // Any daily count above 5 allows 6 days; 5 or fewer, including zero or negative, allows 5.
        return dailyCount > 5 ? MAX_PLAN_DAYS : 5;
    }
}
