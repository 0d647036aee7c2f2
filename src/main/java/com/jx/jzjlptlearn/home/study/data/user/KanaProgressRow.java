/*
 * Mutable holder for the progress totals of one kana script: counts of learned, mastered and due
 * entries, all starting at zero, with scriptType starting as an empty string.
 */
package com.jx.jzjlptlearn.home.study.data.user;

/**
 * Progress counts of one kana script.
 */
public class KanaProgressRow {

    private String scriptType = "";
    private int learnedCount;
    private int masteredCount;
    /**
     * Kept apart from masteredCount; nothing here ties either count to learnedCount.
     */
    private int dueCount;

    public String getScriptType() {
        return scriptType;
    }

    public void setScriptType(String scriptType) {
        this.scriptType = scriptType;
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
