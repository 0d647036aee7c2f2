/*
 * Immutable progress snapshot for one vocabulary level or one kana script, built only through the
 * vocabulary and kana factories. Each factory validates the level or script, and the private
 * constructor then checks that every count is non-negative. Callers read counts through getters
 * and a derived completion ratio.
 */
package com.jx.jzjlptlearn.home.study.learning.progress;

import com.jx.jzjlptlearn.home.study.learning.core.StudyLine;
import com.jx.jzjlptlearn.home.study.model.KanaScriptType;

import java.util.Objects;

public final class StudyProgressSummary {

    private final StudyLine line;
    /**
     * Fixed at 0 for kana entries; vocabulary entries hold 1 to 5.
     */
    private final int level;
    private final String scriptType;
    private final int totalCount;
    private final int learnedCount;
    private final int masteredCount;
    private final int dueCount;

    private StudyProgressSummary(
            StudyLine line,
            int level,
            String scriptType,
            int totalCount,
            int learnedCount,
            int masteredCount,
            int dueCount
    ) {
        // Counts are checked only for sign here; no order between them is enforced, so mastered
        // may exceed total.
        this.line = Objects.requireNonNull(line, "line");
        this.level = level;
        this.scriptType = Objects.requireNonNull(scriptType, "scriptType");
        this.totalCount = requireNonNegative(totalCount, "totalCount");
        this.learnedCount = requireNonNegative(learnedCount, "learnedCount");
        this.masteredCount = requireNonNegative(masteredCount, "masteredCount");
        this.dueCount = requireNonNegative(dueCount, "dueCount");
    }

    public static StudyProgressSummary vocabulary(
            int level,
            int totalCount,
            int learnedCount,
            int masteredCount,
            int dueCount
    ) {
        // The range check runs before construction, so level 0 or 6 throws even with valid counts.
        if (level < 1 || level > 5) {
            throw new IllegalArgumentException("level must be between 1 and 5");
        }
        return new StudyProgressSummary(
                StudyLine.VOCABULARY,
                level,
                "",
                totalCount,
                learnedCount,
                masteredCount,
                dueCount
        );
    }

    public static StudyProgressSummary kana(
            String scriptType,
            int totalCount,
            int learnedCount,
            int masteredCount,
            int dueCount
    ) {
        // isValid is null-safe, so a null script type fails here with IllegalArgumentException
        // rather than in the constructor.
        if (!KanaScriptType.isValid(scriptType)) {
            throw new IllegalArgumentException("invalid scriptType: " + scriptType);
        }
        return new StudyProgressSummary(
                StudyLine.KANA,
                0,
                scriptType,
                totalCount,
                learnedCount,
                masteredCount,
                dueCount
        );
    }

    public StudyLine getLine() {
        return line;
    }

    public int getLevel() {
        return level;
    }

    public String getScriptType() {
        return scriptType;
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

    /**
     * Mastered over total, capped at 1.0; a zero total returns 0.0 instead of NaN. Example: 30 of
     * 120 gives 0.25, and 130 of 120 gives 1.0.
     */
    public double getCompletionRatio() {
        if (totalCount == 0) return 0.0;
        return Math.min(1.0, masteredCount / (double) totalCount);
    }

    private static int requireNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " must not be negative");
        }
        return value;
    }
}
