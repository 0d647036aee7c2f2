/*
 * Maps a paper's question count to its time limit in minutes: exactly 60 questions get 30 minutes,
 * 61 to 100 get 40, and any other count gets one minute per question, e.g. 45 questions give 45
 * minutes.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

final class ExamDurationPolicy {
    private static final int SHORT_PAPER_QUESTION_COUNT = 60;
    private static final int SHORT_PAPER_DURATION_MINUTES = 30;
    private static final int MEDIUM_PAPER_MAX_QUESTION_COUNT = 100;
    private static final int MEDIUM_PAPER_DURATION_MINUTES = 40;

    private ExamDurationPolicy() {
    }

    static int minutesForQuestionCount(int questionCount) {
        if (questionCount == SHORT_PAPER_QUESTION_COUNT) {
            return SHORT_PAPER_DURATION_MINUTES;
        }
        if (questionCount > SHORT_PAPER_QUESTION_COUNT && questionCount <= MEDIUM_PAPER_MAX_QUESTION_COUNT) {
            return MEDIUM_PAPER_DURATION_MINUTES;
        }
        return questionCount;
    }
}
