/*
 * Reads rows of the study_word table, alone or joined with the word-book item and lesson tables,
 * and turns each row into a StudyWordEntity, a ContentCountRow or a count. Each query method
 * follows the same order: build the SQL, take a pooled RoomSQLiteQuery and bind its arguments at
 * call time, then return a Maybe or Single whose Callable runs the query, maps the cursor and
 * closes it on every subscription. All methods share the one RoomDatabase given to the
 * constructor. A bound statement goes back to the pool only from its Callable's finalize. Paging
 * methods take LIMIT and OFFSET, and the search methods rank matches by how closely word or kana
 * equals the query.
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

/**
 * Implements StudyWordDao by hand-written SQL against Room's low-level helpers. No method here
 * writes to the database. Each method binds its arguments first and then wraps the database work
 * in a Callable. So any error in binding, such as a null list, is thrown to the caller at once.
 * Errors in the query itself reach the subscriber through the returned Maybe or Single.
 */
@SuppressWarnings("unchecked")
public final class StudyWordDao_Impl implements StudyWordDao {
  /**
   * Database that every query in this class runs against. It is set once in the constructor and
   * never replaced, so all returned Maybe and Single objects read from the same database however
   * long they are kept.
   */
  private final RoomDatabase __db;

  /**
   * Stores the database reference without opening anything or running a query. Work starts only
   * when a returned Maybe or Single is subscribed.
   */
  public StudyWordDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  /**
   * Looks up at most one word by its note id. Binding happens now, and the read happens on each
   * subscription. A match makes the Maybe emit one entity, and no match makes it complete empty. A
   * null noteId binds SQL NULL, and since note_id = NULL is never true in SQL, the Maybe then
   * always completes empty.
   */
  @Override
  public Maybe<StudyWordEntity> findByNoteId(String noteId) {
    // LIMIT 1 stops the read after the first hit. If several rows share a note id, which one comes
    // back depends on SQLite's scan order, because the query has no ORDER BY.
    final String _sql = "SELECT * FROM study_word WHERE note_id = ? LIMIT 1";
    // Takes a statement sized for one bind argument from Room's query pool. The pooled object must
    // be released again, which is done in the Callable's finalize below, not here.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // Placeholders are 1-based, so the single argument goes to index 1. The null branch is needed
    // because bindString takes only a non-null value.
    if (noteId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, noteId);
    }
    // Maybe.fromCallable treats a null return from call() as an empty completion. That is how the
    // no-row case below becomes an empty Maybe rather than an error. An exception thrown inside
    // call() becomes the Maybe's error.
    return Maybe.fromCallable(new Callable<StudyWordEntity>() {
      @Override
      public StudyWordEntity call() throws Exception {
        // Runs the bound statement on the shared database each time call() runs. The false flag
        // and the null cancellation signal are passed straight to Room's query helper, so the
        // query cannot be cancelled from here.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read, so the mapping
          // below does not depend on the table's column order. If a column is missing from the
          // result, getColumnIndexOrThrow throws, and the Maybe then fails instead of emitting a
          // half-filled entity.
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfKana = CursorUtil.getColumnIndexOrThrow(_cursor, "kana");
          final int _cursorIndexOfPitch = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch");
          final int _cursorIndexOfPartOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "part_of_speech");
          final int _cursorIndexOfDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_sc");
          final int _cursorIndexOfDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_tc");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfExampleFurigana = CursorUtil.getColumnIndexOrThrow(_cursor, "example_furigana");
          final int _cursorIndexOfExampleDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_sc");
          final int _cursorIndexOfExampleDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_tc");
          final int _cursorIndexOfWordAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_audio_id");
          final int _cursorIndexOfExampleAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "example_audio_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfSourceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "source_version");
          final StudyWordEntity _result;
          // moveToFirst returns false on an empty cursor, and only then is no entity built. With
          // LIMIT 1 there is never a second row to read.
          if (_cursor.moveToFirst()) {
            _result = new StudyWordEntity();
            final String _tmpNoteId;
            // Each text column gets an isNull test before getString, so a SQL NULL reaches the
            // entity as Java null. The same pattern repeats for every nullable string field below.
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
            }
            _result.setNoteId(_tmpNoteId);
            final int _tmpLevel;
            // level is read as a primitive int with no isNull test, so the entity can never hold
            // null here. A NULL in the column is passed on as whatever getInt gives for NULL.
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
            final String _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            }
            _result.setFrequency(_tmpFrequency);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            _result.setWord(_tmpWord);
            final String _tmpKana;
            if (_cursor.isNull(_cursorIndexOfKana)) {
              _tmpKana = null;
            } else {
              _tmpKana = _cursor.getString(_cursorIndexOfKana);
            }
            _result.setKana(_tmpKana);
            final String _tmpPitch;
            if (_cursor.isNull(_cursorIndexOfPitch)) {
              _tmpPitch = null;
            } else {
              _tmpPitch = _cursor.getString(_cursorIndexOfPitch);
            }
            _result.setPitch(_tmpPitch);
            final String _tmpPartOfSpeech;
            if (_cursor.isNull(_cursorIndexOfPartOfSpeech)) {
              _tmpPartOfSpeech = null;
            } else {
              _tmpPartOfSpeech = _cursor.getString(_cursorIndexOfPartOfSpeech);
            }
            _result.setPartOfSpeech(_tmpPartOfSpeech);
            final String _tmpDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfDefinitionSc)) {
              _tmpDefinitionSc = null;
            } else {
              _tmpDefinitionSc = _cursor.getString(_cursorIndexOfDefinitionSc);
            }
            _result.setDefinitionSc(_tmpDefinitionSc);
            final String _tmpDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfDefinitionTc)) {
              _tmpDefinitionTc = null;
            } else {
              _tmpDefinitionTc = _cursor.getString(_cursorIndexOfDefinitionTc);
            }
            _result.setDefinitionTc(_tmpDefinitionTc);
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            _result.setExtra(_tmpExtra);
            final String _tmpExample;
            if (_cursor.isNull(_cursorIndexOfExample)) {
              _tmpExample = null;
            } else {
              _tmpExample = _cursor.getString(_cursorIndexOfExample);
            }
            _result.setExample(_tmpExample);
            final String _tmpExampleFurigana;
            if (_cursor.isNull(_cursorIndexOfExampleFurigana)) {
              _tmpExampleFurigana = null;
            } else {
              _tmpExampleFurigana = _cursor.getString(_cursorIndexOfExampleFurigana);
            }
            _result.setExampleFurigana(_tmpExampleFurigana);
            final String _tmpExampleDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionSc)) {
              _tmpExampleDefinitionSc = null;
            } else {
              _tmpExampleDefinitionSc = _cursor.getString(_cursorIndexOfExampleDefinitionSc);
            }
            _result.setExampleDefinitionSc(_tmpExampleDefinitionSc);
            final String _tmpExampleDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionTc)) {
              _tmpExampleDefinitionTc = null;
            } else {
              _tmpExampleDefinitionTc = _cursor.getString(_cursorIndexOfExampleDefinitionTc);
            }
            _result.setExampleDefinitionTc(_tmpExampleDefinitionTc);
            final String _tmpWordAudioId;
            if (_cursor.isNull(_cursorIndexOfWordAudioId)) {
              _tmpWordAudioId = null;
            } else {
              _tmpWordAudioId = _cursor.getString(_cursorIndexOfWordAudioId);
            }
            _result.setWordAudioId(_tmpWordAudioId);
            final String _tmpExampleAudioId;
            if (_cursor.isNull(_cursorIndexOfExampleAudioId)) {
              _tmpExampleAudioId = null;
            } else {
              _tmpExampleAudioId = _cursor.getString(_cursorIndexOfExampleAudioId);
            }
            _result.setExampleAudioId(_tmpExampleAudioId);
            final double _tmpSortOrder;
            // sort_order is likewise read as a primitive double with no null test. It is the
            // column the level-based paging and search queries sort by.
            _tmpSortOrder = _cursor.getDouble(_cursorIndexOfSortOrder);
            _result.setSortOrder(_tmpSortOrder);
            final String _tmpSourceVersion;
            if (_cursor.isNull(_cursorIndexOfSourceVersion)) {
              _tmpSourceVersion = null;
            } else {
              _tmpSourceVersion = _cursor.getString(_cursorIndexOfSourceVersion);
            }
            _result.setSourceVersion(_tmpSourceVersion);
          } else {
            // No row gives a null result, which Maybe.fromCallable turns into an empty Maybe.
            _result = null;
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor on every path, including a throw from
          // getColumnIndexOrThrow or from a setter. The statement itself stays bound, so a later
          // subscription can run it again.
          _cursor.close();
        }
      }

      // The statement is released only when the Callable is garbage-collected, not after each
      // call(). Every subscription reruns call() with the same bound statement, so releasing it in
      // the finally block would break a second subscription.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fetches every word whose note id is in the given list, in whatever order SQLite returns them,
   * because the query has no ORDER BY. The list must not be null, since size() is called at once.
   * An empty list gives IN (), which SQLite accepts and which matches no row, so the Single emits
   * an empty list.
   */
  @Override
  public Single<List<StudyWordEntity>> findByNoteIds(final List<String> noteIds) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM study_word WHERE note_id IN (");
    final int _inputSize = noteIds.size();
    // Appends one ? per list element, separated by commas. With three ids the SQL ends in IN
    // (?,?,?), so the placeholder count always equals the list size.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The IN list is the only source of arguments, so the count is just the list size, for example
    // 3 for three ids.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds the ids in list order to indexes 1, 2, 3 and so on, one per placeholder. A null
    // element binds SQL NULL, which never equals any note_id under IN, so it adds no row. A
    // duplicate id is bound twice but still returns its row only once, because IN tests membership
    // per row.
    for (String _item : noteIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // RxRoom.createSingle runs call() for each subscriber. It emits the list, which may be empty,
    // or signals any exception thrown inside as the Single's error.
    return RxRoom.createSingle(new Callable<List<StudyWordEntity>>() {
      @Override
      public List<StudyWordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfKana = CursorUtil.getColumnIndexOrThrow(_cursor, "kana");
          final int _cursorIndexOfPitch = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch");
          final int _cursorIndexOfPartOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "part_of_speech");
          final int _cursorIndexOfDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_sc");
          final int _cursorIndexOfDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_tc");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfExampleFurigana = CursorUtil.getColumnIndexOrThrow(_cursor, "example_furigana");
          final int _cursorIndexOfExampleDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_sc");
          final int _cursorIndexOfExampleDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_tc");
          final int _cursorIndexOfWordAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_audio_id");
          final int _cursorIndexOfExampleAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "example_audio_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfSourceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "source_version");
          // The list starts with room for exactly the number of rows in the cursor, so adding rows
          // never has to grow it.
          final List<StudyWordEntity> _result = new ArrayList<StudyWordEntity>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row once and does
          // nothing on an empty cursor. Each pass builds a fresh entity and never reuses one.
          while (_cursor.moveToNext()) {
            final StudyWordEntity _item_1;
            _item_1 = new StudyWordEntity();
            final String _tmpNoteId;
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
            }
            _item_1.setNoteId(_tmpNoteId);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item_1.setLevel(_tmpLevel);
            final String _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            }
            _item_1.setFrequency(_tmpFrequency);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            _item_1.setWord(_tmpWord);
            final String _tmpKana;
            if (_cursor.isNull(_cursorIndexOfKana)) {
              _tmpKana = null;
            } else {
              _tmpKana = _cursor.getString(_cursorIndexOfKana);
            }
            _item_1.setKana(_tmpKana);
            final String _tmpPitch;
            if (_cursor.isNull(_cursorIndexOfPitch)) {
              _tmpPitch = null;
            } else {
              _tmpPitch = _cursor.getString(_cursorIndexOfPitch);
            }
            _item_1.setPitch(_tmpPitch);
            final String _tmpPartOfSpeech;
            if (_cursor.isNull(_cursorIndexOfPartOfSpeech)) {
              _tmpPartOfSpeech = null;
            } else {
              _tmpPartOfSpeech = _cursor.getString(_cursorIndexOfPartOfSpeech);
            }
            _item_1.setPartOfSpeech(_tmpPartOfSpeech);
            final String _tmpDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfDefinitionSc)) {
              _tmpDefinitionSc = null;
            } else {
              _tmpDefinitionSc = _cursor.getString(_cursorIndexOfDefinitionSc);
            }
            _item_1.setDefinitionSc(_tmpDefinitionSc);
            final String _tmpDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfDefinitionTc)) {
              _tmpDefinitionTc = null;
            } else {
              _tmpDefinitionTc = _cursor.getString(_cursorIndexOfDefinitionTc);
            }
            _item_1.setDefinitionTc(_tmpDefinitionTc);
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            _item_1.setExtra(_tmpExtra);
            final String _tmpExample;
            if (_cursor.isNull(_cursorIndexOfExample)) {
              _tmpExample = null;
            } else {
              _tmpExample = _cursor.getString(_cursorIndexOfExample);
            }
            _item_1.setExample(_tmpExample);
            final String _tmpExampleFurigana;
            if (_cursor.isNull(_cursorIndexOfExampleFurigana)) {
              _tmpExampleFurigana = null;
            } else {
              _tmpExampleFurigana = _cursor.getString(_cursorIndexOfExampleFurigana);
            }
            _item_1.setExampleFurigana(_tmpExampleFurigana);
            final String _tmpExampleDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionSc)) {
              _tmpExampleDefinitionSc = null;
            } else {
              _tmpExampleDefinitionSc = _cursor.getString(_cursorIndexOfExampleDefinitionSc);
            }
            _item_1.setExampleDefinitionSc(_tmpExampleDefinitionSc);
            final String _tmpExampleDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionTc)) {
              _tmpExampleDefinitionTc = null;
            } else {
              _tmpExampleDefinitionTc = _cursor.getString(_cursorIndexOfExampleDefinitionTc);
            }
            _item_1.setExampleDefinitionTc(_tmpExampleDefinitionTc);
            final String _tmpWordAudioId;
            if (_cursor.isNull(_cursorIndexOfWordAudioId)) {
              _tmpWordAudioId = null;
            } else {
              _tmpWordAudioId = _cursor.getString(_cursorIndexOfWordAudioId);
            }
            _item_1.setWordAudioId(_tmpWordAudioId);
            final String _tmpExampleAudioId;
            if (_cursor.isNull(_cursorIndexOfExampleAudioId)) {
              _tmpExampleAudioId = null;
            } else {
              _tmpExampleAudioId = _cursor.getString(_cursorIndexOfExampleAudioId);
            }
            _item_1.setExampleAudioId(_tmpExampleAudioId);
            final double _tmpSortOrder;
            _tmpSortOrder = _cursor.getDouble(_cursorIndexOfSortOrder);
            _item_1.setSortOrder(_tmpSortOrder);
            final String _tmpSourceVersion;
            if (_cursor.isNull(_cursorIndexOfSourceVersion)) {
              _tmpSourceVersion = null;
            } else {
              _tmpSourceVersion = _cursor.getString(_cursorIndexOfSourceVersion);
            }
            _item_1.setSourceVersion(_tmpSourceVersion);
            // Rows are added in cursor order, which for this query is SQLite's own order and not
            // the order of the input ids.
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

  /**
   * Returns one page of words at one level, sorted by sort_order and then by note_id. For a limit
   * of 20 and an offset of 40, it returns the 41st to 60th matching rows in that order, or fewer
   * near the end. SQLite reads a negative LIMIT as no upper bound and a negative OFFSET as zero.
   */
  @Override
  public Single<List<StudyWordEntity>> findPageByLevel(final int level, final int limit,
      final int offset) {
    // note_id is the tiebreaker after sort_order. With it, words that share a sort_order keep one
    // fixed order, so consecutive pages neither repeat nor skip a row.
    final String _sql = "SELECT * FROM study_word WHERE level = ? ORDER BY sort_order ASC, note_id ASC LIMIT ? OFFSET ?";
    // Three placeholders: level, limit and offset, in the order they appear in the SQL.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // The int arguments go in through bindLong. Indexes 1, 2 and 3 must keep the order level,
    // limit, offset; swapping them would silently page by the wrong values, because every one is
    // an integer.
    _statement.bindLong(_argIndex, level);
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    return RxRoom.createSingle(new Callable<List<StudyWordEntity>>() {
      @Override
      public List<StudyWordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfKana = CursorUtil.getColumnIndexOrThrow(_cursor, "kana");
          final int _cursorIndexOfPitch = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch");
          final int _cursorIndexOfPartOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "part_of_speech");
          final int _cursorIndexOfDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_sc");
          final int _cursorIndexOfDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_tc");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfExampleFurigana = CursorUtil.getColumnIndexOrThrow(_cursor, "example_furigana");
          final int _cursorIndexOfExampleDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_sc");
          final int _cursorIndexOfExampleDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_tc");
          final int _cursorIndexOfWordAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_audio_id");
          final int _cursorIndexOfExampleAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "example_audio_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfSourceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "source_version");
          // The list is sized to the rows of this page, which is at most limit entries when limit
          // is positive.
          final List<StudyWordEntity> _result = new ArrayList<StudyWordEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudyWordEntity _item;
            _item = new StudyWordEntity();
            final String _tmpNoteId;
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
            }
            _item.setNoteId(_tmpNoteId);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            }
            _item.setFrequency(_tmpFrequency);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            _item.setWord(_tmpWord);
            final String _tmpKana;
            if (_cursor.isNull(_cursorIndexOfKana)) {
              _tmpKana = null;
            } else {
              _tmpKana = _cursor.getString(_cursorIndexOfKana);
            }
            _item.setKana(_tmpKana);
            final String _tmpPitch;
            if (_cursor.isNull(_cursorIndexOfPitch)) {
              _tmpPitch = null;
            } else {
              _tmpPitch = _cursor.getString(_cursorIndexOfPitch);
            }
            _item.setPitch(_tmpPitch);
            final String _tmpPartOfSpeech;
            if (_cursor.isNull(_cursorIndexOfPartOfSpeech)) {
              _tmpPartOfSpeech = null;
            } else {
              _tmpPartOfSpeech = _cursor.getString(_cursorIndexOfPartOfSpeech);
            }
            _item.setPartOfSpeech(_tmpPartOfSpeech);
            final String _tmpDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfDefinitionSc)) {
              _tmpDefinitionSc = null;
            } else {
              _tmpDefinitionSc = _cursor.getString(_cursorIndexOfDefinitionSc);
            }
            _item.setDefinitionSc(_tmpDefinitionSc);
            final String _tmpDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfDefinitionTc)) {
              _tmpDefinitionTc = null;
            } else {
              _tmpDefinitionTc = _cursor.getString(_cursorIndexOfDefinitionTc);
            }
            _item.setDefinitionTc(_tmpDefinitionTc);
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            _item.setExtra(_tmpExtra);
            final String _tmpExample;
            if (_cursor.isNull(_cursorIndexOfExample)) {
              _tmpExample = null;
            } else {
              _tmpExample = _cursor.getString(_cursorIndexOfExample);
            }
            _item.setExample(_tmpExample);
            final String _tmpExampleFurigana;
            if (_cursor.isNull(_cursorIndexOfExampleFurigana)) {
              _tmpExampleFurigana = null;
            } else {
              _tmpExampleFurigana = _cursor.getString(_cursorIndexOfExampleFurigana);
            }
            _item.setExampleFurigana(_tmpExampleFurigana);
            final String _tmpExampleDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionSc)) {
              _tmpExampleDefinitionSc = null;
            } else {
              _tmpExampleDefinitionSc = _cursor.getString(_cursorIndexOfExampleDefinitionSc);
            }
            _item.setExampleDefinitionSc(_tmpExampleDefinitionSc);
            final String _tmpExampleDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionTc)) {
              _tmpExampleDefinitionTc = null;
            } else {
              _tmpExampleDefinitionTc = _cursor.getString(_cursorIndexOfExampleDefinitionTc);
            }
            _item.setExampleDefinitionTc(_tmpExampleDefinitionTc);
            final String _tmpWordAudioId;
            if (_cursor.isNull(_cursorIndexOfWordAudioId)) {
              _tmpWordAudioId = null;
            } else {
              _tmpWordAudioId = _cursor.getString(_cursorIndexOfWordAudioId);
            }
            _item.setWordAudioId(_tmpWordAudioId);
            final String _tmpExampleAudioId;
            if (_cursor.isNull(_cursorIndexOfExampleAudioId)) {
              _tmpExampleAudioId = null;
            } else {
              _tmpExampleAudioId = _cursor.getString(_cursorIndexOfExampleAudioId);
            }
            _item.setExampleAudioId(_tmpExampleAudioId);
            final double _tmpSortOrder;
            _tmpSortOrder = _cursor.getDouble(_cursorIndexOfSortOrder);
            _item.setSortOrder(_tmpSortOrder);
            final String _tmpSourceVersion;
            if (_cursor.isNull(_cursorIndexOfSourceVersion)) {
              _tmpSourceVersion = null;
            } else {
              _tmpSourceVersion = _cursor.getString(_cursorIndexOfSourceVersion);
            }
            _item.setSourceVersion(_tmpSourceVersion);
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

  /**
   * Like the level page query, but only for rows whose frequency is in the given list. The list
   * must not be null. An empty list gives IN (), which matches nothing, so the page is empty. A
   * null element binds NULL, which matches no row, so rows with a NULL frequency can never be
   * returned by this method.
   */
  @Override
  public Single<List<StudyWordEntity>> findPageByLevelAndFrequencies(final int level,
      final List<String> frequencies, final int limit, final int offset) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM study_word WHERE level = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND frequency IN (");
    final int _inputSize = frequencies.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // The ORDER BY, LIMIT and OFFSET come after the variable IN list. This is why the indexes of
    // limit and offset below depend on the list size rather than being fixed.
    _stringBuilder.append(") ORDER BY sort_order ASC, note_id ASC LIMIT ");
    _stringBuilder.append("?");
    _stringBuilder.append(" OFFSET ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // One slot for level, one per frequency, then limit and offset. For three frequencies that is
    // 1 + 3 + 1 + 1 = 6 placeholders.
    final int _argCount = 1 + _inputSize + 1 + 1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, level);
    // Frequencies start right after level, at index 2, and the loop moves the index forward once
    // per element.
    _argIndex = 2;
    for (String _item : frequencies) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Set from the list size rather than taken from the loop counter. With three frequencies these
    // are 2 + 3 = 5 for limit and 3 + 3 = 6 for offset, matching the last two placeholders.
    _argIndex = 2 + _inputSize;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3 + _inputSize;
    _statement.bindLong(_argIndex, offset);
    return RxRoom.createSingle(new Callable<List<StudyWordEntity>>() {
      @Override
      public List<StudyWordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfKana = CursorUtil.getColumnIndexOrThrow(_cursor, "kana");
          final int _cursorIndexOfPitch = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch");
          final int _cursorIndexOfPartOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "part_of_speech");
          final int _cursorIndexOfDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_sc");
          final int _cursorIndexOfDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_tc");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfExampleFurigana = CursorUtil.getColumnIndexOrThrow(_cursor, "example_furigana");
          final int _cursorIndexOfExampleDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_sc");
          final int _cursorIndexOfExampleDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_tc");
          final int _cursorIndexOfWordAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_audio_id");
          final int _cursorIndexOfExampleAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "example_audio_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfSourceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "source_version");
          final List<StudyWordEntity> _result = new ArrayList<StudyWordEntity>(_cursor.getCount());
          // Each row of the filtered page becomes one entity. Its frequency field is always one of
          // the requested values, because the IN filter has already dropped the rest.
          while (_cursor.moveToNext()) {
            final StudyWordEntity _item_1;
            _item_1 = new StudyWordEntity();
            final String _tmpNoteId;
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
            }
            _item_1.setNoteId(_tmpNoteId);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item_1.setLevel(_tmpLevel);
            final String _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            }
            _item_1.setFrequency(_tmpFrequency);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            _item_1.setWord(_tmpWord);
            final String _tmpKana;
            if (_cursor.isNull(_cursorIndexOfKana)) {
              _tmpKana = null;
            } else {
              _tmpKana = _cursor.getString(_cursorIndexOfKana);
            }
            _item_1.setKana(_tmpKana);
            final String _tmpPitch;
            if (_cursor.isNull(_cursorIndexOfPitch)) {
              _tmpPitch = null;
            } else {
              _tmpPitch = _cursor.getString(_cursorIndexOfPitch);
            }
            _item_1.setPitch(_tmpPitch);
            final String _tmpPartOfSpeech;
            if (_cursor.isNull(_cursorIndexOfPartOfSpeech)) {
              _tmpPartOfSpeech = null;
            } else {
              _tmpPartOfSpeech = _cursor.getString(_cursorIndexOfPartOfSpeech);
            }
            _item_1.setPartOfSpeech(_tmpPartOfSpeech);
            final String _tmpDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfDefinitionSc)) {
              _tmpDefinitionSc = null;
            } else {
              _tmpDefinitionSc = _cursor.getString(_cursorIndexOfDefinitionSc);
            }
            _item_1.setDefinitionSc(_tmpDefinitionSc);
            final String _tmpDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfDefinitionTc)) {
              _tmpDefinitionTc = null;
            } else {
              _tmpDefinitionTc = _cursor.getString(_cursorIndexOfDefinitionTc);
            }
            _item_1.setDefinitionTc(_tmpDefinitionTc);
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            _item_1.setExtra(_tmpExtra);
            final String _tmpExample;
            if (_cursor.isNull(_cursorIndexOfExample)) {
              _tmpExample = null;
            } else {
              _tmpExample = _cursor.getString(_cursorIndexOfExample);
            }
            _item_1.setExample(_tmpExample);
            final String _tmpExampleFurigana;
            if (_cursor.isNull(_cursorIndexOfExampleFurigana)) {
              _tmpExampleFurigana = null;
            } else {
              _tmpExampleFurigana = _cursor.getString(_cursorIndexOfExampleFurigana);
            }
            _item_1.setExampleFurigana(_tmpExampleFurigana);
            final String _tmpExampleDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionSc)) {
              _tmpExampleDefinitionSc = null;
            } else {
              _tmpExampleDefinitionSc = _cursor.getString(_cursorIndexOfExampleDefinitionSc);
            }
            _item_1.setExampleDefinitionSc(_tmpExampleDefinitionSc);
            final String _tmpExampleDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionTc)) {
              _tmpExampleDefinitionTc = null;
            } else {
              _tmpExampleDefinitionTc = _cursor.getString(_cursorIndexOfExampleDefinitionTc);
            }
            _item_1.setExampleDefinitionTc(_tmpExampleDefinitionTc);
            final String _tmpWordAudioId;
            if (_cursor.isNull(_cursorIndexOfWordAudioId)) {
              _tmpWordAudioId = null;
            } else {
              _tmpWordAudioId = _cursor.getString(_cursorIndexOfWordAudioId);
            }
            _item_1.setWordAudioId(_tmpWordAudioId);
            final String _tmpExampleAudioId;
            if (_cursor.isNull(_cursorIndexOfExampleAudioId)) {
              _tmpExampleAudioId = null;
            } else {
              _tmpExampleAudioId = _cursor.getString(_cursorIndexOfExampleAudioId);
            }
            _item_1.setExampleAudioId(_tmpExampleAudioId);
            final double _tmpSortOrder;
            _tmpSortOrder = _cursor.getDouble(_cursorIndexOfSortOrder);
            _item_1.setSortOrder(_tmpSortOrder);
            final String _tmpSourceVersion;
            if (_cursor.isNull(_cursorIndexOfSourceVersion)) {
              _tmpSourceVersion = null;
            } else {
              _tmpSourceVersion = _cursor.getString(_cursorIndexOfSourceVersion);
            }
            _item_1.setSourceVersion(_tmpSourceVersion);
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

  /**
   * Pages through the words of one word book by joining each book item to its word and to its
   * lesson. A word listed in several items of the book appears once per item. Items whose note_id
   * has no word row, or whose lesson_id has no lesson row, drop out of the inner joins. A null
   * bookId matches nothing, so the page is empty.
   */
  @Override
  public Single<List<StudyWordEntity>> findPageByWordBook(final String bookId, final int limit,
      final int offset) {
    // SELECT word.* keeps the result columns the same as a plain study_word query, so the same
    // name-based mapping below works for the joined rows. Order is by lesson order, then by item
    // order within a lesson, with item_id breaking ties so that paging stays stable.
    final String _sql = "SELECT word.* FROM study_word AS word INNER JOIN study_word_book_item AS item ON item.note_id = word.note_id INNER JOIN study_word_book_lesson AS lesson ON lesson.lesson_id = item.lesson_id WHERE item.book_id = ? ORDER BY lesson.lesson_order ASC, item.item_order ASC, item.item_id ASC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // bookId is the first placeholder, the one in the WHERE clause; limit and offset follow at 2
    // and 3.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, offset);
    return RxRoom.createSingle(new Callable<List<StudyWordEntity>>() {
      @Override
      public List<StudyWordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfKana = CursorUtil.getColumnIndexOrThrow(_cursor, "kana");
          final int _cursorIndexOfPitch = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch");
          final int _cursorIndexOfPartOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "part_of_speech");
          final int _cursorIndexOfDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_sc");
          final int _cursorIndexOfDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_tc");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfExampleFurigana = CursorUtil.getColumnIndexOrThrow(_cursor, "example_furigana");
          final int _cursorIndexOfExampleDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_sc");
          final int _cursorIndexOfExampleDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_tc");
          final int _cursorIndexOfWordAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_audio_id");
          final int _cursorIndexOfExampleAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "example_audio_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfSourceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "source_version");
          // A book page is read with the same column lookups as the single-table queries. That
          // works only because the join selects nothing but the word's columns, so no other column
          // name can clash with note_id, level and the rest.
          final List<StudyWordEntity> _result = new ArrayList<StudyWordEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudyWordEntity _item_1;
            _item_1 = new StudyWordEntity();
            final String _tmpNoteId;
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
            }
            _item_1.setNoteId(_tmpNoteId);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item_1.setLevel(_tmpLevel);
            final String _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            }
            _item_1.setFrequency(_tmpFrequency);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            _item_1.setWord(_tmpWord);
            final String _tmpKana;
            if (_cursor.isNull(_cursorIndexOfKana)) {
              _tmpKana = null;
            } else {
              _tmpKana = _cursor.getString(_cursorIndexOfKana);
            }
            _item_1.setKana(_tmpKana);
            final String _tmpPitch;
            if (_cursor.isNull(_cursorIndexOfPitch)) {
              _tmpPitch = null;
            } else {
              _tmpPitch = _cursor.getString(_cursorIndexOfPitch);
            }
            _item_1.setPitch(_tmpPitch);
            final String _tmpPartOfSpeech;
            if (_cursor.isNull(_cursorIndexOfPartOfSpeech)) {
              _tmpPartOfSpeech = null;
            } else {
              _tmpPartOfSpeech = _cursor.getString(_cursorIndexOfPartOfSpeech);
            }
            _item_1.setPartOfSpeech(_tmpPartOfSpeech);
            final String _tmpDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfDefinitionSc)) {
              _tmpDefinitionSc = null;
            } else {
              _tmpDefinitionSc = _cursor.getString(_cursorIndexOfDefinitionSc);
            }
            _item_1.setDefinitionSc(_tmpDefinitionSc);
            final String _tmpDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfDefinitionTc)) {
              _tmpDefinitionTc = null;
            } else {
              _tmpDefinitionTc = _cursor.getString(_cursorIndexOfDefinitionTc);
            }
            _item_1.setDefinitionTc(_tmpDefinitionTc);
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            _item_1.setExtra(_tmpExtra);
            final String _tmpExample;
            if (_cursor.isNull(_cursorIndexOfExample)) {
              _tmpExample = null;
            } else {
              _tmpExample = _cursor.getString(_cursorIndexOfExample);
            }
            _item_1.setExample(_tmpExample);
            final String _tmpExampleFurigana;
            if (_cursor.isNull(_cursorIndexOfExampleFurigana)) {
              _tmpExampleFurigana = null;
            } else {
              _tmpExampleFurigana = _cursor.getString(_cursorIndexOfExampleFurigana);
            }
            _item_1.setExampleFurigana(_tmpExampleFurigana);
            final String _tmpExampleDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionSc)) {
              _tmpExampleDefinitionSc = null;
            } else {
              _tmpExampleDefinitionSc = _cursor.getString(_cursorIndexOfExampleDefinitionSc);
            }
            _item_1.setExampleDefinitionSc(_tmpExampleDefinitionSc);
            final String _tmpExampleDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionTc)) {
              _tmpExampleDefinitionTc = null;
            } else {
              _tmpExampleDefinitionTc = _cursor.getString(_cursorIndexOfExampleDefinitionTc);
            }
            _item_1.setExampleDefinitionTc(_tmpExampleDefinitionTc);
            final String _tmpWordAudioId;
            if (_cursor.isNull(_cursorIndexOfWordAudioId)) {
              _tmpWordAudioId = null;
            } else {
              _tmpWordAudioId = _cursor.getString(_cursorIndexOfWordAudioId);
            }
            _item_1.setWordAudioId(_tmpWordAudioId);
            final String _tmpExampleAudioId;
            if (_cursor.isNull(_cursorIndexOfExampleAudioId)) {
              _tmpExampleAudioId = null;
            } else {
              _tmpExampleAudioId = _cursor.getString(_cursorIndexOfExampleAudioId);
            }
            _item_1.setExampleAudioId(_tmpExampleAudioId);
            final double _tmpSortOrder;
            _tmpSortOrder = _cursor.getDouble(_cursorIndexOfSortOrder);
            _item_1.setSortOrder(_tmpSortOrder);
            final String _tmpSourceVersion;
            if (_cursor.isNull(_cursorIndexOfSourceVersion)) {
              _tmpSourceVersion = null;
            } else {
              _tmpSourceVersion = _cursor.getString(_cursorIndexOfSourceVersion);
            }
            _item_1.setSourceVersion(_tmpSourceVersion);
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

  /**
   * Pages through the words of one lesson inside one book. Only the item table is joined, so no
   * lesson row is needed for a word to appear. Both ids must match an item, and a null for either
   * one binds NULL and yields an empty page.
   */
  @Override
  public Single<List<StudyWordEntity>> findPageByWordBookLesson(final String bookId,
      final String lessonId, final int limit, final int offset) {
    // Sorted by item_order, with item_id as the tiebreaker. The whole page comes from a single
    // lesson, so lesson order plays no part here, unlike in the whole-book query.
    final String _sql = "SELECT word.* FROM study_word AS word INNER JOIN study_word_book_item AS item ON item.note_id = word.note_id WHERE item.book_id = ? AND item.lesson_id = ? ORDER BY item.item_order ASC, item.item_id ASC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // lessonId takes the second slot, after bookId, and limit and offset follow at 3 and 4,
    // matching the left-to-right order of the ? marks in the SQL.
    _argIndex = 2;
    if (lessonId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lessonId);
    }
    _argIndex = 3;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 4;
    _statement.bindLong(_argIndex, offset);
    return RxRoom.createSingle(new Callable<List<StudyWordEntity>>() {
      @Override
      public List<StudyWordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfKana = CursorUtil.getColumnIndexOrThrow(_cursor, "kana");
          final int _cursorIndexOfPitch = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch");
          final int _cursorIndexOfPartOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "part_of_speech");
          final int _cursorIndexOfDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_sc");
          final int _cursorIndexOfDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_tc");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfExampleFurigana = CursorUtil.getColumnIndexOrThrow(_cursor, "example_furigana");
          final int _cursorIndexOfExampleDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_sc");
          final int _cursorIndexOfExampleDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_tc");
          final int _cursorIndexOfWordAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_audio_id");
          final int _cursorIndexOfExampleAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "example_audio_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfSourceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "source_version");
          final List<StudyWordEntity> _result = new ArrayList<StudyWordEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudyWordEntity _item_1;
            _item_1 = new StudyWordEntity();
            final String _tmpNoteId;
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
            }
            _item_1.setNoteId(_tmpNoteId);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item_1.setLevel(_tmpLevel);
            final String _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            }
            _item_1.setFrequency(_tmpFrequency);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            _item_1.setWord(_tmpWord);
            final String _tmpKana;
            if (_cursor.isNull(_cursorIndexOfKana)) {
              _tmpKana = null;
            } else {
              _tmpKana = _cursor.getString(_cursorIndexOfKana);
            }
            _item_1.setKana(_tmpKana);
            final String _tmpPitch;
            if (_cursor.isNull(_cursorIndexOfPitch)) {
              _tmpPitch = null;
            } else {
              _tmpPitch = _cursor.getString(_cursorIndexOfPitch);
            }
            _item_1.setPitch(_tmpPitch);
            final String _tmpPartOfSpeech;
            if (_cursor.isNull(_cursorIndexOfPartOfSpeech)) {
              _tmpPartOfSpeech = null;
            } else {
              _tmpPartOfSpeech = _cursor.getString(_cursorIndexOfPartOfSpeech);
            }
            _item_1.setPartOfSpeech(_tmpPartOfSpeech);
            final String _tmpDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfDefinitionSc)) {
              _tmpDefinitionSc = null;
            } else {
              _tmpDefinitionSc = _cursor.getString(_cursorIndexOfDefinitionSc);
            }
            _item_1.setDefinitionSc(_tmpDefinitionSc);
            final String _tmpDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfDefinitionTc)) {
              _tmpDefinitionTc = null;
            } else {
              _tmpDefinitionTc = _cursor.getString(_cursorIndexOfDefinitionTc);
            }
            _item_1.setDefinitionTc(_tmpDefinitionTc);
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            _item_1.setExtra(_tmpExtra);
            final String _tmpExample;
            if (_cursor.isNull(_cursorIndexOfExample)) {
              _tmpExample = null;
            } else {
              _tmpExample = _cursor.getString(_cursorIndexOfExample);
            }
            _item_1.setExample(_tmpExample);
            final String _tmpExampleFurigana;
            if (_cursor.isNull(_cursorIndexOfExampleFurigana)) {
              _tmpExampleFurigana = null;
            } else {
              _tmpExampleFurigana = _cursor.getString(_cursorIndexOfExampleFurigana);
            }
            _item_1.setExampleFurigana(_tmpExampleFurigana);
            final String _tmpExampleDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionSc)) {
              _tmpExampleDefinitionSc = null;
            } else {
              _tmpExampleDefinitionSc = _cursor.getString(_cursorIndexOfExampleDefinitionSc);
            }
            _item_1.setExampleDefinitionSc(_tmpExampleDefinitionSc);
            final String _tmpExampleDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionTc)) {
              _tmpExampleDefinitionTc = null;
            } else {
              _tmpExampleDefinitionTc = _cursor.getString(_cursorIndexOfExampleDefinitionTc);
            }
            _item_1.setExampleDefinitionTc(_tmpExampleDefinitionTc);
            final String _tmpWordAudioId;
            if (_cursor.isNull(_cursorIndexOfWordAudioId)) {
              _tmpWordAudioId = null;
            } else {
              _tmpWordAudioId = _cursor.getString(_cursorIndexOfWordAudioId);
            }
            _item_1.setWordAudioId(_tmpWordAudioId);
            final String _tmpExampleAudioId;
            if (_cursor.isNull(_cursorIndexOfExampleAudioId)) {
              _tmpExampleAudioId = null;
            } else {
              _tmpExampleAudioId = _cursor.getString(_cursorIndexOfExampleAudioId);
            }
            _item_1.setExampleAudioId(_tmpExampleAudioId);
            final double _tmpSortOrder;
            _tmpSortOrder = _cursor.getDouble(_cursorIndexOfSortOrder);
            _item_1.setSortOrder(_tmpSortOrder);
            final String _tmpSourceVersion;
            if (_cursor.isNull(_cursorIndexOfSourceVersion)) {
              _tmpSourceVersion = null;
            } else {
              _tmpSourceVersion = _cursor.getString(_cursorIndexOfSourceVersion);
            }
            _item_1.setSourceVersion(_tmpSourceVersion);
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

  /**
   * Counts the words at one level. COUNT(*) with no GROUP BY returns exactly one row, so a level
   * with no words yields 0 rather than an empty result. This count pairs with findPageByLevel for
   * working out how many pages exist.
   */
  @Override
  public Single<Integer> countByLevel(final int level) {
    final String _sql = "SELECT COUNT(*) FROM study_word WHERE level = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, level);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The count is read from column 0, the only column in the result. It is boxed as an
          // Integer so that a missing row and a NULL value can both be represented as null before
          // the check below.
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
          // A null here, from no row or a NULL value, is turned into an EmptyResultSetException
          // carrying the SQL text. The Single thus fails with that exception instead of emitting
          // null.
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

  /**
   * Counts the words at one level whose frequency is in the list. It builds the same WHERE clause
   * as findPageByLevelAndFrequencies, so it gives the total that the paging query walks through.
   * An empty list gives IN (), and with it a count of 0.
   */
  @Override
  public Single<Integer> countByLevelAndFrequencies(final int level,
      final List<String> frequencies) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT COUNT(*) FROM study_word WHERE level = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND frequency IN (");
    final int _inputSize = frequencies.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // One slot for level plus one per frequency. For two frequencies the SQL has 1 + 2 = 3
    // placeholders, with level at index 1 and the frequencies at 2 and 3.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, level);
    _argIndex = 2;
    for (String _item : frequencies) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // Reads the single COUNT(*) value the same way countByLevel does, with the same
          // exception when no row or only NULL comes back.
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

  /**
   * Returns one row per distinct pair of level and frequency, with the number of words in each
   * pair. Words with a NULL frequency form their own group per level. An empty table yields an
   * empty list, not an error.
   */
  @Override
  public Single<List<ContentCountRow>> getContentCounts() {
    // COUNT(*) is given the alias total_count so the mapping below can find it by name. Sorting by
    // level and then frequency gives a fixed order. In SQLite a NULL frequency sorts before every
    // text value within its level.
    final String _sql = "SELECT level, frequency, COUNT(*) AS total_count FROM study_word GROUP BY level, frequency ORDER BY level ASC, frequency ASC";
    // The SQL takes no arguments, so the statement is acquired with a count of zero and nothing is
    // bound before the Single is built.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ContentCountRow>>() {
      @Override
      public List<ContentCountRow> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfTotalCount = CursorUtil.getColumnIndexOrThrow(_cursor, "total_count");
          final List<ContentCountRow> _result = new ArrayList<ContentCountRow>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ContentCountRow _item;
            _item = new ContentCountRow();
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpFrequency;
            // The grouped frequency can be NULL, so it is null-checked like the word columns,
            // while level is read as a primitive int.
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            }
            _item.setFrequency(_tmpFrequency);
            final int _tmpTotalCount;
            // The count is read as a primitive int. Because it comes from COUNT(*) over a
            // non-empty group, it is at least 1 in every row returned.
            _tmpTotalCount = _cursor.getInt(_cursorIndexOfTotalCount);
            _item.setTotalCount(_tmpTotalCount);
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

  /**
   * Finds words whose word, kana or one of the two definition columns contains the query as a
   * substring, ranked by match quality and then paged. A null query binds NULL into every instr
   * call, which gives NULL rather than a match, so the page is always empty.
   */
  @Override
  public Single<List<StudyWordEntity>> search(final String query, final int limit,
      final int offset) {
    // Rank 0 is an exact word match, 1 an exact kana match, 2 a word that starts with the query, 3
    // a kana that starts with it, and 4 any other hit, such as a definition match. For query ab,
    // word ab ranks 0, word abc ranks 2 and word cab ranks 4. Within a rank, higher levels come
    // first, then sort_order and note_id.
    final String _sql = "SELECT * FROM study_word WHERE instr(word, ?) > 0 OR instr(kana, ?) > 0 OR instr(definition_sc, ?) > 0 OR instr(definition_tc, ?) > 0 ORDER BY CASE WHEN word = ? THEN 0 WHEN kana = ? THEN 1 WHEN instr(word, ?) = 1 THEN 2 WHEN instr(kana, ?) = 1 THEN 3 ELSE 4 END, level DESC, sort_order ASC, note_id ASC LIMIT ? OFFSET ?";
    // Ten placeholders: the query four times for the WHERE tests, four more times for the ranking
    // CASE, then limit and offset.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 10);
    int _argIndex = 1;
    // Each ? is a separate positional parameter, so the same query string has to be bound again at
    // every one of indexes 1 to 8. Binding it once would leave the rest unbound.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 6;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 7;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 8;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // limit and offset are the last two placeholders, at 9 and 10, after all eight query slots.
    _argIndex = 9;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 10;
    _statement.bindLong(_argIndex, offset);
    return RxRoom.createSingle(new Callable<List<StudyWordEntity>>() {
      @Override
      public List<StudyWordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfKana = CursorUtil.getColumnIndexOrThrow(_cursor, "kana");
          final int _cursorIndexOfPitch = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch");
          final int _cursorIndexOfPartOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "part_of_speech");
          final int _cursorIndexOfDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_sc");
          final int _cursorIndexOfDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_tc");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfExampleFurigana = CursorUtil.getColumnIndexOrThrow(_cursor, "example_furigana");
          final int _cursorIndexOfExampleDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_sc");
          final int _cursorIndexOfExampleDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_tc");
          final int _cursorIndexOfWordAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_audio_id");
          final int _cursorIndexOfExampleAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "example_audio_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfSourceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "source_version");
          // The result list follows the ranked order exactly, so the entity at index 0 is the best
          // match on this page.
          final List<StudyWordEntity> _result = new ArrayList<StudyWordEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudyWordEntity _item;
            _item = new StudyWordEntity();
            final String _tmpNoteId;
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
            }
            _item.setNoteId(_tmpNoteId);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final String _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            }
            _item.setFrequency(_tmpFrequency);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            _item.setWord(_tmpWord);
            final String _tmpKana;
            if (_cursor.isNull(_cursorIndexOfKana)) {
              _tmpKana = null;
            } else {
              _tmpKana = _cursor.getString(_cursorIndexOfKana);
            }
            _item.setKana(_tmpKana);
            final String _tmpPitch;
            if (_cursor.isNull(_cursorIndexOfPitch)) {
              _tmpPitch = null;
            } else {
              _tmpPitch = _cursor.getString(_cursorIndexOfPitch);
            }
            _item.setPitch(_tmpPitch);
            final String _tmpPartOfSpeech;
            if (_cursor.isNull(_cursorIndexOfPartOfSpeech)) {
              _tmpPartOfSpeech = null;
            } else {
              _tmpPartOfSpeech = _cursor.getString(_cursorIndexOfPartOfSpeech);
            }
            _item.setPartOfSpeech(_tmpPartOfSpeech);
            final String _tmpDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfDefinitionSc)) {
              _tmpDefinitionSc = null;
            } else {
              _tmpDefinitionSc = _cursor.getString(_cursorIndexOfDefinitionSc);
            }
            _item.setDefinitionSc(_tmpDefinitionSc);
            final String _tmpDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfDefinitionTc)) {
              _tmpDefinitionTc = null;
            } else {
              _tmpDefinitionTc = _cursor.getString(_cursorIndexOfDefinitionTc);
            }
            _item.setDefinitionTc(_tmpDefinitionTc);
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            _item.setExtra(_tmpExtra);
            final String _tmpExample;
            if (_cursor.isNull(_cursorIndexOfExample)) {
              _tmpExample = null;
            } else {
              _tmpExample = _cursor.getString(_cursorIndexOfExample);
            }
            _item.setExample(_tmpExample);
            final String _tmpExampleFurigana;
            if (_cursor.isNull(_cursorIndexOfExampleFurigana)) {
              _tmpExampleFurigana = null;
            } else {
              _tmpExampleFurigana = _cursor.getString(_cursorIndexOfExampleFurigana);
            }
            _item.setExampleFurigana(_tmpExampleFurigana);
            final String _tmpExampleDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionSc)) {
              _tmpExampleDefinitionSc = null;
            } else {
              _tmpExampleDefinitionSc = _cursor.getString(_cursorIndexOfExampleDefinitionSc);
            }
            _item.setExampleDefinitionSc(_tmpExampleDefinitionSc);
            final String _tmpExampleDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionTc)) {
              _tmpExampleDefinitionTc = null;
            } else {
              _tmpExampleDefinitionTc = _cursor.getString(_cursorIndexOfExampleDefinitionTc);
            }
            _item.setExampleDefinitionTc(_tmpExampleDefinitionTc);
            final String _tmpWordAudioId;
            if (_cursor.isNull(_cursorIndexOfWordAudioId)) {
              _tmpWordAudioId = null;
            } else {
              _tmpWordAudioId = _cursor.getString(_cursorIndexOfWordAudioId);
            }
            _item.setWordAudioId(_tmpWordAudioId);
            final String _tmpExampleAudioId;
            if (_cursor.isNull(_cursorIndexOfExampleAudioId)) {
              _tmpExampleAudioId = null;
            } else {
              _tmpExampleAudioId = _cursor.getString(_cursorIndexOfExampleAudioId);
            }
            _item.setExampleAudioId(_tmpExampleAudioId);
            final double _tmpSortOrder;
            _tmpSortOrder = _cursor.getDouble(_cursorIndexOfSortOrder);
            _item.setSortOrder(_tmpSortOrder);
            final String _tmpSourceVersion;
            if (_cursor.isNull(_cursorIndexOfSourceVersion)) {
              _tmpSourceVersion = null;
            } else {
              _tmpSourceVersion = _cursor.getString(_cursorIndexOfSourceVersion);
            }
            _item.setSourceVersion(_tmpSourceVersion);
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

  /**
   * Same ranked substring search as search, but limited to one level. Because every row shares
   * that level, the level DESC step is dropped from the tie-breaking. A null query gives an empty
   * page.
   */
  @Override
  public Single<List<StudyWordEntity>> searchByLevel(final String query, final int level,
      final int limit, final int offset) {
    // level is tested before the parenthesised OR group. The brackets keep the level filter
    // applied to all four substring tests; without them, AND would bind only to the first test.
    final String _sql = "SELECT * FROM study_word WHERE level = ? AND (instr(word, ?) > 0 OR instr(kana, ?) > 0 OR instr(definition_sc, ?) > 0 OR instr(definition_tc, ?) > 0) ORDER BY CASE WHEN word = ? THEN 0 WHEN kana = ? THEN 1 WHEN instr(word, ?) = 1 THEN 2 WHEN instr(kana, ?) = 1 THEN 3 ELSE 4 END, sort_order ASC, note_id ASC LIMIT ? OFFSET ?";
    // Eleven placeholders: one for level, eight for the query and two for paging, one more than in
    // search.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    // level takes index 1, so every query slot moves up by one compared with search, running from
    // 2 to 9, and limit and offset move to 10 and 11.
    _statement.bindLong(_argIndex, level);
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 6;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 7;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 8;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 9;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 11;
    _statement.bindLong(_argIndex, offset);
    return RxRoom.createSingle(new Callable<List<StudyWordEntity>>() {
      @Override
      public List<StudyWordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfKana = CursorUtil.getColumnIndexOrThrow(_cursor, "kana");
          final int _cursorIndexOfPitch = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch");
          final int _cursorIndexOfPartOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "part_of_speech");
          final int _cursorIndexOfDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_sc");
          final int _cursorIndexOfDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_tc");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfExampleFurigana = CursorUtil.getColumnIndexOrThrow(_cursor, "example_furigana");
          final int _cursorIndexOfExampleDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_sc");
          final int _cursorIndexOfExampleDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_tc");
          final int _cursorIndexOfWordAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_audio_id");
          final int _cursorIndexOfExampleAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "example_audio_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfSourceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "source_version");
          // As in the other searches, the page list is sized from the cursor and filled in ranked
          // order.
          final List<StudyWordEntity> _result = new ArrayList<StudyWordEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudyWordEntity _item_1;
            _item_1 = new StudyWordEntity();
            final String _tmpNoteId;
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
            }
            _item_1.setNoteId(_tmpNoteId);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item_1.setLevel(_tmpLevel);
            final String _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            }
            _item_1.setFrequency(_tmpFrequency);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            _item_1.setWord(_tmpWord);
            final String _tmpKana;
            if (_cursor.isNull(_cursorIndexOfKana)) {
              _tmpKana = null;
            } else {
              _tmpKana = _cursor.getString(_cursorIndexOfKana);
            }
            _item_1.setKana(_tmpKana);
            final String _tmpPitch;
            if (_cursor.isNull(_cursorIndexOfPitch)) {
              _tmpPitch = null;
            } else {
              _tmpPitch = _cursor.getString(_cursorIndexOfPitch);
            }
            _item_1.setPitch(_tmpPitch);
            final String _tmpPartOfSpeech;
            if (_cursor.isNull(_cursorIndexOfPartOfSpeech)) {
              _tmpPartOfSpeech = null;
            } else {
              _tmpPartOfSpeech = _cursor.getString(_cursorIndexOfPartOfSpeech);
            }
            _item_1.setPartOfSpeech(_tmpPartOfSpeech);
            final String _tmpDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfDefinitionSc)) {
              _tmpDefinitionSc = null;
            } else {
              _tmpDefinitionSc = _cursor.getString(_cursorIndexOfDefinitionSc);
            }
            _item_1.setDefinitionSc(_tmpDefinitionSc);
            final String _tmpDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfDefinitionTc)) {
              _tmpDefinitionTc = null;
            } else {
              _tmpDefinitionTc = _cursor.getString(_cursorIndexOfDefinitionTc);
            }
            _item_1.setDefinitionTc(_tmpDefinitionTc);
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            _item_1.setExtra(_tmpExtra);
            final String _tmpExample;
            if (_cursor.isNull(_cursorIndexOfExample)) {
              _tmpExample = null;
            } else {
              _tmpExample = _cursor.getString(_cursorIndexOfExample);
            }
            _item_1.setExample(_tmpExample);
            final String _tmpExampleFurigana;
            if (_cursor.isNull(_cursorIndexOfExampleFurigana)) {
              _tmpExampleFurigana = null;
            } else {
              _tmpExampleFurigana = _cursor.getString(_cursorIndexOfExampleFurigana);
            }
            _item_1.setExampleFurigana(_tmpExampleFurigana);
            final String _tmpExampleDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionSc)) {
              _tmpExampleDefinitionSc = null;
            } else {
              _tmpExampleDefinitionSc = _cursor.getString(_cursorIndexOfExampleDefinitionSc);
            }
            _item_1.setExampleDefinitionSc(_tmpExampleDefinitionSc);
            final String _tmpExampleDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionTc)) {
              _tmpExampleDefinitionTc = null;
            } else {
              _tmpExampleDefinitionTc = _cursor.getString(_cursorIndexOfExampleDefinitionTc);
            }
            _item_1.setExampleDefinitionTc(_tmpExampleDefinitionTc);
            final String _tmpWordAudioId;
            if (_cursor.isNull(_cursorIndexOfWordAudioId)) {
              _tmpWordAudioId = null;
            } else {
              _tmpWordAudioId = _cursor.getString(_cursorIndexOfWordAudioId);
            }
            _item_1.setWordAudioId(_tmpWordAudioId);
            final String _tmpExampleAudioId;
            if (_cursor.isNull(_cursorIndexOfExampleAudioId)) {
              _tmpExampleAudioId = null;
            } else {
              _tmpExampleAudioId = _cursor.getString(_cursorIndexOfExampleAudioId);
            }
            _item_1.setExampleAudioId(_tmpExampleAudioId);
            final double _tmpSortOrder;
            _tmpSortOrder = _cursor.getDouble(_cursorIndexOfSortOrder);
            _item_1.setSortOrder(_tmpSortOrder);
            final String _tmpSourceVersion;
            if (_cursor.isNull(_cursorIndexOfSourceVersion)) {
              _tmpSourceVersion = null;
            } else {
              _tmpSourceVersion = _cursor.getString(_cursorIndexOfSourceVersion);
            }
            _item_1.setSourceVersion(_tmpSourceVersion);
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

  /**
   * Ranked substring search restricted to the words listed in one book, through the item table. A
   * word listed in several items of the book can appear several times. A null bookId or a null
   * query makes the page empty.
   */
  @Override
  public Single<List<StudyWordEntity>> searchByWordBook(final String query, final String bookId,
      final int limit, final int offset) {
    // Columns carry the word. prefix because the joined item table has its own note_id. Within a
    // match rank, rows follow item.lesson_id, then item_order and item_id; the lesson table is not
    // joined, so lesson_order does not apply here.
    final String _sql = "SELECT word.* FROM study_word AS word INNER JOIN study_word_book_item AS item ON item.note_id = word.note_id WHERE item.book_id = ? AND (instr(word.word, ?) > 0 OR instr(word.kana, ?) > 0 OR instr(word.definition_sc, ?) > 0 OR instr(word.definition_tc, ?) > 0) ORDER BY CASE WHEN word.word = ? THEN 0 WHEN word.kana = ? THEN 1 WHEN instr(word.word, ?) = 1 THEN 2 WHEN instr(word.kana, ?) = 1 THEN 3 ELSE 4 END, item.lesson_id ASC, item.item_order ASC, item.item_id ASC LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 11);
    int _argIndex = 1;
    // bookId comes first because its placeholder is the first in the WHERE clause. The query then
    // fills indexes 2 to 9, and limit and offset fill 10 and 11.
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 3;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 4;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 5;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 6;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 7;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 8;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 9;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 10;
    _statement.bindLong(_argIndex, limit);
    _argIndex = 11;
    _statement.bindLong(_argIndex, offset);
    return RxRoom.createSingle(new Callable<List<StudyWordEntity>>() {
      @Override
      public List<StudyWordEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfWord = CursorUtil.getColumnIndexOrThrow(_cursor, "word");
          final int _cursorIndexOfKana = CursorUtil.getColumnIndexOrThrow(_cursor, "kana");
          final int _cursorIndexOfPitch = CursorUtil.getColumnIndexOrThrow(_cursor, "pitch");
          final int _cursorIndexOfPartOfSpeech = CursorUtil.getColumnIndexOrThrow(_cursor, "part_of_speech");
          final int _cursorIndexOfDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_sc");
          final int _cursorIndexOfDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "definition_tc");
          final int _cursorIndexOfExtra = CursorUtil.getColumnIndexOrThrow(_cursor, "extra");
          final int _cursorIndexOfExample = CursorUtil.getColumnIndexOrThrow(_cursor, "example");
          final int _cursorIndexOfExampleFurigana = CursorUtil.getColumnIndexOrThrow(_cursor, "example_furigana");
          final int _cursorIndexOfExampleDefinitionSc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_sc");
          final int _cursorIndexOfExampleDefinitionTc = CursorUtil.getColumnIndexOrThrow(_cursor, "example_definition_tc");
          final int _cursorIndexOfWordAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "word_audio_id");
          final int _cursorIndexOfExampleAudioId = CursorUtil.getColumnIndexOrThrow(_cursor, "example_audio_id");
          final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
          final int _cursorIndexOfSourceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "source_version");
          // Only word columns are selected, so the same name lookups as in the single-table
          // queries apply, and each joined row maps to one entity.
          final List<StudyWordEntity> _result = new ArrayList<StudyWordEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudyWordEntity _item_1;
            _item_1 = new StudyWordEntity();
            final String _tmpNoteId;
            if (_cursor.isNull(_cursorIndexOfNoteId)) {
              _tmpNoteId = null;
            } else {
              _tmpNoteId = _cursor.getString(_cursorIndexOfNoteId);
            }
            _item_1.setNoteId(_tmpNoteId);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item_1.setLevel(_tmpLevel);
            final String _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            }
            _item_1.setFrequency(_tmpFrequency);
            final String _tmpWord;
            if (_cursor.isNull(_cursorIndexOfWord)) {
              _tmpWord = null;
            } else {
              _tmpWord = _cursor.getString(_cursorIndexOfWord);
            }
            _item_1.setWord(_tmpWord);
            final String _tmpKana;
            if (_cursor.isNull(_cursorIndexOfKana)) {
              _tmpKana = null;
            } else {
              _tmpKana = _cursor.getString(_cursorIndexOfKana);
            }
            _item_1.setKana(_tmpKana);
            final String _tmpPitch;
            if (_cursor.isNull(_cursorIndexOfPitch)) {
              _tmpPitch = null;
            } else {
              _tmpPitch = _cursor.getString(_cursorIndexOfPitch);
            }
            _item_1.setPitch(_tmpPitch);
            final String _tmpPartOfSpeech;
            if (_cursor.isNull(_cursorIndexOfPartOfSpeech)) {
              _tmpPartOfSpeech = null;
            } else {
              _tmpPartOfSpeech = _cursor.getString(_cursorIndexOfPartOfSpeech);
            }
            _item_1.setPartOfSpeech(_tmpPartOfSpeech);
            final String _tmpDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfDefinitionSc)) {
              _tmpDefinitionSc = null;
            } else {
              _tmpDefinitionSc = _cursor.getString(_cursorIndexOfDefinitionSc);
            }
            _item_1.setDefinitionSc(_tmpDefinitionSc);
            final String _tmpDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfDefinitionTc)) {
              _tmpDefinitionTc = null;
            } else {
              _tmpDefinitionTc = _cursor.getString(_cursorIndexOfDefinitionTc);
            }
            _item_1.setDefinitionTc(_tmpDefinitionTc);
            final String _tmpExtra;
            if (_cursor.isNull(_cursorIndexOfExtra)) {
              _tmpExtra = null;
            } else {
              _tmpExtra = _cursor.getString(_cursorIndexOfExtra);
            }
            _item_1.setExtra(_tmpExtra);
            final String _tmpExample;
            if (_cursor.isNull(_cursorIndexOfExample)) {
              _tmpExample = null;
            } else {
              _tmpExample = _cursor.getString(_cursorIndexOfExample);
            }
            _item_1.setExample(_tmpExample);
            final String _tmpExampleFurigana;
            if (_cursor.isNull(_cursorIndexOfExampleFurigana)) {
              _tmpExampleFurigana = null;
            } else {
              _tmpExampleFurigana = _cursor.getString(_cursorIndexOfExampleFurigana);
            }
            _item_1.setExampleFurigana(_tmpExampleFurigana);
            final String _tmpExampleDefinitionSc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionSc)) {
              _tmpExampleDefinitionSc = null;
            } else {
              _tmpExampleDefinitionSc = _cursor.getString(_cursorIndexOfExampleDefinitionSc);
            }
            _item_1.setExampleDefinitionSc(_tmpExampleDefinitionSc);
            final String _tmpExampleDefinitionTc;
            if (_cursor.isNull(_cursorIndexOfExampleDefinitionTc)) {
              _tmpExampleDefinitionTc = null;
            } else {
              _tmpExampleDefinitionTc = _cursor.getString(_cursorIndexOfExampleDefinitionTc);
            }
            _item_1.setExampleDefinitionTc(_tmpExampleDefinitionTc);
            final String _tmpWordAudioId;
            if (_cursor.isNull(_cursorIndexOfWordAudioId)) {
              _tmpWordAudioId = null;
            } else {
              _tmpWordAudioId = _cursor.getString(_cursorIndexOfWordAudioId);
            }
            _item_1.setWordAudioId(_tmpWordAudioId);
            final String _tmpExampleAudioId;
            if (_cursor.isNull(_cursorIndexOfExampleAudioId)) {
              _tmpExampleAudioId = null;
            } else {
              _tmpExampleAudioId = _cursor.getString(_cursorIndexOfExampleAudioId);
            }
            _item_1.setExampleAudioId(_tmpExampleAudioId);
            final double _tmpSortOrder;
            _tmpSortOrder = _cursor.getDouble(_cursorIndexOfSortOrder);
            _item_1.setSortOrder(_tmpSortOrder);
            final String _tmpSourceVersion;
            if (_cursor.isNull(_cursorIndexOfSourceVersion)) {
              _tmpSourceVersion = null;
            } else {
              _tmpSourceVersion = _cursor.getString(_cursorIndexOfSourceVersion);
            }
            _item_1.setSourceVersion(_tmpSourceVersion);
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

  /**
   * Returns an empty list, meaning this DAO needs no Room type converters. Every column it reads
   * maps directly to a String, int or double.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
