/*
 * Serves the word book, lesson and item tables through Room and RxJava. Each public method writes
 * its SQL, binds string arguments through __acquire and hands the statement to a runner:
 * __createItemListSingle for item lists, __createCountSingle for counts, or an inline callable for
 * books and lessons, with __readBooks mapping book rows for both book queries. Work waits until
 * subscription, and each statement is released when its callable is finalized. findItems ranks a
 * whole book by lesson_order first, so item_order only orders items among those whose lessons
 * share a lesson_order.
 */
package com.jx.jzjlptlearn.home.study.data.content;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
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
 * Room implementation of StudyWordBookDao. Books come in sort_order, lessons in lesson_order and
 * items in book order, with the ids breaking ties.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudyWordBookDao_Impl implements StudyWordBookDao {
  // Shared by every runner; __acquire and __readBooks are static and work only on the statement or
  // cursor they are given.
  private final RoomDatabase __db;

  public StudyWordBookDao_Impl(RoomDatabase __db) {
    this.__db = __db;
  }

  @Override
  public Single<List<StudyWordBookEntity>> findAllBooks() {
    // book_id breaks ties, so two books with the same sort_order still come back in a stable
    // order.
    final String _sql = "SELECT * FROM study_word_book ORDER BY sort_order ASC, book_id ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<StudyWordBookEntity>>() {
      @Override
      public List<StudyWordBookEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // An empty table yields an empty list rather than an error.
          return __readBooks(_cursor);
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
  public Maybe<StudyWordBookEntity> findBook(final String bookId) {
    final String _sql = "SELECT * FROM study_word_book WHERE book_id = ? LIMIT 1";
    // A null bookId binds SQL NULL, and book_id = NULL is never true, so the Maybe completes
    // empty.
    final RoomSQLiteQuery _statement = __acquire(_sql, bookId);
    // An unknown id gives a null result, so the Maybe completes empty.
    return Maybe.fromCallable(new Callable<StudyWordBookEntity>() {
      @Override
      public StudyWordBookEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StudyWordBookEntity> _rows = __readBooks(_cursor);
          // LIMIT 1 leaves at most one row, so get(0) is the only possible match.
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
  public Single<List<StudyWordBookLessonEntity>> findLessons(final String bookId) {
    // lesson_id breaks ties among lessons that share a lesson_order.
    final String _sql = "SELECT * FROM study_word_book_lesson WHERE book_id = ? ORDER BY lesson_order ASC, lesson_id ASC";
    final RoomSQLiteQuery _statement = __acquire(_sql, bookId);
    return RxRoom.createSingle(new Callable<List<StudyWordBookLessonEntity>>() {
      @Override
      public List<StudyWordBookLessonEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfTheme = CursorUtil.getColumnIndexOrThrow(_cursor, "theme");
          final int _cursorIndexOfWordCount = CursorUtil.getColumnIndexOrThrow(_cursor, "word_count");
          final int _cursorIndexOfLessonOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_order");
          final List<StudyWordBookLessonEntity> _result = new ArrayList<StudyWordBookLessonEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudyWordBookLessonEntity _item = new StudyWordBookLessonEntity();
            // Text columns read NULL as null, replacing the entity's empty-string defaults; the
            // two int columns below are read without a null check.
            _item.setLessonId(_cursor.isNull(_cursorIndexOfLessonId) ? null : _cursor.getString(_cursorIndexOfLessonId));
            _item.setBookId(_cursor.isNull(_cursorIndexOfBookId) ? null : _cursor.getString(_cursorIndexOfBookId));
            _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
            _item.setTheme(_cursor.isNull(_cursorIndexOfTheme) ? null : _cursor.getString(_cursorIndexOfTheme));
            _item.setWordCount(_cursor.getInt(_cursorIndexOfWordCount));
            _item.setLessonOrder(_cursor.getInt(_cursorIndexOfLessonOrder));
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
  public Single<List<StudyWordBookItemEntity>> findItems(final String bookId) {
    // Book order, the same as findPageByWordBook in StudyWordDao_Impl; new word book cards follow
    // it.
    final String _sql = "SELECT item.* FROM study_word_book_item AS item INNER JOIN study_word_book_lesson AS lesson ON lesson.lesson_id = item.lesson_id WHERE item.book_id = ? ORDER BY lesson.lesson_order ASC, item.item_order ASC, item.item_id ASC";
    // The inner join drops items whose lesson_id matches no lesson row, so for a book with such
    // items this list is shorter than countItems reports.
    return __createItemListSingle(__acquire(_sql, bookId));
  }

  @Override
  public Single<List<StudyWordBookItemEntity>> findItemsByLesson(final String bookId, final String lessonId) {
    // Both ids must match; a lesson id paired with a different book returns an empty list.
    final String _sql = "SELECT * FROM study_word_book_item WHERE book_id = ? AND lesson_id = ? ORDER BY item_order ASC, item_id ASC";
    return __createItemListSingle(__acquire(_sql, bookId, lessonId));
  }

  @Override
  public Single<Integer> countItems(final String bookId) {
    final String _sql = "SELECT COUNT(*) FROM study_word_book_item WHERE book_id = ?";
    // COUNT(*) always returns one row, so a book with no items gives 0 rather than an error.
    return __createCountSingle(__acquire(_sql, bookId));
  }

  @Override
  public Single<Integer> countItemsByLesson(final String bookId, final String lessonId) {
    final String _sql = "SELECT COUNT(*) FROM study_word_book_item WHERE book_id = ? AND lesson_id = ?";
    // Counts exactly the rows findItemsByLesson returns for the same pair, since both use the same
    // WHERE clause.
    return __createCountSingle(__acquire(_sql, bookId, lessonId));
  }

  /**
   * Binds each argument in order from index 1; a null binds SQL NULL, which matches nothing.
   */
  private static RoomSQLiteQuery __acquire(String _sql, String... args) {
    // The argument count sizes the query, so each ? in the SQL needs one argument;
    // findItemsByLesson, for example, passes two values, bound at 1 and 2.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, args.length);
    int _argIndex = 1;
    for (String _item : args) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return _statement;
  }

  // Runs an item query on each subscription and maps its rows to item entities; both item lookups
  // share it, so their SQL must return every item column under these names, and findItems selects
  // only item.* so no lesson column reaches it.
  private Single<List<StudyWordBookItemEntity>> __createItemListSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<List<StudyWordBookItemEntity>>() {
      @Override
      public List<StudyWordBookItemEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A missing column fails the Single here instead of reading the wrong index.
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
          final int _cursorIndexOfLessonId = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_id");
          final int _cursorIndexOfNoteId = CursorUtil.getColumnIndexOrThrow(_cursor, "note_id");
          final int _cursorIndexOfItemOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "item_order");
          final List<StudyWordBookItemEntity> _result = new ArrayList<StudyWordBookItemEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudyWordBookItemEntity _item = new StudyWordBookItemEntity();
            _item.setItemId(_cursor.isNull(_cursorIndexOfItemId) ? null : _cursor.getString(_cursorIndexOfItemId));
            _item.setBookId(_cursor.isNull(_cursorIndexOfBookId) ? null : _cursor.getString(_cursorIndexOfBookId));
            _item.setLessonId(_cursor.isNull(_cursorIndexOfLessonId) ? null : _cursor.getString(_cursorIndexOfLessonId));
            _item.setNoteId(_cursor.isNull(_cursorIndexOfNoteId) ? null : _cursor.getString(_cursorIndexOfNoteId));
            // item_order is the second sort key of findItems and the first of findItemsByLesson.
            _item.setItemOrder(_cursor.getInt(_cursorIndexOfItemOrder));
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

  // Turns a one-number query into a Single<Integer>; a missing row or a NULL number becomes an
  // EmptyResultSetException carrying the SQL text.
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

  // Maps every row from the cursor's current position onward; both book queries pass a fresh
  // cursor, which starts before the first row, so none is skipped.
  private static List<StudyWordBookEntity> __readBooks(Cursor _cursor) {
    final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
    final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
    final int _cursorIndexOfTotalWords = CursorUtil.getColumnIndexOrThrow(_cursor, "total_words");
    final int _cursorIndexOfLessonCount = CursorUtil.getColumnIndexOrThrow(_cursor, "lesson_count");
    final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sort_order");
    final int _cursorIndexOfSourceVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "source_version");
    final List<StudyWordBookEntity> _result = new ArrayList<StudyWordBookEntity>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final StudyWordBookEntity _item = new StudyWordBookEntity();
      _item.setBookId(_cursor.isNull(_cursorIndexOfBookId) ? null : _cursor.getString(_cursorIndexOfBookId));
      _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
      _item.setTitle(_cursor.isNull(_cursorIndexOfTitle) ? null : _cursor.getString(_cursorIndexOfTitle));
      _item.setDescription(_cursor.isNull(_cursorIndexOfDescription) ? null : _cursor.getString(_cursorIndexOfDescription));
      _item.setTotalWords(_cursor.getInt(_cursorIndexOfTotalWords));
      _item.setLessonCount(_cursor.getInt(_cursorIndexOfLessonCount));
      _item.setSortOrder(_cursor.getInt(_cursorIndexOfSortOrder));
      _item.setSourceVersion(_cursor.isNull(_cursorIndexOfSourceVersion) ? null : _cursor.getString(_cursorIndexOfSourceVersion));
      _result.add(_item);
    }
    return _result;
  }

  // Every column maps to a string or an int, so no type converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
