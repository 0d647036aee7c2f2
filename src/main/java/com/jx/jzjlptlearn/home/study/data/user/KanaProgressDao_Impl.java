/*
 * Stores and reads per-kana study progress rows in the kana_progress table through Room. One
 * insertion adapter, built in the constructor, writes whole entities with INSERT OR REPLACE and is
 * shared by the two Completable upserts and the blocking upsertSync. Each read method first binds
 * its arguments into a pooled RoomSQLiteQuery, then returns an RxJava Maybe or Single whose
 * callable runs the query only when subscribed and maps cursor rows into KanaProgressEntity or
 * KanaProgressRow objects. Those callables keep their statement until finalize releases it, so one
 * returned source can be subscribed repeatedly. Most reads skip rows whose status is 'NEW';
 * countByScriptAndStatus and the grouping in getProgress do not.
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

@SuppressWarnings({"unchecked", "deprecation"})
public final class KanaProgressDao_Impl implements KanaProgressDao {
  // Database that every method queries and on which the write methods open and close their
  // transactions.
  private final RoomDatabase __db;

  // Built once in the constructor and reused by every upsert. It holds the SQL text and the column
  // binding, so the insert statement and the bind positions stay in step.
  private final EntityInsertionAdapter<KanaProgressEntity> __insertionAdapterOfKanaProgressEntity;

  public KanaProgressDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The anonymous adapter supplies the SQL through createQuery and fills its ten placeholders
    // through bind, once per entity inserted.
    this.__insertionAdapterOfKanaProgressEntity = new EntityInsertionAdapter<KanaProgressEntity>(__db) {
      @Override
      public String createQuery() {
        // When the new row collides with an existing one on a primary or unique key, SQLite's
        // REPLACE deletes the old row and inserts the new one. Every column is then taken from the
        // entity, and nothing is merged with the stored values.
        return "INSERT OR REPLACE INTO `kana_progress` (`progress_id`,`kana_id`,`script_type`,`status`,`correct_count`,`fuzzy_count`,`wrong_count`,`next_review_at`,`last_studied_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, KanaProgressEntity value) {
        // The four text fields may be null, and each becomes SQL NULL. The numeric fields below
        // are bound without a null check.
        if (value.getProgressId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProgressId());
        }
        if (value.getKanaId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getKanaId());
        }
        if (value.getScriptType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getScriptType());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStatus());
        }
        // Counts are bound with bindLong like the timestamps. On read they come back through
        // getInt, so a stored value outside the int range would not round-trip.
        stmt.bindLong(5, value.getCorrectCount());
        stmt.bindLong(6, value.getFuzzyCount());
        stmt.bindLong(7, value.getWrongCount());
        stmt.bindLong(8, value.getNextReviewAt());
        stmt.bindLong(9, value.getLastStudiedAt());
        stmt.bindLong(10, value.getUpdatedAt());
      }
    };
  }

  @Override
  public Completable upsert(final KanaProgressEntity progress) {
    // fromCallable defers the write until subscription, and every new subscription repeats the
    // insert. The callable returns null because a Completable only signals completion or error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction makes the single insert atomic. endTransaction in the finally block
        // commits only if setTransactionSuccessful was reached; otherwise an exception from insert
        // rolls the write back and reaches the Completable as an error.
        __db.beginTransaction();
        try {
          __insertionAdapterOfKanaProgressEntity.insert(progress);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable upsertAll(final List<KanaProgressEntity> progressList) {
    // Same deferred pattern as upsert, but the whole list is written inside one transaction, so
    // either all rows land or none do.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // The adapter binds and executes its statement once per element. An empty list commits a
          // transaction that changes nothing. When two elements collide on a key, the later one
          // replaces the earlier, because of OR REPLACE.
          __insertionAdapterOfKanaProgressEntity.insert(progressList);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  // Blocking counterpart of upsert that runs the same transaction on the caller's thread and
  // throws any failure directly, with no Rx wrapper.
  @Override
  public void upsertSync(final KanaProgressEntity progress) {
    // Room's check that this blocking call is not being made from inside a suspending transaction;
    // it runs before the transaction is opened.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfKanaProgressEntity.insert(progress);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Maybe<KanaProgressEntity> findByProgressId(final String progressId) {
    // LIMIT 1 returns at most one row. A row that exists but has status 'NEW' is filtered out and
    // looks exactly like a missing row.
    final String _sql = "SELECT * FROM kana_progress WHERE progress_id = ? AND status <> 'NEW' LIMIT 1";
    // Takes a statement from Room's shared pool sized for one argument. The statement is handed
    // back by finalize below, not after the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, and progress_id = NULL is never true in SQL, so a null argument
    // always yields an empty Maybe rather than an error.
    if (progressId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, progressId);
    }
    // Maybe.fromCallable turns a null return into an empty completion. That is how "no row"
    // reaches subscribers here.
    return Maybe.fromCallable(new Callable<KanaProgressEntity>() {
      @Override
      public KanaProgressEntity call() throws Exception {
        // The query runs on whatever thread subscribes, so callers pick the scheduler with
        // subscribeOn. The false argument asks for the cursor as it is, without copying it first.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by column name, so the column order produced by SELECT * does
          // not matter. A column missing from the table makes this lookup throw, and the Maybe
          // errors.
          final int _cursorIndexOfProgressId = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_id");
          final int _cursorIndexOfKanaId = CursorUtil.getColumnIndexOrThrow(_cursor, "kana_id");
          final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_count");
          final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
          final int _cursorIndexOfWrongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_count");
          final int _cursorIndexOfNextReviewAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_at");
          final int _cursorIndexOfLastStudiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_studied_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final KanaProgressEntity _result;
          // With LIMIT 1, moveToFirst either lands on the single match or fails, and failure
          // produces the null that empties the Maybe.
          if(_cursor.moveToFirst()) {
            _result = new KanaProgressEntity();
            final String _tmpProgressId;
            // Text columns are null-checked so that SQL NULL maps to a Java null. Counts and
            // timestamps below are read straight into the primitive setters without such a check.
            if (_cursor.isNull(_cursorIndexOfProgressId)) {
              _tmpProgressId = null;
            } else {
              _tmpProgressId = _cursor.getString(_cursorIndexOfProgressId);
            }
            _result.setProgressId(_tmpProgressId);
            final String _tmpKanaId;
            if (_cursor.isNull(_cursorIndexOfKanaId)) {
              _tmpKanaId = null;
            } else {
              _tmpKanaId = _cursor.getString(_cursorIndexOfKanaId);
            }
            _result.setKanaId(_tmpKanaId);
            final String _tmpScriptType;
            if (_cursor.isNull(_cursorIndexOfScriptType)) {
              _tmpScriptType = null;
            } else {
              _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
            }
            _result.setScriptType(_tmpScriptType);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _result.setStatus(_tmpStatus);
            _result.setCorrectCount(_cursor.getInt(_cursorIndexOfCorrectCount));
            _result.setFuzzyCount(_cursor.getInt(_cursorIndexOfFuzzyCount));
            _result.setWrongCount(_cursor.getInt(_cursorIndexOfWrongCount));
            _result.setNextReviewAt(_cursor.getLong(_cursorIndexOfNextReviewAt));
            _result.setLastStudiedAt(_cursor.getLong(_cursorIndexOfLastStudiedAt));
            _result.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every run, including failed ones, but the statement stays
          // bound so a later subscription can run it again.
          _cursor.close();
        }
      }

      // Returns the pooled statement once the callable becomes unreachable. The statement
      // therefore stays held for as long as the returned Maybe is referenced.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<KanaProgressEntity> findByKanaAndScript(final String kanaId, final String scriptType) {
    // Matches one kana in one script. Both conditions must hold, and the row must also be past
    // 'NEW'.
    final String _sql = "SELECT * FROM kana_progress WHERE kana_id = ? AND script_type = ? AND status <> 'NEW' LIMIT 1";
    // Two placeholders: kana id at position 1 and script type at position 2, in the order they
    // appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null in either argument binds NULL, which equals nothing, so the Maybe completes empty.
    if (kanaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kanaId);
    }
    _argIndex = 2;
    if (scriptType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scriptType);
    }
    // The row mapping and the empty-on-null behaviour are the same as in findByProgressId. Any row
    // that satisfies the WHERE clause is returned.
    return Maybe.fromCallable(new Callable<KanaProgressEntity>() {
      @Override
      public KanaProgressEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProgressId = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_id");
          final int _cursorIndexOfKanaId = CursorUtil.getColumnIndexOrThrow(_cursor, "kana_id");
          final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_count");
          final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
          final int _cursorIndexOfWrongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_count");
          final int _cursorIndexOfNextReviewAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_at");
          final int _cursorIndexOfLastStudiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_studied_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final KanaProgressEntity _result;
          if(_cursor.moveToFirst()) {
            _result = new KanaProgressEntity();
            final String _tmpProgressId;
            if (_cursor.isNull(_cursorIndexOfProgressId)) {
              _tmpProgressId = null;
            } else {
              _tmpProgressId = _cursor.getString(_cursorIndexOfProgressId);
            }
            _result.setProgressId(_tmpProgressId);
            final String _tmpKanaId;
            if (_cursor.isNull(_cursorIndexOfKanaId)) {
              _tmpKanaId = null;
            } else {
              _tmpKanaId = _cursor.getString(_cursorIndexOfKanaId);
            }
            _result.setKanaId(_tmpKanaId);
            final String _tmpScriptType;
            if (_cursor.isNull(_cursorIndexOfScriptType)) {
              _tmpScriptType = null;
            } else {
              _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
            }
            _result.setScriptType(_tmpScriptType);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _result.setStatus(_tmpStatus);
            _result.setCorrectCount(_cursor.getInt(_cursorIndexOfCorrectCount));
            _result.setFuzzyCount(_cursor.getInt(_cursorIndexOfFuzzyCount));
            _result.setWrongCount(_cursor.getInt(_cursorIndexOfWrongCount));
            _result.setNextReviewAt(_cursor.getLong(_cursorIndexOfNextReviewAt));
            _result.setLastStudiedAt(_cursor.getLong(_cursorIndexOfLastStudiedAt));
            _result.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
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
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<KanaProgressEntity>> findByKanaIdsAndScripts(final List<String> kanaIds,
      final List<String> scriptTypes) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds two independent IN lists, so the match is a cross product and not position by
    // position. For example, kanaIds [a, b] with scriptTypes [H, K] can return any stored pair
    // among aH, aK, bH and bK.
    _stringBuilder.append("SELECT * FROM kana_progress WHERE kana_id IN (");
    // The list sizes are read immediately, so a null list throws here while the call is still
    // being prepared, before any Single exists.
    final int _inputSize = kanaIds.size();
    // Appends one placeholder per element. For an empty list it appends nothing, giving "IN ()",
    // which SQLite treats as matching no row, so the result is an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND script_type IN (");
    final int _inputSize_1 = scriptTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(") AND status <> 'NEW'");
    final String _sql = _stringBuilder.toString();
    // Total placeholder count. For example, 3 kana ids and 2 script types give 5: kana ids at
    // positions 1 to 3 and script types at 4 and 5.
    final int _argCount = 0 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Null elements bind NULL, and NULL never satisfies IN, so such an element matches nothing.
    // The index still advances, which keeps later positions aligned.
    for (String _item : kanaIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Resets the index to the first script placeholder, right after the kana ids. This does not
    // depend on how the loop above ended.
    _argIndex = 1 + _inputSize;
    for (String _item_1 : scriptTypes) {
      if (_item_1 == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item_1);
      }
      _argIndex++;
    }
    // RxRoom.createSingle runs the callable on subscription and emits the returned list. Because
    // the list is never null, this query cannot end with an empty-result error.
    return RxRoom.createSingle(new Callable<List<KanaProgressEntity>>() {
      @Override
      public List<KanaProgressEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProgressId = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_id");
          final int _cursorIndexOfKanaId = CursorUtil.getColumnIndexOrThrow(_cursor, "kana_id");
          final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_count");
          final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
          final int _cursorIndexOfWrongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_count");
          final int _cursorIndexOfNextReviewAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_at");
          final int _cursorIndexOfLastStudiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_studied_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The cursor's row count only sizes the list. The SQL has no ORDER BY, so the query
          // itself defines no order for the entries.
          final List<KanaProgressEntity> _result = new ArrayList<KanaProgressEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final KanaProgressEntity _item_2;
            _item_2 = new KanaProgressEntity();
            final String _tmpProgressId;
            if (_cursor.isNull(_cursorIndexOfProgressId)) {
              _tmpProgressId = null;
            } else {
              _tmpProgressId = _cursor.getString(_cursorIndexOfProgressId);
            }
            _item_2.setProgressId(_tmpProgressId);
            final String _tmpKanaId;
            if (_cursor.isNull(_cursorIndexOfKanaId)) {
              _tmpKanaId = null;
            } else {
              _tmpKanaId = _cursor.getString(_cursorIndexOfKanaId);
            }
            _item_2.setKanaId(_tmpKanaId);
            final String _tmpScriptType;
            if (_cursor.isNull(_cursorIndexOfScriptType)) {
              _tmpScriptType = null;
            } else {
              _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
            }
            _item_2.setScriptType(_tmpScriptType);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item_2.setStatus(_tmpStatus);
            _item_2.setCorrectCount(_cursor.getInt(_cursorIndexOfCorrectCount));
            _item_2.setFuzzyCount(_cursor.getInt(_cursorIndexOfFuzzyCount));
            _item_2.setWrongCount(_cursor.getInt(_cursorIndexOfWrongCount));
            _item_2.setNextReviewAt(_cursor.getLong(_cursorIndexOfNextReviewAt));
            _item_2.setLastStudiedAt(_cursor.getLong(_cursorIndexOfLastStudiedAt));
            _item_2.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
            _result.add(_item_2);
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
  public Single<List<KanaProgressEntity>> findDue(final List<String> scriptTypes, final long now,
      final int limit) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Selects rows across the given scripts that are due at or before now. Using <= includes a row
    // whose next_review_at equals now exactly.
    _stringBuilder.append("SELECT * FROM kana_progress WHERE script_type IN (");
    final int _inputSize = scriptTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND status <> 'NEW' AND next_review_at <= ");
    _stringBuilder.append("?");
    // Review priority: most wrong answers first, then the earliest due time, then the least
    // recently updated. progress_id is the final tie-breaker, so rows equal on the first three
    // keys still come back in a fixed order.
    _stringBuilder.append(" ORDER BY wrong_count DESC, next_review_at ASC, updated_at ASC, progress_id ASC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Placeholders are the script types, then now, then the limit. With 2 scripts that is 4
    // positions: scripts at 1 and 2, now at 3, limit at 4.
    final int _argCount = 0 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null script type binds NULL and matches nothing. An empty list leaves "IN ()", and the
    // result is empty.
    for (String _item : scriptTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The position of now is computed from the list size, not from where the loop stopped, so it
    // always follows the last script placeholder.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, now);
    _argIndex = 1 + _inputSize + 1;
    // The int limit is bound as a long. SQLite treats a negative LIMIT as no limit and LIMIT 0 as
    // no rows.
    _statement.bindLong(_argIndex, limit);
    return RxRoom.createSingle(new Callable<List<KanaProgressEntity>>() {
      @Override
      public List<KanaProgressEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProgressId = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_id");
          final int _cursorIndexOfKanaId = CursorUtil.getColumnIndexOrThrow(_cursor, "kana_id");
          final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_count");
          final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
          final int _cursorIndexOfWrongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_count");
          final int _cursorIndexOfNextReviewAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_at");
          final int _cursorIndexOfLastStudiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_studied_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // Entries are added in the order the cursor yields them, which is the ORDER BY order, so
          // the first element is the highest-priority review.
          final List<KanaProgressEntity> _result = new ArrayList<KanaProgressEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final KanaProgressEntity _item_1;
            _item_1 = new KanaProgressEntity();
            final String _tmpProgressId;
            if (_cursor.isNull(_cursorIndexOfProgressId)) {
              _tmpProgressId = null;
            } else {
              _tmpProgressId = _cursor.getString(_cursorIndexOfProgressId);
            }
            _item_1.setProgressId(_tmpProgressId);
            final String _tmpKanaId;
            if (_cursor.isNull(_cursorIndexOfKanaId)) {
              _tmpKanaId = null;
            } else {
              _tmpKanaId = _cursor.getString(_cursorIndexOfKanaId);
            }
            _item_1.setKanaId(_tmpKanaId);
            final String _tmpScriptType;
            if (_cursor.isNull(_cursorIndexOfScriptType)) {
              _tmpScriptType = null;
            } else {
              _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
            }
            _item_1.setScriptType(_tmpScriptType);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item_1.setStatus(_tmpStatus);
            _item_1.setCorrectCount(_cursor.getInt(_cursorIndexOfCorrectCount));
            _item_1.setFuzzyCount(_cursor.getInt(_cursorIndexOfFuzzyCount));
            _item_1.setWrongCount(_cursor.getInt(_cursorIndexOfWrongCount));
            _item_1.setNextReviewAt(_cursor.getLong(_cursorIndexOfNextReviewAt));
            _item_1.setLastStudiedAt(_cursor.getLong(_cursorIndexOfLastStudiedAt));
            _item_1.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
            _result.add(_item_1);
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
  public Single<Integer> countByScript(final String scriptType) {
    // COUNT(*) always produces exactly one row. When nothing matches, that row holds 0, so a
    // script with no learned rows gives 0.
    final String _sql = "SELECT COUNT(*) FROM kana_progress WHERE script_type = ? AND status <> 'NEW'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (scriptType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scriptType);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            // The count column is read by position 0 because the query selects only COUNT(*), with
            // no column name to look up.
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          // A missing row or a NULL value becomes an EmptyResultSetException. RxRoom passes it to
          // the Single as an error instead of emitting null.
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
  public Single<Integer> countByScriptAndStatus(final String scriptType, final String status) {
    // Matches status exactly and has no <> 'NEW' filter, so passing 'NEW' counts unlearned rows. A
    // null status or script binds NULL, matches nothing, and the result is 0.
    final String _sql = "SELECT COUNT(*) FROM kana_progress WHERE script_type = ? AND status = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (scriptType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scriptType);
    }
    // Status goes to the second placeholder, following its place in the WHERE clause.
    _argIndex = 2;
    if (status == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, status);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @Override
  public Single<Integer> countDueByScript(final String scriptType, final long now) {
    // Same filter as findAllDue, narrowed to one script and counted. For a given now it equals the
    // size of findAllDue called with a list holding just that script.
    final String _sql = "SELECT COUNT(*) FROM kana_progress WHERE script_type = ? AND status <> 'NEW' AND next_review_at <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (scriptType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, scriptType);
    }
    _argIndex = 2;
    // now is bound as a long and compared with <=, so rows due exactly at now are counted.
    _statement.bindLong(_argIndex, now);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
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

  @Override
  public Single<List<KanaProgressRow>> getProgress(final long now) {
    // One row per distinct script_type stored in the table. learned_count counts rows past 'NEW',
    // mastered_count counts status 'MASTERED' (those rows also count as learned), and due_count
    // counts learned rows due by now. For example, one script holding a NEW row, a due LEARNING
    // row and a not-yet-due MASTERED row gives learned 2, mastered 1, due 1.
    final String _sql = "SELECT script_type, SUM(CASE WHEN status <> 'NEW' THEN 1 ELSE 0 END) AS learned_count, SUM(CASE WHEN status = 'MASTERED' THEN 1 ELSE 0 END) AS mastered_count, SUM(CASE WHEN status <> 'NEW' AND next_review_at <= ? THEN 1 ELSE 0 END) AS due_count FROM kana_progress GROUP BY script_type ORDER BY script_type ASC";
    // The single placeholder is the now inside due_count's CASE. It does not filter which rows are
    // grouped.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Because grouping runs over all rows, a script whose rows are all 'NEW' still appears, with
    // three zero counts. A script with no rows at all produces no entry.
    _statement.bindLong(_argIndex, now);
    return RxRoom.createSingle(new Callable<List<KanaProgressRow>>() {
      @Override
      public List<KanaProgressRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by the aliases in the SQL, so renaming an alias there requires
          // the same change here.
          final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
          final int _cursorIndexOfLearnedCount = CursorUtil.getColumnIndexOrThrow(_cursor, "learned_count");
          final int _cursorIndexOfMasteredCount = CursorUtil.getColumnIndexOrThrow(_cursor, "mastered_count");
          final int _cursorIndexOfDueCount = CursorUtil.getColumnIndexOrThrow(_cursor, "due_count");
          // SQLite's ASC ordering puts a group with a NULL script_type before all named scripts,
          // so such a group would be the list's first entry.
          final List<KanaProgressRow> _result = new ArrayList<KanaProgressRow>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final KanaProgressRow _item;
            _item = new KanaProgressRow();
            final String _tmpScriptType;
            if (_cursor.isNull(_cursorIndexOfScriptType)) {
              _tmpScriptType = null;
            } else {
              _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
            }
            _item.setScriptType(_tmpScriptType);
            // Each SUM covers at least one row in its group, so these values are never NULL when
            // read with getInt.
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
  public Single<List<KanaProgressEntity>> findAllDue(final List<String> scriptTypes, final long now) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Same selection and priority order as findDue, but with no LIMIT, so every due learned row
    // for the given scripts is returned.
    _stringBuilder.append("SELECT * FROM kana_progress WHERE script_type IN (");
    final int _inputSize = scriptTypes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND status <> 'NEW' AND next_review_at <= ");
    _stringBuilder.append("?");
    _stringBuilder.append(" ORDER BY wrong_count DESC, next_review_at ASC, updated_at ASC, progress_id ASC");
    final String _sql = _stringBuilder.toString();
    // Script types come first, then one slot for now. With 3 scripts, now is at position 4.
    final int _argCount = 0 + _inputSize + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : scriptTypes) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // now's position is derived from the list size, directly after the last script placeholder.
    _argIndex = 1 + _inputSize;
    _statement.bindLong(_argIndex, now);
    return RxRoom.createSingle(new Callable<List<KanaProgressEntity>>() {
      @Override
      public List<KanaProgressEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfProgressId = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_id");
          final int _cursorIndexOfKanaId = CursorUtil.getColumnIndexOrThrow(_cursor, "kana_id");
          final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_count");
          final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
          final int _cursorIndexOfWrongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_count");
          final int _cursorIndexOfNextReviewAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_at");
          final int _cursorIndexOfLastStudiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_studied_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The list follows the ORDER BY priority, so its prefix of length n matches what findDue
          // returns with the same scripts, now and a limit of n.
          final List<KanaProgressEntity> _result = new ArrayList<KanaProgressEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final KanaProgressEntity _item_1;
            _item_1 = new KanaProgressEntity();
            final String _tmpProgressId;
            if (_cursor.isNull(_cursorIndexOfProgressId)) {
              _tmpProgressId = null;
            } else {
              _tmpProgressId = _cursor.getString(_cursorIndexOfProgressId);
            }
            _item_1.setProgressId(_tmpProgressId);
            final String _tmpKanaId;
            if (_cursor.isNull(_cursorIndexOfKanaId)) {
              _tmpKanaId = null;
            } else {
              _tmpKanaId = _cursor.getString(_cursorIndexOfKanaId);
            }
            _item_1.setKanaId(_tmpKanaId);
            final String _tmpScriptType;
            if (_cursor.isNull(_cursorIndexOfScriptType)) {
              _tmpScriptType = null;
            } else {
              _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
            }
            _item_1.setScriptType(_tmpScriptType);
            final String _tmpStatus;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmpStatus = null;
            } else {
              _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
            }
            _item_1.setStatus(_tmpStatus);
            _item_1.setCorrectCount(_cursor.getInt(_cursorIndexOfCorrectCount));
            _item_1.setFuzzyCount(_cursor.getInt(_cursorIndexOfFuzzyCount));
            _item_1.setWrongCount(_cursor.getInt(_cursorIndexOfWrongCount));
            _item_1.setNextReviewAt(_cursor.getLong(_cursorIndexOfNextReviewAt));
            _item_1.setLastStudiedAt(_cursor.getLong(_cursorIndexOfLastStudiedAt));
            _item_1.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
            _result.add(_item_1);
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
  public KanaProgressEntity findByProgressIdSync(final String progressId) {
    // Same query and null handling as findByProgressId, but run immediately on the calling thread.
    // It returns null where the Maybe version would complete empty.
    final String _sql = "SELECT * FROM kana_progress WHERE progress_id = ? AND status <> 'NEW' LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (progressId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, progressId);
    }
    // The check happens after binding but before the query, so the blocking read is refused inside
    // a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // Unlike the Rx variants, this executes right away. Its result reflects the data at the moment
    // of the call, not at a later subscription.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProgressId = CursorUtil.getColumnIndexOrThrow(_cursor, "progress_id");
      final int _cursorIndexOfKanaId = CursorUtil.getColumnIndexOrThrow(_cursor, "kana_id");
      final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
      final int _cursorIndexOfCorrectCount = CursorUtil.getColumnIndexOrThrow(_cursor, "correct_count");
      final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
      final int _cursorIndexOfWrongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_count");
      final int _cursorIndexOfNextReviewAt = CursorUtil.getColumnIndexOrThrow(_cursor, "next_review_at");
      final int _cursorIndexOfLastStudiedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "last_studied_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final KanaProgressEntity _result;
      if(_cursor.moveToFirst()) {
        _result = new KanaProgressEntity();
        final String _tmpProgressId;
        if (_cursor.isNull(_cursorIndexOfProgressId)) {
          _tmpProgressId = null;
        } else {
          _tmpProgressId = _cursor.getString(_cursorIndexOfProgressId);
        }
        _result.setProgressId(_tmpProgressId);
        final String _tmpKanaId;
        if (_cursor.isNull(_cursorIndexOfKanaId)) {
          _tmpKanaId = null;
        } else {
          _tmpKanaId = _cursor.getString(_cursorIndexOfKanaId);
        }
        _result.setKanaId(_tmpKanaId);
        final String _tmpScriptType;
        if (_cursor.isNull(_cursorIndexOfScriptType)) {
          _tmpScriptType = null;
        } else {
          _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
        }
        _result.setScriptType(_tmpScriptType);
        final String _tmpStatus;
        if (_cursor.isNull(_cursorIndexOfStatus)) {
          _tmpStatus = null;
        } else {
          _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
        }
        _result.setStatus(_tmpStatus);
        _result.setCorrectCount(_cursor.getInt(_cursorIndexOfCorrectCount));
        _result.setFuzzyCount(_cursor.getInt(_cursorIndexOfFuzzyCount));
        _result.setWrongCount(_cursor.getInt(_cursorIndexOfWrongCount));
        _result.setNextReviewAt(_cursor.getLong(_cursorIndexOfNextReviewAt));
        _result.setLastStudiedAt(_cursor.getLong(_cursorIndexOfLastStudiedAt));
        _result.setUpdatedAt(_cursor.getLong(_cursorIndexOfUpdatedAt));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The statement is released right after its one use. No wrapper outlives the call, so there
      // is nothing to wait for a finalizer.
      _cursor.close();
      _statement.release();
    }
  }

  // Reports an empty converter list: every column maps to a String, int or long that the cursor
  // and statement handle directly, so no type converter is involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
