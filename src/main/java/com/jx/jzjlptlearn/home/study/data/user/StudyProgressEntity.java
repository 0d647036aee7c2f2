/*
 * Holds one word's study progress as a mutable bean: a level, a frequency string, a status string,
 * correct, fuzzy and wrong tallies, and three long timestamps, each read and written only through
 * its own getter and setter.
 */
package com.jx.jzjlptlearn.home.study.data.user;

/**
 * One study_progress row, keyed by the word's noteId. Setters do no validation.
 */
public class StudyProgressEntity {

    /**
     * String fields start as empty strings, so a new instance returns no null from them until a
     * setter stores one.
     */
    private String noteId = "";
    private int level;
    private String frequency = "";
    private String status = "";
    /**
     * The tallies start at 0 and have no bound; a negative or overflowed value is stored exactly
     * as given.
     */
    private int correctCount;
    private int fuzzyCount;
    private int wrongCount;
    /**
     * The three timestamps start at 0 and are plain longs, with no unit check and no ordering
     * enforced between them.
     */
    private long nextReviewAt;
    private long lastStudiedAt;
    private long updatedAt;

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
    }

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
    }

    public int getFuzzyCount() {
        return fuzzyCount;
    }

    public void setFuzzyCount(int fuzzyCount) {
        this.fuzzyCount = fuzzyCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public long getNextReviewAt() {
        return nextReviewAt;
    }

    public void setNextReviewAt(long nextReviewAt) {
        this.nextReviewAt = nextReviewAt;
    }

    public long getLastStudiedAt() {
        return lastStudiedAt;
    }

    public void setLastStudiedAt(long lastStudiedAt) {
        this.lastStudiedAt = lastStudiedAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
