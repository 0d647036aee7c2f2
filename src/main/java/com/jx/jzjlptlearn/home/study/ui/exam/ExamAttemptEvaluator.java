/*
 * Scores one exam attempt by comparing each question's stored answer with the user's answers,
 * keyed by question id. Missing or empty answers count as unanswered, exact string matches as
 * correct, and anything else as wrong. Correct and wrong ids keep the questions' order, and the
 * result holds read-only copies of those lists.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

final class ExamAttemptEvaluator {

    private ExamAttemptEvaluator() {
    }

    static Result evaluate(List<JtestQuestionRepository.Question> questions, Map<String, String> answers) {
        int correct = 0;
        int incorrect = 0;
        int unanswered = 0;
        List<String> correctQuestionIds = new ArrayList<>();
        List<String> wrongQuestionIds = new ArrayList<>();
        for (JtestQuestionRepository.Question question : questions) {
            String answer = answers.get(question.getId());
            if (answer == null || answer.isEmpty()) {
                unanswered++;
            } else if (question.getAnswer().equals(answer)) {
                correct++;
                correctQuestionIds.add(question.getId());
            } else {
                incorrect++;
                wrongQuestionIds.add(question.getId());
            }
        }
        return new Result(correct, incorrect, unanswered, correctQuestionIds, wrongQuestionIds);
    }

    static final class Result {
        final int correct;
        final int incorrect;
        final int unanswered;
        final List<String> correctQuestionIds;
        final List<String> wrongQuestionIds;

        Result(
                int correct,
                int incorrect,
                int unanswered,
                List<String> correctQuestionIds,
                List<String> wrongQuestionIds
        ) {
            this.correct = correct;
            this.incorrect = incorrect;
            this.unanswered = unanswered;
            // Copied so that later changes to the caller's lists do not alter the result.
            this.correctQuestionIds = Collections.unmodifiableList(new ArrayList<>(correctQuestionIds));
            this.wrongQuestionIds = Collections.unmodifiableList(new ArrayList<>(wrongQuestionIds));
        }
    }
}
