package com.jx.jzjlptlearn.home.study.data.content;

import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.List;

/**
 * Reactive queries over the theme word books, their lessons and items. Items of a whole book come
 * in book order: lesson_order, then item_order.
 */
public interface StudyWordBookDao {

    Single<List<StudyWordBookEntity>> findAllBooks();

    Maybe<StudyWordBookEntity> findBook(String bookId);

    Single<List<StudyWordBookLessonEntity>> findLessons(String bookId);

    Single<List<StudyWordBookItemEntity>> findItems(String bookId);

    Single<List<StudyWordBookItemEntity>> findItemsByLesson(String bookId, String lessonId);

    Single<Integer> countItems(String bookId);

    Single<Integer> countItemsByLesson(String bookId, String lessonId);
}
