/*
 * Builds, validates and serves a Room database of seven progress tables: word, kana and word-book
 * progress, study sessions with their card queues and mistakes, and per-day new-card records.
 * createOpenHelper wraps a RoomOpenHelper delegate whose callbacks create or drop the schema,
 * switch on foreign keys at each open, and compare each live table with the expected column, key
 * and index layout. The invalidation tracker watches the same seven tables so observers hear of
 * writes. clearAllTables empties them in one transaction, and each DAO accessor lazily builds one
 * shared DAO instance bound to this database.
 */
package com.jx.jzjlptlearn.home.study.data.user;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyUserDatabase_Impl extends StudyUserDatabase {
  // The five DAO fields start null and are each filled at most once by their accessors below;
  // volatile makes a write done inside the synchronized block visible to threads that read the
  // field on the unsynchronized fast path.
  private volatile StudyProgressDao _studyProgressDao;

  private volatile KanaProgressDao _kanaProgressDao;

  private volatile StudySessionDao _studySessionDao;

  private volatile StudyDailyNewDao _studyDailyNewDao;

  private volatile WordBookProgressDao _wordBookProgressDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate is built with schema version 3, which RoomOpenHelper uses to decide between
    // creating, migrating or simply opening the file. The first hash string passed after the
    // delegate is the same value createAllTables writes into room_master_table, and RoomOpenHelper
    // compares the stored value with it when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // IF NOT EXISTS lets creation run against a file where the table already exists without
        // failing. Every column is NOT NULL, so the mapped entity fields must never be null when
        // written. The single-column key note_id allows one progress row per note; a second insert
        // with the same note_id meets the primary-key conflict rule of whichever DAO call makes
        // it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_progress` (`note_id` TEXT NOT NULL, `level` INTEGER NOT NULL, `frequency` TEXT NOT NULL, `status` TEXT NOT NULL, `correct_count` INTEGER NOT NULL, `fuzzy_count` INTEGER NOT NULL, `wrong_count` INTEGER NOT NULL, `next_review_at` INTEGER NOT NULL, `last_studied_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`note_id`))");
        // Both indexes lead with level. A query that fixes level (and, for the first index,
        // frequency) can therefore range-scan next_review_at or match status without reading the
        // whole table. Reordering or dropping columns here also requires changing the matching
        // TableInfo.Index in onValidateSchema, or validation fails on the next open.
        db.execSQL("CREATE INDEX IF NOT EXISTS `study_progress_level_frequency_due` ON `study_progress` (`level`, `frequency`, `next_review_at`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `study_progress_level_status` ON `study_progress` (`level`, `status`)");
        // Rows are keyed by progress_id, but the unique index below also limits the table to one
        // row per (kana_id, script_type) pair.
        db.execSQL("CREATE TABLE IF NOT EXISTS `kana_progress` (`progress_id` TEXT NOT NULL, `kana_id` TEXT NOT NULL, `script_type` TEXT NOT NULL, `status` TEXT NOT NULL, `correct_count` INTEGER NOT NULL, `fuzzy_count` INTEGER NOT NULL, `wrong_count` INTEGER NOT NULL, `next_review_at` INTEGER NOT NULL, `last_studied_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`progress_id`))");
        // For example, a row with kana_id "a" and script_type "x" blocks a second row with the
        // same pair even under a different progress_id. Writers must reuse the existing
        // progress_id or rely on a conflict strategy.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `kana_progress_kana_script` ON `kana_progress` (`kana_id`, `script_type`)");
        // Both remaining kana indexes lead with script_type, so due-time and status lookups within
        // one script can use them.
        db.execSQL("CREATE INDEX IF NOT EXISTS `kana_progress_script_due` ON `kana_progress` (`script_type`, `next_review_at`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `kana_progress_script_status` ON `kana_progress` (`script_type`, `status`)");
        // study_session is the parent of the queue and mistake tables. Its session_key is the only
        // column they reference, so renaming it or changing its type breaks both foreign keys
        // below.
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_session` (`session_key` TEXT NOT NULL, `session_id` TEXT NOT NULL, `schema_version` INTEGER NOT NULL, `state` TEXT NOT NULL, `day_key` TEXT NOT NULL, `level` INTEGER NOT NULL, `frequency_mask` INTEGER NOT NULL, `kana_mode` TEXT NOT NULL, `new_limit` INTEGER NOT NULL, `original_card_count` INTEGER NOT NULL, `studied_distinct_count` INTEGER NOT NULL, `known_count` INTEGER NOT NULL, `fuzzy_count` INTEGER NOT NULL, `unknown_count` INTEGER NOT NULL, `revision` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`session_key`))");
        // The composite key (session_key, card_key) lets a card appear once per session. The
        // foreign key rejects a queue row whose session_key has no study_session row, and ON
        // DELETE CASCADE removes a session's queue with its parent row; both only take effect on
        // connections where onOpen has switched foreign keys on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_session_queue` (`session_key` TEXT NOT NULL, `card_key` TEXT NOT NULL, `position` INTEGER NOT NULL, `content_id` TEXT NOT NULL, `card_type` TEXT NOT NULL, `script_type` TEXT NOT NULL, `level` INTEGER NOT NULL, `frequency` TEXT NOT NULL, `is_new` INTEGER NOT NULL, `has_been_rated` INTEGER NOT NULL, `occurrence_kind` TEXT NOT NULL, PRIMARY KEY(`session_key`, `card_key`), FOREIGN KEY(`session_key`) REFERENCES `study_session`(`session_key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // Two queue rows of the same session cannot share a position. For instance, with cards at
        // positions 0, 1 and 2 of one session, moving a card onto position 1 fails unless the
        // current occupant is moved away first.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `study_session_queue_position` ON `study_session_queue` (`session_key`, `position`)");
        // Uses the same composite key and cascading foreign key as the queue: one mistake row per
        // card per session, removed together with its session.
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_session_mistake` (`session_key` TEXT NOT NULL, `card_key` TEXT NOT NULL, `content_id` TEXT NOT NULL, `card_type` TEXT NOT NULL, `script_type` TEXT NOT NULL, `level` INTEGER NOT NULL, `frequency` TEXT NOT NULL, `is_new` INTEGER NOT NULL, `fuzzy_count` INTEGER NOT NULL, `wrong_count` INTEGER NOT NULL, `first_order` INTEGER NOT NULL, PRIMARY KEY(`session_key`, `card_key`), FOREIGN KEY(`session_key`) REFERENCES `study_session`(`session_key`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `study_session_mistake_session` ON `study_session_mistake` (`session_key`)");
        // Every column except created_at is part of the primary key, so a card is recorded at most
        // once per (day_key, study_line) pair. No separate index is declared because the key
        // already orders rows by day_key, then study_line.
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_daily_new` (`day_key` TEXT NOT NULL, `study_line` TEXT NOT NULL, `card_key` TEXT NOT NULL, `created_at` INTEGER NOT NULL, PRIMARY KEY(`day_key`, `study_line`, `card_key`))");
        // word_book_progress has no foreign keys, so its book_id, lesson_id and note_id values are
        // not checked against any table. The four indexes below serve lookups by book with due
        // time, by book and lesson with due time, by book and status, and by note.
        db.execSQL("CREATE TABLE IF NOT EXISTS `word_book_progress` (`item_id` TEXT NOT NULL, `book_id` TEXT NOT NULL, `lesson_id` TEXT NOT NULL, `note_id` TEXT NOT NULL, `status` TEXT NOT NULL, `correct_count` INTEGER NOT NULL, `fuzzy_count` INTEGER NOT NULL, `wrong_count` INTEGER NOT NULL, `next_review_at` INTEGER NOT NULL, `last_studied_at` INTEGER NOT NULL, `updated_at` INTEGER NOT NULL, PRIMARY KEY(`item_id`))");
        db.execSQL("CREATE INDEX IF NOT EXISTS `word_book_progress_book_due` ON `word_book_progress` (`book_id`, `next_review_at`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `word_book_progress_lesson_due` ON `word_book_progress` (`book_id`, `lesson_id`, `next_review_at`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `word_book_progress_book_status` ON `word_book_progress` (`book_id`, `status`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `word_book_progress_note` ON `word_book_progress` (`note_id`)");
        // room_master_table holds the identity hash checked on later opens. INSERT OR REPLACE on a
        // fixed id keeps a single row, so running creation again overwrites the hash rather than
        // adding a second row.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b8e47b221833b8fad388c57a728b17a2')");
      }

      // Used for destructive migration: drops the seven data tables (not room_master_table), then
      // tells each registered callback so app code can react to the lost data. mCallbacks is null
      // when no callbacks were added, hence the guard.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `study_progress`");
        db.execSQL("DROP TABLE IF EXISTS `kana_progress`");
        db.execSQL("DROP TABLE IF EXISTS `study_session`");
        db.execSQL("DROP TABLE IF EXISTS `study_session_queue`");
        db.execSQL("DROP TABLE IF EXISTS `study_session_mistake`");
        db.execSQL("DROP TABLE IF EXISTS `study_daily_new`");
        db.execSQL("DROP TABLE IF EXISTS `word_book_progress`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs once for a brand-new file, after the tables exist, and only forwards the event to
      // registered callbacks.
      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Runs on every open, whether the file was just created, migrated or already current. It
      // records the connection before anything else uses it.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Prepares the invalidation tracker on this connection before any user callback runs.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Drops any full-text-search sync triggers before migrations alter tables. This schema
      // declares no FTS tables, so onPostMigrate has nothing to restore.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each of the seven tables, reads the live one with
      // TableInfo.read, and returns a failed result holding both descriptions at the first
      // mismatch. Tables are checked in creation order, so a file with several differences reports
      // only the first one. A false result makes the open fail with the message built here.
      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsStudyProgress = new HashMap<String, TableInfo.Column>(10);
        // Column arguments are name, SQL type, not-null flag, primary-key position (1 here, 0 for
        // non-key columns) and default value (none). Each must match the CREATE TABLE above;
        // declaring level as TEXT here while the table has INTEGER, for example, fails validation.
        _columnsStudyProgress.put("note_id", new TableInfo.Column("note_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProgress.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProgress.put("frequency", new TableInfo.Column("frequency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProgress.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProgress.put("correct_count", new TableInfo.Column("correct_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProgress.put("fuzzy_count", new TableInfo.Column("fuzzy_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProgress.put("wrong_count", new TableInfo.Column("wrong_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProgress.put("next_review_at", new TableInfo.Column("next_review_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProgress.put("last_studied_at", new TableInfo.Column("last_studied_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyProgress.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty foreign-key set matches only a live table that also declares none.
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyProgress = new HashSet<TableInfo.Index>(2);
        _indicesStudyProgress.add(new TableInfo.Index("study_progress_level_frequency_due", false, Arrays.asList("level", "frequency", "next_review_at")));
        _indicesStudyProgress.add(new TableInfo.Index("study_progress_level_status", false, Arrays.asList("level", "status")));
        final TableInfo _infoStudyProgress = new TableInfo("study_progress", _columnsStudyProgress, _foreignKeysStudyProgress, _indicesStudyProgress);
        final TableInfo _existingStudyProgress = TableInfo.read(db, "study_progress");
        // TableInfo equality compares the name, columns, foreign keys and indices. A table absent
        // from the file reads back with no columns and so also fails here.
        if (!_infoStudyProgress.equals(_existingStudyProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "study_progress(com.jx.jzjlptlearn.home.study.data.user.StudyProgressEntity).\n"
                  + " Expected:\n" + _infoStudyProgress + "\n"
                  + " Found:\n" + _existingStudyProgress);
        }
        final HashMap<String, TableInfo.Column> _columnsKanaProgress = new HashMap<String, TableInfo.Column>(10);
        _columnsKanaProgress.put("progress_id", new TableInfo.Column("progress_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaProgress.put("kana_id", new TableInfo.Column("kana_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaProgress.put("script_type", new TableInfo.Column("script_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaProgress.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaProgress.put("correct_count", new TableInfo.Column("correct_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaProgress.put("fuzzy_count", new TableInfo.Column("fuzzy_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaProgress.put("wrong_count", new TableInfo.Column("wrong_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaProgress.put("next_review_at", new TableInfo.Column("next_review_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaProgress.put("last_studied_at", new TableInfo.Column("last_studied_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaProgress.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKanaProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKanaProgress = new HashSet<TableInfo.Index>(3);
        // The true flag marks the index unique, matching CREATE UNIQUE INDEX. A live index on the
        // same columns but without UNIQUE does not match.
        _indicesKanaProgress.add(new TableInfo.Index("kana_progress_kana_script", true, Arrays.asList("kana_id", "script_type")));
        _indicesKanaProgress.add(new TableInfo.Index("kana_progress_script_due", false, Arrays.asList("script_type", "next_review_at")));
        _indicesKanaProgress.add(new TableInfo.Index("kana_progress_script_status", false, Arrays.asList("script_type", "status")));
        final TableInfo _infoKanaProgress = new TableInfo("kana_progress", _columnsKanaProgress, _foreignKeysKanaProgress, _indicesKanaProgress);
        final TableInfo _existingKanaProgress = TableInfo.read(db, "kana_progress");
        if (!_infoKanaProgress.equals(_existingKanaProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "kana_progress(com.jx.jzjlptlearn.home.study.data.user.KanaProgressEntity).\n"
                  + " Expected:\n" + _infoKanaProgress + "\n"
                  + " Found:\n" + _existingKanaProgress);
        }
        final HashMap<String, TableInfo.Column> _columnsStudySession = new HashMap<String, TableInfo.Column>(17);
        _columnsStudySession.put("session_key", new TableInfo.Column("session_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("schema_version", new TableInfo.Column("schema_version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("day_key", new TableInfo.Column("day_key", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("frequency_mask", new TableInfo.Column("frequency_mask", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("kana_mode", new TableInfo.Column("kana_mode", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("new_limit", new TableInfo.Column("new_limit", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("original_card_count", new TableInfo.Column("original_card_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("studied_distinct_count", new TableInfo.Column("studied_distinct_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("known_count", new TableInfo.Column("known_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("fuzzy_count", new TableInfo.Column("fuzzy_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("unknown_count", new TableInfo.Column("unknown_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("revision", new TableInfo.Column("revision", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySession.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudySession = new HashSet<TableInfo.ForeignKey>(0);
        // study_session declares no secondary index. An index added to the file by other code
        // would therefore make validation fail.
        final HashSet<TableInfo.Index> _indicesStudySession = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudySession = new TableInfo("study_session", _columnsStudySession, _foreignKeysStudySession, _indicesStudySession);
        final TableInfo _existingStudySession = TableInfo.read(db, "study_session");
        if (!_infoStudySession.equals(_existingStudySession)) {
          return new RoomOpenHelper.ValidationResult(false, "study_session(com.jx.jzjlptlearn.home.study.data.user.StudySessionEntity).\n"
                  + " Expected:\n" + _infoStudySession + "\n"
                  + " Found:\n" + _existingStudySession);
        }
        final HashMap<String, TableInfo.Column> _columnsStudySessionQueue = new HashMap<String, TableInfo.Column>(11);
        _columnsStudySessionQueue.put("session_key", new TableInfo.Column("session_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        // Position 2 puts card_key second in the composite key, matching PRIMARY KEY(session_key,
        // card_key); swapping the positions would not match the live table.
        _columnsStudySessionQueue.put("card_key", new TableInfo.Column("card_key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionQueue.put("position", new TableInfo.Column("position", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionQueue.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionQueue.put("card_type", new TableInfo.Column("card_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionQueue.put("script_type", new TableInfo.Column("script_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionQueue.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionQueue.put("frequency", new TableInfo.Column("frequency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionQueue.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionQueue.put("has_been_rated", new TableInfo.Column("has_been_rated", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionQueue.put("occurrence_kind", new TableInfo.Column("occurrence_kind", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudySessionQueue = new HashSet<TableInfo.ForeignKey>(1);
        // Arguments are the referenced table, ON DELETE action, ON UPDATE action, local columns
        // and referenced columns. This states session_key referencing study_session.session_key,
        // cascading on delete and taking no action on update, exactly as declared in CREATE TABLE.
        _foreignKeysStudySessionQueue.add(new TableInfo.ForeignKey("study_session", "CASCADE", "NO ACTION", Arrays.asList("session_key"), Arrays.asList("session_key")));
        final HashSet<TableInfo.Index> _indicesStudySessionQueue = new HashSet<TableInfo.Index>(1);
        _indicesStudySessionQueue.add(new TableInfo.Index("study_session_queue_position", true, Arrays.asList("session_key", "position")));
        final TableInfo _infoStudySessionQueue = new TableInfo("study_session_queue", _columnsStudySessionQueue, _foreignKeysStudySessionQueue, _indicesStudySessionQueue);
        final TableInfo _existingStudySessionQueue = TableInfo.read(db, "study_session_queue");
        if (!_infoStudySessionQueue.equals(_existingStudySessionQueue)) {
          return new RoomOpenHelper.ValidationResult(false, "study_session_queue(com.jx.jzjlptlearn.home.study.data.user.StudySessionQueueEntity).\n"
                  + " Expected:\n" + _infoStudySessionQueue + "\n"
                  + " Found:\n" + _existingStudySessionQueue);
        }
        final HashMap<String, TableInfo.Column> _columnsStudySessionMistake = new HashMap<String, TableInfo.Column>(11);
        _columnsStudySessionMistake.put("session_key", new TableInfo.Column("session_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionMistake.put("card_key", new TableInfo.Column("card_key", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionMistake.put("content_id", new TableInfo.Column("content_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionMistake.put("card_type", new TableInfo.Column("card_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionMistake.put("script_type", new TableInfo.Column("script_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionMistake.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionMistake.put("frequency", new TableInfo.Column("frequency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionMistake.put("is_new", new TableInfo.Column("is_new", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionMistake.put("fuzzy_count", new TableInfo.Column("fuzzy_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionMistake.put("wrong_count", new TableInfo.Column("wrong_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudySessionMistake.put("first_order", new TableInfo.Column("first_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudySessionMistake = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysStudySessionMistake.add(new TableInfo.ForeignKey("study_session", "CASCADE", "NO ACTION", Arrays.asList("session_key"), Arrays.asList("session_key")));
        final HashSet<TableInfo.Index> _indicesStudySessionMistake = new HashSet<TableInfo.Index>(1);
        _indicesStudySessionMistake.add(new TableInfo.Index("study_session_mistake_session", false, Arrays.asList("session_key")));
        final TableInfo _infoStudySessionMistake = new TableInfo("study_session_mistake", _columnsStudySessionMistake, _foreignKeysStudySessionMistake, _indicesStudySessionMistake);
        final TableInfo _existingStudySessionMistake = TableInfo.read(db, "study_session_mistake");
        if (!_infoStudySessionMistake.equals(_existingStudySessionMistake)) {
          return new RoomOpenHelper.ValidationResult(false, "study_session_mistake(com.jx.jzjlptlearn.home.study.data.user.StudySessionMistakeEntity).\n"
                  + " Expected:\n" + _infoStudySessionMistake + "\n"
                  + " Found:\n" + _existingStudySessionMistake);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyDailyNew = new HashMap<String, TableInfo.Column>(4);
        _columnsStudyDailyNew.put("day_key", new TableInfo.Column("day_key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDailyNew.put("study_line", new TableInfo.Column("study_line", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        // day_key, study_line and card_key take key positions 1, 2 and 3, the order written in
        // PRIMARY KEY(day_key, study_line, card_key).
        _columnsStudyDailyNew.put("card_key", new TableInfo.Column("card_key", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyDailyNew.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyDailyNew = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyDailyNew = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStudyDailyNew = new TableInfo("study_daily_new", _columnsStudyDailyNew, _foreignKeysStudyDailyNew, _indicesStudyDailyNew);
        final TableInfo _existingStudyDailyNew = TableInfo.read(db, "study_daily_new");
        if (!_infoStudyDailyNew.equals(_existingStudyDailyNew)) {
          return new RoomOpenHelper.ValidationResult(false, "study_daily_new(com.jx.jzjlptlearn.home.study.data.user.StudyDailyNewEntity).\n"
                  + " Expected:\n" + _infoStudyDailyNew + "\n"
                  + " Found:\n" + _existingStudyDailyNew);
        }
        final HashMap<String, TableInfo.Column> _columnsWordBookProgress = new HashMap<String, TableInfo.Column>(11);
        _columnsWordBookProgress.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookProgress.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookProgress.put("lesson_id", new TableInfo.Column("lesson_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookProgress.put("note_id", new TableInfo.Column("note_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookProgress.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookProgress.put("correct_count", new TableInfo.Column("correct_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookProgress.put("fuzzy_count", new TableInfo.Column("fuzzy_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookProgress.put("wrong_count", new TableInfo.Column("wrong_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookProgress.put("next_review_at", new TableInfo.Column("next_review_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookProgress.put("last_studied_at", new TableInfo.Column("last_studied_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWordBookProgress.put("updated_at", new TableInfo.Column("updated_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWordBookProgress = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWordBookProgress = new HashSet<TableInfo.Index>(4);
        _indicesWordBookProgress.add(new TableInfo.Index("word_book_progress_book_due", false, Arrays.asList("book_id", "next_review_at")));
        _indicesWordBookProgress.add(new TableInfo.Index("word_book_progress_lesson_due", false, Arrays.asList("book_id", "lesson_id", "next_review_at")));
        _indicesWordBookProgress.add(new TableInfo.Index("word_book_progress_book_status", false, Arrays.asList("book_id", "status")));
        _indicesWordBookProgress.add(new TableInfo.Index("word_book_progress_note", false, Arrays.asList("note_id")));
        final TableInfo _infoWordBookProgress = new TableInfo("word_book_progress", _columnsWordBookProgress, _foreignKeysWordBookProgress, _indicesWordBookProgress);
        final TableInfo _existingWordBookProgress = TableInfo.read(db, "word_book_progress");
        if (!_infoWordBookProgress.equals(_existingWordBookProgress)) {
          return new RoomOpenHelper.ValidationResult(false, "word_book_progress(com.jx.jzjlptlearn.home.study.data.user.WordBookProgressEntity).\n"
                  + " Expected:\n" + _infoWordBookProgress + "\n"
                  + " Found:\n" + _existingWordBookProgress);
        }
        // Reached only when all seven tables matched their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "b8e47b221833b8fad388c57a728b17a2", "4c9d5b1350a6cc7d4aee8f9404dd6783");
    // The callback goes into a configuration that carries the context and database name from the
    // Room builder's configuration. The helper factory from that same configuration creates the
    // actual helper, so the SQLite implementation is chosen by the builder, not here.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Registers all seven tables for change tracking. There are no shadow tables or views, so both
  // maps are empty. A table added to the schema but not to this list would not notify observers of
  // writes.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "study_progress","kana_progress","study_session","study_session_queue","study_session_mistake","study_daily_new","word_book_progress");
  }

  // Empties every table inside one transaction, then checkpoints and compacts the file.
  @Override
  public void clearAllTables() {
    // Room's check that the call is not on the main thread unless the builder allows it; it runs
    // before any disk access.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Defers foreign-key checks until commit so the deletes can run in any order. Cascades still
      // act at once, so deleting study_session already empties the queue and mistake tables before
      // their own DELETE statements run.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `study_progress`");
      _db.execSQL("DELETE FROM `kana_progress`");
      _db.execSQL("DELETE FROM `study_session`");
      _db.execSQL("DELETE FROM `study_session_queue`");
      _db.execSQL("DELETE FROM `study_session_mistake`");
      _db.execSQL("DELETE FROM `study_daily_new`");
      _db.execSQL("DELETE FROM `word_book_progress`");
      super.setTransactionSuccessful();
    } finally {
      // If setTransactionSuccessful was not reached, for example because a DELETE threw, ending
      // the transaction rolls all the deletes back.
      super.endTransaction();
      // A full WAL checkpoint writes committed pages back into the main file, and VACUUM then
      // rebuilds it to release free space. VACUUM cannot run inside a transaction, so it is
      // skipped when this call was nested in a caller's still-open transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // Maps each DAO interface to the converter classes its implementation needs. Room uses the map
  // to check that the converters supplied on the builder cover them.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StudyProgressDao.class, StudyProgressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KanaProgressDao.class, KanaProgressDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudySessionDao.class, StudySessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyDailyNewDao.class, StudyDailyNewDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WordBookProgressDao.class, WordBookProgressDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Double-checked lazy creation. The unsynchronized read returns an existing DAO without locking.
  // The second null check inside the lock stops two threads that both saw null from each creating
  // an instance, so every caller gets the same object.
  @Override
  public StudyProgressDao studyProgressDao() {
    if (_studyProgressDao != null) {
      return _studyProgressDao;
    } else {
      synchronized(this) {
        if(_studyProgressDao == null) {
          _studyProgressDao = new StudyProgressDao_Impl(this);
        }
        return _studyProgressDao;
      }
    }
  }

  // Same pattern as studyProgressDao, guarding _kanaProgressDao.
  @Override
  public KanaProgressDao kanaProgressDao() {
    if (_kanaProgressDao != null) {
      return _kanaProgressDao;
    } else {
      synchronized(this) {
        if(_kanaProgressDao == null) {
          _kanaProgressDao = new KanaProgressDao_Impl(this);
        }
        return _kanaProgressDao;
      }
    }
  }

  @Override
  public StudySessionDao studySessionDao() {
    if (_studySessionDao != null) {
      return _studySessionDao;
    } else {
      synchronized(this) {
        if(_studySessionDao == null) {
          _studySessionDao = new StudySessionDao_Impl(this);
        }
        return _studySessionDao;
      }
    }
  }

  @Override
  public StudyDailyNewDao studyDailyNewDao() {
    if (_studyDailyNewDao != null) {
      return _studyDailyNewDao;
    } else {
      synchronized(this) {
        if(_studyDailyNewDao == null) {
          _studyDailyNewDao = new StudyDailyNewDao_Impl(this);
        }
        return _studyDailyNewDao;
      }
    }
  }

  // Last of the five accessors. All of them lock on this database object, so a thread building one
  // DAO briefly blocks another thread building a different one.
  @Override
  public WordBookProgressDao wordBookProgressDao() {
    if (_wordBookProgressDao != null) {
      return _wordBookProgressDao;
    } else {
      synchronized(this) {
        if(_wordBookProgressDao == null) {
          _wordBookProgressDao = new WordBookProgressDao_Impl(this);
        }
        return _wordBookProgressDao;
      }
    }
  }
}
