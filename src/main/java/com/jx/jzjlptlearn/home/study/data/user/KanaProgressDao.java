/*
 * Declares the storage operations for kana progress records in two styles. Methods returning
 * Maybe, Single or Completable produce their result only when subscribed, while the Sync methods
 * return on the calling thread.
 */
package com.jx.jzjlptlearn.home.study.data.user;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface KanaProgressDao {

    /**
     * Being a Maybe, the result can complete without a value when no record matches, instead of
     * emitting an entity.
     */
    Maybe<KanaProgressEntity> findByKanaAndScript(String kanaId, String scriptType);

    Maybe<KanaProgressEntity> findByProgressId(String progressId);

    KanaProgressEntity findByProgressIdSync(String progressId);

    Single<List<KanaProgressEntity>> findByKanaIdsAndScripts(List<String> kanaIds, List<String> scriptTypes);

    /**
     * Unlike findAllDue, this query takes a limit that caps how many records come back.
     */
    Single<List<KanaProgressEntity>> findDue(List<String> scriptTypes, long now, int limit);

    Single<List<KanaProgressEntity>> findAllDue(List<String> scriptTypes, long now);

    /**
     * Takes a single String even though the parameter name is plural, unlike findDue, which takes
     * a list.
     */
    Single<Integer> countDueByScript(String scriptTypes, long now);

    Single<Integer> countByScript(String scriptType);

    Single<Integer> countByScriptAndStatus(String scriptType, String status);

    Single<List<KanaProgressRow>> getProgress(long since);

    /**
     * Blocks the calling thread until the write finishes, whereas upsert defers the same write
     * until the Completable is subscribed.
     */
    void upsertSync(KanaProgressEntity entity);

    Completable upsert(KanaProgressEntity entity);

    Completable upsertAll(List<KanaProgressEntity> entities);
}
