/*
 * Computes the next progress record for a vocabulary, kana or word-book item after one rating.
 * Each `apply` overload reads the three counters from the current entity and passes them, with the
 * rating and time, to `applyValues`. It then copies the item's identity fields, the new status,
 * the counters and the due time into a fresh entity, leaving the input unchanged. Known answers
 * grow a correct streak that spaces reviews further apart, while fuzzy and unknown answers reset
 * the streak.
 */
package com.jx.jzjlptlearn.home.study.learning.core;

import com.jx.jzjlptlearn.home.study.data.user.KanaProgressEntity;
import com.jx.jzjlptlearn.home.study.data.user.StudyProgressEntity;
import com.jx.jzjlptlearn.home.study.data.user.WordBookProgressEntity;

import java.util.Objects;

public final class StudyProgressPolicy {
    /**
     * One day in milliseconds as a long, so multiplying it by an int day count uses long
     * arithmetic.
     */
    public static final long DAY_MILLIS = 24L * 60L * 60L * 1000L;

    private StudyProgressPolicy() {
    }

    public static StudyProgressEntity apply(StudyProgressEntity current, StudyRating rating, long now) {
        Objects.requireNonNull(current, "current");
        ProgressValues values = applyValues(
                current.getCorrectCount(),
                current.getFuzzyCount(),
                current.getWrongCount(),
                rating,
                now
        );
        // Builds a new entity so the caller's current record is not modified; only the fields set
        // below are carried over.
        StudyProgressEntity entity = new StudyProgressEntity();
        entity.setNoteId(current.getNoteId());
        entity.setLevel(current.getLevel());
        entity.setFrequency(current.getFrequency());
        entity.setStatus(values.status);
        entity.setCorrectCount(values.correctCount);
        entity.setFuzzyCount(values.fuzzyCount);
        entity.setWrongCount(values.wrongCount);
        entity.setNextReviewAt(values.nextReviewAt);
        entity.setLastStudiedAt(now);
        entity.setUpdatedAt(now);
        return entity;
    }

    public static KanaProgressEntity apply(KanaProgressEntity current, StudyRating rating, long now) {
        Objects.requireNonNull(current, "current");
        ProgressValues values = applyValues(
                current.getCorrectCount(),
                current.getFuzzyCount(),
                current.getWrongCount(),
                rating,
                now
        );
        KanaProgressEntity entity = new KanaProgressEntity();
        entity.setProgressId(current.getProgressId());
        entity.setKanaId(current.getKanaId());
        entity.setScriptType(current.getScriptType());
        entity.setStatus(values.status);
        entity.setCorrectCount(values.correctCount);
        entity.setFuzzyCount(values.fuzzyCount);
        entity.setWrongCount(values.wrongCount);
        entity.setNextReviewAt(values.nextReviewAt);
        entity.setLastStudiedAt(now);
        entity.setUpdatedAt(now);
        return entity;
    }

    public static WordBookProgressEntity apply(WordBookProgressEntity current, StudyRating rating, long now) {
        Objects.requireNonNull(current, "current");
        ProgressValues values = applyValues(
                current.getCorrectCount(),
                current.getFuzzyCount(),
                current.getWrongCount(),
                rating,
                now
        );
        WordBookProgressEntity entity = new WordBookProgressEntity();
        entity.setItemId(current.getItemId());
        entity.setBookId(current.getBookId());
        entity.setLessonId(current.getLessonId());
        entity.setNoteId(current.getNoteId());
        entity.setStatus(values.status);
        entity.setCorrectCount(values.correctCount);
        entity.setFuzzyCount(values.fuzzyCount);
        entity.setWrongCount(values.wrongCount);
        entity.setNextReviewAt(values.nextReviewAt);
        entity.setLastStudiedAt(now);
        entity.setUpdatedAt(now);
        return entity;
    }

    private static ProgressValues applyValues(
            int correctCount,
            int fuzzyCount,
            int wrongCount,
            StudyRating rating,
            long now
    ) {
        requireNonNegative(correctCount, "correctCount");
        requireNonNegative(fuzzyCount, "fuzzyCount");
        requireNonNegative(wrongCount, "wrongCount");
        // Counters and time are checked before the rating, so bad input fails whichever branch
        // would have run.
        if (now < 0) {
            throw new IllegalArgumentException("now must be non-negative");
        }

        Objects.requireNonNull(rating, "rating");
        // A known answer extends the streak: correctCount 4 becomes 5 with status MASTERED and a
        // review 30 days after now, while correctCount 1 becomes 2 with status REVIEW, due in 3
        // days.
        if (rating == StudyRating.KNOWN) {
            int newCorrect = saturatedIncrement(correctCount);
            return new ProgressValues(
                    newCorrect >= 5 ? "MASTERED" : "REVIEW",
                    newCorrect,
                    fuzzyCount,
                    wrongCount,
                    addDaysSafely(now, knownIntervalDays(newCorrect))
            );
        }
        // A fuzzy answer resets the streak to 0, counts one fuzzy answer and schedules the review
        // one day later.
        if (rating == StudyRating.FUZZY) {
            return new ProgressValues(
                    "LEARNING",
                    0,
                    saturatedIncrement(fuzzyCount),
                    wrongCount,
                    addDaysSafely(now, 1)
            );
        }
        // Every other rating, here UNKNOWN, resets the streak, counts one wrong answer and makes
        // the item due immediately at now.
        return new ProgressValues(
                "LEARNING",
                0,
                fuzzyCount,
                saturatedIncrement(wrongCount),
                now
        );
    }

    private static void requireNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " must be non-negative");
        }
    }

    private static long addDaysSafely(long now, int days) {
        // When now is near `Long.MAX_VALUE`, the sum would wrap to a negative value, so the due
        // time saturates at `Long.MAX_VALUE` instead.
        long delta = days * DAY_MILLIS;
        if (now > Long.MAX_VALUE - delta) {
            return Long.MAX_VALUE;
        }
        return now + delta;
    }

    /**
     * Streak lengths map to intervals of 1, 3, 7 and 15 days, then 30 days from a streak of five
     * onward.
     */
    private static int knownIntervalDays(int correctCount) {
        if (correctCount <= 1) return 1;
        if (correctCount == 2) return 3;
        if (correctCount == 3) return 7;
        if (correctCount == 4) return 15;
        return 30;
    }

    /**
     * Caps at `Integer.MAX_VALUE` instead of wrapping to a negative count that
     * `requireNonNegative` would reject on the next rating.
     */
    private static int saturatedIncrement(int value) {
        return value == Integer.MAX_VALUE ? Integer.MAX_VALUE : value + 1;
    }

    /**
     * Carries the computed status, counters and due time from `applyValues` to whichever overload
     * builds the entity.
     */
    private static final class ProgressValues {
        private final String status;
        private final int correctCount;
        private final int fuzzyCount;
        private final int wrongCount;
        private final long nextReviewAt;

        private ProgressValues(
                String status,
                int correctCount,
                int fuzzyCount,
                int wrongCount,
                long nextReviewAt
        ) {
            this.status = status;
            this.correctCount = correctCount;
            this.fuzzyCount = fuzzyCount;
            this.wrongCount = wrongCount;
            this.nextReviewAt = nextReviewAt;
        }
    }
}
