/*
 * Persists grammar favorites in one SharedPreferences file. It keeps a list of custom folder ids,
 * a display name per folder, and a list of point ids per folder, with each list saved as one
 * newline-joined string. The built-in default folder is never written to the id list; folders()
 * puts it first on every read and takes its name from resources. Every query rereads preferences,
 * so Folder objects are snapshots. Writes use apply, which updates the in-memory values at once
 * and saves to disk in the background.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.content.Context;
import android.content.SharedPreferences;

import com.jx.jzjlptlearn.home.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

final class GrammarFavoriteStore {
    /**
     * Fixed id of the built-in folder: rename and delete ignore it, but clear and add accept it.
     */
    static final String DEFAULT_FOLDER_ID = "default";

    private static final String PREFERENCES_NAME = "grammar_favorites_v1";
    private static final String KEY_FOLDER_IDS = "folder_ids";
    private static final String KEY_FOLDER_NAME_PREFIX = "folder_name_";
    private static final String KEY_FOLDER_POINTS_PREFIX = "folder_points_";
    // Id lists are stored as a single newline-separated string.
    private static final String LIST_SEPARATOR = "\n";

    private final SharedPreferences preferences;
    private final String defaultFolderName;

    GrammarFavoriteStore(Context context) {
        // Preferences are opened through the application context, while the default folder name is
        // read from the context passed in.
        Context appContext = context.getApplicationContext();
        preferences = appContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        defaultFolderName = context.getString(R.string.study_grammar_favorites_default_book);
    }

    List<Folder> folders() {
        List<Folder> folders = new ArrayList<>();
        folders.add(new Folder(DEFAULT_FOLDER_ID, defaultFolderName, true,
                favoritePointIds(DEFAULT_FOLDER_ID).size()));
        // Custom folders appear in the order their ids were saved. A folder whose stored name is
        // missing or blank is left out, so findFolder, addToFolder and isFavorite ignore it as
        // well.
        for (String id : readList(KEY_FOLDER_IDS)) {
            String name = preferences.getString(KEY_FOLDER_NAME_PREFIX + id, "");
            if (name != null && !name.trim().isEmpty()) {
                folders.add(new Folder(id, name, false, favoritePointIds(id).size()));
            }
        }
        return Collections.unmodifiableList(folders);
    }

    /**
     * Searches folders(), so it finds only the default folder and named custom folders; a null id
     * returns null.
     */
    Folder findFolder(String id) {
        if (id == null) {
            return null;
        }
        for (Folder folder : folders()) {
            if (folder.id.equals(id)) {
                return folder;
            }
        }
        return null;
    }

    String createFolder(String name) {
        // The random UUID suffix keeps ids unique without a counter. A blank name would be saved,
        // but folders() would then hide the folder.
        String id = "folder_" + UUID.randomUUID();
        List<String> ids = readList(KEY_FOLDER_IDS);
        ids.add(id);
        preferences.edit()
                .putString(KEY_FOLDER_IDS, encode(ids))
                .putString(KEY_FOLDER_NAME_PREFIX + id, name.trim())
                .apply();
        return id;
    }

    void renameFolder(String id, String name) {
        if (DEFAULT_FOLDER_ID.equals(id)) {
            return;
        }
        preferences.edit()
                .putString(KEY_FOLDER_NAME_PREFIX + id, name.trim())
                .apply();
    }

    void deleteFolder(String id) {
        if (DEFAULT_FOLDER_ID.equals(id)) {
            return;
        }
        List<String> ids = readList(KEY_FOLDER_IDS);
        // Removes the id from the list and deletes the folder's name and point list in the same
        // edit.
        ids.remove(id);
        preferences.edit()
                .putString(KEY_FOLDER_IDS, encode(ids))
                .remove(KEY_FOLDER_NAME_PREFIX + id)
                .remove(pointsKey(id))
                .apply();
    }

    /**
     * Accepts any id, including the default folder. Only the point list is removed; the folder
     * itself stays.
     */
    void clearFolder(String id) {
        preferences.edit()
                .remove(pointsKey(id))
                .apply();
    }

    /**
     * True when the point is stored in any folder that folders() lists.
     */
    boolean isFavorite(String pointId) {
        for (Folder folder : folders()) {
            if (favoritePointIds(folder.id).contains(pointId)) {
                return true;
            }
        }
        return false;
    }

    void addToFolder(String folderId, String pointId) {
        // Points can be added only to a folder that folders() lists. An id already present is not
        // added again, so a folder holds each point at most once.
        if (findFolder(folderId) == null) {
            return;
        }
        List<String> ids = favoritePointIds(folderId);
        if (!ids.contains(pointId)) {
            ids.add(pointId);
            saveList(pointsKey(folderId), ids);
        }
    }

    void removeFromAll(String pointId) {
        // All folder changes go into one editor and are applied together at the end; only folders
        // that actually held the point are rewritten.
        SharedPreferences.Editor editor = preferences.edit();
        for (Folder folder : folders()) {
            List<String> ids = favoritePointIds(folder.id);
            if (ids.remove(pointId)) {
                editor.putString(pointsKey(folder.id), encode(ids));
            }
        }
        editor.apply();
    }

    List<String> favoritePointIds(String folderId) {
        return readList(pointsKey(folderId));
    }

    /**
     * Splits on the newline separator and drops empty pieces, so a missing or empty value gives an
     * empty, mutable list; for example a stored "a\n\nb" reads back as [a, b].
     */
    private List<String> readList(String key) {
        String encoded = preferences.getString(key, "");
        List<String> ids = new ArrayList<>();
        if (encoded == null || encoded.isEmpty()) {
            return ids;
        }
        for (String id : encoded.split("\n")) {
            if (!id.isEmpty()) {
                ids.add(id);
            }
        }
        return ids;
    }

    private void saveList(String key, List<String> ids) {
        preferences.edit()
                .putString(key, encode(ids))
                .apply();
    }

    /**
     * Puts the separator only between entries, so [a, b] becomes "a\nb", and an empty list becomes
     * an empty value that readList turns back into an empty list.
     */
    private static String encode(List<String> ids) {
        StringBuilder builder = new StringBuilder();
        for (String id : ids) {
            if (builder.length() > 0) {
                builder.append(LIST_SEPARATOR);
            }
            builder.append(id);
        }
        return builder.toString();
    }

    private static String pointsKey(String folderId) {
        return KEY_FOLDER_POINTS_PREFIX + folderId;
    }

    /**
     * Read-only snapshot of one folder; count is the number of point ids stored at the moment
     * folders() built it.
     */
    static final class Folder {
        final String id;
        final String name;
        final boolean isDefault;
        final int count;

        private Folder(String id, String name, boolean isDefault, int count) {
            this.id = id;
            this.name = name;
            this.isDefault = isDefault;
            this.count = count;
        }
    }
}
