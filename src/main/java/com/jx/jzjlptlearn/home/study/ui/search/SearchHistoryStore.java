/*
 * Keeps a per-scope search history in private SharedPreferences, stored as one JSON array string
 * under each scope's key. record trims the query, removes case-insensitive duplicates, puts it
 * first and drops entries beyond MAX_ENTRIES. read parses leniently and applies the same cap. The
 * public methods are synchronized on the instance so a read-modify-write in record is not
 * interleaved with another call.
 */
package com.jx.jzjlptlearn.home.study.ui.search;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Persists the most recent distinct searches for each scope on the device, as one JSON
 * array per scope capped at a fixed count.
 */
public final class SearchHistoryStore {

    /** The independently stored search scopes. */
    public enum Scope {
        /**
         * These keys are the preference keys; renaming one leaves its stored history unread.
         */
        WORD("word"),
        GRAMMAR("grammar"),
        EXAM("exam");

        @NonNull
        private final String key;

        Scope(@NonNull String key) {
            this.key = key;
        }
    }

    /**
     * Enforced both when writing and again when reading, so an oversized stored array is still cut
     * to ten.
     */
    static final int MAX_ENTRIES = 10;
    private static final String PREFERENCES_NAME = "study_search_history_v1";

    @NonNull
    private final SharedPreferences preferences;

    public SearchHistoryStore(@NonNull Context context) {
        Objects.requireNonNull(context, "context");
        // Holds the application context where available rather than the caller's context.
        Context applicationContext = context.getApplicationContext();
        this.preferences = (applicationContext == null ? context : applicationContext)
            .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    @NonNull
    public synchronized List<String> get(@NonNull Scope scope) {
        Objects.requireNonNull(scope, "scope");
        return read(scope);
    }

    public synchronized void record(@NonNull Scope scope, @NonNull String query) {
        Objects.requireNonNull(scope, "scope");
        Objects.requireNonNull(query, "query");
        String canonical = query.trim();
        if (canonical.isEmpty()) {
            return;
        }
        List<String> current = read(scope);
        // Iterates backwards so removals don't shift indexes still to be checked. For example,
        // history ["Taberu", "miru"] and record(" taberu ") give ["taberu", "miru"], keeping the
        // newest casing.
        for (int index = current.size() - 1; index >= 0; index--) {
            if (canonical.equalsIgnoreCase(current.get(index))) {
                current.remove(index);
            }
        }
        current.add(0, canonical);
        // Drops the oldest entries from the tail until at most MAX_ENTRIES remain.
        while (current.size() > MAX_ENTRIES) {
            current.remove(current.size() - 1);
        }
        write(scope, current);
    }

    public synchronized void clear(@NonNull Scope scope) {
        Objects.requireNonNull(scope, "scope");
        preferences.edit().remove(scope.key).apply();
    }

    @NonNull
    private List<String> read(@NonNull Scope scope) {
        List<String> result = new ArrayList<>();
        // The default "" means no history has been saved for this scope.
        String serialised = preferences.getString(scope.key, "");
        if (serialised == null || serialised.isEmpty()) {
            return result;
        }
        try {
            JSONArray array = new JSONArray(serialised);
            // Blank entries are skipped and do not count toward the cap.
            for (int index = 0; index < array.length() && result.size() < MAX_ENTRIES; index++) {
                String query = array.optString(index, "").trim();
                if (!query.isEmpty()) {
                    result.add(query);
                }
            }
        } catch (JSONException ignored) {
            // An unreadable stored value is treated as empty.
        }
        return result;
    }

    private void write(@NonNull Scope scope, @NonNull List<String> values) {
        JSONArray array = new JSONArray();
        for (String value : values) {
            array.put(value);
        }
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        preferences.edit().putString(scope.key, array.toString()).apply();
    }
}
