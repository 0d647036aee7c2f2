/*
 * Plain mutable holder for one word book progress record: the ids tying an item to its book,
 * lesson and note, a study status, three answer counters and three time values. Every String field
 * starts as an empty string and every number as zero, so a getter returns null only after a setter
 * has stored null.
 */
package com.jx.jzjlptlearn.home.study.data.user;

/**
 * One word_book_progress row, keyed by the book item's itemId. Setters do no validation.
 */
public class WordBookProgressEntity {

    private String itemId = "";
    private String bookId = "";
    private String lessonId = "";
    private String noteId = "";
    /**
     * Free-form text; nothing in this class limits which status values may be stored.
     */
    private String status = "";
    /**
     * Correct, fuzzy and wrong answer counters; each starts at 0 and changes only through its
     * setter, so nothing here keeps them non-negative or in step with status.
     */
    private int correctCount;
    private int fuzzyCount;
    private int wrongCount;
    /**
     * Times are kept as raw long values with no unit check; all three read 0 until set, so a 0
     * here cannot be told apart from a stored 0.
     */
    private long nextReviewAt;
    private long lastStudiedAt;
    private long updatedAt;

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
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
