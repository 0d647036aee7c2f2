/*
 * Holds fixed metadata for one shared audio archive and five per-level audio archives, and maps
 * manifest entries to the archive that carries them. packagesForLevel returns the shared archive
 * together with one level archive. packageForEntry decides which entries belong to an archive at
 * all. The directory helpers place each archive under filesDir/study/packages/<id>/<sha256>.
 * isInstalled checks the ready marker and manifest.json in that directory, and installedFile uses
 * it before returning a file whose length matches the manifest entry.
 */
package com.jx.jzjlptlearn.home.study.resource;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 资源包分发元数据：公共音频包与各等级音频包分别校验、安装。
 */
public final class StudyResourcePackageCatalog {
    /**
     * Relative to Context.getFilesDir(); each package id gets its own subdirectory here.
     */
    static final String PACKAGE_ROOT = "study/packages";
    /**
     * The first line of this file inside a version directory must equal the descriptor's sha256
     * for the package to count as installed.
     */
    static final String READY_MARKER = ".ready";

    /**
     * The level is null, so packageForEntry picks this archive for remote audio entries that have
     * no level.
     */
    private static final PackageDescriptor COMMON = new PackageDescriptor("audio-common",
        "common.zip", "common", null, 4_488_983L, 4_584_178L, 476,
        "82054464291156669252ea65c82cef21",
        "f57ad6822f775b04bd8d209d84ef14c82c5b5c89ebfe6681c3de995dffc2df8e");
    /**
     * Keyed by JLPT level 1 to 5; any other key is absent.
     */
    private static final Map<Integer, PackageDescriptor> LEVEL_PACKAGES;

    static {
        Map<Integer, PackageDescriptor> packages = new HashMap<>();
        packages.put(1, new PackageDescriptor("audio-n1", "N1_audio.zip", "N1_audio", 1,
            105_037_641L, 105_997_160L, 7_682,
            "4f151a12548cde77ea4c7d3b35579905",
            "dd2288ea0277d5bc641f715cc3831fe52a5762f1ce6e247521fcccef25e03fe2"));
        packages.put(2, new PackageDescriptor("audio-n2", "N2_audio.zip", "N2_audio", 2,
            81_810_418L, 82_564_216L, 6_033,
            "56d06663b4c4faf077b7f14bda07b457",
            "cd957e4f7d58423ad27810b9a35e53a77fb261578ba1c5367730f98832c85a7e"));
        packages.put(3, new PackageDescriptor("audio-n3", "N3_audio.zip", "N3_audio", 3,
            46_003_855L, 46_421_758L, 3_348,
            "b8b6529e0e650694c233bcfaf3b8bb03",
            "76d2e6c2d1cbacd0c1ff0128e028dd33b325a183392cd2a2b5852ce40d3490a3"));
        packages.put(4, new PackageDescriptor("audio-n4", "N4_audio.zip", "N4_audio", 4,
            19_425_444L, 19_596_148L, 1_373,
            "57272c2b8b3045c6ede2d70e5c274b88",
            "8cfe4bc799519d253034570fa2ff888f1a17074dff49b72b7d433d686078147e"));
        packages.put(5, new PackageDescriptor("audio-n5", "N5_audio.zip", "N5_audio", 5,
            20_232_299L, 20_411_472L, 1_443,
            "22d40d55c3a8433c72fe219646f05eb5",
            "53d9b28ae8f877fdc0fe92bd5346c6a0c429cfcaa32ce79176d32dfed4ac5334"));
        // The map is read-only after static initialisation, so lookups need no locking.
        LEVEL_PACKAGES = Collections.unmodifiableMap(packages);
    }

    private StudyResourcePackageCatalog() {
    }

    /**
     * For example, level 3 yields [audio-common, audio-n3], always with the shared archive first;
     * levels 0 or 6 throw. The list comes from Arrays.asList, so it cannot grow or shrink.
     */
    public static List<PackageDescriptor> packagesForLevel(int level) {
        PackageDescriptor levelPackage = LEVEL_PACKAGES.get(level);
        if (levelPackage == null) {
            throw new IllegalArgumentException("Unsupported JLPT level: " + level);
        }
        return Arrays.asList(COMMON, levelPackage);
    }

    /**
     * Returns null for entries that are not remote audio, and also for a level other than 1 to 5,
     * because the map lookup misses.
     */
    public static PackageDescriptor packageForEntry(StudyResourceManifest.ResourceEntry entry) {
        if (!isRemoteAudioEntry(entry)) {
            return null;
        }
        Integer level = entry.getLevel();
        return level == null ? COMMON : LEVEL_PACKAGES.get(level);
    }

