package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the one grammar study plan (a book and one of its sections) and the points learned in each
 * section, in one SharedPreferences file. Section ids already start with their book id, so the
 * learned lists are keyed by section id alone.
 */
final class GrammarPlanStore {
    private static final String PREFERENCES_NAME = "grammar_plan_v1";
    private static final String KEY_BOOK_ID = "plan_book_id";
    private static final String KEY_SECTION_ID = "plan_section_id";
    private static final String KEY_LEARNED_PREFIX = "learned_";
    private static final String LIST_SEPARATOR = "\n";

    private final SharedPreferences preferences;

    GrammarPlanStore(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Null until a plan is saved.
     */
    Plan getPlan() {
        String bookId = preferences.getString(KEY_BOOK_ID, null);
        String sectionId = preferences.getString(KEY_SECTION_ID, null);
        return bookId == null || sectionId == null ? null : new Plan(bookId, sectionId);
    }

    /**
     * Replaces any earlier plan. Points learned before stay recorded.
     */
    void savePlan(String bookId, String sectionId) {
        preferences.edit()
                .putString(KEY_BOOK_ID, bookId)
                .putString(KEY_SECTION_ID, sectionId)
                .apply();
    }

    void markLearned(String bookId, String sectionId, String pointId) {
        List<String> ids = learnedIds(sectionId);
        if (!ids.contains(pointId)) {
            ids.add(pointId);
            preferences.edit()
                    .putString(KEY_LEARNED_PREFIX + sectionId, String.join(LIST_SEPARATOR, ids))
                    .apply();
        }
    }

    /**
     * Counts only the section's current points, so ids no longer in the catalog are not counted.
     */
    int learnedCount(GrammarCatalogRepository.Section section) {
        List<String> ids = learnedIds(section.id);
        int count = 0;
        for (GrammarCatalogRepository.Point point : section.points) {
            if (ids.contains(point.id)) {
                count++;
            }
        }
        return count;
    }

    /**
     * Null when every point of the section is learned.
     */
    GrammarCatalogRepository.Point firstUnlearnedPoint(GrammarCatalogRepository.Section section) {
        List<String> ids = learnedIds(section.id);
        for (GrammarCatalogRepository.Point point : section.points) {
            if (!ids.contains(point.id)) {
                return point;
            }
        }
        return null;
    }

    private List<String> learnedIds(String sectionId) {
        List<String> ids = new ArrayList<>();
        String encoded = preferences.getString(KEY_LEARNED_PREFIX + sectionId, "");
        for (String id : encoded.split(LIST_SEPARATOR)) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    static final class Plan {
        final String bookId;
        final String sectionId;

        private Plan(String bookId, String sectionId) {
            this.bookId = bookId;
            this.sectionId = sectionId;
        }
    }
}
