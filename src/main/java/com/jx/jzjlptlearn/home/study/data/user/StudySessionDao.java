/*
 * Stores a study session as three linked tables: one study_session row per session_key, its card
 * queue in study_session_queue and its missed cards in study_session_mistake, both tied to the
 * session by a cascading foreign key. Each operation comes as an Rx type that runs on subscribe
 * and a *Sync twin that runs on the calling thread. The session row must exist before queue or
 * mistake rows with its key are inserted, and deleting it removes them too.
 */
package com.jx.jzjlptlearn.home.study.data.user;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface StudySessionDao {
    @Query("SELECT * FROM study_session WHERE session_key = :sessionKey LIMIT 1")
    Maybe<StudySessionEntity> findSession(String sessionKey);

    @Query("SELECT * FROM study_session WHERE session_key = :sessionKey LIMIT 1")
    StudySessionEntity findSessionSync(String sessionKey);

    @Query("SELECT * FROM study_session")
    Single<List<StudySessionEntity>> findAllSessions();

    @Query("SELECT * FROM study_session")
    List<StudySessionEntity> findAllSessionsSync();

    /**
     * REPLACE deletes a conflicting session row before inserting; with the cascading foreign keys
     * that deletion also removes the session's queue and mistake rows, whereas updateSession keeps
     * them.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertSession(StudySessionEntity session);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertSessionSync(StudySessionEntity session);

    /**
     * Matches by session_key and returns the number of rows changed; it is 0 when no such session
     * exists, and then nothing is written.
     */
    @Update
    int updateSessionSync(StudySessionEntity session);

    @Update
    Completable updateSession(StudySessionEntity session);

    /**
     * Deleting by session_key also cascades to the session's queue and mistake rows; the returned
     * count covers only study_session, so it is 1 or 0.
     */
    @Delete
    int deleteSessionSync(StudySessionEntity session);

    @Delete
    Completable deleteSession(StudySessionEntity session);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertQueue(StudySessionQueueEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertQueueSync(StudySessionQueueEntity entity);

    /**
     * The unique index on (session_key, position) also counts as a conflict, so inserting a card
     * at a position another card of the same session holds makes REPLACE remove that other card.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertQueue(List<StudySessionQueueEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertQueueSync(List<StudySessionQueueEntity> entities);

    @Update
    int updateQueueSync(StudySessionQueueEntity entity);

    @Update
    Completable updateQueue(StudySessionQueueEntity entity);

    @Delete
    int deleteQueueSync(StudySessionQueueEntity entity);

    @Delete
    Completable deleteQueue(StudySessionQueueEntity entity);

    /**
     * Rows come back in position order, an empty list when the session has none.
     */
    @Query("SELECT * FROM study_session_queue WHERE session_key = :sessionKey ORDER BY position ASC")
    Single<List<StudySessionQueueEntity>> findQueue(String sessionKey);

    @Query("SELECT * FROM study_session_queue WHERE session_key = :sessionKey ORDER BY position ASC")
    List<StudySessionQueueEntity> findQueueSync(String sessionKey);

    @Query("SELECT * FROM study_session_queue WHERE session_key = :sessionKey AND card_key = :cardKey LIMIT 1")
    Maybe<StudySessionQueueEntity> findQueueCard(String sessionKey, String cardKey);

    @Query("SELECT * FROM study_session_queue WHERE session_key = :sessionKey AND card_key = :cardKey LIMIT 1")
    StudySessionQueueEntity findQueueCardSync(String sessionKey, String cardKey);

    /**
     * Clears every queue row of the session but keeps the session itself; the entity overload
     * removes only one card by (session_key, card_key).
     */
    @Query("DELETE FROM study_session_queue WHERE session_key = :sessionKey")
    Completable deleteQueue(String sessionKey);

    @Query("DELETE FROM study_session_queue WHERE session_key = :sessionKey")
    int deleteQueueSync(String sessionKey);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertMistake(StudySessionMistakeEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMistakeSync(StudySessionMistakeEntity entity);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertMistakes(List<StudySessionMistakeEntity> entities);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertMistakesSync(List<StudySessionMistakeEntity> entities);

    @Update
    int updateMistakeSync(StudySessionMistakeEntity entity);

    @Update
    Completable updateMistake(StudySessionMistakeEntity entity);

    @Delete
    int deleteMistakeSync(StudySessionMistakeEntity entity);

    @Delete
    Completable deleteMistake(StudySessionMistakeEntity entity);

    /**
     * card_key breaks first_order ties so rows with equal order still list in a fixed sequence.
     */
    @Query("SELECT * FROM study_session_mistake WHERE session_key = :sessionKey ORDER BY first_order ASC, card_key ASC")
    Single<List<StudySessionMistakeEntity>> findMistakes(String sessionKey);

    @Query("SELECT * FROM study_session_mistake WHERE session_key = :sessionKey ORDER BY first_order ASC, card_key ASC")
    List<StudySessionMistakeEntity> findMistakesSync(String sessionKey);

    @Query("SELECT * FROM study_session_mistake WHERE session_key = :sessionKey AND card_key = :cardKey LIMIT 1")
    Maybe<StudySessionMistakeEntity> findMistake(String sessionKey, String cardKey);

    @Query("SELECT * FROM study_session_mistake WHERE session_key = :sessionKey AND card_key = :cardKey LIMIT 1")
    StudySessionMistakeEntity findMistakeSync(String sessionKey, String cardKey);

    @Query("DELETE FROM study_session_mistake WHERE session_key = :sessionKey")
    Completable deleteMistakes(String sessionKey);

    @Query("DELETE FROM study_session_mistake WHERE session_key = :sessionKey")
    int deleteMistakesSync(String sessionKey);

    /**
     * COUNT always yields one row, so this emits 0 for an unknown or empty session.
     */
    @Query("SELECT COUNT(*) FROM study_session_queue WHERE session_key = :sessionKey")
    Single<Integer> countQueue(String sessionKey);

    @Query("SELECT COUNT(*) FROM study_session_queue WHERE session_key = :sessionKey")
    int countQueueSync(String sessionKey);
}
