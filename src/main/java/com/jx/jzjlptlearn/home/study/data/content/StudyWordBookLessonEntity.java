/*
 * Mutable holder for one lesson of a word book: its ids, title and theme, a stored word count and
 * its position among the book's lessons; text fields start empty and ints at zero.
 */
package com.jx.jzjlptlearn.home.study.data.content;

/**
 * One study_word_book_lesson row; lessonId is unique across all books.
 */
public class StudyWordBookLessonEntity {

    private String lessonId = "";
    private String bookId = "";
    private String title = "";
    private String theme = "";
    /**
     * Stored value read as is; countItemsByLesson gives the actual item count for the same lesson.
     */
    private int wordCount;
    private int lessonOrder;

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTheme() {
        return theme;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }

    public int getWordCount() {
        return wordCount;
    }

    public void setWordCount(int wordCount) {
        this.wordCount = wordCount;
    }

    public int getLessonOrder() {
        return lessonOrder;
    }

    public void setLessonOrder(int lessonOrder) {
        this.lessonOrder = lessonOrder;
    }
}
