/*
 * Reads and writes word_book_progress rows, one per item_id, scoped by book_id and lesson_id
 * rather than level. It offers REPLACE upserts, lookups by one or many item ids, progress tallies
 * per book or lesson, and due lists ordered by next_review_at against a nowMs the caller supplies.
 */
package com.jx.jzjlptlearn.home.study.data.user;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

@Dao
public interface WordBookProgressDao {

    /**
     * An existing row with the same item_id is deleted and replaced, so all columns take the new
     * values.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable upsert(WordBookProgressEntity progress);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void upsertSync(WordBookProgressEntity progress);

    @Query("SELECT * FROM word_book_progress WHERE item_id = :itemId LIMIT 1")
    Maybe<WordBookProgressEntity> findByItemId(String itemId);

    /**
     * Returns null when no row matches, the case in which findByItemId's Maybe completes empty.
     */
    @Query("SELECT * FROM word_book_progress WHERE item_id = :itemId LIMIT 1")
    WordBookProgressEntity findByItemIdSync(String itemId);

    @Query("SELECT * FROM word_book_progress WHERE item_id IN (:itemIds)")
    Single<List<WordBookProgressEntity>> findByItemIds(List<String> itemIds);

    /**
     * Example: asking for [a, b] when only a is stored yields [a]; with no ORDER BY the order is
     * not fixed.
     */
    @Query("SELECT item_id FROM word_book_progress WHERE item_id IN (:itemIds)")
    Single<List<String>> findExistingItemIds(List<String> itemIds);

    /**
     * StudyStatus values are stored, so WordBookProgressDao_Impl counts LEARNING and REVIEW rows as
     * learning and MASTERED rows as mastered, and every stored row whose next review is at or
     * before nowMs as due; no status is 'hard'. For a book with no rows, total is 0 but each SUM is
     * NULL rather than 0.
     */
    @Query("SELECT COUNT(*) AS total, " +
            "SUM(CASE WHEN status IN ('LEARNING', 'REVIEW') THEN 1 ELSE 0 END) AS learning, " +
            "SUM(CASE WHEN status = 'MASTERED' THEN 1 ELSE 0 END) AS mastered, " +
            "SUM(CASE WHEN status = 'hard' THEN 1 ELSE 0 END) AS hard, " +
            "SUM(CASE WHEN next_review_at <= :nowMs THEN 1 ELSE 0 END) AS due " +
            "FROM word_book_progress WHERE book_id = :bookId")
    Single<WordBookProgressRow> getBookProgress(String bookId, long nowMs);

    /**
     * Same tallies as getBookProgress limited to one lesson, so for equal nowMs each lesson's
     * counts never exceed its book's.
     */
    @Query("SELECT COUNT(*) AS total, " +
            "SUM(CASE WHEN status IN ('LEARNING', 'REVIEW') THEN 1 ELSE 0 END) AS learning, " +
            "SUM(CASE WHEN status = 'MASTERED' THEN 1 ELSE 0 END) AS mastered, " +
            "SUM(CASE WHEN status = 'hard' THEN 1 ELSE 0 END) AS hard, " +
            "SUM(CASE WHEN next_review_at <= :nowMs THEN 1 ELSE 0 END) AS due " +
            "FROM word_book_progress WHERE book_id = :bookId AND lesson_id = :lessonId")
    Single<WordBookProgressRow> getLessonProgress(String bookId, String lessonId, long nowMs);

    /**
     * Returns the whole due backlog with no LIMIT, oldest next_review_at first, and includes rows
     * due exactly at nowMs.
     */
    @Query("SELECT * FROM word_book_progress WHERE book_id = :bookId AND next_review_at <= :nowMs ORDER BY next_review_at ASC")
    Single<List<WordBookProgressEntity>> findAllDueByBook(String bookId, long nowMs);

    @Query("SELECT * FROM word_book_progress WHERE book_id = :bookId AND lesson_id = :lessonId AND next_review_at <= :nowMs ORDER BY next_review_at ASC")
    Single<List<WordBookProgressEntity>> findAllDueByLesson(String bookId, String lessonId, long nowMs);
}
