/*
 * Declares storage operations for daily new-card records, keyed by a day and a lineId and, for
 * single records, also a cardKey. Most operations come in pairs: an RxJava form that runs when
 * subscribed and a Sync form that returns on the calling thread.
 */
package com.jx.jzjlptlearn.home.study.data.user;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface StudyDailyNewDao {

    Single<List<StudyDailyNewEntity>> findByDayAndLine(String day, String lineId);

    /**
     * Returns the list directly, so calling it blocks until the query completes.
     */
    List<StudyDailyNewEntity> findByDayAndLineSync(String day, String lineId);

    /**
     * The day, lineId and cardKey together select at most one record here, unlike the list queries
     * above, which take only day and lineId.
     */
    StudyDailyNewEntity findSync(String day, String lineId, String cardKey);

    Maybe<StudyDailyNewEntity> find(String day, String lineId, String cardKey);

    Single<Integer> countByDayAndLine(String day, String lineId);

    int countByDayAndLineSync(String day, String lineId);

    /**
     * Returns only the card keys for a day and line, not whole entities.
     */
    Single<List<String>> findCardKeysByDayAndLine(String day, String lineId);

    List<String> findCardKeysByDayAndLineSync(String day, String lineId);

    Completable insert(List<StudyDailyNewEntity> entities);

    Completable insert(StudyDailyNewEntity entity);

    long insertSync(StudyDailyNewEntity entity);

    long[] insertSync(List<StudyDailyNewEntity> entities);

    Completable update(StudyDailyNewEntity entity);

    int updateSync(StudyDailyNewEntity entity);

    /**
     * Removes every record for the given day and line in one call, rather than one record at a
     * time.
     */
    Completable deleteByDayAndLine(String day, String lineId);

    int deleteByDayAndLineSync(String day, String lineId);

    Completable delete(StudyDailyNewEntity entity);

    /**
     * Sync mutators report an int or long result instead of a Completable.
     */
    int deleteSync(StudyDailyNewEntity entity);
}
