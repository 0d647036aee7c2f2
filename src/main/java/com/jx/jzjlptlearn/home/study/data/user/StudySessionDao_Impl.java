/*
 * Stores and reads study sessions, their ordered card queues and their per-card mistake records in
 * three SQLite tables through Room. Every write and read comes in two forms: an RxJava type that
 * touches the database only when subscribed, and a blocking call that runs at once on the calling
 * thread. The constructor builds one statement adapter per table for each of insert, delete and
 * update, plus two shared statements that clear all queue or mistake rows of one session. Each
 * write runs inside a transaction, so a failure rolls back the whole call. Reads bind their
 * arguments into a pooled query, walk the cursor and copy each column, matched by name, into a new
 * entity through its setters. Sessions are identified by session_key alone, while queue and
 * mistake rows are identified by session_key together with card_key, and those are the columns the
 * delete and update statements match on.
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

/**
 * Every field is final and set once in the constructor. The adapters and shared statements are
 * tied to the database passed in and are reused by every call on this instance, so the class keeps
 * no per-call state of its own. All per-call values live in locals or in the pooled query objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class StudySessionDao_Impl implements StudySessionDao {
  // Database that every transaction, cursor query and prepared statement in this class runs
  // against. The constructor hands this same instance to each adapter and shared statement, so
  // they all compile their SQL on it.
  private final RoomDatabase __db;

  // Writes one full study_session row. It serves insertSession and insertSessionSync. Because the
  // statement is INSERT OR ABORT, a row that breaks a table constraint, such as a repeated key,
  // makes the insert fail with an exception instead of replacing the existing row.
  private final EntityInsertionAdapter<StudySessionEntity> __insertionAdapterOfStudySessionEntity;

  // Writes study_session_queue rows. It is shared by both insertQueue overloads and both
  // insertQueueSync overloads. The list forms pass the whole list to insert, which runs the same
  // compiled statement once per item.
  private final EntityInsertionAdapter<StudySessionQueueEntity> __insertionAdapterOfStudySessionQueueEntity;

  // Writes study_session_mistake rows for insertMistake, insertMistakes and their blocking forms.
  // It uses the same INSERT OR ABORT conflict rule as the other two insert adapters.
  private final EntityInsertionAdapter<StudySessionMistakeEntity> __insertionAdapterOfStudySessionMistakeEntity;

  // Deletes a session row by session_key only. handle returns the number of rows removed, which
  // only the blocking deleteSessionSync passes back to its caller.
  private final EntityDeletionOrUpdateAdapter<StudySessionEntity> __deletionAdapterOfStudySessionEntity;

  // Deletes a single queue row matched by both session_key and card_key. It removes one card from
  // one session's queue, not the whole queue.
  private final EntityDeletionOrUpdateAdapter<StudySessionQueueEntity> __deletionAdapterOfStudySessionQueueEntity;

  // Deletes a single mistake row matched by both session_key and card_key. It serves deleteMistake
  // and deleteMistakeSync.
  private final EntityDeletionOrUpdateAdapter<StudySessionMistakeEntity> __deletionAdapterOfStudySessionMistakeEntity;

  // Rewrites every column of a session row, found by its session_key. handle reports how many rows
  // matched, which is 0 when the key is absent.
  private final EntityDeletionOrUpdateAdapter<StudySessionEntity> __updateAdapterOfStudySessionEntity;

  // Rewrites every column of a queue row, located by the session_key and card_key pair taken from
  // the same entity.
  private final EntityDeletionOrUpdateAdapter<StudySessionQueueEntity> __updateAdapterOfStudySessionQueueEntity;

  // Rewrites every column of a mistake row, located by the session_key and card_key pair taken
  // from the same entity.
  private final EntityDeletionOrUpdateAdapter<StudySessionMistakeEntity> __updateAdapterOfStudySessionMistakeEntity;

  // Statement that clears the entire queue of one session in a single DELETE. It is shared by
  // deleteQueue(String) and deleteQueueSync(String), which borrow it with acquire and must hand it
  // back with release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteQueue;

  // Statement that clears every mistake row of one session. It is shared by deleteMistakes(String)
  // and deleteMistakesSync(String) through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteMistakes;

  // Only builds the statement objects; nothing is executed here. Each adapter supplies its SQL
  // text through createQuery and fills the placeholders by position in bind. The bind calls must
  // therefore follow exactly the column order written in the query string, or values land in the
  // wrong columns without any error.
  public StudySessionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStudySessionEntity = new EntityInsertionAdapter<StudySessionEntity>(__db) {
      @Override
      public String createQuery() {
        // Seventeen placeholders, one per listed column. The bind method below fills positions 1
        // to 17 in the same order, so adding, removing or moving a column means changing the
        // string and the bind calls together.
        return "INSERT OR ABORT INTO `study_session` (`session_key`,`session_id`,`schema_version`,`state`,`day_key`,`level`,`frequency_mask`,`kana_mode`,`new_limit`,`original_card_count`,`studied_distinct_count`,`known_count`,`fuzzy_count`,`unknown_count`,`revision`,`created_at`,`updated_at`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudySessionEntity value) {
        // Nullable text fields take bindNull when the getter returns null, because bindString does
        // not accept a null value. Whether a NULL is then allowed depends on the table's own
        // column constraints, not on this code.
        if (value.getSessionKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionKey());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionId());
        }
        // Numeric getters return primitives, so these positions are bound with no null branch. Int
        // values widen to long for bindLong without loss.
        stmt.bindLong(3, value.getSchemaVersion());
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getState());
        }
        if (value.getDayKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDayKey());
        }
        // level and frequency_mask are bound as plain numbers. The read paths give them back as
        // ints through getInt, so a stored value outside the int range would not read back
        // unchanged.
        stmt.bindLong(6, value.getLevel());
        stmt.bindLong(7, value.getFrequencyMask());
        if (value.getKanaMode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getKanaMode());
        }
        stmt.bindLong(9, value.getNewLimit());
        stmt.bindLong(10, value.getOriginalCardCount());
        stmt.bindLong(11, value.getStudiedDistinctCount());
        stmt.bindLong(12, value.getKnownCount());
        stmt.bindLong(13, value.getFuzzyCount());
        stmt.bindLong(14, value.getUnknownCount());
        // revision, created_at and updated_at are read back with getLong, unlike the other numeric
        // columns, which go through getInt. Keep them as long when changing the entity.
        stmt.bindLong(15, value.getRevision());
        stmt.bindLong(16, value.getCreatedAt());
        stmt.bindLong(17, value.getUpdatedAt());
      }
    };
    this.__insertionAdapterOfStudySessionQueueEntity = new EntityInsertionAdapter<StudySessionQueueEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders for a queue card. position is what findQueue sorts on, and the pair
        // session_key, card_key is what the delete and update adapters use to find this row again.
        return "INSERT OR ABORT INTO `study_session_queue` (`session_key`,`card_key`,`position`,`content_id`,`card_type`,`script_type`,`level`,`frequency`,`is_new`,`has_been_rated`,`occurrence_kind`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudySessionQueueEntity value) {
        if (value.getSessionKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionKey());
        }
        if (value.getCardKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardKey());
        }
        // position is a primitive and always bound. Two cards of one session with the same
        // position are still read back in a stable order, because findQueue breaks ties by
        // card_key.
        stmt.bindLong(3, value.getPosition());
        if (value.getContentId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentId());
        }
        if (value.getCardType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCardType());
        }
        if (value.getScriptType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScriptType());
        }
        stmt.bindLong(7, value.getLevel());
        if (value.getFrequency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFrequency());
        }
        // SQLite has no boolean type, so is_new is stored as 1 for true and 0 for false. The read
        // paths turn any non-zero value back into true, so a stored 2 would also read as true.
        final int _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        // has_been_rated uses the same 1 or 0 encoding as is_new.
        final int _tmp_1 = value.isHasBeenRated() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getOccurrenceKind() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOccurrenceKind());
        }
      }
    };
    this.__insertionAdapterOfStudySessionMistakeEntity = new EntityInsertionAdapter<StudySessionMistakeEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven placeholders for a mistake row. Unlike a queue row, it carries fuzzy_count,
        // wrong_count and first_order instead of position, has_been_rated and occurrence_kind.
        return "INSERT OR ABORT INTO `study_session_mistake` (`session_key`,`card_key`,`content_id`,`card_type`,`script_type`,`level`,`frequency`,`is_new`,`fuzzy_count`,`wrong_count`,`first_order`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudySessionMistakeEntity value) {
        if (value.getSessionKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionKey());
        }
        if (value.getCardKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardKey());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentId());
        }
        if (value.getCardType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardType());
        }
        if (value.getScriptType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getScriptType());
        }
        stmt.bindLong(6, value.getLevel());
        if (value.getFrequency() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFrequency());
        }
        // is_new is stored as 1 or 0 here too, matching the queue table's encoding.
        final int _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        // The two counters are stored as given. This code never increments them, so the caller
        // must read the row, change the counts and write it back with updateMistake or
        // updateMistakeSync.
        stmt.bindLong(9, value.getFuzzyCount());
        stmt.bindLong(10, value.getWrongCount());
        // first_order is the primary sort key of findMistakes, so it decides the order in which a
        // session's mistakes are listed.
        stmt.bindLong(11, value.getFirstOrder());
      }
    };
    this.__deletionAdapterOfStudySessionEntity = new EntityDeletionOrUpdateAdapter<StudySessionEntity>(__db) {
      @Override
      public String createQuery() {
        // Only session_key is bound, so the entity passed in needs nothing but its key set; the
        // other fields are ignored. The queue and mistake tables have their own by-session
        // deletes, deleteQueue(String) and deleteMistakes(String).
        return "DELETE FROM `study_session` WHERE `session_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudySessionEntity value) {
        // A null key binds NULL. In SQL, session_key = NULL is never true, so such an entity
        // deletes nothing and handle reports 0.
        if (value.getSessionKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionKey());
        }
      }
    };
    this.__deletionAdapterOfStudySessionQueueEntity = new EntityDeletionOrUpdateAdapter<StudySessionQueueEntity>(__db) {
      @Override
      public String createQuery() {
        // Both key parts must match. For example, ("s1", "c7") removes only card c7 from session
        // s1, even when c7 is also queued in another session.
        return "DELETE FROM `study_session_queue` WHERE `session_key` = ? AND `card_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudySessionQueueEntity value) {
        // If either key part is null, the bound NULL makes the equality false, so no queue row is
        // removed.
        if (value.getSessionKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionKey());
        }
        if (value.getCardKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardKey());
        }
      }
    };
    this.__deletionAdapterOfStudySessionMistakeEntity = new EntityDeletionOrUpdateAdapter<StudySessionMistakeEntity>(__db) {
      @Override
      public String createQuery() {
        // Both parts must match here too, so a mistake recorded for the same card under another
        // session survives.
        return "DELETE FROM `study_session_mistake` WHERE `session_key` = ? AND `card_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudySessionMistakeEntity value) {
        if (value.getSessionKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionKey());
        }
        if (value.getCardKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardKey());
        }
      }
    };
    this.__updateAdapterOfStudySessionEntity = new EntityDeletionOrUpdateAdapter<StudySessionEntity>(__db) {
      @Override
      public String createQuery() {
        // Every column, session_key included, is rewritten from the entity, and the row is located
        // by that same session_key bound again at position 18. An update can therefore change
        // every field except which key the row sits under. When no row matches, nothing is written
        // and handle returns 0; OR ABORT makes a constraint violation fail the statement.
        return "UPDATE OR ABORT `study_session` SET `session_key` = ?,`session_id` = ?,`schema_version` = ?,`state` = ?,`day_key` = ?,`level` = ?,`frequency_mask` = ?,`kana_mode` = ?,`new_limit` = ?,`original_card_count` = ?,`studied_distinct_count` = ?,`known_count` = ?,`fuzzy_count` = ?,`unknown_count` = ?,`revision` = ?,`created_at` = ?,`updated_at` = ? WHERE `session_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudySessionEntity value) {
        if (value.getSessionKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionKey());
        }
        if (value.getSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionId());
        }
        stmt.bindLong(3, value.getSchemaVersion());
        if (value.getState() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getState());
        }
        if (value.getDayKey() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDayKey());
        }
        stmt.bindLong(6, value.getLevel());
        stmt.bindLong(7, value.getFrequencyMask());
        if (value.getKanaMode() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getKanaMode());
        }
        stmt.bindLong(9, value.getNewLimit());
        stmt.bindLong(10, value.getOriginalCardCount());
        stmt.bindLong(11, value.getStudiedDistinctCount());
        stmt.bindLong(12, value.getKnownCount());
        stmt.bindLong(13, value.getFuzzyCount());
        stmt.bindLong(14, value.getUnknownCount());
        stmt.bindLong(15, value.getRevision());
        stmt.bindLong(16, value.getCreatedAt());
        stmt.bindLong(17, value.getUpdatedAt());
        // Position 18 is the WHERE argument, bound after the seventeen SET values. Because it
        // comes from the same getter as position 1, the SET and the WHERE always name the same
        // key.
        if (value.getSessionKey() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getSessionKey());
        }
      }
    };
    this.__updateAdapterOfStudySessionQueueEntity = new EntityDeletionOrUpdateAdapter<StudySessionQueueEntity>(__db) {
      @Override
      public String createQuery() {
        // Eleven SET placeholders followed by the two key placeholders of the WHERE clause, for
        // thirteen in all.
        return "UPDATE OR ABORT `study_session_queue` SET `session_key` = ?,`card_key` = ?,`position` = ?,`content_id` = ?,`card_type` = ?,`script_type` = ?,`level` = ?,`frequency` = ?,`is_new` = ?,`has_been_rated` = ?,`occurrence_kind` = ? WHERE `session_key` = ? AND `card_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudySessionQueueEntity value) {
        if (value.getSessionKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionKey());
        }
        if (value.getCardKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardKey());
        }
        stmt.bindLong(3, value.getPosition());
        if (value.getContentId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getContentId());
        }
        if (value.getCardType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCardType());
        }
        if (value.getScriptType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getScriptType());
        }
        stmt.bindLong(7, value.getLevel());
        if (value.getFrequency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getFrequency());
        }
        final int _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1 = value.isHasBeenRated() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getOccurrenceKind() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOccurrenceKind());
        }
        // Positions 12 and 13 repeat the two key parts for the WHERE clause. They come from the
        // same getters as positions 1 and 2, so an update cannot move a card to another session or
        // card key; doing that takes a delete and an insert.
        if (value.getSessionKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSessionKey());
        }
        if (value.getCardKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCardKey());
        }
      }
    };
    this.__updateAdapterOfStudySessionMistakeEntity = new EntityDeletionOrUpdateAdapter<StudySessionMistakeEntity>(__db) {
      @Override
      public String createQuery() {
        // Same layout as the queue update: eleven SET values, then session_key and card_key for
        // the WHERE clause.
        return "UPDATE OR ABORT `study_session_mistake` SET `session_key` = ?,`card_key` = ?,`content_id` = ?,`card_type` = ?,`script_type` = ?,`level` = ?,`frequency` = ?,`is_new` = ?,`fuzzy_count` = ?,`wrong_count` = ?,`first_order` = ? WHERE `session_key` = ? AND `card_key` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StudySessionMistakeEntity value) {
        if (value.getSessionKey() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getSessionKey());
        }
        if (value.getCardKey() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardKey());
        }
        if (value.getContentId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContentId());
        }
        if (value.getCardType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCardType());
        }
        if (value.getScriptType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getScriptType());
        }
        stmt.bindLong(6, value.getLevel());
        if (value.getFrequency() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getFrequency());
        }
        final int _tmp = value.isNew() ? 1 : 0;
        stmt.bindLong(8, _tmp);
        stmt.bindLong(9, value.getFuzzyCount());
        stmt.bindLong(10, value.getWrongCount());
        stmt.bindLong(11, value.getFirstOrder());
        // Positions 12 and 13 locate the row by the entity's own key pair. For example, raising
        // wrong_count from 2 to 3 on ("s1", "c7") rewrites only that row.
        if (value.getSessionKey() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSessionKey());
        }
        if (value.getCardKey() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCardKey());
        }
      }
    };
    this.__preparedStmtOfDeleteQueue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every queue row of one session, whatever its card_key. The blocking caller
        // receives the count from executeUpdateDelete: a session with 20 queued cards gives 20,
        // and an unknown key gives 0.
        final String _query = "DELETE FROM study_session_queue WHERE session_key = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteMistakes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every mistake row of one session in one statement. The count is returned only by
        // deleteMistakesSync.
        final String _query = "DELETE FROM study_session_mistake WHERE session_key = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable insertSession(final StudySessionEntity session) {
    // Nothing reaches the database until the Completable is subscribed, and each subscription runs
    // the insert again. Subscribing twice with the same entity therefore repeats the insert. Work
    // runs on whatever thread the subscriber schedules it on, and any exception thrown in call,
    // such as a constraint failure, arrives as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The write sits between beginTransaction and endTransaction. If insert throws,
        // setTransactionSuccessful is skipped, and endTransaction in finally rolls the transaction
        // back instead of committing it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfStudySessionEntity.insert(session);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        // A Callable of Void has to return something, and null is the only Void value; the
        // Completable ignores the value and signals completion.
        return null;
      }
    });
  }

  @Override
  public Completable insertQueue(final StudySessionQueueEntity queueItem) {
    // Single-card form of the queue insert. A failing insert leaves the table untouched and
    // reaches the subscriber as onError.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStudySessionQueueEntity.insert(queueItem);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  @Override
  public Completable insertQueue(final List<StudySessionQueueEntity> queueItems) {
    // All items go into one transaction. If the fifth of ten items fails, the four already
    // inserted are rolled back and the table is left as it was. An empty list opens and commits a
    // transaction that writes nothing, and the Completable still completes.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStudySessionQueueEntity.insert(queueItems);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Inserts one mistake row on subscription. To change an existing record, such as bumping its
  // counters, use updateMistake, since this insert does not replace rows.
  @Override
  public Completable insertMistake(final StudySessionMistakeEntity mistake) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStudySessionMistakeEntity.insert(mistake);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Inserts the whole list atomically: either every mistake row is written or, on the first
  // failure, none of them stay.
  @Override
  public Completable insertMistakes(final List<StudySessionMistakeEntity> mistakes) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfStudySessionMistakeEntity.insert(mistakes);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Runs at once on the calling thread and blocks until the commit. assertNotSuspendingTransaction
  // makes Room reject the call when the thread is inside a suspending transaction, and it runs
  // before any transaction is opened here. A failed insert rolls back and its exception propagates
  // to the caller.
  @Override
  public void insertSessionSync(StudySessionEntity session) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudySessionEntity.insert(session);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking insert of one queue card. The transaction commits before the method returns, so a
  // read issued right after on the same thread sees the new row.
  @Override
  public void insertQueueSync(StudySessionQueueEntity queueItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudySessionQueueEntity.insert(queueItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking batch insert with the same all-or-nothing rule as the Rx form. For example, three
  // items where the third breaks a constraint leave zero new rows, and the exception reaches the
  // caller.
  @Override
  public void insertQueueSync(List<StudySessionQueueEntity> queueItems) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudySessionQueueEntity.insert(queueItems);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking insert of a single mistake row, wrapped in its own transaction.
  @Override
  public void insertMistakeSync(StudySessionMistakeEntity mistake) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudySessionMistakeEntity.insert(mistake);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Blocking batch insert of mistakes. Handing the whole list to one insert call inside one
  // transaction means one commit for the whole batch instead of one per row.
  @Override
  public void insertMistakesSync(List<StudySessionMistakeEntity> mistakes) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStudySessionMistakeEntity.insert(mistakes);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The row count from handle is dropped, so the Completable completes normally whether or not a
  // session with that key existed. Use deleteSessionSync when the caller needs to know.
  @Override
  public Completable deleteSession(final StudySessionEntity session) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfStudySessionEntity.handle(session);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Removes one card from a session's queue on subscription. Completion does not tell whether the
  // card was present.
  @Override
  public Completable deleteQueue(final StudySessionQueueEntity queueItem) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfStudySessionQueueEntity.handle(queueItem);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Removes one mistake row on subscription. A missing row is not an error; the Completable simply
  // completes.
  @Override
  public Completable deleteMistake(final StudySessionMistakeEntity mistake) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfStudySessionMistakeEntity.handle(mistake);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Returns how many session rows were removed, 0 when no row had the entity's session_key. The
  // return inside try still runs endTransaction in finally after setTransactionSuccessful, so the
  // delete is committed before the caller sees the count.
  @Override
  public int deleteSessionSync(StudySessionEntity session) {
    __db.assertNotSuspendingTransaction();
    // _total starts at 0 and receives the single handle result. A missing row therefore reports 0
    // rather than throwing.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfStudySessionEntity.handle(session);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of queue rows removed for the entity's session_key and card_key pair, 0
  // when that card was not queued in that session.
  @Override
  public int deleteQueueSync(StudySessionQueueEntity queueItem) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfStudySessionQueueEntity.handle(queueItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of mistake rows removed for the key pair, 0 when there was none.
  @Override
  public int deleteMistakeSync(StudySessionMistakeEntity mistake) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __deletionAdapterOfStudySessionMistakeEntity.handle(mistake);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Discards the affected-row count, so updating a session that was never inserted completes
  // normally and writes nothing. The entity must carry the session_key of the row to overwrite.
  @Override
  public Completable updateSession(final StudySessionEntity session) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfStudySessionEntity.handle(session);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Overwrites one queue row on subscription, for example to set has_been_rated after a card is
  // answered. A card that is not in the table is ignored silently.
  @Override
  public Completable updateQueue(final StudySessionQueueEntity queueItem) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfStudySessionQueueEntity.handle(queueItem);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Overwrites one mistake row on subscription. A record that does not exist is not created, so
  // new mistakes must go through insertMistake first.
  @Override
  public Completable updateMistake(final StudySessionMistakeEntity mistake) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __updateAdapterOfStudySessionMistakeEntity.handle(mistake);
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
        }
        return null;
      }
    });
  }

  // Returns the number of session rows rewritten. A result of 0 means no row had the entity's
  // session_key and nothing was written in its place.
  @Override
  public int updateSessionSync(StudySessionEntity session) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfStudySessionEntity.handle(session);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of queue rows rewritten, 0 when the key pair matched nothing.
  @Override
  public int updateQueueSync(StudySessionQueueEntity queueItem) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfStudySessionQueueEntity.handle(queueItem);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of mistake rows rewritten, 0 when the key pair matched nothing.
  @Override
  public int updateMistakeSync(StudySessionMistakeEntity mistake) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total += __updateAdapterOfStudySessionMistakeEntity.handle(mistake);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Clears a whole session queue on subscription. The shared statement is acquired and bound
  // before the transaction begins. It is released in finally after endTransaction, so it goes back
  // whether the delete succeeds or throws.
  @Override
  public Completable deleteQueue(final String sessionKey) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // acquire lends out the shared statement for this call. Every path past this line must
        // reach the matching release.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQueue.acquire();
        int _argIndex = 1;
        if (sessionKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionKey);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          // release runs after endTransaction, so the statement is handed back only once the
          // transaction has been committed or rolled back.
          __preparedStmtOfDeleteQueue.release(_stmt);
        }
        return null;
      }
    });
  }

  // Clears every mistake row of a session on subscription. The number of removed rows is not
  // reported.
  @Override
  public Completable deleteMistakes(final String sessionKey) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is acquired inside call, so each subscription borrows and returns
        // it on its own.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMistakes.acquire();
        int _argIndex = 1;
        if (sessionKey == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, sessionKey);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteMistakes.release(_stmt);
        }
        return null;
      }
    });
  }

  // Blocking form that returns how many queue rows were removed. A null key binds NULL, matches
  // nothing and returns 0.
  @Override
  public int deleteQueueSync(String sessionKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteQueue.acquire();
    int _argIndex = 1;
    if (sessionKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionKey);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete gives the number of rows the DELETE removed, and that count is the
      // method's result.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteQueue.release(_stmt);
    }
  }

  // Blocking form that returns how many mistake rows were removed, 0 for a session with none.
  @Override
  public int deleteMistakesSync(String sessionKey) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteMistakes.acquire();
    int _argIndex = 1;
    if (sessionKey == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionKey);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteMistakes.release(_stmt);
    }
  }

  // The query is built and bound when findSession is called, not when the Maybe is subscribed, so
  // the key is fixed at call time and every subscription reruns that same statement. A matching
  // row arrives through onSuccess. When none matches, call returns null and the Maybe completes
  // empty without an error.
  @Override
  public Maybe<StudySessionEntity> findSession(String sessionKey) {
    // LIMIT 1 stops the scan at the first match, and only the first row is read below anyway.
    final String _sql = "SELECT * FROM study_session WHERE session_key = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionKey);
    }
    return Maybe.fromCallable(new Callable<StudySessionEntity>() {
      @Override
      public StudySessionEntity call() throws Exception {
        // The query runs without copying the cursor and without a cancellation signal. Column
        // values are read straight from the live cursor, which is closed in finally.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before any row is read. A renamed or
          // missing column throws here instead of silently reading the wrong data.
          final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSchemaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_version");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfDayKey = CursorUtil.getColumnIndexOrThrow(_cursor, "day_key");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequencyMask = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_mask");
          final int _cursorIndexOfKanaMode = CursorUtil.getColumnIndexOrThrow(_cursor, "kana_mode");
          final int _cursorIndexOfNewLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "new_limit");
          final int _cursorIndexOfOriginalCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "original_card_count");
          final int _cursorIndexOfStudiedDistinctCount = CursorUtil.getColumnIndexOrThrow(_cursor, "studied_distinct_count");
          final int _cursorIndexOfKnownCount = CursorUtil.getColumnIndexOrThrow(_cursor, "known_count");
          final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
          final int _cursorIndexOfUnknownCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unknown_count");
          final int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "revision");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final StudySessionEntity _result;
          // moveToFirst is false on an empty result, which makes _result null and turns into an
          // empty Maybe.
          if (_cursor.moveToFirst()) {
            _result = new StudySessionEntity();
            final String _tmpSessionKey;
            // Each nullable text column is checked with isNull and stored as null when empty, so a
            // null field in the entity round-trips as null.
            if (_cursor.isNull(_cursorIndexOfSessionKey)) {
              _tmpSessionKey = null;
            } else {
              _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
            }
            _result.setSessionKey(_tmpSessionKey);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            _result.setSessionId(_tmpSessionId);
            final int _tmpSchemaVersion;
            // Primitive columns are read without a null check because the setters take int or long
            // and cannot hold null.
            _tmpSchemaVersion = _cursor.getInt(_cursorIndexOfSchemaVersion);
            _result.setSchemaVersion(_tmpSchemaVersion);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _result.setState(_tmpState);
            final String _tmpDayKey;
            if (_cursor.isNull(_cursorIndexOfDayKey)) {
              _tmpDayKey = null;
            } else {
              _tmpDayKey = _cursor.getString(_cursorIndexOfDayKey);
            }
            _result.setDayKey(_tmpDayKey);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
            final int _tmpFrequencyMask;
            _tmpFrequencyMask = _cursor.getInt(_cursorIndexOfFrequencyMask);
            _result.setFrequencyMask(_tmpFrequencyMask);
            final String _tmpKanaMode;
            if (_cursor.isNull(_cursorIndexOfKanaMode)) {
              _tmpKanaMode = null;
            } else {
              _tmpKanaMode = _cursor.getString(_cursorIndexOfKanaMode);
            }
            _result.setKanaMode(_tmpKanaMode);
            final int _tmpNewLimit;
            _tmpNewLimit = _cursor.getInt(_cursorIndexOfNewLimit);
            _result.setNewLimit(_tmpNewLimit);
            final int _tmpOriginalCardCount;
            _tmpOriginalCardCount = _cursor.getInt(_cursorIndexOfOriginalCardCount);
            _result.setOriginalCardCount(_tmpOriginalCardCount);
            final int _tmpStudiedDistinctCount;
            _tmpStudiedDistinctCount = _cursor.getInt(_cursorIndexOfStudiedDistinctCount);
            _result.setStudiedDistinctCount(_tmpStudiedDistinctCount);
            final int _tmpKnownCount;
            _tmpKnownCount = _cursor.getInt(_cursorIndexOfKnownCount);
            _result.setKnownCount(_tmpKnownCount);
            final int _tmpFuzzyCount;
            _tmpFuzzyCount = _cursor.getInt(_cursorIndexOfFuzzyCount);
            _result.setFuzzyCount(_tmpFuzzyCount);
            final int _tmpUnknownCount;
            _tmpUnknownCount = _cursor.getInt(_cursorIndexOfUnknownCount);
            _result.setUnknownCount(_tmpUnknownCount);
            // revision and the two timestamps are read with getLong to keep their full range,
            // matching how bind stored them.
            final long _tmpRevision;
            _tmpRevision = _cursor.getLong(_cursorIndexOfRevision);
            _result.setRevision(_tmpRevision);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result.setCreatedAt(_tmpCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _result.setUpdatedAt(_tmpUpdatedAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally, so it is freed even when a column lookup throws.
          _cursor.close();
        }
      }

      // The pooled query has to stay bound for every subscription, so it is released only when
      // this callable is garbage-collected. Until then it is kept out of the pool.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Every session row as a list. RxRoom.createSingle runs call when subscribed, and an empty table
  // gives an empty list, not an error.
  @Override
  public Single<List<StudySessionEntity>> findAllSessions() {
    // Newest first by updated_at, with ties broken by session_key ascending so the order is fixed.
    // For example, rows (b, 200), (a, 200) and (c, 100) come back as a, b, c.
    final String _sql = "SELECT * FROM study_session ORDER BY updated_at DESC, session_key ASC";
    // This query has no placeholders, so the pooled query is acquired with 0 arguments and nothing
    // is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<StudySessionEntity>>() {
      @Override
      public List<StudySessionEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
          final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
          final int _cursorIndexOfSchemaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_version");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfDayKey = CursorUtil.getColumnIndexOrThrow(_cursor, "day_key");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequencyMask = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_mask");
          final int _cursorIndexOfKanaMode = CursorUtil.getColumnIndexOrThrow(_cursor, "kana_mode");
          final int _cursorIndexOfNewLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "new_limit");
          final int _cursorIndexOfOriginalCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "original_card_count");
          final int _cursorIndexOfStudiedDistinctCount = CursorUtil.getColumnIndexOrThrow(_cursor, "studied_distinct_count");
          final int _cursorIndexOfKnownCount = CursorUtil.getColumnIndexOrThrow(_cursor, "known_count");
          final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
          final int _cursorIndexOfUnknownCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unknown_count");
          final int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "revision");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          // The list is sized to the cursor's row count, so adding rows never grows the backing
          // array.
          final List<StudySessionEntity> _result = new ArrayList<StudySessionEntity>(_cursor.getCount());
          // The cursor starts before the first row, so moveToNext both steps onto each row and
          // ends the loop after the last one.
          while (_cursor.moveToNext()) {
            final StudySessionEntity _item;
            _item = new StudySessionEntity();
            final String _tmpSessionKey;
            if (_cursor.isNull(_cursorIndexOfSessionKey)) {
              _tmpSessionKey = null;
            } else {
              _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
            }
            _item.setSessionKey(_tmpSessionKey);
            final String _tmpSessionId;
            if (_cursor.isNull(_cursorIndexOfSessionId)) {
              _tmpSessionId = null;
            } else {
              _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
            }
            _item.setSessionId(_tmpSessionId);
            final int _tmpSchemaVersion;
            _tmpSchemaVersion = _cursor.getInt(_cursorIndexOfSchemaVersion);
            _item.setSchemaVersion(_tmpSchemaVersion);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final String _tmpDayKey;
            if (_cursor.isNull(_cursorIndexOfDayKey)) {
              _tmpDayKey = null;
            } else {
              _tmpDayKey = _cursor.getString(_cursorIndexOfDayKey);
            }
            _item.setDayKey(_tmpDayKey);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _item.setLevel(_tmpLevel);
            final int _tmpFrequencyMask;
            _tmpFrequencyMask = _cursor.getInt(_cursorIndexOfFrequencyMask);
            _item.setFrequencyMask(_tmpFrequencyMask);
            final String _tmpKanaMode;
            if (_cursor.isNull(_cursorIndexOfKanaMode)) {
              _tmpKanaMode = null;
            } else {
              _tmpKanaMode = _cursor.getString(_cursorIndexOfKanaMode);
            }
            _item.setKanaMode(_tmpKanaMode);
            final int _tmpNewLimit;
            _tmpNewLimit = _cursor.getInt(_cursorIndexOfNewLimit);
            _item.setNewLimit(_tmpNewLimit);
            final int _tmpOriginalCardCount;
            _tmpOriginalCardCount = _cursor.getInt(_cursorIndexOfOriginalCardCount);
            _item.setOriginalCardCount(_tmpOriginalCardCount);
            final int _tmpStudiedDistinctCount;
            _tmpStudiedDistinctCount = _cursor.getInt(_cursorIndexOfStudiedDistinctCount);
            _item.setStudiedDistinctCount(_tmpStudiedDistinctCount);
            final int _tmpKnownCount;
            _tmpKnownCount = _cursor.getInt(_cursorIndexOfKnownCount);
            _item.setKnownCount(_tmpKnownCount);
            final int _tmpFuzzyCount;
            _tmpFuzzyCount = _cursor.getInt(_cursorIndexOfFuzzyCount);
            _item.setFuzzyCount(_tmpFuzzyCount);
            final int _tmpUnknownCount;
            _tmpUnknownCount = _cursor.getInt(_cursorIndexOfUnknownCount);
            _item.setUnknownCount(_tmpUnknownCount);
            final long _tmpRevision;
            _tmpRevision = _cursor.getLong(_cursorIndexOfRevision);
            _item.setRevision(_tmpRevision);
            final long _tmpCreatedAt;
            _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setCreatedAt(_tmpCreatedAt);
            final long _tmpUpdatedAt;
            _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
            _item.setUpdatedAt(_tmpUpdatedAt);
            // Each row becomes a fresh entity, so changing an item in the returned list does not
            // affect other results or the table until it is written back.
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

  // The queue of one session in play order, as a Single list. A session with no queued cards, or a
  // null key, yields an empty list.
  @Override
  public Single<List<StudySessionQueueEntity>> findQueue(String sessionKey) {
    // Sorted by position, then by card_key for equal positions. For example, cards (c2, 1), (c1,
    // 1) and (c9, 0) come back as c9, c1, c2.
    final String _sql = "SELECT * FROM study_session_queue WHERE session_key = ? ORDER BY position ASC, card_key ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionKey);
    }
    return RxRoom.createSingle(new Callable<List<StudySessionQueueEntity>>() {
      @Override
      public List<StudySessionQueueEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
          final int _cursorIndexOfCardKey = CursorUtil.getColumnIndexOrThrow(_cursor, "card_key");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
          final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          // The is_new column's index is kept under the name _cursorIndexOfNew and read as an int
          // below.
          final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfHasBeenRated = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_rated");
          final int _cursorIndexOfOccurrenceKind = CursorUtil.getColumnIndexOrThrow(_cursor, "occurrence_kind");
          final List<StudySessionQueueEntity> _result = new ArrayList<StudySessionQueueEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudySessionQueueEntity _item;
            _item = new StudySessionQueueEntity();
            final String _tmpSessionKey;
            if (_cursor.isNull(_cursorIndexOfSessionKey)) {
              _tmpSessionKey = null;
            } else {
              _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
            }
            _item.setSessionKey(_tmpSessionKey);
            final String _tmpCardKey;
            if (_cursor.isNull(_cursorIndexOfCardKey)) {
              _tmpCardKey = null;
            } else {
              _tmpCardKey = _cursor.getString(_cursorIndexOfCardKey);
            }
            _item.setCardKey(_tmpCardKey);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _item.setPosition(_tmpPosition);
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            _item.setContentId(_tmpContentId);
            final String _tmpCardType;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCardType = null;
            } else {
              _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
            }
            _item.setCardType(_tmpCardType);
            final String _tmpScriptType;
            if (_cursor.isNull(_cursorIndexOfScriptType)) {
              _tmpScriptType = null;
            } else {
              _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
            }
            _item.setScriptType(_tmpScriptType);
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
            final boolean _tmpIsNew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNew);
            // Any non-zero stored value counts as true. A stored 1 gives true and a stored 0 gives
            // false.
            _tmpIsNew = _tmp != 0;
            _item.setNew(_tmpIsNew);
            final boolean _tmpHasBeenRated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasBeenRated);
            // has_been_rated is decoded the same way. This is the flag that updateQueue rewrites
            // after a card is rated.
            _tmpHasBeenRated = _tmp_1 != 0;
            _item.setHasBeenRated(_tmpHasBeenRated);
            final String _tmpOccurrenceKind;
            if (_cursor.isNull(_cursorIndexOfOccurrenceKind)) {
              _tmpOccurrenceKind = null;
            } else {
              _tmpOccurrenceKind = _cursor.getString(_cursorIndexOfOccurrenceKind);
            }
            _item.setOccurrenceKind(_tmpOccurrenceKind);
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

  // One card of one session. It emits the row if present and completes empty otherwise, for
  // example when the card was never queued or was already deleted.
  @Override
  public Maybe<StudySessionQueueEntity> findQueueCard(String sessionKey, String cardKey) {
    final String _sql = "SELECT * FROM study_session_queue WHERE session_key = ? AND card_key = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sessionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionKey);
    }
    // The second placeholder takes card_key. Both arguments are bound before the Maybe is built,
    // so they are fixed at call time like the single-key lookups.
    _argIndex = 2;
    if (cardKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardKey);
    }
    return Maybe.fromCallable(new Callable<StudySessionQueueEntity>() {
      @Override
      public StudySessionQueueEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
          final int _cursorIndexOfCardKey = CursorUtil.getColumnIndexOrThrow(_cursor, "card_key");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
          final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfHasBeenRated = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_rated");
          final int _cursorIndexOfOccurrenceKind = CursorUtil.getColumnIndexOrThrow(_cursor, "occurrence_kind");
          final StudySessionQueueEntity _result;
          // At most one row can arrive because of LIMIT 1, so a single moveToFirst check decides
          // between an entity and an empty Maybe.
          if (_cursor.moveToFirst()) {
            _result = new StudySessionQueueEntity();
            final String _tmpSessionKey;
            if (_cursor.isNull(_cursorIndexOfSessionKey)) {
              _tmpSessionKey = null;
            } else {
              _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
            }
            _result.setSessionKey(_tmpSessionKey);
            final String _tmpCardKey;
            if (_cursor.isNull(_cursorIndexOfCardKey)) {
              _tmpCardKey = null;
            } else {
              _tmpCardKey = _cursor.getString(_cursorIndexOfCardKey);
            }
            _result.setCardKey(_tmpCardKey);
            final int _tmpPosition;
            _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            _result.setPosition(_tmpPosition);
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            _result.setContentId(_tmpContentId);
            final String _tmpCardType;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCardType = null;
            } else {
              _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
            }
            _result.setCardType(_tmpCardType);
            final String _tmpScriptType;
            if (_cursor.isNull(_cursorIndexOfScriptType)) {
              _tmpScriptType = null;
            } else {
              _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
            }
            _result.setScriptType(_tmpScriptType);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
            final String _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            }
            _result.setFrequency(_tmpFrequency);
            final boolean _tmpIsNew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNew);
            _tmpIsNew = _tmp != 0;
            _result.setNew(_tmpIsNew);
            final boolean _tmpHasBeenRated;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfHasBeenRated);
            _tmpHasBeenRated = _tmp_1 != 0;
            _result.setHasBeenRated(_tmpHasBeenRated);
            final String _tmpOccurrenceKind;
            if (_cursor.isNull(_cursorIndexOfOccurrenceKind)) {
              _tmpOccurrenceKind = null;
            } else {
              _tmpOccurrenceKind = _cursor.getString(_cursorIndexOfOccurrenceKind);
            }
            _result.setOccurrenceKind(_tmpOccurrenceKind);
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

  // COUNT(*) always yields exactly one row holding a number, so a session with no queued cards
  // emits 0 through onSuccess. The EmptyResultSetException branch fires only if the cursor has no
  // first row or column 0 is NULL, and it then reaches the subscriber as onError.
  @Override
  public Single<Integer> countQueue(String sessionKey) {
    final String _sql = "SELECT COUNT(*) FROM study_session_queue WHERE session_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionKey);
    }
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // The result has a single unnamed column, so it is read by index 0 instead of by name.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getInt(0);
          } else {
            _result = null;
          }
          // A null here would otherwise be returned into a Single, which cannot carry null, so the
          // empty case is turned into an exception that names the SQL.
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

  // Mistakes of one session as a Single list, empty when the session has none.
  @Override
  public Single<List<StudySessionMistakeEntity>> findMistakes(String sessionKey) {
    // Sorted by first_order, then by card_key for ties. For example, (c5, 2), (c3, 1) and (c1, 2)
    // come back as c3, c1, c5.
    final String _sql = "SELECT * FROM study_session_mistake WHERE session_key = ? ORDER BY first_order ASC, card_key ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionKey);
    }
    return RxRoom.createSingle(new Callable<List<StudySessionMistakeEntity>>() {
      @Override
      public List<StudySessionMistakeEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
          final int _cursorIndexOfCardKey = CursorUtil.getColumnIndexOrThrow(_cursor, "card_key");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
          final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
          final int _cursorIndexOfWrongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_count");
          final int _cursorIndexOfFirstOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "first_order");
          // The list is presized from the cursor count, as in the other list reads.
          final List<StudySessionMistakeEntity> _result = new ArrayList<StudySessionMistakeEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final StudySessionMistakeEntity _item;
            _item = new StudySessionMistakeEntity();
            final String _tmpSessionKey;
            if (_cursor.isNull(_cursorIndexOfSessionKey)) {
              _tmpSessionKey = null;
            } else {
              _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
            }
            _item.setSessionKey(_tmpSessionKey);
            final String _tmpCardKey;
            if (_cursor.isNull(_cursorIndexOfCardKey)) {
              _tmpCardKey = null;
            } else {
              _tmpCardKey = _cursor.getString(_cursorIndexOfCardKey);
            }
            _item.setCardKey(_tmpCardKey);
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            _item.setContentId(_tmpContentId);
            final String _tmpCardType;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCardType = null;
            } else {
              _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
            }
            _item.setCardType(_tmpCardType);
            final String _tmpScriptType;
            if (_cursor.isNull(_cursorIndexOfScriptType)) {
              _tmpScriptType = null;
            } else {
              _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
            }
            _item.setScriptType(_tmpScriptType);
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
            final boolean _tmpIsNew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNew);
            _tmpIsNew = _tmp != 0;
            _item.setNew(_tmpIsNew);
            final int _tmpFuzzyCount;
            _tmpFuzzyCount = _cursor.getInt(_cursorIndexOfFuzzyCount);
            _item.setFuzzyCount(_tmpFuzzyCount);
            final int _tmpWrongCount;
            _tmpWrongCount = _cursor.getInt(_cursorIndexOfWrongCount);
            _item.setWrongCount(_tmpWrongCount);
            final int _tmpFirstOrder;
            // first_order is copied back so the caller can see the order value the rows were
            // sorted by.
            _tmpFirstOrder = _cursor.getInt(_cursorIndexOfFirstOrder);
            _item.setFirstOrder(_tmpFirstOrder);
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

  // A single mistake row by session and card. It completes empty when that card has no mistake
  // recorded in that session.
  @Override
  public Maybe<StudySessionMistakeEntity> findMistake(String sessionKey, String cardKey) {
    final String _sql = "SELECT * FROM study_session_mistake WHERE session_key = ? AND card_key = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sessionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionKey);
    }
    _argIndex = 2;
    if (cardKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardKey);
    }
    return Maybe.fromCallable(new Callable<StudySessionMistakeEntity>() {
      @Override
      public StudySessionMistakeEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
          final int _cursorIndexOfCardKey = CursorUtil.getColumnIndexOrThrow(_cursor, "card_key");
          final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
          final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
          final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
          final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
          final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
          final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
          final int _cursorIndexOfWrongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_count");
          final int _cursorIndexOfFirstOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "first_order");
          final StudySessionMistakeEntity _result;
          // Without a match, _result stays null, which Maybe.fromCallable turns into an empty
          // completion.
          if (_cursor.moveToFirst()) {
            _result = new StudySessionMistakeEntity();
            final String _tmpSessionKey;
            if (_cursor.isNull(_cursorIndexOfSessionKey)) {
              _tmpSessionKey = null;
            } else {
              _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
            }
            _result.setSessionKey(_tmpSessionKey);
            final String _tmpCardKey;
            if (_cursor.isNull(_cursorIndexOfCardKey)) {
              _tmpCardKey = null;
            } else {
              _tmpCardKey = _cursor.getString(_cursorIndexOfCardKey);
            }
            _result.setCardKey(_tmpCardKey);
            final String _tmpContentId;
            if (_cursor.isNull(_cursorIndexOfContentId)) {
              _tmpContentId = null;
            } else {
              _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
            }
            _result.setContentId(_tmpContentId);
            final String _tmpCardType;
            if (_cursor.isNull(_cursorIndexOfCardType)) {
              _tmpCardType = null;
            } else {
              _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
            }
            _result.setCardType(_tmpCardType);
            final String _tmpScriptType;
            if (_cursor.isNull(_cursorIndexOfScriptType)) {
              _tmpScriptType = null;
            } else {
              _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
            }
            _result.setScriptType(_tmpScriptType);
            final int _tmpLevel;
            _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
            _result.setLevel(_tmpLevel);
            final String _tmpFrequency;
            if (_cursor.isNull(_cursorIndexOfFrequency)) {
              _tmpFrequency = null;
            } else {
              _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
            }
            _result.setFrequency(_tmpFrequency);
            final boolean _tmpIsNew;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfNew);
            _tmpIsNew = _tmp != 0;
            _result.setNew(_tmpIsNew);
            final int _tmpFuzzyCount;
            _tmpFuzzyCount = _cursor.getInt(_cursorIndexOfFuzzyCount);
            _result.setFuzzyCount(_tmpFuzzyCount);
            final int _tmpWrongCount;
            _tmpWrongCount = _cursor.getInt(_cursorIndexOfWrongCount);
            _result.setWrongCount(_tmpWrongCount);
            final int _tmpFirstOrder;
            _tmpFirstOrder = _cursor.getInt(_cursorIndexOfFirstOrder);
            _result.setFirstOrder(_tmpFirstOrder);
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

  // Blocking form of findSession. It runs at once on the caller's thread and returns null instead
  // of an empty Maybe. Unlike the Rx reads, it returns the pooled query in finally right after the
  // cursor closes.
  @Override
  public StudySessionEntity findSessionSync(String sessionKey) {
    final String _sql = "SELECT * FROM study_session WHERE session_key = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionKey);
    }
    // The assertion runs after binding but before the query, so an illegal call fails before any
    // cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSchemaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_version");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDayKey = CursorUtil.getColumnIndexOrThrow(_cursor, "day_key");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfFrequencyMask = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_mask");
      final int _cursorIndexOfKanaMode = CursorUtil.getColumnIndexOrThrow(_cursor, "kana_mode");
      final int _cursorIndexOfNewLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "new_limit");
      final int _cursorIndexOfOriginalCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "original_card_count");
      final int _cursorIndexOfStudiedDistinctCount = CursorUtil.getColumnIndexOrThrow(_cursor, "studied_distinct_count");
      final int _cursorIndexOfKnownCount = CursorUtil.getColumnIndexOrThrow(_cursor, "known_count");
      final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
      final int _cursorIndexOfUnknownCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unknown_count");
      final int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "revision");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final StudySessionEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new StudySessionEntity();
        final String _tmpSessionKey;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _tmpSessionKey = null;
        } else {
          _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
        }
        _result.setSessionKey(_tmpSessionKey);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        _result.setSessionId(_tmpSessionId);
        final int _tmpSchemaVersion;
        _tmpSchemaVersion = _cursor.getInt(_cursorIndexOfSchemaVersion);
        _result.setSchemaVersion(_tmpSchemaVersion);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final String _tmpDayKey;
        if (_cursor.isNull(_cursorIndexOfDayKey)) {
          _tmpDayKey = null;
        } else {
          _tmpDayKey = _cursor.getString(_cursorIndexOfDayKey);
        }
        _result.setDayKey(_tmpDayKey);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final int _tmpFrequencyMask;
        _tmpFrequencyMask = _cursor.getInt(_cursorIndexOfFrequencyMask);
        _result.setFrequencyMask(_tmpFrequencyMask);
        final String _tmpKanaMode;
        if (_cursor.isNull(_cursorIndexOfKanaMode)) {
          _tmpKanaMode = null;
        } else {
          _tmpKanaMode = _cursor.getString(_cursorIndexOfKanaMode);
        }
        _result.setKanaMode(_tmpKanaMode);
        final int _tmpNewLimit;
        _tmpNewLimit = _cursor.getInt(_cursorIndexOfNewLimit);
        _result.setNewLimit(_tmpNewLimit);
        final int _tmpOriginalCardCount;
        _tmpOriginalCardCount = _cursor.getInt(_cursorIndexOfOriginalCardCount);
        _result.setOriginalCardCount(_tmpOriginalCardCount);
        final int _tmpStudiedDistinctCount;
        _tmpStudiedDistinctCount = _cursor.getInt(_cursorIndexOfStudiedDistinctCount);
        _result.setStudiedDistinctCount(_tmpStudiedDistinctCount);
        final int _tmpKnownCount;
        _tmpKnownCount = _cursor.getInt(_cursorIndexOfKnownCount);
        _result.setKnownCount(_tmpKnownCount);
        final int _tmpFuzzyCount;
        _tmpFuzzyCount = _cursor.getInt(_cursorIndexOfFuzzyCount);
        _result.setFuzzyCount(_tmpFuzzyCount);
        final int _tmpUnknownCount;
        _tmpUnknownCount = _cursor.getInt(_cursorIndexOfUnknownCount);
        _result.setUnknownCount(_tmpUnknownCount);
        final long _tmpRevision;
        _tmpRevision = _cursor.getLong(_cursorIndexOfRevision);
        _result.setRevision(_tmpRevision);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setCreatedAt(_tmpCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _result.setUpdatedAt(_tmpUpdatedAt);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed first, then the query goes back to the pool, which happens even when
      // reading a row throws.
      _statement.release();
    }
  }

  // Blocking form of findAllSessions with the same updated_at descending, session_key ascending
  // order. It returns an empty list when there are no sessions.
  @Override
  public List<StudySessionEntity> findAllSessionsSync() {
    final String _sql = "SELECT * FROM study_session ORDER BY updated_at DESC, session_key ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The guard runs after the argument-free query is acquired. If it throws, the method leaves
    // before the try, so release is not reached for this query.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
      final int _cursorIndexOfSchemaVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "schema_version");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfDayKey = CursorUtil.getColumnIndexOrThrow(_cursor, "day_key");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfFrequencyMask = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency_mask");
      final int _cursorIndexOfKanaMode = CursorUtil.getColumnIndexOrThrow(_cursor, "kana_mode");
      final int _cursorIndexOfNewLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "new_limit");
      final int _cursorIndexOfOriginalCardCount = CursorUtil.getColumnIndexOrThrow(_cursor, "original_card_count");
      final int _cursorIndexOfStudiedDistinctCount = CursorUtil.getColumnIndexOrThrow(_cursor, "studied_distinct_count");
      final int _cursorIndexOfKnownCount = CursorUtil.getColumnIndexOrThrow(_cursor, "known_count");
      final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
      final int _cursorIndexOfUnknownCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unknown_count");
      final int _cursorIndexOfRevision = CursorUtil.getColumnIndexOrThrow(_cursor, "revision");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final List<StudySessionEntity> _result = new ArrayList<StudySessionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudySessionEntity _item;
        _item = new StudySessionEntity();
        final String _tmpSessionKey;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _tmpSessionKey = null;
        } else {
          _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
        }
        _item.setSessionKey(_tmpSessionKey);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        _item.setSessionId(_tmpSessionId);
        final int _tmpSchemaVersion;
        _tmpSchemaVersion = _cursor.getInt(_cursorIndexOfSchemaVersion);
        _item.setSchemaVersion(_tmpSchemaVersion);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpDayKey;
        if (_cursor.isNull(_cursorIndexOfDayKey)) {
          _tmpDayKey = null;
        } else {
          _tmpDayKey = _cursor.getString(_cursorIndexOfDayKey);
        }
        _item.setDayKey(_tmpDayKey);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _item.setLevel(_tmpLevel);
        final int _tmpFrequencyMask;
        _tmpFrequencyMask = _cursor.getInt(_cursorIndexOfFrequencyMask);
        _item.setFrequencyMask(_tmpFrequencyMask);
        final String _tmpKanaMode;
        if (_cursor.isNull(_cursorIndexOfKanaMode)) {
          _tmpKanaMode = null;
        } else {
          _tmpKanaMode = _cursor.getString(_cursorIndexOfKanaMode);
        }
        _item.setKanaMode(_tmpKanaMode);
        final int _tmpNewLimit;
        _tmpNewLimit = _cursor.getInt(_cursorIndexOfNewLimit);
        _item.setNewLimit(_tmpNewLimit);
        final int _tmpOriginalCardCount;
        _tmpOriginalCardCount = _cursor.getInt(_cursorIndexOfOriginalCardCount);
        _item.setOriginalCardCount(_tmpOriginalCardCount);
        final int _tmpStudiedDistinctCount;
        _tmpStudiedDistinctCount = _cursor.getInt(_cursorIndexOfStudiedDistinctCount);
        _item.setStudiedDistinctCount(_tmpStudiedDistinctCount);
        final int _tmpKnownCount;
        _tmpKnownCount = _cursor.getInt(_cursorIndexOfKnownCount);
        _item.setKnownCount(_tmpKnownCount);
        final int _tmpFuzzyCount;
        _tmpFuzzyCount = _cursor.getInt(_cursorIndexOfFuzzyCount);
        _item.setFuzzyCount(_tmpFuzzyCount);
        final int _tmpUnknownCount;
        _tmpUnknownCount = _cursor.getInt(_cursorIndexOfUnknownCount);
        _item.setUnknownCount(_tmpUnknownCount);
        final long _tmpRevision;
        _tmpRevision = _cursor.getLong(_cursorIndexOfRevision);
        _item.setRevision(_tmpRevision);
        final long _tmpCreatedAt;
        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setCreatedAt(_tmpCreatedAt);
        final long _tmpUpdatedAt;
        _tmpUpdatedAt = _cursor.getLong(_cursorIndexOfUpdatedAt);
        _item.setUpdatedAt(_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking queue read in position order. It returns an empty list, never null, for a session
  // with no cards.
  @Override
  public List<StudySessionQueueEntity> findQueueSync(String sessionKey) {
    final String _sql = "SELECT * FROM study_session_queue WHERE session_key = ? ORDER BY position ASC, card_key ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
      final int _cursorIndexOfCardKey = CursorUtil.getColumnIndexOrThrow(_cursor, "card_key");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
      final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
      final int _cursorIndexOfHasBeenRated = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_rated");
      final int _cursorIndexOfOccurrenceKind = CursorUtil.getColumnIndexOrThrow(_cursor, "occurrence_kind");
      final List<StudySessionQueueEntity> _result = new ArrayList<StudySessionQueueEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudySessionQueueEntity _item;
        _item = new StudySessionQueueEntity();
        final String _tmpSessionKey;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _tmpSessionKey = null;
        } else {
          _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
        }
        _item.setSessionKey(_tmpSessionKey);
        final String _tmpCardKey;
        if (_cursor.isNull(_cursorIndexOfCardKey)) {
          _tmpCardKey = null;
        } else {
          _tmpCardKey = _cursor.getString(_cursorIndexOfCardKey);
        }
        _item.setCardKey(_tmpCardKey);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _item.setPosition(_tmpPosition);
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _item.setContentId(_tmpContentId);
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        _item.setCardType(_tmpCardType);
        final String _tmpScriptType;
        if (_cursor.isNull(_cursorIndexOfScriptType)) {
          _tmpScriptType = null;
        } else {
          _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
        }
        _item.setScriptType(_tmpScriptType);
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
        final boolean _tmpIsNew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNew);
        // Same non-zero-is-true decoding as the Rx queue reads, so both forms give identical
        // entities for the same row.
        _tmpIsNew = _tmp != 0;
        _item.setNew(_tmpIsNew);
        final boolean _tmpHasBeenRated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasBeenRated);
        _tmpHasBeenRated = _tmp_1 != 0;
        _item.setHasBeenRated(_tmpHasBeenRated);
        final String _tmpOccurrenceKind;
        if (_cursor.isNull(_cursorIndexOfOccurrenceKind)) {
          _tmpOccurrenceKind = null;
        } else {
          _tmpOccurrenceKind = _cursor.getString(_cursorIndexOfOccurrenceKind);
        }
        _item.setOccurrenceKind(_tmpOccurrenceKind);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup of one queued card. It returns null when the session_key and card_key pair is
  // not present.
  @Override
  public StudySessionQueueEntity findQueueCardSync(String sessionKey, String cardKey) {
    final String _sql = "SELECT * FROM study_session_queue WHERE session_key = ? AND card_key = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sessionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionKey);
    }
    // The argument index is set to 2 explicitly for the second key, so the two binds cannot swap
    // even if lines are moved.
    _argIndex = 2;
    if (cardKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
      final int _cursorIndexOfCardKey = CursorUtil.getColumnIndexOrThrow(_cursor, "card_key");
      final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
      final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
      final int _cursorIndexOfHasBeenRated = CursorUtil.getColumnIndexOrThrow(_cursor, "has_been_rated");
      final int _cursorIndexOfOccurrenceKind = CursorUtil.getColumnIndexOrThrow(_cursor, "occurrence_kind");
      final StudySessionQueueEntity _result;
      if (_cursor.moveToFirst()) {
        _result = new StudySessionQueueEntity();
        final String _tmpSessionKey;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _tmpSessionKey = null;
        } else {
          _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
        }
        _result.setSessionKey(_tmpSessionKey);
        final String _tmpCardKey;
        if (_cursor.isNull(_cursorIndexOfCardKey)) {
          _tmpCardKey = null;
        } else {
          _tmpCardKey = _cursor.getString(_cursorIndexOfCardKey);
        }
        _result.setCardKey(_tmpCardKey);
        final int _tmpPosition;
        _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
        _result.setPosition(_tmpPosition);
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _result.setContentId(_tmpContentId);
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        _result.setCardType(_tmpCardType);
        final String _tmpScriptType;
        if (_cursor.isNull(_cursorIndexOfScriptType)) {
          _tmpScriptType = null;
        } else {
          _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
        }
        _result.setScriptType(_tmpScriptType);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final String _tmpFrequency;
        if (_cursor.isNull(_cursorIndexOfFrequency)) {
          _tmpFrequency = null;
        } else {
          _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        }
        _result.setFrequency(_tmpFrequency);
        final boolean _tmpIsNew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNew);
        _tmpIsNew = _tmp != 0;
        _result.setNew(_tmpIsNew);
        final boolean _tmpHasBeenRated;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfHasBeenRated);
        _tmpHasBeenRated = _tmp_1 != 0;
        _result.setHasBeenRated(_tmpHasBeenRated);
        final String _tmpOccurrenceKind;
        if (_cursor.isNull(_cursorIndexOfOccurrenceKind)) {
          _tmpOccurrenceKind = null;
        } else {
          _tmpOccurrenceKind = _cursor.getString(_cursorIndexOfOccurrenceKind);
        }
        _result.setOccurrenceKind(_tmpOccurrenceKind);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns 0 instead of throwing when the cursor has no row, which differs from countQueue.
  // COUNT(*) always supplies that row, so both forms report 0 for a session with no queued cards.
  @Override
  public int countQueueSync(String sessionKey) {
    final String _sql = "SELECT COUNT(*) FROM study_session_queue WHERE session_key = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 holds the count. Reading it with getInt gives a plain int for the caller.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking read of a session's mistakes, sorted by first_order and then card_key. It returns an
  // empty list when there are none.
  @Override
  public List<StudySessionMistakeEntity> findMistakesSync(String sessionKey) {
    final String _sql = "SELECT * FROM study_session_mistake WHERE session_key = ? ORDER BY first_order ASC, card_key ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
      final int _cursorIndexOfCardKey = CursorUtil.getColumnIndexOrThrow(_cursor, "card_key");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
      final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
      final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
      final int _cursorIndexOfWrongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_count");
      final int _cursorIndexOfFirstOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "first_order");
      final List<StudySessionMistakeEntity> _result = new ArrayList<StudySessionMistakeEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final StudySessionMistakeEntity _item;
        _item = new StudySessionMistakeEntity();
        final String _tmpSessionKey;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _tmpSessionKey = null;
        } else {
          _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
        }
        _item.setSessionKey(_tmpSessionKey);
        final String _tmpCardKey;
        if (_cursor.isNull(_cursorIndexOfCardKey)) {
          _tmpCardKey = null;
        } else {
          _tmpCardKey = _cursor.getString(_cursorIndexOfCardKey);
        }
        _item.setCardKey(_tmpCardKey);
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _item.setContentId(_tmpContentId);
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        _item.setCardType(_tmpCardType);
        final String _tmpScriptType;
        if (_cursor.isNull(_cursorIndexOfScriptType)) {
          _tmpScriptType = null;
        } else {
          _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
        }
        _item.setScriptType(_tmpScriptType);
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
        final boolean _tmpIsNew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNew);
        _tmpIsNew = _tmp != 0;
        _item.setNew(_tmpIsNew);
        final int _tmpFuzzyCount;
        _tmpFuzzyCount = _cursor.getInt(_cursorIndexOfFuzzyCount);
        _item.setFuzzyCount(_tmpFuzzyCount);
        final int _tmpWrongCount;
        _tmpWrongCount = _cursor.getInt(_cursorIndexOfWrongCount);
        _item.setWrongCount(_tmpWrongCount);
        final int _tmpFirstOrder;
        _tmpFirstOrder = _cursor.getInt(_cursorIndexOfFirstOrder);
        _item.setFirstOrder(_tmpFirstOrder);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking lookup of one mistake row by session and card. It returns null when no mistake was
  // recorded for that pair.
  @Override
  public StudySessionMistakeEntity findMistakeSync(String sessionKey, String cardKey) {
    final String _sql = "SELECT * FROM study_session_mistake WHERE session_key = ? AND card_key = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (sessionKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionKey);
    }
    _argIndex = 2;
    if (cardKey == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, cardKey);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfSessionKey = CursorUtil.getColumnIndexOrThrow(_cursor, "session_key");
      final int _cursorIndexOfCardKey = CursorUtil.getColumnIndexOrThrow(_cursor, "card_key");
      final int _cursorIndexOfContentId = CursorUtil.getColumnIndexOrThrow(_cursor, "content_id");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "card_type");
      final int _cursorIndexOfScriptType = CursorUtil.getColumnIndexOrThrow(_cursor, "script_type");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "frequency");
      final int _cursorIndexOfNew = CursorUtil.getColumnIndexOrThrow(_cursor, "is_new");
      final int _cursorIndexOfFuzzyCount = CursorUtil.getColumnIndexOrThrow(_cursor, "fuzzy_count");
      final int _cursorIndexOfWrongCount = CursorUtil.getColumnIndexOrThrow(_cursor, "wrong_count");
      final int _cursorIndexOfFirstOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "first_order");
      final StudySessionMistakeEntity _result;
      // Only the first row is read. The LIMIT 1 in the query means no second row could be present.
      if (_cursor.moveToFirst()) {
        _result = new StudySessionMistakeEntity();
        final String _tmpSessionKey;
        if (_cursor.isNull(_cursorIndexOfSessionKey)) {
          _tmpSessionKey = null;
        } else {
          _tmpSessionKey = _cursor.getString(_cursorIndexOfSessionKey);
        }
        _result.setSessionKey(_tmpSessionKey);
        final String _tmpCardKey;
        if (_cursor.isNull(_cursorIndexOfCardKey)) {
          _tmpCardKey = null;
        } else {
          _tmpCardKey = _cursor.getString(_cursorIndexOfCardKey);
        }
        _result.setCardKey(_tmpCardKey);
        final String _tmpContentId;
        if (_cursor.isNull(_cursorIndexOfContentId)) {
          _tmpContentId = null;
        } else {
          _tmpContentId = _cursor.getString(_cursorIndexOfContentId);
        }
        _result.setContentId(_tmpContentId);
        final String _tmpCardType;
        if (_cursor.isNull(_cursorIndexOfCardType)) {
          _tmpCardType = null;
        } else {
          _tmpCardType = _cursor.getString(_cursorIndexOfCardType);
        }
        _result.setCardType(_tmpCardType);
        final String _tmpScriptType;
        if (_cursor.isNull(_cursorIndexOfScriptType)) {
          _tmpScriptType = null;
        } else {
          _tmpScriptType = _cursor.getString(_cursorIndexOfScriptType);
        }
        _result.setScriptType(_tmpScriptType);
        final int _tmpLevel;
        _tmpLevel = _cursor.getInt(_cursorIndexOfLevel);
        _result.setLevel(_tmpLevel);
        final String _tmpFrequency;
        if (_cursor.isNull(_cursorIndexOfFrequency)) {
          _tmpFrequency = null;
        } else {
          _tmpFrequency = _cursor.getString(_cursorIndexOfFrequency);
        }
        _result.setFrequency(_tmpFrequency);
        final boolean _tmpIsNew;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNew);
        _tmpIsNew = _tmp != 0;
        _result.setNew(_tmpIsNew);
        final int _tmpFuzzyCount;
        _tmpFuzzyCount = _cursor.getInt(_cursorIndexOfFuzzyCount);
        _result.setFuzzyCount(_tmpFuzzyCount);
        final int _tmpWrongCount;
        _tmpWrongCount = _cursor.getInt(_cursorIndexOfWrongCount);
        _result.setWrongCount(_tmpWrongCount);
        final int _tmpFirstOrder;
        _tmpFirstOrder = _cursor.getInt(_cursorIndexOfFirstOrder);
        _result.setFirstOrder(_tmpFirstOrder);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because every column maps directly to a String, int, long or boolean.
  // This DAO therefore needs no type converters.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