    /**
     * An entry of type "n3_audio" under study/audio/content/ matches, since the suffix test is
     * upper-cased with Locale.US; "KANA_AUDIO" is excluded in any case, and an audio entry outside
     * that path does not match.
     */
    public static boolean isRemoteAudioEntry(StudyResourceManifest.ResourceEntry entry) {
        return entry != null && entry.getType() != null && entry.getAssetPath() != null
            && entry.getType().toUpperCase(Locale.US).endsWith("AUDIO")
            && !"KANA_AUDIO".equalsIgnoreCase(entry.getType())
            // 只有 study/audio/content/ 下的音频属于分包下载的内容
            && entry.getAssetPath().startsWith("study/audio/content/");
    }

    /**
     * The sha256 is the last path segment, so an archive with a new hash installs into a separate
     * directory from the old one.
     */
    static File versionDirectory(Context context, PackageDescriptor descriptor) {
        return new File(new File(new File(context.getFilesDir(), PACKAGE_ROOT), descriptor.id), descriptor.sha256);
    }

    /**
     * This staging directory sits next to the version directory, named "<sha256>.installing", in
     * the same package folder.
     */
    static File installingDirectory(Context context, PackageDescriptor descriptor) {
        File packageDir = new File(new File(context.getFilesDir(), PACKAGE_ROOT), descriptor.id);
        return new File(packageDir, descriptor.sha256 + ".installing");
    }

    /**
     * Both files must exist. An empty marker makes readLine return null, and
     * equalsIgnoreCase(null) is false, so that case and read errors both report not installed.
     */
    static boolean isInstalled(Context context, PackageDescriptor descriptor) {
        File versionDirectory = versionDirectory(context, descriptor);
        File marker = new File(versionDirectory, READY_MARKER);
        File manifest = new File(versionDirectory, "manifest.json");
        if (!marker.isFile() || !manifest.isFile()) {
            return false;
        }
        try (BufferedReader reader = new BufferedReader(new FileReader(marker))) {
            return descriptor.sha256.equalsIgnoreCase(reader.readLine());
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The entry's asset path is resolved inside the version directory, so the archive keeps the
     * same relative paths as the assets. A length differing from entry.getSize() gives null.
     */
    static File installedFile(Context context, StudyResourceManifest.ResourceEntry entry) {
        PackageDescriptor descriptor = packageForEntry(entry);
        if (descriptor == null || !isInstalled(context, descriptor)) return null;
        File file = new File(versionDirectory(context, descriptor), entry.getAssetPath());
        return file.isFile() && file.length() == entry.getSize() ? file : null;
    }

    /**
     * archiveBytes and extractedBytes are the sizes of the archive and of its unpacked contents;
     * sha256 also names the version directory.
     */
    public static final class PackageDescriptor {
        private final String id;
        private final String fileName;
        private final String mark;
        private final Integer level;
        private final long archiveBytes;
        private final long extractedBytes;
        private final int resourceCount;
        private final String md5;
        private final String sha256;

        /**
         * Private, so only the constants in the enclosing class create descriptors.
         */
        private PackageDescriptor(String id, String fileName, String mark, Integer level,
                                  long archiveBytes, long extractedBytes, int resourceCount,
                                  String md5, String sha256) {
            this.id = id;
            this.fileName = fileName;
            this.mark = mark;
            this.level = level;
            this.archiveBytes = archiveBytes;
            this.extractedBytes = extractedBytes;
            this.resourceCount = resourceCount;
            this.md5 = md5;
            this.sha256 = sha256;
        }

        public String getId() {
            return id;
        }

        public String getFileName() {
            return fileName;
        }

        public String getMark() {
            return mark;
        }

        public Integer getLevel() {
            return level;
        }

        public long getArchiveBytes() {
            return archiveBytes;
        }

        long getExtractedBytes() {
            return extractedBytes;
        }

        int getResourceCount() {
            return resourceCount;
        }

        String getMd5() {
            return md5;
        }

        String getSha256() {
            return sha256;
        }

        /**
         * Null level gives "公共音频"; otherwise, for example, level 2 gives "N2 音频".
         */
        public String getDisplayName() {
            return level == null ? "公共音频" : "N" + level + " 音频";
        }
    }
}
