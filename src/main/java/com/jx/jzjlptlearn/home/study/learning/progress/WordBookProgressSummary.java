/*
 * Immutable counters for a word book or one of its lessons, checked on construction so that due
 * and mastered never exceed learned and learned never exceeds total.
 */
package com.jx.jzjlptlearn.home.study.learning.progress;

import java.util.Objects;

public final class WordBookProgressSummary {

    private final String bookId;
    private final String lessonId;
    private final int totalCount;
    private final int learnedCount;
    private final int masteredCount;
    private final int dueCount;

    public WordBookProgressSummary(
            String bookId,
            String lessonId,
            int totalCount,
            int learnedCount,
            int masteredCount,
            int dueCount
    ) {
        this.bookId = Objects.requireNonNull(bookId, "bookId");
        // Null is accepted; the progress service passes null for book-level summaries.
        this.lessonId = lessonId;
        this.totalCount = requireNonNegative(totalCount, "totalCount");
        this.learnedCount = requireNonNegative(learnedCount, "learnedCount");
        this.masteredCount = requireNonNegative(masteredCount, "masteredCount");
        this.dueCount = requireNonNegative(dueCount, "dueCount");
        // Runs after the sign checks. Example: total 10, learned 4, mastered 5 throws because
        // mastered exceeds learned, and total 10, learned 12 throws because learned exceeds total.
        if (learnedCount > totalCount || masteredCount > learnedCount || dueCount > learnedCount) {
            throw new IllegalArgumentException("Invalid word-book progress counters");
        }
    }

    public String getBookId() {
        return bookId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getLearnedCount() {
        return learnedCount;
    }

    public int getMasteredCount() {
        return masteredCount;
    }

    public int getDueCount() {
        return dueCount;
    }

    private static int requireNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " must not be negative");
        }
        return value;
    }
}
