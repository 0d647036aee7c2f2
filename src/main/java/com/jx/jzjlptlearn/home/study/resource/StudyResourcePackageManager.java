/*
 * Downloads, checks and installs resource packages listed by StudyResourcePackageCatalog, off the
 * main thread. ensureLevel and ensureResource choose the packages, start schedules run on the
 * RxJava io scheduler, and run downloads then installs each package not yet installed, one after
 * another, against one shared byte total for progress. A DownloadHandle shared by the caller and
 * the worker carries the cancel flag and the open connection, so cancelled work ends with
 * onCancelled instead of onError. Listener events are posted through a Handler on the main looper.
 */
package com.jx.jzjlptlearn.home.study.resource;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.jx.jzjlptlearn.home.R;

import io.reactivex.schedulers.Schedulers;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 下载并安装 {@link StudyResourcePackageCatalog} 中的音频资源包。
 *
 * <p>Archives come from the package server whose base address is the setting
 * {@link #KEY_BASE_URL} (default {@code R.string.study_resource_package_base_url}). Each archive
 * must match the catalog's size, MD5 and SHA-256; it is unpacked into
 * {@code <sha256>.installing}, marked {@code .ready} and then moved to
 * {@code filesDir/study/packages/<id>/<sha256>/}. Listener callbacks run on the main thread.
 */
public final class StudyResourcePackageManager {
    /** SharedPreferences file holding the package server setting. */
    static final String PREFS_NAME = "study_resource_packages";
    /** Base address of the package server; archive file names are appended to it. */
    static final String KEY_BASE_URL = "package_base_url";

    /**
     * File that every unpacked package must contain at its root; install fails the package without
     * it.
     */
    private static final String PACKAGE_MANIFEST = "manifest.json";

    private final Context applicationContext;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public StudyResourcePackageManager(Context context) {
        Context app = context.getApplicationContext();
        // Holds the application context so that a long download does not keep an Activity alive;
        // the fallback covers a context whose getApplicationContext returns null.
        applicationContext = app != null ? app : context;
    }

    /** True when the common package and the level's package are both installed. */
    public boolean isLevelReady(int level) {
        // An empty package list counts as ready, and the first package found missing ends the
        // check.
        for (StudyResourcePackageCatalog.PackageDescriptor descriptor
            : StudyResourcePackageCatalog.packagesForLevel(level)) {
            if (!StudyResourcePackageCatalog.isInstalled(applicationContext, descriptor)) {
                return false;
            }
        }
        return true;
    }

    /** True when the entry's file is present, at its size, in an installed package. */
    public boolean isResourceReady(StudyResourceManifest.ResourceEntry entry) {
        return StudyResourcePackageCatalog.installedFile(applicationContext, entry) != null;
    }

    /**
     * Returns at once; packages already installed are skipped, so for a ready level the listener
     * receives onPreparing(0) and then onSuccess.
     */
    public DownloadHandle ensureLevel(int level, Listener listener) {
        return start(StudyResourcePackageCatalog.packagesForLevel(level), listener);
    }

    public DownloadHandle ensureResource(StudyResourceManifest.ResourceEntry entry, Listener listener) {
        StudyResourcePackageCatalog.PackageDescriptor descriptor =
            StudyResourcePackageCatalog.packageForEntry(entry);
        // The error is posted instead of called directly, so the listener still hears back on the
        // main thread and only after this method has returned; the handle it gets has nothing to
        // cancel.
        if (descriptor == null) {
            DownloadHandle handle = new DownloadHandle();
            mainHandler.post(() -> listener.onError("Resource is not in a package", null));
            return handle;
        }
        return start(Collections.singletonList(descriptor), listener);
    }

    private DownloadHandle start(List<StudyResourcePackageCatalog.PackageDescriptor> packages,
                                 Listener listener) {
        DownloadHandle handle = new DownloadHandle();
        // No Disposable is kept, so cancelling goes only through the handle's flag and connection.
        Schedulers.io().scheduleDirect(() -> run(packages, listener, handle));
        return handle;
    }

    private void run(List<StudyResourcePackageCatalog.PackageDescriptor> packages, Listener listener,
                     DownloadHandle handle) {
        List<StudyResourcePackageCatalog.PackageDescriptor> missing = new ArrayList<>();
        long total = 0;
        for (StudyResourcePackageCatalog.PackageDescriptor descriptor : packages) {
            if (!StudyResourcePackageCatalog.isInstalled(applicationContext, descriptor)) {
                missing.add(descriptor);
                // The total counts only missing packages, by catalog archive size. Example:
                // missing archives of 30 MB and 70 MB give a 100 MB total, and the second download
                // starts at 30%.
                total += descriptor.getArchiveBytes();
            }
        }
        // Copied into an effectively final local so the posted lambda can capture it.
        long totalBytes = total;
        mainHandler.post(() -> listener.onPreparing(totalBytes));
        try {
            long done = 0;
            for (int i = 0; i < missing.size(); i++) {
                StudyResourcePackageCatalog.PackageDescriptor descriptor = missing.get(i);
                // done carries the bytes of the packages already finished, so percentages continue
                // across archives instead of restarting at 0.
                File archive = download(descriptor, done, totalBytes, listener, handle);
                try {
                    // Advancing by the catalog size is exact here because download has already
                    // checked that the bytes read equal it.
                    done += descriptor.getArchiveBytes();
                    int index = i;
                    mainHandler.post(() -> listener.onInstalling(descriptor, index, missing.size()));
                    install(descriptor, archive, handle);
                } finally {
                    // The archive is deleted whether install succeeds or fails; only the unpacked
                    // copy is kept.
                    archive.delete();
                }
            }
            // A cancel that arrives after the last check still reports onCancelled, even though
            // every package was installed.
            mainHandler.post(handle.cancelled ? listener::onCancelled : listener::onSuccess);
        } catch (IOException | RuntimeException e) {
            // Cancelling surfaces as an IOException, either from throwIfCancelled or from the
            // disconnected connection; the flag decides which callback the caller gets.
            if (handle.cancelled) {
                mainHandler.post(listener::onCancelled);
            } else {
                mainHandler.post(() -> listener.onError(e.getMessage(), e));
            }
        }
    }

    /** Fetches one archive next to its version directory and checks size, MD5 and SHA-256. */
    private File download(StudyResourcePackageCatalog.PackageDescriptor descriptor, long doneBefore,
                          long totalBytes, Listener listener, DownloadHandle handle) throws IOException {
        // The archive is written in the package directory, the parent of the staging directory,
        // under the name of its SHA-256.
        File packageDir = StudyResourcePackageCatalog.installingDirectory(applicationContext, descriptor)
            .getParentFile();
        if (!packageDir.isDirectory() && !packageDir.mkdirs()) {
            throw new IOException("Cannot create " + packageDir);
        }
        File archive = new File(packageDir, descriptor.getSha256() + ".zip");
        MessageDigest md5 = digest("MD5");
        MessageDigest sha256 = digest("SHA-256");
        long read = 0;
        // baseUrl always ends with a slash, so the archive file name is appended directly.
        HttpURLConnection connection = (HttpURLConnection) new URL(baseUrl() + descriptor.getFileName())
            .openConnection();
        // Published before connecting so that cancel can disconnect a request blocked in
        // getResponseCode or in a read.
        handle.connection = connection;
        try {
            // Checked right after the connection is published, so a cancel made just before is
            // honoured without waiting on the network.
            throwIfCancelled(handle);
            connection.setConnectTimeout(15_000);
            connection.setReadTimeout(30_000);
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + descriptor.getFileName());
            }
            byte[] buffer = new byte[64 * 1024];
            int lastPercent = -1;
            try (InputStream in = connection.getInputStream();
                 OutputStream out = new FileOutputStream(archive)) {
                int n;
                while ((n = in.read(buffer)) != -1) {
                    throwIfCancelled(handle);
                    read += n;
                    out.write(buffer, 0, n);
                    md5.update(buffer, 0, n);
                    sha256.update(buffer, 0, n);
                    long done = doneBefore + read;
                    // Example: 30 MB done of 100 MB gives 30; an event is posted only when the
                    // whole percent changes, which keeps the main thread from getting one per
                    // buffer.
                    int percent = (int) (done * 100 / totalBytes);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        mainHandler.post(() -> listener.onProgress(descriptor, percent, done, totalBytes));
                    }
                }
            }
            throwIfCancelled(handle);
            // Size is checked before the checksums so a truncated or oversized download gets the
            // clearer message.
            if (read != descriptor.getArchiveBytes()) {
                throw new IOException("Size mismatch for " + descriptor.getFileName());
            }
            // Both digests cover exactly the bytes written to the file; hex produces lowercase,
            // and ignoring case lets catalog values in either case match.
            if (!hex(md5.digest()).equalsIgnoreCase(descriptor.getMd5())
                || !hex(sha256.digest()).equalsIgnoreCase(descriptor.getSha256())) {
                throw new IOException("Checksum mismatch for " + descriptor.getFileName());
            }
            return archive;
        } catch (IOException | RuntimeException e) {
            // Any failure, cancellation included, removes the partial archive before rethrowing.
            archive.delete();
            throw e;
        } finally {
            // Cleared before disconnecting so that a later cancel does not touch a connection that
            // is already finished.
            handle.connection = null;
            connection.disconnect();
        }
    }

    /** Unpacks into the staging directory, writes the marker, then moves it into place. */
    private void install(StudyResourcePackageCatalog.PackageDescriptor descriptor, File archive,
                         DownloadHandle handle) throws IOException {
        File staging = StudyResourcePackageCatalog.installingDirectory(applicationContext, descriptor);
        // Clears leftovers of an earlier interrupted install so old files cannot mix into this
        // one.
        deleteRecursively(staging);
        try {
            byte[] buffer = new byte[64 * 1024];
            try (ZipInputStream zip = new ZipInputStream(new BufferedInputStream(new FileInputStream(archive)))) {
                ZipEntry zipEntry;
                while ((zipEntry = zip.getNextEntry()) != null) {
                    throwIfCancelled(handle);
                    File target = new File(staging, zipEntry.getName());
                    if (zipEntry.isDirectory()) {
                        target.mkdirs();
                        continue;
                    }
                    // Parent directories are created for each file because an archive need not
                    // list directory entries before the files inside them.
                    target.getParentFile().mkdirs();
                    try (OutputStream out = new FileOutputStream(target)) {
                        int n;
                        while ((n = zip.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                }
            }
            // The check runs after every entry is unpacked and before the ready marker exists, so
            // a package without the manifest never gets a marker.
            if (!new File(staging, PACKAGE_MANIFEST).isFile()) {
                throw new IOException("Package has no " + PACKAGE_MANIFEST + ": " + descriptor.getFileName());
            }
            // The marker holds the archive's SHA-256 and is written only after unpacking finishes,
            // so it exists only in a fully unpacked copy.
            try (FileWriter writer = new FileWriter(new File(staging, StudyResourcePackageCatalog.READY_MARKER))) {
                writer.write(descriptor.getSha256() + "\n");
            }
            // Last cancel check; past it the existing version directory is replaced.
            throwIfCancelled(handle);
            File versionDirectory = StudyResourcePackageCatalog.versionDirectory(applicationContext, descriptor);
            // Any old copy at the target path is removed first so the rename has a free
            // destination.
            deleteRecursively(versionDirectory);
            if (!staging.renameTo(versionDirectory)) {
                throw new IOException("Cannot move " + staging + " to " + versionDirectory);
            }
        } finally {
            // After a successful rename staging no longer exists and this does nothing; after a
            // failure it removes the partial copy.
            deleteRecursively(staging);
        }
    }

    private String baseUrl() {
        // Read for each download, so a changed setting applies to the next archive; the resource
        // string is used only when no setting is stored.
        String base = applicationContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .getString(KEY_BASE_URL, applicationContext.getString(R.string.study_resource_package_base_url));
        return base.endsWith("/") ? base : base + "/";
    }

    private static void throwIfCancelled(DownloadHandle handle) throws IOException {
        if (handle.cancelled) {
            throw new IOException("Cancelled");
        }
    }

    /**
     * MD5 and SHA-256 are required of every Java platform, so the exception is not expected; if it
     * happens, run catches it as a RuntimeException.
     */
    private static MessageDigest digest(String algorithm) {
        try {
            return MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // For a byte, %02x prints its unsigned value, so -1 becomes ff; the result has two
            // lowercase characters per byte.
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    private static void deleteRecursively(File file) {
        // listFiles returns null for a plain file or a missing path, so one call handles files,
        // directories and absent paths.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // The result of delete is not checked.
        file.delete();
    }

    /** Cancels one ensureLevel or ensureResource request. */
    public static final class DownloadHandle implements StudyResourceDownloadHandle {
        /**
         * volatile because cancel sets it on the caller's thread while the worker reads it.
         */
        private volatile boolean cancelled;
        private volatile HttpURLConnection connection;

        @Override
        public void cancel() {
            // The flag is set before disconnecting so the worker treats the resulting read error
            // as a cancel.
            cancelled = true;
            // Read once into a local because the worker can clear the field at any moment.
            HttpURLConnection current = connection;
            if (current != null) {
                // Unblocks a read that is waiting on the network.
                Schedulers.io().scheduleDirect(current::disconnect);
            }
        }
    }

    /** Download events, all delivered on the main thread. */
    public interface Listener {
        /**
         * Posted once at the start with the byte total of the packages still missing; 0 when all
         * are installed.
         */
        void onPreparing(long totalBytes);

        void onProgress(StudyResourcePackageCatalog.PackageDescriptor descriptor, int percent,
                        long downloadedBytes, long totalBytes);

        /**
         * index is zero-based among the missing packages and total is their count.
         */
        void onInstalling(StudyResourcePackageCatalog.PackageDescriptor descriptor, int index, int total);

        void onSuccess();

        /**
         * message is the exception's message and can be null.
         */
        void onError(String message, Throwable error);

        void onCancelled();
    }
}
