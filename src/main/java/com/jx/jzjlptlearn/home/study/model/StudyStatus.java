/*
 * String constants for the four study statuses with a membership check; isValid returns false for
 * null and is case-sensitive, since it calls equals on each constant.
 */
package com.jx.jzjlptlearn.home.study.model;

public final class StudyStatus {

    public static final String NEW = "NEW";
    public static final String LEARNING = "LEARNING";
    public static final String REVIEW = "REVIEW";
    public static final String MASTERED = "MASTERED";

    private StudyStatus() {
    }

    public static boolean isValid(String status) {
        return NEW.equals(status)
                || LEARNING.equals(status)
                || REVIEW.equals(status)
                || MASTERED.equals(status);
    }
}
