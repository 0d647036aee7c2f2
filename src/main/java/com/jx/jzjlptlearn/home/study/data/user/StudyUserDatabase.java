/*
 * Defines the on-device study_user.db database: seven entity tables at version 3, abstract DAO
 * getters that Room implements, and a factory that builds it with two step migrations. A version 1
 * install runs MIGRATION_1_2 then MIGRATION_2_3, and a version 2 install runs only MIGRATION_2_3.
 * No destructive fallback is configured, so opening fails for a starting version that has no
 * migration path. Both migrations only create tables and indices, so rows already in other tables
 * stay untouched.
 */
package com.jx.jzjlptlearn.home.study.data.user;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * With exportSchema false no schema file is written, so the hand-written CREATE statements must
 * match what Room derives from the entity classes, since Room validates each table after
 * migrating.
 */
@Database(
        entities = {
                StudyProgressEntity.class,
                KanaProgressEntity.class,
                WordBookProgressEntity.class,
                StudySessionEntity.class,
                StudySessionQueueEntity.class,
                StudySessionMistakeEntity.class,
                StudyDailyNewEntity.class
        },
        version = 3,
        exportSchema = false
)
public abstract class StudyUserDatabase extends RoomDatabase {
    public static final String DATABASE_NAME = "study_user.db";
    // Adds the three session tables and study_daily_new; IF NOT EXISTS turns each statement into a
    // no-op when the table is already there.
    public static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `study_session` (" +
                    "`session_key` TEXT NOT NULL, " +
                    "`session_id` TEXT NOT NULL, " +
                    "`schema_version` INTEGER NOT NULL, " +
                    "`state` TEXT NOT NULL, " +
                    "`day_key` TEXT NOT NULL, " +
                    "`level` INTEGER NOT NULL, " +
                    "`frequency_mask` INTEGER NOT NULL, " +
                    "`kana_mode` TEXT NOT NULL, " +
                    "`new_limit` INTEGER NOT NULL, " +
                    "`original_card_count` INTEGER NOT NULL, " +
                    "`studied_distinct_count` INTEGER NOT NULL, " +
                    "`known_count` INTEGER NOT NULL, " +
                    "`fuzzy_count` INTEGER NOT NULL, " +
                    "`unknown_count` INTEGER NOT NULL, " +
                    "`revision` INTEGER NOT NULL, " +
                    "`created_at` INTEGER NOT NULL, " +
                    "`updated_at` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`session_key`))");
            // Queue rows use the same composite key and cascading foreign key as the mistake
            // table.
            database.execSQL("CREATE TABLE IF NOT EXISTS `study_session_queue` (" +
                    "`session_key` TEXT NOT NULL, " +
                    "`card_key` TEXT NOT NULL, " +
                    "`position` INTEGER NOT NULL, " +
                    "`content_id` TEXT NOT NULL, " +
                    "`card_type` TEXT NOT NULL, " +
                    "`script_type` TEXT NOT NULL, " +
                    "`level` INTEGER NOT NULL, " +
                    "`frequency` TEXT NOT NULL, " +
                    "`is_new` INTEGER NOT NULL, " +
                    "`has_been_rated` INTEGER NOT NULL, " +
                    "`occurrence_kind` TEXT NOT NULL, " +
                    "PRIMARY KEY(`session_key`, `card_key`), " +
                    "FOREIGN KEY(`session_key`) REFERENCES `study_session`(`session_key`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE)");
            // The unique index stops two queue cards of one session from sharing a position, so a
            // REPLACE insert at a taken position evicts the card already there.
            database.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `study_session_queue_position` ON `study_session_queue` (`session_key`, `position`)");
            database.execSQL("CREATE TABLE IF NOT EXISTS `study_session_mistake` (" +
                    "`session_key` TEXT NOT NULL, " +
                    "`card_key` TEXT NOT NULL, " +
                    "`content_id` TEXT NOT NULL, " +
                    "`card_type` TEXT NOT NULL, " +
                    "`script_type` TEXT NOT NULL, " +
                    "`level` INTEGER NOT NULL, " +
                    "`frequency` TEXT NOT NULL, " +
                    "`is_new` INTEGER NOT NULL, " +
                    "`fuzzy_count` INTEGER NOT NULL, " +
                    "`wrong_count` INTEGER NOT NULL, " +
                    "`first_order` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`session_key`, `card_key`), " +
                    "FOREIGN KEY(`session_key`) REFERENCES `study_session`(`session_key`) " +
                    "ON UPDATE NO ACTION ON DELETE CASCADE)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `study_session_mistake_session` ON `study_session_mistake` (`session_key`)");
            // The three-part key lets a card appear once per day_key and study_line; this table
            // has no foreign key to study_session.
            database.execSQL("CREATE TABLE IF NOT EXISTS `study_daily_new` (" +
                    "`day_key` TEXT NOT NULL, " +
                    "`study_line` TEXT NOT NULL, " +
                    "`card_key` TEXT NOT NULL, " +
                    "`created_at` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`day_key`, `study_line`, `card_key`))");
        }
    };

    // Adds word_book_progress and its four indices for databases already at version 2.
    public static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `word_book_progress` (" +
                    "`item_id` TEXT NOT NULL, " +
                    "`book_id` TEXT NOT NULL, " +
                    "`lesson_id` TEXT NOT NULL, " +
                    "`note_id` TEXT NOT NULL, " +
                    "`status` TEXT NOT NULL, " +
                    "`correct_count` INTEGER NOT NULL, " +
                    "`fuzzy_count` INTEGER NOT NULL, " +
                    "`wrong_count` INTEGER NOT NULL, " +
                    "`next_review_at` INTEGER NOT NULL, " +
                    "`last_studied_at` INTEGER NOT NULL, " +
                    "`updated_at` INTEGER NOT NULL, " +
                    "PRIMARY KEY(`item_id`))");
            // The due indices lead with book_id (and lesson_id) and then next_review_at, the same
            // columns WordBookProgressDao's due queries filter and sort on.
            database.execSQL("CREATE INDEX IF NOT EXISTS `word_book_progress_book_due` ON `word_book_progress` (`book_id`, `next_review_at`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `word_book_progress_lesson_due` ON `word_book_progress` (`book_id`, `lesson_id`, `next_review_at`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `word_book_progress_book_status` ON `word_book_progress` (`book_id`, `status`)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `word_book_progress_note` ON `word_book_progress` (`note_id`)");
        }
    };

    public abstract StudyProgressDao studyProgressDao();

    public abstract KanaProgressDao kanaProgressDao();

    public abstract WordBookProgressDao wordBookProgressDao();

    public abstract StudySessionDao studySessionDao();

    public abstract StudyDailyNewDao studyDailyNewDao();

    // Each call builds a new database instance over the same file, so callers should share one;
    // without allowMainThreadQueries the DAOs' *Sync methods throw on the main thread.
    public static StudyUserDatabase create(Context context) {
        // getApplicationContext can return null for some Context implementations, so the passed
        // context is the fallback; otherwise the application context keeps a shorter-lived one
        // from being held.
        Context appContext = context.getApplicationContext();
        return Room.databaseBuilder(appContext != null ? appContext : context,
                        StudyUserDatabase.class,
                        DATABASE_NAME)
                .addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                .build();
    }
}
