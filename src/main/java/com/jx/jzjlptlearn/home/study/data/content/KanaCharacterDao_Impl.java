/*
 * Runs the kana character queries against a RoomDatabase and maps cursor rows to
 * KanaCharacterEntity objects. Each method builds its SQL and binds arguments as soon as it is
 * called, using a RoomSQLiteQuery taken from Room's pool. The query itself runs only when the
 * returned Single or Maybe is subscribed, once per subscription, reusing that bound statement. The
 * statement returns to the pool only in the callable's finalize. Text columns keep SQL NULL as
 * null, and sort_order is read as an int.
 */
package com.jx.jzjlptlearn.home.study.data.content;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class KanaCharacterDao_Impl implements KanaCharacterDao {
  // Every query runs against this database; nothing here opens or closes it.
  private final RoomDatabase db;

  public KanaCharacterDao_Impl(final RoomDatabase __db) {
    this.db = __db;
  }

  @Override
  public Single<List<KanaCharacterEntity>> findAll() {
    // Ascending sort_order sets the list order; rows with equal sort_order have no defined order
    // among themselves.
    final String _sql = "SELECT * FROM kana_character ORDER BY sort_order ASC";
    // No placeholders, so nothing is bound before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<KanaCharacterEntity>>() {
      @Override
      public List<KanaCharacterEntity> call() throws Exception {
        // Runs on each subscription, not when findAll is called.
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          // Column positions are looked up once per query instead of per row. A missing column
          // throws and fails the Single.
          final int _cursorIndexOfKanaId = CursorUtil.getColumnIndexOrThrow(_cursor, "kana_id");
          final int _cursorIndexOfRowName = CursorUtil.getColumnIndexOrThrow(_cursor, "row_name");
          final int _cursorIndexOfColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "column_name");
          final int _cursorIndexOfHiragana = CursorUtil.getColumnIndexOrThrow(_cursor, "hiragana");
          final int _cursorIndexOfKatakana = CursorUtil.getColumnIndexOrThrow(_cursor, "katakana");
          final int _cursorIndexOfRomaji = CursorUtil.getColumnIndexOrThrow(_cursor, "romaji");
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          // Presized to the row count. An empty table yields an empty list, not an error.
          final List<KanaCharacterEntity> _result = new ArrayList<KanaCharacterEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final KanaCharacterEntity _item;
            _item = new KanaCharacterEntity();
            final String _tmpKanaId;
            // A NULL kana_id stays null on the entity, and the same check repeats for every text
            // column below.
            if (_cursor.isNull(_cursorIndexOfKanaId)) {
              _tmpKanaId = null;
            } else {
              _tmpKanaId = _cursor.getString(_cursorIndexOfKanaId);
            }
            _item.setKanaId(_tmpKanaId);
            final String _tmpRowName;
            if (_cursor.isNull(_cursorIndexOfRowName)) {
              _tmpRowName = null;
            } else {
              _tmpRowName = _cursor.getString(_cursorIndexOfRowName);
            }
            _item.setRowName(_tmpRowName);
            final String _tmpColumnName;
            if (_cursor.isNull(_cursorIndexOfColumnName)) {
              _tmpColumnName = null;
            } else {
              _tmpColumnName = _cursor.getString(_cursorIndexOfColumnName);
            }
            _item.setColumnName(_tmpColumnName);
            final String _tmpHiragana;
            if (_cursor.isNull(_cursorIndexOfHiragana)) {
              _tmpHiragana = null;
            } else {
              _tmpHiragana = _cursor.getString(_cursorIndexOfHiragana);
            }
            _item.setHiragana(_tmpHiragana);
            final String _tmpKatakana;
            if (_cursor.isNull(_cursorIndexOfKatakana)) {
              _tmpKatakana = null;
            } else {
              _tmpKatakana = _cursor.getString(_cursorIndexOfKatakana);
            }
            _item.setKatakana(_tmpKatakana);
            final String _tmpRomaji;
            if (_cursor.isNull(_cursorIndexOfRomaji)) {
              _tmpRomaji = null;
            } else {
              _tmpRomaji = _cursor.getString(_cursorIndexOfRomaji);
            }
            _item.setRomaji(_tmpRomaji);
            final String _tmpAudioId;
            if (_cursor.isNull(_cursorIndexOfAudioId)) {
              _tmpAudioId = null;
            } else {
              _tmpAudioId = _cursor.getString(_cursorIndexOfAudioId);
            }
            _item.setAudioId(_tmpAudioId);
            final int _tmpSortOrder;
            // Unlike the text columns, sort_order has no null check, so the mapping treats it as a
            // required integer.
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _item.setSortOrder(_tmpSortOrder);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Release happens only when this callable is garbage collected, which lets every
      // resubscription reuse the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Maybe<KanaCharacterEntity> findByKanaId(final String kanaId) {
    // LIMIT 1 returns at most one row even if the table holds a kana_id more than once.
    final String _sql = "SELECT * FROM kana_character WHERE kana_id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL. Because kana_id = NULL is never true, the Maybe then completes
    // empty.
    if (kanaId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, kanaId);
    }
    // Maybe.fromCallable completes without a value when the callable returns null, which is how a
    // missing row is reported.
    return Maybe.fromCallable(new Callable<KanaCharacterEntity>() {
      @Override
      public KanaCharacterEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfKanaId = CursorUtil.getColumnIndexOrThrow(_cursor, "kana_id");
          final int _cursorIndexOfRowName = CursorUtil.getColumnIndexOrThrow(_cursor, "row_name");
          final int _cursorIndexOfColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "column_name");
          final int _cursorIndexOfHiragana = CursorUtil.getColumnIndexOrThrow(_cursor, "hiragana");
          final int _cursorIndexOfKatakana = CursorUtil.getColumnIndexOrThrow(_cursor, "katakana");
          final int _cursorIndexOfRomaji = CursorUtil.getColumnIndexOrThrow(_cursor, "romaji");
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final KanaCharacterEntity _result;
          // moveToFirst is false on an empty cursor, which leads to the null result below.
          if (_cursor.moveToFirst()) {
            _result = new KanaCharacterEntity();
            final String _tmpKanaId;
            if (_cursor.isNull(_cursorIndexOfKanaId)) {
              _tmpKanaId = null;
            } else {
              _tmpKanaId = _cursor.getString(_cursorIndexOfKanaId);
            }
            _result.setKanaId(_tmpKanaId);
            final String _tmpRowName;
            if (_cursor.isNull(_cursorIndexOfRowName)) {
              _tmpRowName = null;
            } else {
              _tmpRowName = _cursor.getString(_cursorIndexOfRowName);
            }
            _result.setRowName(_tmpRowName);
            final String _tmpColumnName;
            if (_cursor.isNull(_cursorIndexOfColumnName)) {
              _tmpColumnName = null;
            } else {
              _tmpColumnName = _cursor.getString(_cursorIndexOfColumnName);
            }
            _result.setColumnName(_tmpColumnName);
            final String _tmpHiragana;
            if (_cursor.isNull(_cursorIndexOfHiragana)) {
              _tmpHiragana = null;
            } else {
              _tmpHiragana = _cursor.getString(_cursorIndexOfHiragana);
            }
            _result.setHiragana(_tmpHiragana);
            final String _tmpKatakana;
            if (_cursor.isNull(_cursorIndexOfKatakana)) {
              _tmpKatakana = null;
            } else {
              _tmpKatakana = _cursor.getString(_cursorIndexOfKatakana);
            }
            _result.setKatakana(_tmpKatakana);
            final String _tmpRomaji;
            if (_cursor.isNull(_cursorIndexOfRomaji)) {
              _tmpRomaji = null;
            } else {
              _tmpRomaji = _cursor.getString(_cursorIndexOfRomaji);
            }
            _result.setRomaji(_tmpRomaji);
            final String _tmpAudioId;
            if (_cursor.isNull(_cursorIndexOfAudioId)) {
              _tmpAudioId = null;
            } else {
              _tmpAudioId = _cursor.getString(_cursorIndexOfAudioId);
            }
            _result.setAudioId(_tmpAudioId);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _result.setSortOrder(_tmpSortOrder);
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
  public Single<List<KanaCharacterEntity>> findByKanaIds(final List<String> kanaIds) {
    // The IN list length depends on the input, so the SQL is built on every call rather than being
    // a constant.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM kana_character WHERE kana_id IN (");
    // kanaIds must not be null, because size() is called on it directly.
    final int _inputSize = kanaIds.size();
    // Writes one comma-separated ? per id. For three ids the SQL reads ... IN (?,?,?) ORDER BY
    // sort_order ASC.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") ORDER BY sort_order ASC");
    final String _sql = _stringBuilder.toString();
    // The IN list holds the only placeholders, so the argument count equals the list size.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound now, so changing the list after this method returns does not change the query.
    for (String _item : kanaIds) {
      if (_item == null) {
        // A null id binds NULL, which never matches inside IN, so it adds no row.
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Rows come back in sort_order, not in input order. An id listed twice still yields its row
    // once, and ids with no row are simply absent.
    return RxRoom.createSingle(new Callable<List<KanaCharacterEntity>>() {
      @Override
      public List<KanaCharacterEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final int _cursorIndexOfKanaId = CursorUtil.getColumnIndexOrThrow(_cursor, "kana_id");
          final int _cursorIndexOfRowName = CursorUtil.getColumnIndexOrThrow(_cursor, "row_name");
          final int _cursorIndexOfColumnName = CursorUtil.getColumnIndexOrThrow(_cursor, "column_name");
          final int _cursorIndexOfHiragana = CursorUtil.getColumnIndexOrThrow(_cursor, "hiragana");
          final int _cursorIndexOfKatakana = CursorUtil.getColumnIndexOrThrow(_cursor, "katakana");
          final int _cursorIndexOfRomaji = CursorUtil.getColumnIndexOrThrow(_cursor, "romaji");
          final int _cursorIndexOfAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          // An input list whose ids all miss produces an empty list here.
          final List<KanaCharacterEntity> _result = new ArrayList<KanaCharacterEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final KanaCharacterEntity _item_1;
            _item_1 = new KanaCharacterEntity();
            final String _tmpKanaId;
            if (_cursor.isNull(_cursorIndexOfKanaId)) {
              _tmpKanaId = null;
            } else {
              _tmpKanaId = _cursor.getString(_cursorIndexOfKanaId);
            }
            _item_1.setKanaId(_tmpKanaId);
            final String _tmpRowName;
            if (_cursor.isNull(_cursorIndexOfRowName)) {
              _tmpRowName = null;
            } else {
              _tmpRowName = _cursor.getString(_cursorIndexOfRowName);
            }
            _item_1.setRowName(_tmpRowName);
            final String _tmpColumnName;
            if (_cursor.isNull(_cursorIndexOfColumnName)) {
              _tmpColumnName = null;
            } else {
              _tmpColumnName = _cursor.getString(_cursorIndexOfColumnName);
            }
            _item_1.setColumnName(_tmpColumnName);
            final String _tmpHiragana;
            if (_cursor.isNull(_cursorIndexOfHiragana)) {
              _tmpHiragana = null;
            } else {
              _tmpHiragana = _cursor.getString(_cursorIndexOfHiragana);
            }
            _item_1.setHiragana(_tmpHiragana);
            final String _tmpKatakana;
            if (_cursor.isNull(_cursorIndexOfKatakana)) {
              _tmpKatakana = null;
            } else {
              _tmpKatakana = _cursor.getString(_cursorIndexOfKatakana);
            }
            _item_1.setKatakana(_tmpKatakana);
            final String _tmpRomaji;
            if (_cursor.isNull(_cursorIndexOfRomaji)) {
              _tmpRomaji = null;
            } else {
              _tmpRomaji = _cursor.getString(_cursorIndexOfRomaji);
            }
            _item_1.setRomaji(_tmpRomaji);
            final String _tmpAudioId;
            if (_cursor.isNull(_cursorIndexOfAudioId)) {
              _tmpAudioId = null;
            } else {
              _tmpAudioId = _cursor.getString(_cursorIndexOfAudioId);
            }
            _item_1.setAudioId(_tmpAudioId);
            final int _tmpSortOrder;
            _tmpSortOrder = _cursor.getInt(_cursorIndexOfSortOrder);
            _item_1.setSortOrder(_tmpSortOrder);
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
  public Single<Integer> countAll() {
    // COUNT(*) always yields exactly one row, so an empty table gives 0 rather than an error.
    final String _sql = "SELECT COUNT(*) FROM kana_character";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false, null);
        try {
          final Integer _result;
          // An empty cursor and a NULL count both leave the result null, and both are handled by
          // the single check below.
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
          // This is reached only when no count value came back; the exception message carries the
          // SQL text.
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

  // These queries use no type converters, so the list is empty.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
