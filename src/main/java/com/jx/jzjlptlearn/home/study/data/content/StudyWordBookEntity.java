/*
 * Mutable holder for one word book: its id and category, display title and description, word and
 * lesson totals, a position for ordering and a source version string. Text fields start empty and
 * ints at zero, though StudyWordBookDao_Impl sets a text field to null wherever its column is
 * NULL.
 */
package com.jx.jzjlptlearn.home.study.data.content;

/**
 * One study_word_book row. totalWords is the book's word count shown as its total.
 */
public class StudyWordBookEntity {

    private String bookId = "";
    private String category = "";
    private String title = "";
    private String description = "";
    private int totalWords;
    private int lessonCount;
    /**
     * First sort key when StudyWordBookDao_Impl lists books, with bookId breaking ties.
     */
    private int sortOrder;
    private String sourceVersion = "";

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getTotalWords() {
        return totalWords;
    }

    public void setTotalWords(int totalWords) {
        this.totalWords = totalWords;
    }

    public int getLessonCount() {
        return lessonCount;
    }

    public void setLessonCount(int lessonCount) {
        this.lessonCount = lessonCount;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSourceVersion() {
        return sourceVersion;
    }

    public void setSourceVersion(String sourceVersion) {
        this.sourceVersion = sourceVersion;
    }
}
