/*
 * Reads and writes per-card progress rows in study_progress: inserts overwrite by primary key,
 * lookups go by note_id, due lists and counts filter by level and optionally a frequency list, and
 * two aggregate queries roll rows up per level or per frequency. Nothing here reads the clock;
 * every due test compares next_review_at with the nowMs passed in, so a list and a count taken
 * with different nowMs values can disagree.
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

/**
 * Rows are keyed by note_id, and every query except getLevelProgress and getFrequencyProgress
 * filters by level or note_id. The @Query text below names the table's columns, note_id and
 * next_review_at, which StudyProgressDao_Impl uses. Each Single/Maybe/Completable method runs its query on subscribe;
 * each *Sync method runs on the calling thread.
 */
@Dao
public interface StudyProgressDao {

    /**
     * REPLACE settles a primary-key clash by deleting the stored row and inserting this one, so
     * every column is overwritten rather than merged.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable upsert(StudyProgressEntity progress);

    /**
     * Runs on the calling thread; the database builder does not allow main-thread queries, so
     * calling this from the main thread throws.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void upsertSync(StudyProgressEntity progress);

    /**
     * 批量插入或更新进度记录。使用 REPLACE 策略，如果 itemId 已存在则覆盖。
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable upsertAll(List<StudyProgressEntity> items);

    /**
     * Ids with no row are simply absent and there is no ORDER BY, so callers must match results
     * back by note_id.
     */
    @Query("SELECT * FROM study_progress WHERE note_id IN (:itemIds)")
    Single<List<StudyProgressEntity>> findByNoteIds(List<String> itemIds);

    /**
     * The Maybe completes without a value when no row has this note_id.
     */
    @Query("SELECT * FROM study_progress WHERE note_id = :itemId LIMIT 1")
    Maybe<StudyProgressEntity> findByNoteId(String itemId);

    /**
     * Returns null when no row matches.
     */
    @Query("SELECT * FROM study_progress WHERE note_id = :itemId LIMIT 1")
    StudyProgressEntity findByNoteIdSync(String itemId);

    /**
     * 查询到期复习卡片：next_due_at <= nowMs
     */
    @Query("SELECT * FROM study_progress WHERE level = :level AND next_review_at <= :nowMs ORDER BY next_review_at ASC LIMIT :limit")
    Single<List<StudyProgressEntity>> findDueByLevel(int level, long nowMs, int limit);

    /**
     * Same filter as findDueByLevelAndFrequencies but with no LIMIT, so the whole due backlog for
     * those frequencies is loaded; a due row whose frequency isn't listed is skipped.
     */
    @Query("SELECT * FROM study_progress WHERE level = :level AND next_review_at <= :nowMs AND frequency IN (:frequencies) ORDER BY next_review_at ASC")
    Single<List<StudyProgressEntity>> findAllDueByLevelAndFrequencies(int level, List<String> frequencies, long nowMs);

    /**
     * Example: level 2 rows due at 100, 300 and 500 with nowMs 300 return the first two, oldest
     * first.
     */
    @Query("SELECT * FROM study_progress WHERE level = :level AND next_review_at <= :nowMs ORDER BY next_review_at ASC")
    Single<List<StudyProgressEntity>> findAllDueByLevel(int level, long nowMs);

    /**
     * 查询到期复习卡片（按频次过滤）
     */
    @Query("SELECT * FROM study_progress WHERE level = :level AND next_review_at <= :nowMs AND frequency IN (:frequencies) ORDER BY next_review_at ASC LIMIT :limit")
    Single<List<StudyProgressEntity>> findDueByLevelAndFrequencies(int level, List<String> frequencies, long nowMs, int limit);

    /**
     * Counts exactly the rows findAllDueByLevel returns for equal arguments; COUNT(*) always
     * yields one row, so this emits 0 rather than failing when nothing is due.
     */
    @Query("SELECT COUNT(*) FROM study_progress WHERE level = :level AND next_review_at <= :nowMs")
    Single<Integer> countDueByLevel(int level, long nowMs);

    @Query("SELECT note_id FROM study_progress WHERE note_id IN (:itemIds)")
    Single<List<String>> findExistingNoteIds(List<String> itemIds);

    /**
     * One row per level with progress: learned, mastered and due (next review at or before nowMs)
     * counts.
     */
    @Query("SELECT level, COUNT(*) AS learned_count, SUM(CASE WHEN status = 'MASTERED' THEN 1 ELSE 0 END) AS mastered_count, " +
            "SUM(CASE WHEN next_review_at <= :nowMs THEN 1 ELSE 0 END) AS due_count FROM study_progress GROUP BY level ORDER BY level ASC")
    Single<List<LevelProgressRow>> getLevelProgress(long nowMs);

    /**
     * Only frequencies with at least one row appear; three rows of one frequency, one MASTERED and
     * two past due, give learned 3, mastered 1, due 2.
     */
    @Query("SELECT frequency, COUNT(*) AS learned_count, SUM(CASE WHEN status = 'MASTERED' THEN 1 ELSE 0 END) AS mastered_count, " +
            "SUM(CASE WHEN next_review_at <= :nowMs THEN 1 ELSE 0 END) AS due_count FROM study_progress GROUP BY frequency ORDER BY frequency ASC")
    Single<List<FrequencyProgressRow>> getFrequencyProgress(long nowMs);

    /**
     * 查询指定等级中状态为 status 的卡片数量。
     */
    @Query("SELECT COUNT(*) FROM study_progress WHERE level = :level AND status = :status")
    Single<Integer> countByLevelAndStatus(int level, String status);

    /**
     * 查询指定等级的所有卡片数量（不论状态）。
     */
    @Query("SELECT COUNT(*) FROM study_progress WHERE level = :level")
    Single<Integer> countByLevel(int level);

    /**
     * 查询指定等级和频次下的卡片数量。
     */
    @Query("SELECT COUNT(*) FROM study_progress WHERE level = :level AND frequency IN (:frequencies)")
    Single<Integer> countByLevelAndFrequencies(int level, List<String> frequencies);
}
