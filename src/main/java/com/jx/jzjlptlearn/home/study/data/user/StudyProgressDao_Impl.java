/*
 * Stores and queries per-note study progress through Room and RxJava. Every write goes through one
 * INSERT OR REPLACE adapter, so a row that clashes with a stored key is replaced in full, not
 * merged. Reads map rows with __readEntities and run through shared Single builders for entity
 * lists and counts. Queries filtered by a list of note ids or frequencies expand an IN clause with
 * one placeholder per element and bind those strings through __bindStrings after any numeric
 * arguments. Reactive methods wait for subscription, while the Sync variants run at once on the
 * calling thread.
 */
package com.jx.jzjlptlearn.home.study.data.user;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access for the study_progress table, keyed by note_id. Due queries compare next_review_at
 * with the given time, whatever the status.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyProgressDao_Impl implements StudyProgressDao {
  private final RoomDatabase __db;

  // Binds all ten columns in order; since an insert replaces any clashing row, callers must pass
  // complete entities, not partial updates.
  private final EntityInsertionAdapter<StudyProgressEntity> __insertionAdapterOfStudyProgressEntity;

  public StudyProgressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudyProgressEntity = new EntityInsertionAdapter<StudyProgressEntity>(__db) {
      @Override
      public String createQuery() {
        // The column list and the bind indices below must stay in step: the column at position n
        // here is bound at index n.
        return "INSERT OR REPLACE INTO `study_progress` (`note_id`,`level`,`frequency`,`status`,`correct_count`,`fuzzy_count`,`wrong_count`,`next_review_at`,`last_studied_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyProgressEntity value) {
        // Text fields bind SQL NULL when null; numeric fields bind directly.
        if (value.getNoteId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNoteId());
        }
        stmt.bindLong(2, value.getLevel());
        if (value.getFrequency() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFrequency());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        stmt.bindLong(5, value.getCorrectCount());
        stmt.bindLong(6, value.getFuzzyCount());
        stmt.bindLong(7, value.getWrongCount());
        // Bound as a long; the due queries compare it with a caller-supplied nowMs, so both must
        // use the same time base.
        stmt.bindLong(8, value.getNextReviewAt());
        stmt.bindLong(9, value.getLastStudiedAt());
        stmt.bindLong(10, value.getUpdatedAt());
      }
    };
  }

  @Override
  public Completable upsert(final StudyProgressEntity progress) {
    // Runs on subscription inside its own transaction; if the insert throws,
    // setTransactionSuccessful is never reached and endTransaction rolls the write back.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStudyProgressEntity.insert(progress);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public void upsertSync(final StudyProgressEntity progress) {
    // Runs at once on the caller's thread, unlike upsert; the assert fails fast while a suspending
    // transaction is in progress.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudyProgressEntity.insert(progress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Completable upsertAll(final List<StudyProgressEntity> items) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // All items share one transaction, so either every row is written or none is; an empty
          // list commits nothing.
          __insertionAdapterOfStudyProgressEntity.insert(items);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Single<List<StudyProgressEntity>> findByNoteIds(final List<String> itemIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM study_progress WHERE note_id IN (");
    final int _inputSize = itemIds.size();
    // Example: three ids give IN (?,?,?), bound at indices 1 to 3 below.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Sized to the list so every placeholder gets a binding; an empty list gives IN (), which
    // SQLite accepts and which matches no row.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    __bindStrings(_statement, 1, itemIds);
    return __createEntityListSingle(_statement);
  }

  @Override
  public Maybe<StudyProgressEntity> findByNoteId(final String itemId) {
    final String _sql = "SELECT * FROM study_progress WHERE note_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // singletonList reuses the list binder, so a null itemId binds SQL NULL and matches nothing.
    __bindStrings(_statement, 1, Collections.singletonList(itemId));
    // A null result completes the Maybe empty.
    return Maybe.fromCallable(new Callable<StudyProgressEntity>() {
      @Override
      public StudyProgressEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StudyProgressEntity> _rows = __readEntities(_cursor);
          return _rows.isEmpty() ? null : _rows.get(0);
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
  public StudyProgressEntity findByNoteIdSync(final String itemId) {
    final String _sql = "SELECT * FROM study_progress WHERE note_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    __bindStrings(_statement, 1, Collections.singletonList(itemId));
    // Checked after binding; the query then runs at once and returns null when no row has this
    // note_id.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<StudyProgressEntity> _rows = __readEntities(_cursor);
      return _rows.isEmpty() ? null : _rows.get(0);
    } finally {
      _cursor.close();
      // Released here rather than in a finalizer, because no callable outlives this call.
      _statement.release();
    }
  }

  @Override
  public Single<List<StudyProgressEntity>> findDueByLevel(final int level, final long nowMs, final int limit) {
    // Oldest due first, capped by limit: with limit 20 and 50 due rows, only the 20 earliest come
    // back, while a negative limit in SQLite returns them all.
    final String _sql = "SELECT * FROM study_progress WHERE level = ? AND next_review_at <= ? ORDER BY next_review_at ASC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, level);
    _statement.bindLong(2, nowMs);
    _statement.bindLong(3, limit);
    return __createEntityListSingle(_statement);
  }

  @Override
  public Single<List<StudyProgressEntity>> findAllDueByLevelAndFrequencies(final int level,
      final List<String> frequencies, final long nowMs) {
    // Passes no limit to __dueByFrequencies, so the statement gets no LIMIT clause and no final
    // argument.
    return __createEntityListSingle(__dueByFrequencies(level, frequencies, nowMs, null));
  }

  @Override
  public Single<List<StudyProgressEntity>> findAllDueByLevel(final int level, final long nowMs) {
    // Unlike findDueByLevel there is no LIMIT, so every due row of the level comes back, oldest
    // due first.
    final String _sql = "SELECT * FROM study_progress WHERE level = ? AND next_review_at <= ? ORDER BY next_review_at ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, level);
    _statement.bindLong(2, nowMs);
    return __createEntityListSingle(_statement);
  }

  @Override
  public Single<List<StudyProgressEntity>> findDueByLevelAndFrequencies(final int level,
      final List<String> frequencies, final long nowMs, final int limit) {
    return __createEntityListSingle(__dueByFrequencies(level, frequencies, nowMs, limit));
  }

  @Override
  public Single<Integer> countDueByLevel(final int level, final long nowMs) {
    // Counts the same rows findAllDueByLevel lists for the same arguments.
    final String _sql = "SELECT COUNT(*) FROM study_progress WHERE level = ? AND next_review_at <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, level);
    _statement.bindLong(2, nowMs);
    return __createCountSingle(_statement);
  }

  @Override
  public Single<List<String>> findExistingNoteIds(final List<String> itemIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT note_id FROM study_progress WHERE note_id IN (");
    final int _inputSize = itemIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    __bindStrings(_statement, 1, itemIds);
    // Only ids that already have a progress row come back, in whatever order SQLite returns them;
    // each stored row appears once however often its id repeats in the input.
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            // Reads column 0 by position, the only column selected.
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
  public Single<List<LevelProgressRow>> getLevelProgress(final long nowMs) {
    // One row per level that has progress: learned is every row, mastered the MASTERED rows and
    // due the rows whose next review is at or before nowMs, whatever their status.
    final String _sql = "SELECT level, COUNT(*) AS learned_count, SUM(CASE WHEN status = 'MASTERED' THEN 1 ELSE 0 END) AS mastered_count, SUM(CASE WHEN next_review_at <= ? THEN 1 ELSE 0 END) AS due_count FROM study_progress GROUP BY level ORDER BY level ASC";
    // The single placeholder is nowMs inside the due sum.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, nowMs);
    return RxRoom.createSingle(new Callable<List<LevelProgressRow>>() {
      @Override
      public List<LevelProgressRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfLearnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learned_count");
          final int _cursorIndexOfMasteredCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mastered_count");
          final int _cursorIndexOfDueCount = CursorUtil.getColumnIndexOrThrow(_cursor, "due_count");
          final List<LevelProgressRow> _result = new ArrayList<LevelProgressRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LevelProgressRow _item = new LevelProgressRow();
            // Example: a level with 5 rows, 2 of them MASTERED and 3 due, gives 5, 2 and 3; the
            // mastered and due rows may overlap.
            _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
            _item.setLearnedCount(_cursor.getInt(_cursorIndexOfLearnedCount));
            _item.setMasteredCount(_cursor.getInt(_cursorIndexOfMasteredCount));
            // Each group has at least one row and each CASE gives 0 or 1, so these sums are never
            // NULL.
            _item.setDueCount(_cursor.getInt(_cursorIndexOfDueCount));
            _result.add(_item);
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
  public Single<List<FrequencyProgressRow>> getFrequencyProgress(final long nowMs) {
    // Same counts as getLevelProgress, one row per frequency.
    final String _sql = "SELECT frequency, COUNT(*) AS learned_count, SUM(CASE WHEN status = 'MASTERED' THEN 1 ELSE 0 END) AS mastered_count, SUM(CASE WHEN next_review_at <= ? THEN 1 ELSE 0 END) AS due_count FROM study_progress GROUP BY frequency ORDER BY frequency ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, nowMs);
    return RxRoom.createSingle(new Callable<List<FrequencyProgressRow>>() {
      @Override
      public List<FrequencyProgressRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfLearnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learned_count");
          final int _cursorIndexOfMasteredCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mastered_count");
          final int _cursorIndexOfDueCount = CursorUtil.getColumnIndexOrThrow(_cursor, "due_count");
          final List<FrequencyProgressRow> _result = new ArrayList<FrequencyProgressRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FrequencyProgressRow _item = new FrequencyProgressRow();
            // A NULL frequency forms its own group, sorts first in ascending order and maps to
            // null here, replacing the empty-string default.
            _item.setFrequency(_cursor.isNull(_cursorIndexOfFrequency) ? null : _cursor.getString(_cursorIndexOfFrequency));
            _item.setLearnedCount(_cursor.getInt(_cursorIndexOfLearnedCount));
            _item.setMasteredCount(_cursor.getInt(_cursorIndexOfMasteredCount));
            _item.setDueCount(_cursor.getInt(_cursorIndexOfDueCount));
            _result.add(_item);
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
  public Single<Integer> countByLevelAndStatus(final int level, final String status) {
    final String _sql = "SELECT COUNT(*) FROM study_progress WHERE level = ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, level);
    // status takes index 2 after the level; a null status binds NULL and the count comes back 0.
    __bindStrings(_statement, 2, Collections.singletonList(status));
    return __createCountSingle(_statement);
  }

  @Override
  public Single<Integer> countByLevel(final int level) {
    final String _sql = "SELECT COUNT(*) FROM study_progress WHERE level = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, level);
    // COUNT(*) always yields one row, so a level with no progress counts 0 instead of failing.
    return __createCountSingle(_statement);
  }

  @Override
  public Single<Integer> countByLevelAndFrequencies(final int level, final List<String> frequencies) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM study_progress WHERE level = ? AND frequency IN (");
    final int _inputSize = frequencies.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    // Sized one for level plus one per frequency: two frequencies give 3 arguments, the strings at
    // 2 and 3.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), 1 + _inputSize);
    _statement.bindLong(1, level);
    __bindStrings(_statement, 2, frequencies);
    return __createCountSingle(_statement);
  }

  /**
   * Due rows of one level within the given frequencies, oldest due first; a null limit returns
   * every row.
   */
  private static RoomSQLiteQuery __dueByFrequencies(int level, List<String> frequencies, long nowMs,
      Integer limit) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM study_progress WHERE level = ? AND next_review_at <= ? AND frequency IN (");
    final int _inputSize = frequencies.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY next_review_at ASC");
    if (limit != null) {
      _stringBuilder.append(" LIMIT ?");
    }
    // Example: two frequencies with a limit give 2 + 2 + 1 = 5 arguments, with level at 1, nowMs
    // at 2, frequencies at 3 and 4 and the limit at 5, which is why the limit binds at _argCount.
    final int _argCount = 2 + _inputSize + (limit != null ? 1 : 0);
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _argCount);
    _statement.bindLong(1, level);
    _statement.bindLong(2, nowMs);
    __bindStrings(_statement, 3, frequencies);
    if (limit != null) {
      _statement.bindLong(_argCount, limit);
    }
    return _statement;
  }

  // Binds values at consecutive indices from _argIndex, binding SQL NULL for a null element; the
  // caller must have sized the statement to hold them all.
  private static void __bindStrings(RoomSQLiteQuery _statement, int _argIndex, List<String> values) {
    for (String _item : values) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
  }

  // Shared runner for queries that select whole study_progress rows; the statement serves every
  // subscription and is released when the callable is finalized.
  private Single<List<StudyProgressEntity>> __createEntityListSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<List<StudyProgressEntity>>() {
      @Override
      public List<StudyProgressEntity> call() throws Exception {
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

  // Turns a COUNT(*) query into a Single<Integer>; COUNT always gives one non-NULL row, so the
  // empty-result error is reached only by a query that yields no number.
  private Single<Integer> __createCountSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  // Maps each row from the cursor's current position onward, failing if any of the ten columns is
  // missing; callers pass fresh cursors, so no row is skipped.
  private static List<StudyProgressEntity> __readEntities(Cursor _cursor) {
    final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
    final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
    final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
    final int _cursorIndexOfCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_count");
    final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
    final int _cursorIndexOfWrongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_count");
    final int _cursorIndexOfNextReviewAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_at");
    final int _cursorIndexOfLastStudiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_studied_at");
    final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
    final List<StudyProgressEntity> _result = new ArrayList<StudyProgressEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final StudyProgressEntity _item = new StudyProgressEntity();
      _item.setNoteId(_cursor.isNull(_cursorIndexOfNoteId) ? null : _cursor.getString(_cursorIndexOfNoteId));
      _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
      _item.setFrequency(_cursor.isNull(_cursorIndexOfFrequency) ? null : _cursor.getString(_cursorIndexOfFrequency));
      _item.setStatus(_cursor.isNull(_cursorIndexOfStatus) ? null : _cursor.getString(_cursorIndexOfStatus));
      _item.setCorrectCount(_cursor.getInt(_cursorIndexOfCorrectCount));
      _item.setFuzzyCount(_cursor.getInt(_cursorIndexOfFuzzyCount));
      _item.setWrongCount(_cursor.getInt(_cursorIndexOfWrongCount));
      // Times are read as longs, matching how the insertion adapter binds them.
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
