package com.jx.jzjlptlearn.home.study.model;

/**
 * Frequency buckets of study words: HIGH, MEDIUM and LOW for N1-N3, NONE for N4-N5.
 */
public final class StudyFrequency {

    public static final String HIGH = "HIGH";
    public static final String MEDIUM = "MEDIUM";
    public static final String LOW = "LOW";
    public static final String NONE = "NONE";

    private StudyFrequency() {
    }

    /**
     * Case-sensitive. Null and any other value return false.
     */
    public static boolean isValid(String frequency) {
        return HIGH.equals(frequency)
                || MEDIUM.equals(frequency)
                || LOW.equals(frequency)
                || NONE.equals(frequency);
    }
}
