/*
 * Gson-backed model of the study resource manifest. parse reads UTF-8 JSON into the private
 * top-level fields and into the nested ResourceEntry and SourceInfo objects, then builds an id
 * index that find reads, so instances come only from parse. The list and map getters return empty
 * collections when the JSON lacks those fields, while the other getters can return null.
 */
package com.jx.jzjlptlearn.home.study.resource;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 学习资源清单（assets/study/manifests/resources.json）：资源条目与数据来源说明。
 */
public final class StudyResourceManifest {
    private List<String> sourceVersions;
    private Map<String, SourceInfo> contentSources;
    private SourceInfo kanaAudioSource;
    private List<ResourceEntry> resources;
    /**
     * transient keeps Gson from filling or writing this index; parse builds it after
     * deserialising, so find works only on a manifest that came from parse.
     */
    private transient Map<String, ResourceEntry> entriesById;

    /**
     * Private, yet Gson can still call this no-argument constructor by reflection; parse is the
     * only way for other code to get an instance.
     */
    private StudyResourceManifest() {
    }

    /**
     * Reads the manifest JSON; the stream is left open for the caller to close.
     */
    public static StudyResourceManifest parse(InputStream stream) throws IOException {
        StudyResourceManifest manifest;
        try {
            // Gson reports malformed JSON as JsonParseException or one of its subclasses; wrapping
            // it lets callers handle a single IOException type.
            manifest = new Gson().fromJson(new InputStreamReader(stream, StandardCharsets.UTF_8),
                StudyResourceManifest.class);
        } catch (JsonParseException e) {
            throw new IOException("Invalid resource manifest", e);
        }
        // fromJson returns null for an empty stream; without this check the null would only fail
        // later as a NullPointerException.
        if (manifest == null) {
            throw new IOException("Empty resource manifest");
        }
        manifest.entriesById = new HashMap<>();
        if (manifest.resources != null) {
            for (ResourceEntry entry : manifest.resources) {
                // When two entries share a resourceId the later one wins; an entry with a null
                // resourceId is stored under the null key, which find never looks up.
                manifest.entriesById.put(entry.resourceId, entry);
            }
        }
        return manifest;
    }

    /** Returns the entry with this id, or null when the manifest has none. */
    public ResourceEntry find(String id) {
        // Lookup is by exact, case-sensitive resourceId.
        return id == null ? null : entriesById.get(id);
    }

    public Map<String, SourceInfo> getContentSources() {
        return contentSources != null ? contentSources : Collections.emptyMap();
    }

    public SourceInfo getKanaAudioSource() {
        return kanaAudioSource;
    }

    public List<String> getSourceVersions() {
        return sourceVersions != null ? sourceVersions : Collections.emptyList();
    }

    /** One resource: a FONT, a KANA_AUDIO or a level's AUDIO file. */
    public static final class ResourceEntry {
        private String resourceId;
        private String type;
        private String assetPath;
        /**
         * Reads 0 when the JSON omits the size.
         */
        private long size;
        private String sha256;
        /**
         * Boxed, so an entry without a level reads as null rather than 0.
         */
        private Integer level;

        private ResourceEntry() {
        }

        public String getResourceId() {
            return resourceId;
        }

        public String getType() {
            return type;
        }

        public String getAssetPath() {
            return assetPath;
        }

        public long getSize() {
            return size;
        }

        public String getSha256() {
            return sha256;
        }

        public Integer getLevel() {
            return level;
        }
    }

    /** Where a group of content comes from, as the data source screen shows it. */
    public static final class SourceInfo {
        private String displayName;
        private String author;
        private String sourceUrl;
        private String license;
        /**
         * Can be null; unlike the top-level getters, SourceInfo getters return fields as stored,
         * with no empty fallback.
         */
        private List<String> versions;
        private String status;
        private String processingNotes;

        private SourceInfo() {
        }

        public String getDisplayName() {
            return displayName;
        }

        public String getAuthor() {
            return author;
        }

        public String getSourceUrl() {
            return sourceUrl;
        }

        public String getLicense() {
            return license;
        }

        public List<String> getVersions() {
            return versions;
        }

        public String getStatus() {
            return status;
        }

        public String getProcessingNotes() {
            return processingNotes;
        }
    }
}
