/*
 * Mutable holder linking one word book item to its book, its lesson and the note it shows, with
 * itemOrder as its position; text fields start empty and itemOrder at zero.
 */
package com.jx.jzjlptlearn.home.study.data.content;

/**
 * One study_word_book_item row. itemId has the form bookId/lessonId/rest.
 */
public class StudyWordBookItemEntity {

    private String itemId = "";
    private String bookId = "";
    private String lessonId = "";
    private String noteId = "";
    /**
     * Orders items within a lesson; whole-book lists sort by the lesson's position first and use
     * this second.
     */
    private int itemOrder;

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

    public int getItemOrder() {
        return itemOrder;
    }

    public void setItemOrder(int itemOrder) {
        this.itemOrder = itemOrder;
    }
}
