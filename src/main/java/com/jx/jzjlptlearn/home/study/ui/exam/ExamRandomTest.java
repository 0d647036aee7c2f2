/*
 * Builds a random practice paper for one level by keeping questions whose level equals the given
 * one, shuffling them, and taking at most QUESTION_COUNT. paperKey gives each level a single fixed
 * key.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

/**
 * Builds a random paper of at most {@link #QUESTION_COUNT} questions for one level.
 */
final class ExamRandomTest {
    static final int QUESTION_COUNT = 20;
    static final int DURATION_MINUTES = 10;

    private ExamRandomTest() {
    }

    static String paperKey(String level) {
        return "random:" + level;
    }

    static List<JtestQuestionRepository.Question> select(
            List<JtestQuestionRepository.Question> questions,
            String level
    ) {
        return select(questions, level, new Random());
    }

    /**
     * The Random can be passed in, so a seeded one gives a repeatable order. With 7 candidates all
     * 7 are returned shuffled, and with 50 only 20 are returned. level must be non-null.
     */
    static List<JtestQuestionRepository.Question> select(
            List<JtestQuestionRepository.Question> questions,
            String level,
            Random random
    ) {
        List<JtestQuestionRepository.Question> candidates = new ArrayList<>();
        for (JtestQuestionRepository.Question question : questions) {
            if (level.equals(question.getLevel())) candidates.add(question);
        }
        Collections.shuffle(candidates, random);
        // The sublist is copied, so the result does not depend on the candidates list.
        return new ArrayList<>(candidates.subList(0, Math.min(QUESTION_COUNT, candidates.size())));
    }
}
