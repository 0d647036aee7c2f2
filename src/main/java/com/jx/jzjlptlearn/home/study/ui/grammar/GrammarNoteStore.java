/*
 * Keeps grammar notes in a private SharedPreferences file. Each point has one text key and one
 * timestamp key, and a newline-joined list holds the point ids, newest first. save and delete each
 * change the id list and the note keys in one editor, applied asynchronously. Readers rebuild the
 * list from the ids and skip any id whose text is missing or blank, so notes() returns only
 * non-empty notes in recency order.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 仅保存在本机的语法笔记，按知识点 id 存储。列表和正文在同一次编辑中提交。
 */
final class GrammarNoteStore {
    /**
     * Saved notes longer than this many chars are cut to it.
     */
    static final int MAX_NOTE_LENGTH = 300;

    /**
     * The file name and key prefixes fix the stored layout; renaming any of them hides notes saved
     * under the old names.
     */
    private static final String PREFERENCES_NAME = "grammar_notes_v1";
    private static final String KEY_POINT_IDS = "point_ids";
    private static final String KEY_NOTE_PREFIX = "note_";
    private static final String KEY_UPDATED_AT_PREFIX = "updated_at_";
    private static final String LIST_SEPARATOR = "\n";

    private final SharedPreferences preferences;

    GrammarNoteStore(Context context) {
        preferences = context.getApplicationContext()
                .getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns null for missing or whitespace-only text; a missing timestamp reads as 0.
     */
    Note noteFor(String pointId) {
        String text = preferences.getString(noteKey(pointId), null);
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        long updatedAt = preferences.getLong(updatedAtKey(pointId), 0L);
        return new Note(pointId, text, updatedAt);
    }

    boolean hasNote(String pointId) {
        return noteFor(pointId) != null;
    }

    /**
     * Trims the text, deletes the note when nothing is left, and cuts it to MAX_NOTE_LENGTH chars,
     * so a 350-char note keeps its first 300. The point id moves to the front of the list after
     * any earlier copy is removed, so re-saving a note makes it the newest.
     */
    void save(String pointId, String requestedText) {
        String text = requestedText.trim();
        if (text.isEmpty()) {
            delete(pointId);
            return;
        }
        if (text.length() > MAX_NOTE_LENGTH) {
            text = text.substring(0, MAX_NOTE_LENGTH);
        }
        List<String> ids = readPointIds();
        ids.remove(pointId);
        ids.add(0, pointId);
        String encodedIds = encode(ids);
        // The id list, text and timestamp go into one edit so they are stored together; apply
        // writes to disk asynchronously.
        preferences.edit()
                .putString(KEY_POINT_IDS, encodedIds)
                .putString(noteKey(pointId), text)
                .putLong(updatedAtKey(pointId), System.currentTimeMillis())
                .apply();
    }

    /**
     * Removing an id that is not in the list still rewrites the list and clears both keys.
     */
    void delete(String pointId) {
        List<String> ids = readPointIds();
        ids.remove(pointId);
        preferences.edit()
                .putString(KEY_POINT_IDS, encode(ids))
                .remove(noteKey(pointId))
                .remove(updatedAtKey(pointId))
                .apply();
    }

    List<Note> notes() {
        List<Note> result = new ArrayList<>();
        for (String pointId : readPointIds()) {
            Note note = noteFor(pointId);
            if (note != null) {
                result.add(note);
            }
        }
        return Collections.unmodifiableList(result);
    }

    /**
     * Splits the stored list on newlines, dropping empty pieces and repeated ids and keeping the
     * first occurrence. A missing key gives an empty list, and the result is modifiable because
     * save and delete edit it.
     */
    private List<String> readPointIds() {
        String encoded = preferences.getString(KEY_POINT_IDS, "");
        List<String> ids = new ArrayList<>();
        if (encoded == null || encoded.isEmpty()) {
            return ids;
        }
        for (String id : encoded.split(LIST_SEPARATOR)) {
            if (!id.isEmpty() && !ids.contains(id)) {
                ids.add(id);
            }
        }
        return ids;
    }

    /**
     * Joins the ids with newlines and no trailing separator; an empty list encodes as the empty
     * string, which readPointIds reads back as no ids.
     */
    private static String encode(List<String> pointIds) {
        StringBuilder builder = new StringBuilder();
        for (String id : pointIds) {
            if (builder.length() > 0) {
                builder.append(LIST_SEPARATOR);
            }
            builder.append(id);
        }
        return builder.toString();
    }

    private static String noteKey(String pointId) {
        return KEY_NOTE_PREFIX + pointId;
    }

    private static String updatedAtKey(String pointId) {
        return KEY_UPDATED_AT_PREFIX + pointId;
    }

    /**
     * Immutable snapshot of one stored note; in this code only noteFor creates it.
     */
    static final class Note {
        final String pointId;
        final String text;
        final long updatedAt;

        private Note(String pointId, String text, long updatedAt) {
            this.pointId = pointId;
            this.text = text;
            this.updatedAt = updatedAt;
        }
    }
}
