package com.jx.jzjlptlearn.home.study.data.content;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * Reactive queries over study_word, alone or joined to the word book items. Pages are ordered by
 * sort_order, or by book order for the word book queries.
 */
public interface StudyWordDao {

    Maybe<StudyWordEntity> findByNoteId(String noteId);

    Single<List<StudyWordEntity>> findByNoteIds(List<String> noteIds);

    Single<List<StudyWordEntity>> findPageByLevel(int level, int limit, int offset);

    Single<List<StudyWordEntity>> findPageByLevelAndFrequencies(int level, List<String> frequencies, int limit, int offset);

    Single<List<StudyWordEntity>> findPageByWordBook(String bookId, int limit, int offset);

    Single<List<StudyWordEntity>> findPageByWordBookLesson(String bookId, String lessonId, int limit, int offset);

    Single<Integer> countByLevel(int level);

    Single<Integer> countByLevelAndFrequencies(int level, List<String> frequencies);

    Single<List<ContentCountRow>> getContentCounts();

    Single<List<StudyWordEntity>> search(String query, int limit, int offset);

    Single<List<StudyWordEntity>> searchByLevel(String query, int level, int limit, int offset);

    Single<List<StudyWordEntity>> searchByWordBook(String query, String bookId, int limit, int offset);
}
