/*
 * Mutable holder for one level's progress totals; getLevelProgress builds one per level that has
 * progress rows, so a level with none is absent rather than zero.
 */
package com.jx.jzjlptlearn.home.study.data.user;

/**
 * Progress counts of one JLPT level.
 */
public class LevelProgressRow {

    private int level;
    private int learnedCount;
    private int masteredCount;
    /**
     * A due row may also be mastered, so dueCount can overlap masteredCount.
     */
    private int dueCount;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLearnedCount() {
        return learnedCount;
    }

    public void setLearnedCount(int learnedCount) {
        this.learnedCount = learnedCount;
    }

    public int getMasteredCount() {
        return masteredCount;
    }

    public void setMasteredCount(int masteredCount) {
        this.masteredCount = masteredCount;
    }

    public int getDueCount() {
        return dueCount;
    }

    public void setDueCount(int dueCount) {
        this.dueCount = dueCount;
    }
}
