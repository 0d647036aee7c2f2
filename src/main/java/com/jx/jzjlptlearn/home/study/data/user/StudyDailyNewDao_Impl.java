/*
 * Maps rows of the study_daily_new table, one row per day key, study line and card key, to and
 * from StudyDailyNewEntity through a RoomDatabase. Each write comes in two forms. One is an RxJava
 * Completable that does nothing until it is subscribed. The other is a blocking call that runs at
 * once and returns a row id or a count. The constructor builds the insert, delete and update
 * adapters plus one shared delete-by-day-and-line statement. Every write runs inside a begin,
 * set-successful, end transaction, so a throw rolls the change back. Reads bind their arguments
 * when called, run the SQL either on subscription or straight away, and copy each cursor row into
 * a fresh entity.
 */
package com.jx.jzjlptlearn.home.study.data.user;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyDailyNewDao_Impl implements StudyDailyNewDao {
  // Database that every adapter and query runs against; it also supplies the transaction calls
  // that each write wraps around its statement.
  private final RoomDatabase db;

  // Inserts with OR IGNORE, so a row whose day, line and card triple is already stored is skipped
  // rather than failing or being overwritten.
  private final EntityInsertionAdapter<StudyDailyNewEntity> insertionAdapterOfStudyDailyNewEntity;

  // Deletes by the three key columns only; created_at is never bound, so it plays no part in
  // matching.
  private final EntityDeletionOrUpdateAdapter<StudyDailyNewEntity> deletionAdapterOfStudyDailyNewEntity;

  // Rewrites every column of the row whose key matches the entity's own key, and aborts the
  // statement on a constraint clash.
  private final EntityDeletionOrUpdateAdapter<StudyDailyNewEntity> updateAdapterOfStudyDailyNewEntity;

  // One reusable compiled DELETE; every use must pair acquire with release so the next caller can
  // take it.
  private final SharedSQLiteStatement preparedStmtOfDeleteByDayAndLine;

  // All statements are built up front against the same database, and each compiles its SQL from
  // createQuery when first used.
  public StudyDailyNewDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapterOfStudyDailyNewEntity = new EntityInsertionAdapter<StudyDailyNewEntity>(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 4 follow this column order, and bind below fills them in the same
        // order, so changing the column list means renumbering bind.
        return "INSERT OR IGNORE INTO `study_daily_new` (`day_key`,`study_line`,`card_key`,`created_at`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyDailyNewEntity value) {
        // The getters are marked non-null, so the string branch is the normal path; the null
        // branch binds SQL NULL instead of passing null to bindString.
        if (value.getDayKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDayKey());
        }
        if (value.getStudyLine() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudyLine());
        }
        if (value.getCardKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCardKey());
        }
        // created_at is a primitive long, so it needs no null check; an entity whose time was
        // never set stores 0.
        stmt.bindLong(4, value.getCreatedAt());
      }
    };
    this.deletionAdapterOfStudyDailyNewEntity = new EntityDeletionOrUpdateAdapter<StudyDailyNewEntity>(__db) {
      @Override
      public String createQuery() {
        // Only the key triple is bound, so deleting an entity removes at most one row whatever its
        // createdAt holds.
        return "DELETE FROM `study_daily_new` WHERE `day_key` = ? AND `study_line` = ? AND `card_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyDailyNewEntity value) {
        if (value.getDayKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDayKey());
        }
        if (value.getStudyLine() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudyLine());
        }
        if (value.getCardKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCardKey());
        }
      }
    };
    this.updateAdapterOfStudyDailyNewEntity = new EntityDeletionOrUpdateAdapter<StudyDailyNewEntity>(__db) {
      @Override
      public String createQuery() {
        // Parameters 1 to 4 are the new values and 5 to 7 the key to match, and both come from the
        // same entity, so in effect only created_at changes. Example: entity (d1, L, c9, 500)
        // against a stored (d1, L, c9, 100) leaves (d1, L, c9, 500); with no stored match, no row
        // is touched.
        return "UPDATE OR ABORT `study_daily_new` SET `day_key` = ?,`study_line` = ?,`card_key` = ?,`created_at` = ? WHERE `day_key` = ? AND `study_line` = ? AND `card_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudyDailyNewEntity value) {
        if (value.getDayKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getDayKey());
        }
        if (value.getStudyLine() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStudyLine());
        }
        if (value.getCardKey() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCardKey());
        }
        stmt.bindLong(4, value.getCreatedAt());
        // The WHERE key is bound from the same getters again, so an update cannot move a row to a
        // different key; that takes a delete plus an insert.
        if (value.getDayKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDayKey());
        }
        if (value.getStudyLine() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStudyLine());
        }
        if (value.getCardKey() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCardKey());
        }
      }
    };
    this.preparedStmtOfDeleteByDayAndLine = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches every card of one day and study line, so a single run can clear many rows;
        // unlike the entity delete, card_key is not bound.
        final String _query = "DELETE FROM study_daily_new WHERE day_key = ? AND study_line = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final StudyDailyNewEntity dailyNew) {
    // Nothing touches the database until the Completable is subscribed, and each subscription runs
    // the insert again; OR IGNORE makes a repeat a no-op.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the change back.
        db.beginTransaction();
        try {
          insertionAdapterOfStudyDailyNewEntity.insert(dailyNew);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insert(final List<StudyDailyNewEntity> dailyNewItems) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The whole list goes in one transaction, so a failure on any item rolls back every item.
        // Items whose key already exists, including duplicates within the list, are simply
        // skipped.
        db.beginTransaction();
        try {
          insertionAdapterOfStudyDailyNewEntity.insert(dailyNewItems);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public long insertSync(final StudyDailyNewEntity dailyNew) {
    // Room's check that this blocking call is not made from inside a suspending transaction.
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // Returns the new rowid, or -1 when OR IGNORE skipped the row because its key was already
      // stored, so -1 reads as "already present".
      long _result = insertionAdapterOfStudyDailyNewEntity.insertAndReturnId(dailyNew);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public long[] insertSync(final List<StudyDailyNewEntity> dailyNewItems) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // One id per input item in input order, with -1 at each skipped position; an empty list
      // yields an empty array.
      long[] _result = insertionAdapterOfStudyDailyNewEntity.insertAndReturnIdsArray(dailyNewItems);
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Completable delete(final StudyDailyNewEntity dailyNew) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          // The row count from handle is dropped here; deleteSync is the variant that reports
          // whether a row was removed.
          deletionAdapterOfStudyDailyNewEntity.handle(dailyNew);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public int deleteSync(final StudyDailyNewEntity dailyNew) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      int _total = 0;
      // 0 when no stored row has this key and 1 when it was removed; the three-column primary key
      // rules out more.
      _total += deletionAdapterOfStudyDailyNewEntity.handle(dailyNew);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Completable update(final StudyDailyNewEntity dailyNew) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          // The affected count is dropped, so updating a key that is not stored still completes
          // normally.
          updateAdapterOfStudyDailyNewEntity.handle(dailyNew);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public int updateSync(final StudyDailyNewEntity dailyNew) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      int _total = 0;
      // 0 when no row has this key, otherwise 1.
      _total += updateAdapterOfStudyDailyNewEntity.handle(dailyNew);
      db.setTransactionSuccessful();
      return _total;
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public Completable deleteByDayAndLine(final String dayKey, final String studyLine) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired inside the callable, so each subscription binds the arguments captured when
        // deleteByDayAndLine was called onto the shared statement.
        SupportSQLiteStatement _stmt = preparedStmtOfDeleteByDayAndLine.acquire();
        if (dayKey == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, dayKey);
        }
        if (studyLine == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, studyLine);
        }
        // Binding is done before the transaction begins; only the execution needs the rollback
        // guard.
        db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
          // Released after endTransaction and even on failure, so the shared statement is free for
          // the next user.
          preparedStmtOfDeleteByDayAndLine.release(_stmt);
        }
      }
    });
  }

  @Override
  public int deleteByDayAndLineSync(final String dayKey, final String studyLine) {
    db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = preparedStmtOfDeleteByDayAndLine.acquire();
    if (dayKey == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, dayKey);
    }
    if (studyLine == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, studyLine);
    }
    db.beginTransaction();
    try {
      // Number of rows removed, for example 3 when the day and line held three cards and 0 when
      // none matched.
      int _result = _stmt.executeUpdateDelete();
      db.setTransactionSuccessful();
      return _result;
    } finally {
      db.endTransaction();
      preparedStmtOfDeleteByDayAndLine.release(_stmt);
    }
  }

  @Override
  public Maybe<StudyDailyNewEntity> find(final String dayKey, final String studyLine,
      final String cardKey) {
    // LIMIT 1 only stops the scan after one row, since the three-column key already allows no
    // more.
    final String _sql = "SELECT * FROM study_daily_new WHERE day_key = ? AND study_line = ? AND card_key = ? LIMIT 1";
    // Pooled query sized for three arguments; it is bound now, when find is called, not when the
    // Maybe is subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (dayKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayKey);
    }
    _argIndex = 2;
    if (studyLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studyLine);
    }
    _argIndex = 3;
    if (cardKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardKey);
    }
    // Maybe.fromCallable completes empty rather than erroring when the callable returns null,
    // which is how a missing row reaches the subscriber.
    return Maybe.fromCallable(new Callable<StudyDailyNewEntity>() {
      @Override
      public StudyDailyNewEntity call() throws Exception {
        // false skips copying the cursor into memory, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up by name once before reading, and the lookup throws if
          // the SELECT * result lacks a column.
          final int _cursorIndexOfDayKey = CursorUtil.getColumnIndexOrThrow(_cursor, "day_key");
          final int _cursorIndexOfStudyLine = CursorUtil.getColumnIndexOrThrow(_cursor, "study_line");
          final int _cursorIndexOfCardKey = CursorUtil.getColumnIndexOrThrow(_cursor, "card_key");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final StudyDailyNewEntity _result;
          // moveToFirst is false on an empty result, which leaves _result null.
          if (_cursor.moveToFirst()) {
            _result = new StudyDailyNewEntity();
            final String _tmpDayKey;
            if (_cursor.isNull(_cursorIndexOfDayKey)) {
              _tmpDayKey = null;
            } else {
              _tmpDayKey = _cursor.getString(_cursorIndexOfDayKey);
            }
            _result.setDayKey(_tmpDayKey);
            final String _tmpStudyLine;
            if (_cursor.isNull(_cursorIndexOfStudyLine)) {
              _tmpStudyLine = null;
            } else {
              _tmpStudyLine = _cursor.getString(_cursorIndexOfStudyLine);
            }
            _result.setStudyLine(_tmpStudyLine);
            final String _tmpCardKey;
            if (_cursor.isNull(_cursorIndexOfCardKey)) {
              _tmpCardKey = null;
            } else {
              _tmpCardKey = _cursor.getString(_cursorIndexOfCardKey);
            }
            _result.setCardKey(_tmpCardKey);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result.setCreatedAt(_tmpCreatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query can be subscribed more than once, so it is not released after a run; it goes
        // back to Room's pool only when this callable is garbage collected.
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<StudyDailyNewEntity>> findByDayAndLine(final String dayKey,
      final String studyLine) {
    // Oldest first by created_at, with ties broken by card_key. Example: (c2, 100), (c1, 100),
    // (c3, 50) come back as c3, c1, c2.
    final String _sql = "SELECT * FROM study_daily_new WHERE day_key = ? AND study_line = ? ORDER BY created_at ASC, card_key ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (dayKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayKey);
    }
    _argIndex = 2;
    if (studyLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studyLine);
    }
    // RxRoom.createSingle turns a null return into an EmptyResultSetException; this callable never
    // returns null, so no match yields an empty list.
    return RxRoom.createSingle(new Callable<List<StudyDailyNewEntity>>() {
      @Override
      public List<StudyDailyNewEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfDayKey = CursorUtil.getColumnIndexOrThrow(_cursor, "day_key");
          final int _cursorIndexOfStudyLine = CursorUtil.getColumnIndexOrThrow(_cursor, "study_line");
          final int _cursorIndexOfCardKey = CursorUtil.getColumnIndexOrThrow(_cursor, "card_key");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          // Sized from the row count up front, and rows are appended in cursor order, so the ORDER
          // BY survives into the list.
          final List<StudyDailyNewEntity> _result = new ArrayList<StudyDailyNewEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudyDailyNewEntity _item;
            _item = new StudyDailyNewEntity();
            final String _tmpDayKey;
            if (_cursor.isNull(_cursorIndexOfDayKey)) {
              _tmpDayKey = null;
            } else {
              _tmpDayKey = _cursor.getString(_cursorIndexOfDayKey);
            }
            _item.setDayKey(_tmpDayKey);
            final String _tmpStudyLine;
            if (_cursor.isNull(_cursorIndexOfStudyLine)) {
              _tmpStudyLine = null;
            } else {
              _tmpStudyLine = _cursor.getString(_cursorIndexOfStudyLine);
            }
            _item.setStudyLine(_tmpStudyLine);
            final String _tmpCardKey;
            if (_cursor.isNull(_cursorIndexOfCardKey)) {
              _tmpCardKey = null;
            } else {
              _tmpCardKey = _cursor.getString(_cursorIndexOfCardKey);
            }
            _item.setCardKey(_tmpCardKey);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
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
  public Single<List<String>> findCardKeysByDayAndLine(final String dayKey,
      final String studyLine) {
    // Same filter and order as findByDayAndLine, but only the key column is selected, so it is
    // read by position 0.
    final String _sql = "SELECT card_key FROM study_daily_new WHERE day_key = ? AND study_line = ? ORDER BY created_at ASC, card_key ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (dayKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayKey);
    }
    _argIndex = 2;
    if (studyLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studyLine);
    }
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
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
  public Single<Integer> countByDayAndLine(final String dayKey, final String studyLine) {
    // COUNT(*) yields one row even when nothing matches, so a miss reads as 0.
    final String _sql = "SELECT COUNT(*) FROM study_daily_new WHERE day_key = ? AND study_line = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (dayKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayKey);
    }
    _argIndex = 2;
    if (studyLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studyLine);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          // A null count becomes an EmptyResultSetException, which the Single reports as an error;
          // the blocking variant falls back to 0 instead.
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

  @Override
  public StudyDailyNewEntity findSync(final String dayKey, final String studyLine,
      final String cardKey) {
    // Same query and mapping as find, but run on the calling thread; it returns null rather than
    // an empty Maybe when no row matches.
    final String _sql = "SELECT * FROM study_daily_new WHERE day_key = ? AND study_line = ? AND card_key = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (dayKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayKey);
    }
    _argIndex = 2;
    if (studyLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studyLine);
    }
    _argIndex = 3;
    if (cardKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardKey);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfDayKey = CursorUtil.getColumnIndexOrThrow(_cursor, "day_key");
      final int _cursorIndexOfStudyLine = CursorUtil.getColumnIndexOrThrow(_cursor, "study_line");
      final int _cursorIndexOfCardKey = CursorUtil.getColumnIndexOrThrow(_cursor, "card_key");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final StudyDailyNewEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new StudyDailyNewEntity();
        final String _tmpDayKey;
        if (_cursor.isNull(_cursorIndexOfDayKey)) {
          _tmpDayKey = null;
        } else {
          _tmpDayKey = _cursor.getString(_cursorIndexOfDayKey);
        }
        _result.setDayKey(_tmpDayKey);
        final String _tmpStudyLine;
        if (_cursor.isNull(_cursorIndexOfStudyLine)) {
          _tmpStudyLine = null;
        } else {
          _tmpStudyLine = _cursor.getString(_cursorIndexOfStudyLine);
        }
        _result.setStudyLine(_tmpStudyLine);
        final String _tmpCardKey;
        if (_cursor.isNull(_cursorIndexOfCardKey)) {
          _tmpCardKey = null;
        } else {
          _tmpCardKey = _cursor.getString(_cursorIndexOfCardKey);
        }
        _result.setCardKey(_tmpCardKey);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // A blocking read runs once, so the pooled query is released as soon as the cursor closes,
      // unlike the Rx reads.
      _statement.release();
    }
  }

  @Override
  public List<StudyDailyNewEntity> findByDayAndLineSync(final String dayKey, final String studyLine) {
    // Blocking version of findByDayAndLine, with the same created_at then card_key order.
    final String _sql = "SELECT * FROM study_daily_new WHERE day_key = ? AND study_line = ? ORDER BY created_at ASC, card_key ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (dayKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayKey);
    }
    _argIndex = 2;
    if (studyLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studyLine);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _cursorIndexOfDayKey = CursorUtil.getColumnIndexOrThrow(_cursor, "day_key");
      final int _cursorIndexOfStudyLine = CursorUtil.getColumnIndexOrThrow(_cursor, "study_line");
      final int _cursorIndexOfCardKey = CursorUtil.getColumnIndexOrThrow(_cursor, "card_key");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final List<StudyDailyNewEntity> _result = new ArrayList<StudyDailyNewEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudyDailyNewEntity _item;
        _item = new StudyDailyNewEntity();
        final String _tmpDayKey;
        if (_cursor.isNull(_cursorIndexOfDayKey)) {
          _tmpDayKey = null;
        } else {
          _tmpDayKey = _cursor.getString(_cursorIndexOfDayKey);
        }
        _item.setDayKey(_tmpDayKey);
        final String _tmpStudyLine;
        if (_cursor.isNull(_cursorIndexOfStudyLine)) {
          _tmpStudyLine = null;
        } else {
          _tmpStudyLine = _cursor.getString(_cursorIndexOfStudyLine);
        }
        _item.setStudyLine(_tmpStudyLine);
        final String _tmpCardKey;
        if (_cursor.isNull(_cursorIndexOfCardKey)) {
          _tmpCardKey = null;
        } else {
          _tmpCardKey = _cursor.getString(_cursorIndexOfCardKey);
        }
        _item.setCardKey(_tmpCardKey);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<String> findCardKeysByDayAndLineSync(final String dayKey, final String studyLine) {
    // Blocking version of findCardKeysByDayAndLine, with the same order and null handling.
    final String _sql = "SELECT card_key FROM study_daily_new WHERE day_key = ? AND study_line = ? ORDER BY created_at ASC, card_key ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (dayKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayKey);
    }
    _argIndex = 2;
    if (studyLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studyLine);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int countByDayAndLineSync(final String dayKey, final String studyLine) {
    // Blocking count over the same day and line filter as countByDayAndLine.
    final String _sql = "SELECT COUNT(*) FROM study_daily_new WHERE day_key = ? AND study_line = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (dayKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dayKey);
    }
    _argIndex = 2;
    if (studyLine == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, studyLine);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // Reached only when the cursor has no row, and the caller gets 0.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because every column maps straight to String or long, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
