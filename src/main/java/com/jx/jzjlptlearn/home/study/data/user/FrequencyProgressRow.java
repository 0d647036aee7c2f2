/*
 * Mutable holder for the progress totals of one frequency group: how many items are learned,
 * mastered and due; counts start at zero and frequency at an empty string.
 */
package com.jx.jzjlptlearn.home.study.data.user;

/**
 * Progress counts of one frequency group.
 */
public class FrequencyProgressRow {

    private String frequency = "";
    private int learnedCount;
    private int masteredCount;
    /**
     * Due rows may also be mastered, so due and mastered need not add up to learned.
     */
    private int dueCount;

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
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
