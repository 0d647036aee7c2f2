/*
 * Mutable holder for one grouped count, filled and read only through its setters and getters;
 * level and totalCount start at zero and frequency at an empty string until set.
 */
package com.jx.jzjlptlearn.home.study.data.content;

/**
 * Word count of one (level, frequency) group of study_word.
 */
public class ContentCountRow {

    private int level;
    private String frequency = "";
    private int totalCount;

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }
}
