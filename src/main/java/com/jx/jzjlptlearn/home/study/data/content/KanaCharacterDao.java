/*
 * Read-only queries over kana characters: all, one by id, several by ids, and a total count, each
 * returned as an RxJava source.
 */
package com.jx.jzjlptlearn.home.study.data.content;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface KanaCharacterDao {

    Single<List<KanaCharacterEntity>> findAll();

    Maybe<KanaCharacterEntity> findByKanaId(String kanaId);

    Single<List<KanaCharacterEntity>> findByKanaIds(List<String> kanaIds);

    Single<Integer> countAll();
}
