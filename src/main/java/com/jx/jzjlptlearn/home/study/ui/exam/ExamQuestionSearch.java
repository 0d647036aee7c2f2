/*
 * Filters questions by a free-text query, keeping only those that contain every term. The query
 * and each question's combined text are lowercased with Locale.ROOT, and ideographic spaces are
 * turned into ASCII spaces before matching. A blank query returns an empty list rather than every
 * question.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Local search over questions: every whitespace-separated term of the query must occur in the
 * question's text, metadata or choices.
 */
final class ExamQuestionSearch {
    private ExamQuestionSearch() {
    }

    static List<JtestQuestionRepository.Question> search(
            List<JtestQuestionRepository.Question> questions,
            String query
    ) {
        // Ideographic spaces are converted before splitting, so a term separated by one still
        // becomes its own term. Trimming stops split from producing an empty first term.
        String normalizedQuery = normalize(query).trim();
        if (normalizedQuery.isEmpty()) return Collections.emptyList();
        String[] terms = normalizedQuery.split("\\s+");
        List<JtestQuestionRepository.Question> matches = new ArrayList<>();
        for (JtestQuestionRepository.Question question : questions) {
            String searchableText = searchableText(question);
            boolean allTermsMatched = true;
            for (String term : terms) {
                // The match is a plain substring test, so a one-letter term matches any question
                // whose text contains that letter.
                if (!searchableText.contains(term)) {
                    allTermsMatched = false;
                    break;
                }
            }
            if (allTermsMatched) matches.add(question);
        }
        return matches;
    }

    private static String searchableText(JtestQuestionRepository.Question question) {
        StringBuilder builder = new StringBuilder();
        append(builder, question.getPrompt());
        append(builder, question.getLevel());
        append(builder, question.getSection());
        append(builder, question.getPublication());
        append(builder, question.getExamDate());
        for (JtestQuestionRepository.Choice choice : question.getChoices()) {
            append(builder, choice.getText());
        }
        return normalize(builder.toString());
    }

    /**
     * Null and empty values are skipped. Terms never contain whitespace, so the leading space
     * keeps a term from matching across the boundary between two fields.
     */
    private static void append(StringBuilder builder, String value) {
        if (value == null || value.isEmpty()) return;
        builder.append(' ').append(value);
    }

    private static String normalize(String value) {
        return value == null ? "" : value.toLowerCase(Locale.ROOT).replace('\u3000', ' ');
    }
}
