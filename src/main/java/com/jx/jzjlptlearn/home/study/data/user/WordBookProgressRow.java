/*
 * Holder for the summed counts of one book or lesson: total items and how many are learning,
 * mastered, hard and due. Every field is a boxed Integer and stays null until its setter runs, so
 * callers must check for null before reading a number.
 */
package com.jx.jzjlptlearn.home.study.data.user;

/**
 * Progress sums of one book or lesson. The sums are null when no row matches.
 */
public class WordBookProgressRow {

    /**
     * Boxed so that an absent sum stays null instead of 0; unboxing one of these directly into an
     * int throws NullPointerException when it is null.
     */
    private Integer total;
    private Integer learning;
    private Integer mastered;
    private Integer hard;
    private Integer due;

    public Integer getTotal() {
        return total;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }

    public Integer getLearning() {
        return learning;
    }

    public void setLearning(Integer learning) {
        this.learning = learning;
    }

    public Integer getMastered() {
        return mastered;
    }

    public void setMastered(Integer mastered) {
        this.mastered = mastered;
    }

    public Integer getHard() {
        return hard;
    }

    public void setHard(Integer hard) {
        this.hard = hard;
    }

    public Integer getDue() {
        return due;
    }

    public void setDue(Integer due) {
        this.due = due;
    }
}
