/*
 * Room database for study content, holding six tables: metadata, kana characters, words, word
 * books, book lessons and book items. createOpenHelper wraps a RoomOpenHelper whose delegate
 * handles the schema at version 5. The delegate creates and drops the tables, checks the on-disk
 * schema against the expected one, and turns on foreign keys at every open. The
 * InvalidationTracker watches the same six tables. Four accessors each lazily build one DAO bound
 * to this database. clearAllTables empties every table in one transaction, then checkpoints and
 * vacuums.
 */
package com.jx.jzjlptlearn.home.study.data.content;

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
public final class StudyContentDatabase_Impl extends StudyContentDatabase {
  // Each DAO field stays null until its accessor first runs; volatile lets the unlocked null check
  // in the accessor see a fully built instance once another thread has published it.
  private volatile StudyMetadataDao _studyMetadataDao;

  private volatile KanaCharacterDao _kanaCharacterDao;

  private volatile StudyWordDao _studyWordDao;

  private volatile StudyWordBookDao _studyWordBookDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Room compares version 5 with the version stored in the file to decide between creating,
    // migrating or taking the destructive path. The first string after the delegate must equal the
    // value written into room_master_table below, or opening fails the identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // createAllTables runs only when the file has no schema yet; IF NOT EXISTS keeps each
        // statement harmless if a table is already there.
        db.execSQL("CREATE TABLE IF NOT EXISTS `metadata` (`key` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`key`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `kana_character` (`kana_id` TEXT NOT NULL, `row_name` TEXT NOT NULL, `column_name` TEXT NOT NULL, `hiragana` TEXT NOT NULL, `katakana` TEXT NOT NULL, `romaji` TEXT NOT NULL, `audio_id` TEXT NOT NULL, `sort_order` INTEGER NOT NULL, PRIMARY KEY(`kana_id`))");
        // sort_order is REAL in this table but INTEGER in kana_character and study_word_book;
        // onValidateSchema expects exactly these affinities.
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_word` (`note_id` TEXT NOT NULL, `level` INTEGER NOT NULL, `frequency` TEXT NOT NULL, `word` TEXT NOT NULL, `kana` TEXT NOT NULL, `pitch` TEXT NOT NULL, `part_of_speech` TEXT NOT NULL, `definition_sc` TEXT NOT NULL, `definition_tc` TEXT NOT NULL, `extra` TEXT NOT NULL, `example` TEXT NOT NULL, `example_furigana` TEXT NOT NULL, `example_definition_sc` TEXT NOT NULL, `example_definition_tc` TEXT NOT NULL, `word_audio_id` TEXT NOT NULL, `example_audio_id` TEXT NOT NULL, `sort_order` REAL NOT NULL, `source_version` TEXT NOT NULL, PRIMARY KEY(`note_id`))");
        // Each study_word index ends with the primary key note_id, so every index entry is
        // distinct; the leading columns give the lookup order.
        db.execSQL("CREATE INDEX IF NOT EXISTS `study_word_level_frequency_sort` ON `study_word` (`level`, `frequency`, `sort_order`, `note_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `study_word_word` ON `study_word` (`word`, `note_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `study_word_kana` ON `study_word` (`kana`, `note_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `study_word_definition_sc` ON `study_word` (`definition_sc`, `note_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_word_book` (`book_id` TEXT NOT NULL, `category` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `total_words` INTEGER NOT NULL, `lesson_count` INTEGER NOT NULL, `sort_order` INTEGER NOT NULL, `source_version` TEXT NOT NULL, PRIMARY KEY(`book_id`))");
        // book_id is already the primary key, so every (sort_order, book_id) pair is distinct and
        // the UNIQUE flag alone never rejects two books with the same sort_order.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `study_word_book_sort_order` ON `study_word_book` (`sort_order`, `book_id`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_word_book_lesson` (`lesson_id` TEXT NOT NULL, `book_id` TEXT NOT NULL, `title` TEXT NOT NULL, `theme` TEXT NOT NULL, `word_count` INTEGER NOT NULL, `lesson_order` INTEGER NOT NULL, PRIMARY KEY(`lesson_id`), FOREIGN KEY(`book_id`) REFERENCES `study_word_book`(`book_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `study_word_book_lesson_book_order` ON `study_word_book_lesson` (`book_id`, `lesson_order`, `lesson_id`)");
        // An item points at a book, a lesson and a word; deleting any one of those three rows also
        // deletes the item while foreign keys are enabled.
        db.execSQL("CREATE TABLE IF NOT EXISTS `study_word_book_item` (`item_id` TEXT NOT NULL, `book_id` TEXT NOT NULL, `lesson_id` TEXT NOT NULL, `note_id` TEXT NOT NULL, `item_order` INTEGER NOT NULL, PRIMARY KEY(`item_id`), FOREIGN KEY(`book_id`) REFERENCES `study_word_book`(`book_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`lesson_id`) REFERENCES `study_word_book_lesson`(`lesson_id`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`note_id`) REFERENCES `study_word`(`note_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // item_id is the primary key, so this unique triple is always distinct. The index serves
        // lookups by book and word rather than restricting how often a word appears in a book.
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `study_word_book_item_book_note` ON `study_word_book_item` (`book_id`, `note_id`, `item_id`)");
        db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `study_word_book_item_lesson_order` ON `study_word_book_item` (`lesson_id`, `item_order`, `item_id`)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `study_word_book_item_note` ON `study_word_book_item` (`note_id`, `item_id`)");
        // room_master_table is Room's own bookkeeping table and is not among the six entity tables
        // that dropAllTables or clearAllTables touch.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the schema identity hash. On open, Room reads it and compares it with the
        // hash passed to RoomOpenHelper, which must be the same string.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e41ad4127b9234c48b7c7da25e8fc6cd')");
      }

      // Room calls this on a destructive migration. It drops the six entity tables and then tells
      // every registered callback that data was lost.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `metadata`");
        db.execSQL("DROP TABLE IF EXISTS `kana_character`");
        db.execSQL("DROP TABLE IF EXISTS `study_word`");
        db.execSQL("DROP TABLE IF EXISTS `study_word_book`");
        db.execSQL("DROP TABLE IF EXISTS `study_word_book_lesson`");
        db.execSQL("DROP TABLE IF EXISTS `study_word_book_item`");
        // mCallbacks is null when no callbacks were added to the builder; the indexed loop visits
        // them in registration order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // onCreate runs after createAllTables on a new file and only forwards the event to the
      // callbacks.
      @Override
      protected void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set before the tracker and callbacks run, so code they trigger can reach
        // the open database.
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        // Sets up the tracker's change-tracking state on this connection before user callbacks can
        // run queries.
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes Room's full-text sync triggers before any migration runs. None of these six tables
      // is a full-text table.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Builds the expected TableInfo for each table and reads the real one with TableInfo.read.
      // Tables are checked in a fixed order, and the first mismatch returns a failed result naming
      // the entity with both descriptions, so later tables go unchecked. Room refuses to open the
      // database on a failed result.
      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsMetadata = new HashMap<String, TableInfo.Column>(2);
        // Column arguments are name, type affinity, NOT NULL, primary-key position (1 = first key
        // column, 0 = not a key) and default value; they must mirror the CREATE TABLE text above.
        _columnsMetadata.put("key", new TableInfo.Column("key", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetadata.put("value", new TableInfo.Column("value", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetadata = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetadata = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetadata = new TableInfo("metadata", _columnsMetadata, _foreignKeysMetadata, _indicesMetadata);
        final TableInfo _existingMetadata = TableInfo.read(db, "metadata");
        // TableInfo.equals compares columns, foreign keys and indices together. For example, an
        // older file whose study_word.sort_order was INTEGER would fail here because the expected
        // column is REAL.
        if (!_infoMetadata.equals(_existingMetadata)) {
          return new RoomOpenHelper.ValidationResult(false, "metadata(com.jx.jzjlptlearn.home.study.data.content.StudyMetadataEntity).\n"
                  + " Expected:\n" + _infoMetadata + "\n"
                  + " Found:\n" + _existingMetadata);
        }
        final HashMap<String, TableInfo.Column> _columnsKanaCharacter = new HashMap<String, TableInfo.Column>(8);
        _columnsKanaCharacter.put("kana_id", new TableInfo.Column("kana_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaCharacter.put("row_name", new TableInfo.Column("row_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaCharacter.put("column_name", new TableInfo.Column("column_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaCharacter.put("hiragana", new TableInfo.Column("hiragana", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaCharacter.put("katakana", new TableInfo.Column("katakana", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaCharacter.put("romaji", new TableInfo.Column("romaji", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaCharacter.put("audio_id", new TableInfo.Column("audio_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsKanaCharacter.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysKanaCharacter = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesKanaCharacter = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoKanaCharacter = new TableInfo("kana_character", _columnsKanaCharacter, _foreignKeysKanaCharacter, _indicesKanaCharacter);
        final TableInfo _existingKanaCharacter = TableInfo.read(db, "kana_character");
        if (!_infoKanaCharacter.equals(_existingKanaCharacter)) {
          return new RoomOpenHelper.ValidationResult(false, "kana_character(com.jx.jzjlptlearn.home.study.data.content.KanaCharacterEntity).\n"
                  + " Expected:\n" + _infoKanaCharacter + "\n"
                  + " Found:\n" + _existingKanaCharacter);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyWord = new HashMap<String, TableInfo.Column>(18);
        _columnsStudyWord.put("note_id", new TableInfo.Column("note_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("level", new TableInfo.Column("level", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("frequency", new TableInfo.Column("frequency", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("word", new TableInfo.Column("word", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("kana", new TableInfo.Column("kana", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("pitch", new TableInfo.Column("pitch", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("part_of_speech", new TableInfo.Column("part_of_speech", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("definition_sc", new TableInfo.Column("definition_sc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("definition_tc", new TableInfo.Column("definition_tc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("extra", new TableInfo.Column("extra", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("example", new TableInfo.Column("example", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("example_furigana", new TableInfo.Column("example_furigana", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("example_definition_sc", new TableInfo.Column("example_definition_sc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("example_definition_tc", new TableInfo.Column("example_definition_tc", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("word_audio_id", new TableInfo.Column("word_audio_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("example_audio_id", new TableInfo.Column("example_audio_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("sort_order", new TableInfo.Column("sort_order", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWord.put("source_version", new TableInfo.Column("source_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyWord = new HashSet<TableInfo.ForeignKey>(0);
        // The capacity 4 matches the four non-unique study_word indices created in
        // createAllTables.
        final HashSet<TableInfo.Index> _indicesStudyWord = new HashSet<TableInfo.Index>(4);
        _indicesStudyWord.add(new TableInfo.Index("study_word_level_frequency_sort", false, Arrays.asList("level", "frequency", "sort_order", "note_id")));
        _indicesStudyWord.add(new TableInfo.Index("study_word_word", false, Arrays.asList("word", "note_id")));
        _indicesStudyWord.add(new TableInfo.Index("study_word_kana", false, Arrays.asList("kana", "note_id")));
        _indicesStudyWord.add(new TableInfo.Index("study_word_definition_sc", false, Arrays.asList("definition_sc", "note_id")));
        final TableInfo _infoStudyWord = new TableInfo("study_word", _columnsStudyWord, _foreignKeysStudyWord, _indicesStudyWord);
        final TableInfo _existingStudyWord = TableInfo.read(db, "study_word");
        if (!_infoStudyWord.equals(_existingStudyWord)) {
          return new RoomOpenHelper.ValidationResult(false, "study_word(com.jx.jzjlptlearn.home.study.data.content.StudyWordEntity).\n"
                  + " Expected:\n" + _infoStudyWord + "\n"
                  + " Found:\n" + _existingStudyWord);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyWordBook = new HashMap<String, TableInfo.Column>(8);
        _columnsStudyWordBook.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBook.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBook.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBook.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBook.put("total_words", new TableInfo.Column("total_words", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBook.put("lesson_count", new TableInfo.Column("lesson_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBook.put("sort_order", new TableInfo.Column("sort_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBook.put("source_version", new TableInfo.Column("source_version", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyWordBook = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStudyWordBook = new HashSet<TableInfo.Index>(1);
        // true marks the index unique, matching the CREATE UNIQUE INDEX on study_word_book.
        _indicesStudyWordBook.add(new TableInfo.Index("study_word_book_sort_order", true, Arrays.asList("sort_order", "book_id")));
        final TableInfo _infoStudyWordBook = new TableInfo("study_word_book", _columnsStudyWordBook, _foreignKeysStudyWordBook, _indicesStudyWordBook);
        final TableInfo _existingStudyWordBook = TableInfo.read(db, "study_word_book");
        if (!_infoStudyWordBook.equals(_existingStudyWordBook)) {
          return new RoomOpenHelper.ValidationResult(false, "study_word_book(com.jx.jzjlptlearn.home.study.data.content.StudyWordBookEntity).\n"
                  + " Expected:\n" + _infoStudyWordBook + "\n"
                  + " Found:\n" + _existingStudyWordBook);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyWordBookLesson = new HashMap<String, TableInfo.Column>(6);
        _columnsStudyWordBookLesson.put("lesson_id", new TableInfo.Column("lesson_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBookLesson.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBookLesson.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBookLesson.put("theme", new TableInfo.Column("theme", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBookLesson.put("word_count", new TableInfo.Column("word_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBookLesson.put("lesson_order", new TableInfo.Column("lesson_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyWordBookLesson = new HashSet<TableInfo.ForeignKey>(1);
        // ForeignKey arguments are the parent table, the ON DELETE action, the ON UPDATE action,
        // the local columns and the parent columns; any difference from the DDL fails validation.
        _foreignKeysStudyWordBookLesson.add(new TableInfo.ForeignKey("study_word_book", "CASCADE", "NO ACTION", Arrays.asList("book_id"), Arrays.asList("book_id")));
        final HashSet<TableInfo.Index> _indicesStudyWordBookLesson = new HashSet<TableInfo.Index>(1);
        _indicesStudyWordBookLesson.add(new TableInfo.Index("study_word_book_lesson_book_order", true, Arrays.asList("book_id", "lesson_order", "lesson_id")));
        final TableInfo _infoStudyWordBookLesson = new TableInfo("study_word_book_lesson", _columnsStudyWordBookLesson, _foreignKeysStudyWordBookLesson, _indicesStudyWordBookLesson);
        final TableInfo _existingStudyWordBookLesson = TableInfo.read(db, "study_word_book_lesson");
        if (!_infoStudyWordBookLesson.equals(_existingStudyWordBookLesson)) {
          return new RoomOpenHelper.ValidationResult(false, "study_word_book_lesson(com.jx.jzjlptlearn.home.study.data.content.StudyWordBookLessonEntity).\n"
                  + " Expected:\n" + _infoStudyWordBookLesson + "\n"
                  + " Found:\n" + _existingStudyWordBookLesson);
        }
        final HashMap<String, TableInfo.Column> _columnsStudyWordBookItem = new HashMap<String, TableInfo.Column>(5);
        _columnsStudyWordBookItem.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBookItem.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBookItem.put("lesson_id", new TableInfo.Column("lesson_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBookItem.put("note_id", new TableInfo.Column("note_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStudyWordBookItem.put("item_order", new TableInfo.Column("item_order", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStudyWordBookItem = new HashSet<TableInfo.ForeignKey>(3);
        // The three foreign keys must match the three REFERENCES clauses of study_word_book_item
        // exactly, including CASCADE on delete.
        _foreignKeysStudyWordBookItem.add(new TableInfo.ForeignKey("study_word_book", "CASCADE", "NO ACTION", Arrays.asList("book_id"), Arrays.asList("book_id")));
        _foreignKeysStudyWordBookItem.add(new TableInfo.ForeignKey("study_word_book_lesson", "CASCADE", "NO ACTION", Arrays.asList("lesson_id"), Arrays.asList("lesson_id")));
        _foreignKeysStudyWordBookItem.add(new TableInfo.ForeignKey("study_word", "CASCADE", "NO ACTION", Arrays.asList("note_id"), Arrays.asList("note_id")));
        final HashSet<TableInfo.Index> _indicesStudyWordBookItem = new HashSet<TableInfo.Index>(3);
        _indicesStudyWordBookItem.add(new TableInfo.Index("study_word_book_item_book_note", true, Arrays.asList("book_id", "note_id", "item_id")));
        _indicesStudyWordBookItem.add(new TableInfo.Index("study_word_book_item_lesson_order", true, Arrays.asList("lesson_id", "item_order", "item_id")));
        // This is the only non-unique index on items, matching the plain CREATE INDEX on note_id
        // and item_id.
        _indicesStudyWordBookItem.add(new TableInfo.Index("study_word_book_item_note", false, Arrays.asList("note_id", "item_id")));
        final TableInfo _infoStudyWordBookItem = new TableInfo("study_word_book_item", _columnsStudyWordBookItem, _foreignKeysStudyWordBookItem, _indicesStudyWordBookItem);
        final TableInfo _existingStudyWordBookItem = TableInfo.read(db, "study_word_book_item");
        if (!_infoStudyWordBookItem.equals(_existingStudyWordBookItem)) {
          return new RoomOpenHelper.ValidationResult(false, "study_word_book_item(com.jx.jzjlptlearn.home.study.data.content.StudyWordBookItemEntity).\n"
                  + " Expected:\n" + _infoStudyWordBookItem + "\n"
                  + " Found:\n" + _existingStudyWordBookItem);
        }
        // The validation succeeds only after all six tables have matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // Nothing is needed after a migration; the triggers removed in onPreMigrate belong to
      // full-text tables, and this schema has none.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }
    }, "e41ad4127b9234c48b7c7da25e8fc6cd", "165a9ad51d3423ce648eb123dcb446db");
    // The file name comes from the builder configuration. The callback built above is what
    // creates, upgrades and opens the file through the helper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The schema has no full-text shadow tables and no views, so both maps are empty and the
    // tracker observes only the six named tables.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "metadata","kana_character","study_word","study_word_book","study_word_book_lesson","study_word_book_item");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Opening the transaction through Room rather than directly on _db keeps Room's own
      // bookkeeping around transactions in step.
      super.beginTransaction();
      // Foreign-key checks are deferred to commit, so deleting a parent before its children cannot
      // fail midway. By commit every table is empty and nothing is left to violate.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      _db.execSQL("DELETE FROM `metadata`");
      _db.execSQL("DELETE FROM `kana_character`");
      _db.execSQL("DELETE FROM `study_word`");
      _db.execSQL("DELETE FROM `study_word_book`");
      _db.execSQL("DELETE FROM `study_word_book_lesson`");
      _db.execSQL("DELETE FROM `study_word_book_item`");
      // Without this mark, endTransaction rolls back and all six tables keep their rows.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction sits in finally, so it commits or rolls back even when a DELETE throws.
      super.endTransaction();
      // A FULL checkpoint copies the write-ahead log into the main file; the returned cursor is
      // closed at once since only the side effect is wanted.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when an enclosing transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation declares, so Room can
    // check that the builder supplied them.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(StudyMetadataDao.class, StudyMetadataDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(KanaCharacterDao.class, KanaCharacterDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyWordDao.class, StudyWordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StudyWordBookDao.class, StudyWordBookDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public StudyMetadataDao metadataDao() {
    // Fast path without locking once the DAO exists; the synchronized block re-checks so that only
    // one instance is ever built, even when threads race on the first call.
    if (_studyMetadataDao != null) {
      return _studyMetadataDao;
    } else {
      synchronized(this) {
        if(_studyMetadataDao == null) {
          _studyMetadataDao = new StudyMetadataDao_Impl(this);
        }
        return _studyMetadataDao;
      }
    }
  }

  @Override
  public KanaCharacterDao kanaCharacterDao() {
    // Uses the same double-checked creation as metadataDao, building a single
    // KanaCharacterDao_Impl on this database.
    if (_kanaCharacterDao != null) {
      return _kanaCharacterDao;
    } else {
      synchronized(this) {
        if(_kanaCharacterDao == null) {
          _kanaCharacterDao = new KanaCharacterDao_Impl(this);
        }
        return _kanaCharacterDao;
      }
    }
  }

  @Override
  public StudyWordDao studyWordDao() {
    // Uses the same double-checked creation, building a single StudyWordDao_Impl.
    if (_studyWordDao != null) {
      return _studyWordDao;
    } else {
      synchronized(this) {
        if(_studyWordDao == null) {
          _studyWordDao = new StudyWordDao_Impl(this);
        }
        return _studyWordDao;
      }
    }
  }

  @Override
  public StudyWordBookDao wordBookDao() {
    // Uses the same double-checked creation, building a single StudyWordBookDao_Impl that serves
    // books, lessons and items.
    if (_studyWordBookDao != null) {
      return _studyWordBookDao;
    } else {
      synchronized(this) {
        if(_studyWordBookDao == null) {
          _studyWordBookDao = new StudyWordBookDao_Impl(this);
        }
        return _studyWordBookDao;
      }
    }
  }
}
