/*
 * Reads key/value metadata rows, either all of them or a single value by key.
 */
package com.jx.jzjlptlearn.home.study.data.content;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

public interface StudyMetadataDao {
    Single<List<StudyMetadataEntity>> findAll();

    /**
     * Completes without a value when no row has the given key.
     */
    Maybe<String> findValue(String key);
}
