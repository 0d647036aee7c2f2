/*
 * Reads and writes word progress rows through Room, turning each query into an RxJava Completable,
 * Maybe or Single, with a blocking twin for upsert and for lookup by item id. Each query builds a
 * pooled RoomSQLiteQuery, binds its arguments in placeholder order through __bindStrings and
 * bindLong, and hands it to shared helpers: __readEntities maps full rows,
 * __createEntityListSingle wraps list queries, and __createRowSingle reads the one-row counts
 * built on __PROGRESS_SQL. Rx statements are bound once at call time and released only in
 * finalize, while synchronous ones are released in finally. Both writes go through one INSERT OR
 * REPLACE adapter inside a transaction.
 */
package com.jx.jzjlptlearn.home.study.data.user;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the word_book_progress table, keyed by item_id. Statuses are StudyStatus values:
 * LEARNING and REVIEW count as learning, and every stored row whose next review is at or before
 * now is due.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class WordBookProgressDao_Impl implements WordBookProgressDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<WordBookProgressEntity> __insertionAdapterOfWordBookProgressEntity;

  public WordBookProgressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfWordBookProgressEntity = new EntityInsertionAdapter<WordBookProgressEntity>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE turns this into an upsert: a row clashing on a unique key is deleted and the
        // new one inserted, so every column comes from the passed entity and nothing is merged
        // with the old row.
        return "INSERT OR REPLACE INTO `word_book_progress` (`item_id`,`book_id`,`lesson_id`,`note_id`,`status`,`correct_count`,`fuzzy_count`,`wrong_count`,`next_review_at`,`last_studied_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, WordBookProgressEntity value) {
        // The five text columns take placeholders 1 to 5 in column order, with any null value
        // bound as SQL NULL; the counters and timestamps follow at 6 to 11.
        __bindStrings(stmt, 1, Arrays.asList(value.getItemId(), value.getBookId(), value.getLessonId(),
            value.getNoteId(), value.getStatus()));
        stmt.bindLong(6, value.getCorrectCount());
        stmt.bindLong(7, value.getFuzzyCount());
        stmt.bindLong(8, value.getWrongCount());
        stmt.bindLong(9, value.getNextReviewAt());
        stmt.bindLong(10, value.getLastStudiedAt());
        stmt.bindLong(11, value.getUpdatedAt());
      }
    };
  }

  @Override
  public Completable upsert(final WordBookProgressEntity progress) {
    // fromCallable defers the write until subscription, so nothing is stored if the Completable is
    // never subscribed, and each subscription repeats the insert.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction makes the insert commit as one unit; setTransactionSuccessful must run
        // before endTransaction, otherwise the insert is rolled back, as it is when insert throws.
        __db.beginTransaction();
        try {
          __insertionAdapterOfWordBookProgressEntity.insert(progress);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void upsertSync(final WordBookProgressEntity progress) {
    // Runs on the calling thread and blocks it until the write commits.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfWordBookProgressEntity.insert(progress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<WordBookProgressEntity> findByItemId(final String itemId) {
    final String _sql = "SELECT * FROM word_book_progress WHERE item_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Arguments are bound once here, not per subscription, so every subscription re-runs the same
    // query with the same item id.
    __bindStrings(_statement, 1, Collections.singletonList(itemId));
    // A null result completes the Maybe empty.
    return Maybe.fromCallable(new Callable<WordBookProgressEntity>() {
      @Override
      public WordBookProgressEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<WordBookProgressEntity> _rows = __readEntities(_cursor);
          // LIMIT 1 caps the list at one row; an absent id gives an empty list and so null.
          return _rows.isEmpty() ? null : _rows.get(0);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement goes back to Room only when this callable is garbage collected, not
        // when a query ends.
        _statement.release();
      }
    });
  }

  @Override
  public WordBookProgressEntity findByItemIdSync(final String itemId) {
    final String _sql = "SELECT * FROM word_book_progress WHERE item_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindStrings(_statement, 1, Collections.singletonList(itemId));
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<WordBookProgressEntity> _rows = __readEntities(_cursor);
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      // Unlike the Rx variants, the statement is released right after the single read.
      _statement.release();
    }
  }

  @Override
  public Single<List<WordBookProgressEntity>> findByItemIds(final List<String> itemIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM word_book_progress WHERE item_id IN (");
    // One placeholder per id: three ids give IN (?,?,?) bound at indexes 1 to 3, and ids not in
    // the table are simply absent from the result.
    final int _inputSize = itemIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    __bindStrings(_statement, 1, itemIds);
    return __createEntityListSingle(_statement);
  }

  @Override
  public Single<List<String>> findExistingItemIds(final List<String> itemIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT item_id FROM word_book_progress WHERE item_id IN (");
    final int _inputSize = itemIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    __bindStrings(_statement, 1, itemIds);
    // There is no ORDER BY, so returned ids follow SQLite's row order rather than the order of
    // itemIds.
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // A NULL item_id comes back as a null entry rather than being skipped.
            _result.add(_cursor.isNull(0) ? null : _cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<WordBookProgressRow> getBookProgress(final String bookId, final long nowMs) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__PROGRESS_SQL, 2);
    // nowMs binds at index 1 because the due column's placeholder appears before the book_id one
    // in __PROGRESS_SQL.
    _statement.bindLong(1, nowMs);
    __bindStrings(_statement, 2, Collections.singletonList(bookId));
    return __createRowSingle(_statement);
  }

  @Override
  public Single<WordBookProgressRow> getLessonProgress(final String bookId, final String lessonId,
      final long nowMs) {
    // Appending the lesson filter adds a third placeholder after book_id, so lessonId binds at 3
    // while nowMs stays at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(__PROGRESS_SQL + " AND lesson_id = ?", 3);
    _statement.bindLong(1, nowMs);
    __bindStrings(_statement, 2, Arrays.asList(bookId, lessonId));
    return __createRowSingle(_statement);
  }

  @Override
  public Single<List<WordBookProgressEntity>> findAllDueByBook(final String bookId, final long nowMs) {
    // Rows with status NEW are never due; a row whose next_review_at equals nowMs is due, and the
    // oldest due rows come first.
    final String _sql = "SELECT * FROM word_book_progress WHERE book_id = ? AND status <> 'NEW' AND next_review_at <= ? ORDER BY next_review_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    __bindStrings(_statement, 1, Collections.singletonList(bookId));
    _statement.bindLong(2, nowMs);
    return __createEntityListSingle(_statement);
  }

  @Override
  public Single<List<WordBookProgressEntity>> findAllDueByLesson(final String bookId, final String lessonId,
      final long nowMs) {
    final String _sql = "SELECT * FROM word_book_progress WHERE book_id = ? AND lesson_id = ? AND status <> 'NEW' AND next_review_at <= ? ORDER BY next_review_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    // bookId and lessonId fill indexes 1 and 2, leaving nowMs at 3, matching their order in the
    // SQL.
    __bindStrings(_statement, 1, Arrays.asList(bookId, lessonId));
    _statement.bindLong(3, nowMs);
    return __createEntityListSingle(_statement);
  }

  /**
   * The due column uses the same filter as findAllDueByBook. With no row, total is 0 and each SUM
   * is NULL.
   */
  private static final String __PROGRESS_SQL = "SELECT COUNT(*) AS total, "
      + "SUM(CASE WHEN status IN ('LEARNING', 'REVIEW') THEN 1 ELSE 0 END) AS learning, "
      + "SUM(CASE WHEN status = 'MASTERED' THEN 1 ELSE 0 END) AS mastered, "
      + "SUM(CASE WHEN status = 'hard' THEN 1 ELSE 0 END) AS hard, "
      + "SUM(CASE WHEN status <> 'NEW' AND next_review_at <= ? THEN 1 ELSE 0 END) AS due "
      + "FROM word_book_progress WHERE book_id = ?";

  // Shared by both progress queries: reads the one aggregate row into a WordBookProgressRow and
  // releases the statement only at finalize.
  private Single<WordBookProgressRow> __createRowSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<WordBookProgressRow>() {
      @Override
      public WordBookProgressRow call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An aggregate without GROUP BY always yields exactly one row.
          _cursor.moveToFirst();
          final WordBookProgressRow _result = new WordBookProgressRow();
          // Each column is looked up by its AS alias, so renaming a label in __PROGRESS_SQL makes
          // this read throw.
          _result.setTotal(__readInteger(_cursor, "total"));
          _result.setLearning(__readInteger(_cursor, "learning"));
          _result.setMastered(__readInteger(_cursor, "mastered"));
          _result.setHard(__readInteger(_cursor, "hard"));
          _result.setDue(__readInteger(_cursor, "due"));
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Keeps SQL NULL as a null Integer instead of 0, so a SUM over no rows stays distinct from rows
  // that all fail the CASE.
  private static Integer __readInteger(Cursor _cursor, String column) {
    final int _index = CursorUtil.getColumnIndexOrThrow(_cursor, column);
    return _cursor.isNull(_index) ? null : _cursor.getInt(_index);
  }

  // Binds values to consecutive placeholders from _argIndex: starting at 2 with [book, lesson]
  // fills 2 and 3, and null entries become SQL NULL, so bindString never receives null.
  private static void __bindStrings(SupportSQLiteProgram _statement, int _argIndex, List<String> values) {
    for (String _item : values) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
  }

  // Wraps a full-row query in a Single that emits an empty list, not an error, when nothing
  // matches.
  private Single<List<WordBookProgressEntity>> __createEntityListSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<List<WordBookProgressEntity>>() {
      @Override
      public List<WordBookProgressEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return __readEntities(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  private static List<WordBookProgressEntity> __readEntities(Cursor _cursor) {
    // Indexes are resolved by name once per cursor, so SELECT * column order does not matter, but
    // a missing column throws before any row is read.
    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
    final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
    final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
    final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_count");
    final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
    final int _cursorIndexOfWrongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_count");
    final int _cursorIndexOfNextReviewAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_at");
    final int _cursorIndexOfLastStudiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_studied_at");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
    // getCount sizes the list up front, and rows are appended in cursor order, so an ORDER BY in
    // the query carries over to the list.
    final List<WordBookProgressEntity> _result = new ArrayList<WordBookProgressEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final WordBookProgressEntity _item = new WordBookProgressEntity();
      _item.setItemId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
      _item.setBookId(_cursor.isNull(_cursorIndexOfBookId) ? null : _cursor.getString(_cursorIndexOfBookId));
      _item.setLessonId(_cursor.isNull(_cursorIndexOfLessonId) ? null : _cursor.getString(_cursorIndexOfLessonId));
      _item.setNoteId(_cursor.isNull(_cursorIndexOfNoteId) ? null : _cursor.getString(_cursorIndexOfNoteId));
      // Text columns keep NULL as null; the numeric columns below are read directly with no null
      // check.
      _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
      _item.setCorrectCount(_cursor.getInt(_cursorIndexOfCorrectCount));
      _item.setFuzzyCount(_cursor.getInt(_cursorIndexOfFuzzyCount));
      _item.setWrongCount(_cursor.getInt(_cursorIndexOfWrongCount));
      _item.setNextReviewAt(_cursor.getLong(_cursorIndexOfNextReviewAt));
      _item.setLastStudiedAt(_cursor.getLong(_cursorIndexOfLastStudiedAt));
      _item.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
      _result.add(_item);
    }
    return _result;
  }

  // Every column maps to a string or a number, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
