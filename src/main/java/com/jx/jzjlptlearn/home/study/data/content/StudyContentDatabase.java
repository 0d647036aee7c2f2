/*
 * Keeps the on-device study content database in step with a packaged SQLite asset before Room
 * opens it. create resolves a context, runs the restore check, and only then builds Room on the
 * same file name. The restore check accepts an existing file only if its user_version and three
 * table row counts match the constants. Otherwise it installs the asset, or, when no asset is
 * packaged, deletes a file whose version differs so Room starts empty. Installation validates the
 * copied file with the same content check before renaming it over the old file.
 */
package com.jx.jzjlptlearn.home.study.data.content;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class StudyContentDatabase extends RoomDatabase {

    public static final String DATABASE_NAME = "study_content.db";
    public static final String ASSET_PATH = "study/database/" + DATABASE_NAME;

    private static final String TAG = "StudyContentDatabase";
    private static final int DATABASE_VERSION = 5;
    /**
     * These counts must equal the asset's rows exactly. If the asset changes without updating
     * them, the installed copy is rejected as incomplete.
     */
    private static final int EXPECTED_KANA_COUNT = 104;
    private static final int EXPECTED_WORD_COUNT = 10634;
    private static final int EXPECTED_THEME_BOOK_COUNT = 3;
    private static final int COPY_BUFFER_SIZE = 64 * 1024;

    public abstract KanaCharacterDao kanaCharacterDao();

    public abstract StudyWordDao studyWordDao();

    public abstract StudyWordBookDao wordBookDao();

    public abstract StudyMetadataDao metadataDao();

    public static StudyContentDatabase create(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Falls back to the given context when no application context is returned.
        Context databaseContext = applicationContext != null ? applicationContext : context;
        // Runs synchronously before the builder, so the file Room opens is already the validated
        // copy or has been removed.
        restoreBundledContentIfNeeded(databaseContext);
        // If Room's declared schema version differs from the file's, Room recreates the tables
        // instead of migrating, discarding their rows.
        return Room.databaseBuilder(
                        databaseContext,
                        StudyContentDatabase.class,
                        DATABASE_NAME)
                .fallbackToDestructiveMigration()
                .build();
    }

    private static void restoreBundledContentIfNeeded(Context context) {
        File databaseFile = context.getDatabasePath(DATABASE_NAME);
        // A fully valid file needs no asset access at all.
        if (hasExpectedContent(databaseFile)) {
            return;
        }
        if (!hasBundledContentAsset(context)) {
            // Without an asset, a file with the right version is kept even if its counts differ. A
            // missing, unreadable or other-version file is deleted.
            if (!hasCompatibleDatabaseVersion(databaseFile)) {
                context.deleteDatabase(DATABASE_NAME);
            }
            Log.w(TAG, "Bundled study database asset is missing; using an empty content database.");
            return;
        }
        installBundledContent(context, databaseFile);
    }

    private static boolean hasBundledContentAsset(Context context) {
        try {
            // The stream is opened only to probe existence. Any failure other than
            // FileNotFoundException aborts startup.
            InputStream stream = context.getAssets().open(ASSET_PATH);
            if (stream != null) {
                stream.close();
            }
            return true;
        } catch (FileNotFoundException ignored) {
            return false;
        } catch (IOException ioException) {
            throw new IllegalStateException("Cannot inspect the bundled study database", ioException);
        }
    }

    private static boolean hasCompatibleDatabaseVersion(File databaseFile) {
        if (!databaseFile.isFile()) {
            return false;
        }
        SQLiteDatabase database = null;
        try {
            database = SQLiteDatabase.openDatabase(
                    databaseFile.getAbsolutePath(),
                    null,
                    SQLiteDatabase.OPEN_READONLY);
            // SQLite stores user_version in the file header. A file that was never stamped reads
            // as 0.
            long version = DatabaseUtils.longForQuery(database, "PRAGMA user_version", null);
            return version == DATABASE_VERSION;
        } catch (RuntimeException ignored) {
            return false;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    private static boolean hasExpectedContent(File databaseFile) {
        if (!databaseFile.isFile()) {
            return false;
        }
        SQLiteDatabase database = null;
        try {
            database = SQLiteDatabase.openDatabase(
                    databaseFile.getAbsolutePath(),
                    null,
                    SQLiteDatabase.OPEN_READONLY);
            long version = DatabaseUtils.longForQuery(database, "PRAGMA user_version", null);
            // A missing table makes the query throw, which the catch below turns into false.
            long words = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM study_word", null);
            long books = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM study_word_book", null);
            long kana = DatabaseUtils.longForQuery(database, "SELECT COUNT(*) FROM kana_character", null);
            return version == DATABASE_VERSION
                    && words == EXPECTED_WORD_COUNT
                    && books == EXPECTED_THEME_BOOK_COUNT
                    && kana == EXPECTED_KANA_COUNT;
        } catch (RuntimeException ignored) {
            return false;
        } finally {
            if (database != null) {
                database.close();
            }
        }
    }

    // Copies the asset to a temporary file, validates it, then moves it into place.
    private static void installBundledContent(Context context, File databaseFile) {
        File parent = databaseFile.getParentFile();
        // The temporary file is created beside the target so that the later rename stays within
        // one directory.
        if (parent == null || (!parent.isDirectory() && !parent.mkdirs())) {
            throw new IllegalStateException("Cannot create the study database directory");
        }
        File temporaryFile = null;
        try {
            temporaryFile = File.createTempFile("study_content_", ".db", parent);
            try (InputStream input = context.getAssets().open(ASSET_PATH);
                 FileOutputStream output = new FileOutputStream(temporaryFile)) {
                byte[] buffer = new byte[COPY_BUFFER_SIZE];
                int bytesRead;
                while ((bytesRead = input.read(buffer)) != -1) {
                    output.write(buffer, 0, bytesRead);
                }
                output.flush();
                // Forces the copied bytes to storage before the file is validated and renamed.
                output.getFD().sync();
            }
            if (!hasExpectedContent(temporaryFile)) {
                throw new IllegalStateException("Bundled study database is incomplete");
            }
            // Removes the old file together with its journal side files, so none of them is
            // applied to the new file.
            context.deleteDatabase(DATABASE_NAME);
            // renameTo reports failure only through its return value. Here that becomes an
            // IOException and then an IllegalStateException.
            if (!temporaryFile.renameTo(databaseFile)) {
                throw new IOException("Cannot install the bundled study database");
            }
        } catch (IOException ioException) {
            throw new IllegalStateException("Cannot restore the bundled study database", ioException);
        } finally {
            // After a successful rename the temporary path no longer exists, so this only cleans
            // up after a failure.
            if (temporaryFile != null && temporaryFile.exists()) {
                //noinspection ResultOfMethodCallIgnored
                temporaryFile.delete();
            }
        }
    }
}
