/*
 * Reads the key and value table through Room and RxJava: findAll maps every row to an entity, and
 * findValue looks up one value by key. Each method builds and binds its query when called but runs
 * it only when the returned Single or Maybe is subscribed. The query goes back to Room's pool only
 * when the callable holding it is finalized.
 */
package com.jx.jzjlptlearn.home.study.data.content;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room implementation of StudyMetadataDao over the metadata table.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyMetadataDao_Impl implements StudyMetadataDao {
  // Shared by both queries; each subscription opens and closes its own cursor on it.
  private final RoomDatabase db;

  public StudyMetadataDao_Impl(final RoomDatabase __db) {
    this.db = __db;
  }

  @Override
  public Single<List<StudyMetadataEntity>> findAll() {
    final String _sql = "SELECT * FROM metadata";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<StudyMetadataEntity>>() {
      @Override
      public List<StudyMetadataEntity> call() throws Exception {
        // Runs once per subscription, so subscribing again rereads the table.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "value");
          // Presizes the list to the row count; an empty table gives an empty list, not an error.
          final List<StudyMetadataEntity> _result = new ArrayList<StudyMetadataEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudyMetadataEntity _item = new StudyMetadataEntity();
            _item.setKey(_cursor.isNull(_cursorIndexOfKey) ? null : _cursor.getString(_cursorIndexOfKey));
            _item.setValue(_cursor.isNull(_cursorIndexOfValue) ? null : _cursor.getString(_cursorIndexOfValue));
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
  public Maybe<String> findValue(final String key) {
    final String _sql = "SELECT `value` FROM metadata WHERE `key` = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (key == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, key);
    }
    // An unknown key gives a null result, so the Maybe completes empty.
    return Maybe.fromCallable(new Callable<String>() {
      @Override
      public String call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // A missing row and a stored NULL value both fall through to null, so callers cannot
          // tell the two apart.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            return _cursor.getString(0);
          }
          return null;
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

  // Both columns are strings, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
