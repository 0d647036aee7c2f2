/*
 * Loads the bundled resources.json manifest once, off the main thread, and shares that single load
 * among all callers. It then answers resolve calls by looking up the manifest entry and probing
 * local storage. Disk checks for package and downloaded files run again on every call.
 * Bundled-asset presence is probed once per path and remembered. Each answer is an immutable
 * Resolution holding status, source and whichever of file or asset path applies.
 */
package com.jx.jzjlptlearn.home.study.resource;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 从 manifest 中按 resourceId 解析本地可用资源。
 *
 * <p>读取策略为 installed-package → downloaded-file → bundled-asset → missing：
 * <ul>
 *   <li>installed-package：已安装的资源包中大小匹配的文件；</li>
 *   <li>downloaded-file：{@code filesDir/study/resources/<sha-prefix>/<sha>}，
 *       校验 size 通过后返回 {@link File}；</li>
 *   <li>bundled-asset：APK 内置资源，能通过 {@link AssetManager} 打开时返回 asset 路径；</li>
 *   <li>missing：以上都找不到时返回 {@link Status#MISSING}。</li>
 * </ul>
 */
public final class StudyResourceResolver {

    /** manifest 资源在 assets 内的相对路径。 */
    public static final String BUNDLED_MANIFEST_PATH = "study/manifests/resources.json";

    /**
     * Relative to Context.getFilesDir(); files sit in two-character subfolders named after the
     * hash.
     */
    private static final String DOWNLOADED_ROOT = "study/resources";

    /**
     * Guards creation of cachedLoad. The field is volatile, so the unlocked first read in load
     * sees a fully built Single.
     */
    private static final Object LOAD_LOCK = new Object();
    // 线程安全 once 缓存：并发首次调用只触发一次真实加载。
    private static volatile Single<StudyResourceResolver> cachedLoad;

    /**
     * Holds the application context when one is available, because the resolver outlives any
     * single caller through the static cache.
     */
    private final Context applicationContext;
    private final AssetManager assetManager;
    private final StudyResourceManifest manifest;
    private final File downloadedRoot;
    // 缓存 asset 探测结果。
    private final Map<String, Boolean> bundledAssetAvailability = new ConcurrentHashMap<>();

    private StudyResourceResolver(Context context, StudyResourceManifest manifest) {
        Context app = context.getApplicationContext();
        this.applicationContext = app != null ? app : context;
        this.assetManager = this.applicationContext.getAssets();
        this.manifest = manifest;
        this.downloadedRoot = new File(this.applicationContext.getFilesDir(), DOWNLOADED_ROOT);
    }

    /**
     * 载入并缓存 resolver。
     */
    @NonNull
    public static Single<StudyResourceResolver> load(@NonNull Context context) {
        // Reports a null context through the Single instead of throwing, despite the annotation.
        if (context == null) {
            return Single.error(new IllegalArgumentException("context == null"));
        }
        // Double-checked locking: the volatile field is read once without the lock, then read
        // again under it before creating the load.
        Single<StudyResourceResolver> single = cachedLoad;
        if (single == null) {
            synchronized (LOAD_LOCK) {
                single = cachedLoad;
                if (single == null) {
                    Context app = context.getApplicationContext();
                    Context applicationContext = app != null ? app : context;
                    // Only the first caller's context is used; later contexts are ignored. cache()
                    // also replays an error, and nothing here resets cachedLoad, so a failed
                    // manifest read reaches every later subscriber.
                    single = Single.fromCallable(() -> loadBlocking(applicationContext))
                        .subscribeOn(Schedulers.io())
                        // 缓存的是单次异步加载本身，使并发首次调用共享同一次加载。
                        .cache();
                    cachedLoad = single;
                }
            }
        }
        return single;
    }

    @NonNull
    private static StudyResourceResolver loadBlocking(@NonNull Context context) throws java.io.IOException {
        StudyResourceManifest manifest;
        // try-with-resources closes the asset stream even when parsing throws. An IOException from
        // open or parse becomes the Single's error.
        try (InputStream stream = context.getAssets().open(BUNDLED_MANIFEST_PATH, AssetManager.ACCESS_STREAMING)) {
            manifest = StudyResourceManifest.parse(stream);
        }
        return new StudyResourceResolver(context, manifest);
    }

    /**
     * 解析一个 resourceId，按当前磁盘 / asset 状态返回结果。
     */
    @NonNull
    public Resolution resolve(@Nullable String resourceId) {
        // For example, "  abc " is looked up as "abc"; null or all-blank input returns
        // UNKNOWN_RESOURCE carrying the raw input.
        String normalizedId = normalizeResourceId(resourceId);
        if (normalizedId == null) {
            return Resolution.unknown(resourceId);
        }
        StudyResourceManifest.ResourceEntry entry = manifest.find(normalizedId);
        if (entry == null) {
            return Resolution.unknown(normalizedId);
        }
        // An installed package file comes first and is reported with Source.DOWNLOADED_FILE, the
        // same as a loose downloaded file.
        File bundledPackageFile = StudyResourcePackageCatalog.installedFile(applicationContext, entry);
        if (bundledPackageFile != null) {
            return Resolution.foundDownloaded(entry, bundledPackageFile);
        }
        File downloadedFile = downloadedFile(entry);
        // Only the length is compared with the manifest size, so a partly written file falls
        // through to the bundled asset.
        if (downloadedFile.isFile() && downloadedFile.length() == entry.getSize()) {
            return Resolution.foundDownloaded(entry, downloadedFile);
        }
        String assetPath = entry.getAssetPath();
        // Entries without an asset path skip the asset probe and end as MISSING unless a
        // downloaded file matched.
        if (assetPath != null && bundledAssetExists(assetPath)) {
            return Resolution.foundBundled(entry, assetPath);
        }
        return Resolution.missing(entry);
    }

    /**
     * 当前 resolver 持有的 manifest。
     */
    @NonNull
    public StudyResourceManifest getManifest() {
        return manifest;
    }

    @NonNull
    Context getApplicationContext() {
        return applicationContext;
    }

    @NonNull
    private File downloadedFile(@NonNull StudyResourceManifest.ResourceEntry entry) {
        // For a sha256 of "ab12…", the path is downloadedRoot/ab/ab12…. The hash must be at least
        // two characters, or substring throws.
        String prefix = entry.getSha256().substring(0, 2);
        File prefixDir = new File(downloadedRoot, prefix);
        return new File(prefixDir, entry.getSha256());
    }

    private boolean bundledAssetExists(@NonNull String assetPath) {
        // 并发时以最先写进 Map 的探测结果为准。
        Boolean cached = bundledAssetAvailability.get(assetPath);
        if (cached != null) {
            return cached.booleanValue();
        }
        boolean exists;
        try {
            // The stream is opened only to test presence and closed at once; an IOException from
            // open counts as absent.
            InputStream stream = assetManager.open(assetPath, AssetManager.ACCESS_STREAMING);
            if (stream != null) {
                stream.close();
            }
            exists = true;
        } catch (IOException e) {
            exists = false;
        }
        Boolean prior = bundledAssetAvailability.putIfAbsent(assetPath, exists);
        return prior != null ? prior.booleanValue() : exists;
    }

    @Nullable
    private static String normalizeResourceId(@Nullable String resourceId) {
        if (resourceId == null) {
            return null;
        }
        String trimmed = resourceId.trim();
        return trimmed.isEmpty() ? null : trimmed;
    }

    /** 单次解析的结果。 */
    public static final class Resolution {
        @NonNull private final Status status;
        /**
         * Null for UNKNOWN_RESOURCE and MISSING results.
         */
        @Nullable private final Source source;
        /**
         * For found and missing results this is the entry's own id; for unknown ones it is the
         * trimmed id, or the raw input when that was null or blank.
         */
        @Nullable private final String requestedResourceId;
        @Nullable private final StudyResourceManifest.ResourceEntry entry;
        @Nullable private final File file;
        @Nullable private final String assetPath;

        private Resolution(@NonNull Status status,
                           @Nullable Source source,
                           @Nullable String requestedResourceId,
                           @Nullable StudyResourceManifest.ResourceEntry entry,
                           @Nullable File file,
                           @Nullable String assetPath) {
            this.status = status;
            this.source = source;
            this.requestedResourceId = requestedResourceId;
            this.entry = entry;
            this.file = file;
            this.assetPath = assetPath;
        }

        /**
         * file is set and assetPath is null, so callers read getFile for this source.
         */
        @NonNull
        private static Resolution foundDownloaded(@NonNull StudyResourceManifest.ResourceEntry entry,
                                                  @NonNull File file) {
            return new Resolution(Status.FOUND, Source.DOWNLOADED_FILE, entry.getResourceId(), entry, file, null);
        }

        @NonNull
        private static Resolution foundBundled(@NonNull StudyResourceManifest.ResourceEntry entry,
                                               @NonNull String assetPath) {
            return new Resolution(Status.FOUND, Source.BUNDLED_ASSET, entry.getResourceId(), entry, null, assetPath);
        }

        @NonNull
        private static Resolution unknown(@Nullable String requestedResourceId) {
            // No entry, source, file or asset path is set, because nothing in the manifest
            // matched.
            return new Resolution(Status.UNKNOWN_RESOURCE, null, requestedResourceId, null, null, null);
        }

        @NonNull
        private static Resolution missing(@NonNull StudyResourceManifest.ResourceEntry entry) {
            return new Resolution(Status.MISSING, null, entry.getResourceId(), entry, null, null);
        }

        @NonNull public Status getStatus() { return status; }
        @Nullable public Source getSource() { return source; }
        @Nullable public String getRequestedResourceId() { return requestedResourceId; }
        @Nullable public StudyResourceManifest.ResourceEntry getEntry() { return entry; }
        @Nullable public File getFile() { return file; }
        @Nullable public String getAssetPath() { return assetPath; }

        public boolean isFound() { return status == Status.FOUND; }
    }

    /**
     * DOWNLOADED_FILE covers both installed package files and loose downloaded files.
     */
    public enum Source { DOWNLOADED_FILE, BUNDLED_ASSET }

    /**
     * UNKNOWN_RESOURCE means no manifest entry matched; MISSING means the entry exists but no
     * local copy was found.
     */
    public enum Status { FOUND, UNKNOWN_RESOURCE, MISSING }
}
