/*
 * Reads the kana list from a JSON asset once, checks it, and keeps the result in a static map
 * keyed by kana ID in file order. load uses double-checked locking on the volatile cache: the
 * first caller parses under the class lock, and later callers return the stored map without
 * locking. Parsing fails as a whole with an IOException if the list is missing, an entry has a
 * blank ID or section, or an ID repeats. Nothing is cached after a failure, so the next call reads
 * the asset again.
 */
package com.jx.jzjlptlearn.home.study.ui.kana;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the kana catalog from assets.
 *
 * <p>Entries are validated, made immutable and cached for the process lifetime. The application
 * context is used to avoid leaking an Activity.
 */
public final class KanaCatalog {

    private static final String ASSET_PATH = "study/kana/catalog.json";

    /**
     * Volatile so that a map published by one thread is seen fully built by other threads reading
     * it outside the lock.
     */
    @Nullable
    private static volatile Map<String, Entry> cachedEntries;

    private KanaCatalog() {
    }

    @NonNull
    public static Map<String, Entry> load(@NonNull Context context) throws IOException {
        Map<String, Entry> local = cachedEntries;
        if (local != null) {
            return local;
        }
        synchronized (KanaCatalog.class) {
            // Checked again under the lock because another thread may have finished loading while
            // this one waited.
            local = cachedEntries;
            if (local != null) {
                return local;
            }
            Context applicationContext = context.getApplicationContext();
            Context appContext = applicationContext != null ? applicationContext : context;
            try (Reader reader = new InputStreamReader(
                    appContext.getAssets().open(ASSET_PATH), StandardCharsets.UTF_8)) {
                Payload payload = new Gson().fromJson(reader, Payload.class);
                if (payload == null || payload.characters == null) {
                    throw new IOException("Kana catalog has no characters");
                }
                // LinkedHashMap keeps the asset's order, so iterating the result lists the kana in
                // the order the JSON gives them.
                Map<String, Entry> parsed = new LinkedHashMap<>();
                for (Entry entry : payload.characters) {
                    if (entry == null || isBlank(entry.kanaId) || isBlank(entry.section)) {
                        throw new IOException("Kana catalog contains an invalid entry");
                    }
                    entry.freeze();
                    // put returns the earlier entry when an ID repeats, and that aborts the whole
                    // load instead of letting the later entry win.
                    if (parsed.put(entry.kanaId, entry) != null) {
                        throw new IOException("Duplicate kana catalog ID: " + entry.kanaId);
                    }
                }
                // The cache is assigned only after every entry has passed, so a failed load leaves
                // it null.
                cachedEntries = Collections.unmodifiableMap(parsed);
                return cachedEntries;
            }
        }
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    private static final class Payload {
        private List<Entry> characters;
    }

    /**
     * Field initializers supply defaults for keys missing from the JSON. load checks that kanaId
     * and section are not blank, so their getters return them unguarded, while the other string
     * getters turn a null field into an empty string.
     */
    public static final class Entry {
        private String kanaId = "";
        private String section = "SEION";
        private int type;
        private String originHiragana = "";
        private String originKatakana = "";
        private String animationFile = "";
        private List<Example> examples = Collections.emptyList();

        /**
         * Replaces examples with an unmodifiable copy, or with the shared empty list when it is
         * null or empty, so callers can't change a cached entry's examples.
         */
        private void freeze() {
            examples = examples == null || examples.isEmpty()
                    ? Collections.emptyList()
                    : Collections.unmodifiableList(new ArrayList<>(examples));
        }

        @NonNull
        public String getKanaId() {
            return kanaId;
        }

        @NonNull
        public String getSection() {
            return section;
        }

        public int getType() {
            return type;
        }

        @NonNull
        public String getOriginHiragana() {
            return originHiragana == null ? "" : originHiragana;
        }

        @NonNull
        public String getOriginKatakana() {
            return originKatakana == null ? "" : originKatakana;
        }

        @NonNull
        public String getAnimationFile() {
            return animationFile == null ? "" : animationFile;
        }

        @NonNull
        public List<Example> getExamples() {
            return examples;
        }
    }

    public static final class Example {
        private String surface = "";
        private String reading = "";

        @NonNull
        public String getSurface() {
            return surface == null ? "" : surface;
        }

        @NonNull
        public String getReading() {
            return reading == null ? "" : reading;
        }
    }
}
