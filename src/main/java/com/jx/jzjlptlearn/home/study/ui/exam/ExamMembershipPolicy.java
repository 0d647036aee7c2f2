/*
 * Decides which exam years stay free: per level, only the newest publication year is free and
 * every other year is premium. freePublicationYear works on one level's year-count map, while
 * freePublicationYears builds a level-to-free-year map that isPremiumQuestion then checks each
 * question against.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Centralizes per-level exam official membership policy. */
final class ExamMembershipPolicy {
    private ExamMembershipPolicy() {
    }

    /**
     * Returns the largest non-null year key, or 0 for an empty map; counts are ignored and years
     * at or below 0 never win.
     */
    static int freePublicationYear(Map<Integer, Integer> questionCountsByYear) {
        int newestYear = 0;
        for (Integer publicationYear : questionCountsByYear.keySet()) {
            if (publicationYear != null
                && publicationYear > newestYear) {
                newestYear = publicationYear;
            }
        }
        return newestYear;
    }

    static Map<String, Integer> freePublicationYears(
        List<JtestQuestionRepository.Question> questions
    ) {
        Map<String, Integer> freeYears = new HashMap<>();
        for (JtestQuestionRepository.Question question : questions) {
            int publicationYear = question.getPublicationYear();
            Integer currentFreeYear = freeYears.get(question.getLevel());
            // Years at or below 0 are never recorded, so a level whose questions all lack a year
            // gets no entry; for example N2 questions from 2019, 2021 and 0 give {N2: 2021}.
            if (publicationYear > 0
                && (currentFreeYear == null || publicationYear > currentFreeYear)) {
                freeYears.put(question.getLevel(), publicationYear);
            }
        }
        return freeYears;
    }

    static boolean isPremiumQuestion(
        JtestQuestionRepository.Question question,
        Map<String, Integer> freePublicationYears
    ) {
        Integer freePublicationYear = freePublicationYears.get(question.getLevel());
        // A level with no free year makes all its questions premium, and a question with year 0 is
        // always premium because stored free years are positive.
        return freePublicationYear == null
            || question.getPublicationYear() != freePublicationYear;
    }
}
