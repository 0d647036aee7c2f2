/*
 * Builds read-only progress summaries for vocabulary levels, the two kana scripts and word books
 * by combining repository queries into RxJava Singles. Vocabulary and kana pair a content query
 * with a progress query through zip and merge the two lists in static helpers. Word-book methods
 * walk books or lessons one at a time, resolve each one's item ids, then load progress rows for
 * those ids and count mastered and due rows. Every public method checks the timestamp first, and
 * the service keeps no state beyond the repository.
 */
package com.jx.jzjlptlearn.home.study.learning.progress;

import com.jx.jzjlptlearn.home.study.data.StudyRepository;
import com.jx.jzjlptlearn.home.study.data.content.ContentCountRow;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordBookEntity;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordBookItemEntity;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordBookLessonEntity;
import com.jx.jzjlptlearn.home.study.data.user.KanaProgressRow;
import com.jx.jzjlptlearn.home.study.data.user.LevelProgressRow;
import com.jx.jzjlptlearn.home.study.data.user.WordBookProgressEntity;
import com.jx.jzjlptlearn.home.study.model.KanaScriptType;
import com.jx.jzjlptlearn.home.study.model.StudyStatus;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public final class StudyProgressService {

    private final StudyRepository repository;

    public StudyProgressService(StudyRepository repository) {
        this.repository = Objects.requireNonNull(repository, "repository");
    }

    /**
     * Both queries are subscribed when the returned Single is, and the merge runs once both have
     * emitted; an error from either fails the result.
     */
    public Single<List<StudyProgressSummary>> getVocabularyProgress(long now) {
        requireTimestamp(now);
        return Single.zip(
                repository.getContentCounts(),
                repository.getLevelProgress(now),
                StudyProgressService::mergeVocabulary
        );
    }

    /**
     * The size of the whole character list is passed as the total, so hiragana and katakana
     * summaries receive the same total count.
     */
    public Single<List<StudyProgressSummary>> getKanaProgress(long now) {
        requireTimestamp(now);
        return Single.zip(
                repository.getKanaCharacters(),
                repository.getKanaProgressSummary(now),
                (characters, rows) -> mergeKana(characters.size(), rows)
        );
    }

    /**
     * concatMapSingle summarizes one book at a time and keeps the repository's book order; a null
     * lesson id is passed and the book's stored total word count is the total. One failing book
     * fails the whole list.
     */
    public Single<List<WordBookProgressSummary>> getWordBookProgress(long now) {
        requireTimestamp(now);
        return repository.getWordBooks()
                .flattenAsObservable(books -> books)
                .concatMapSingle(book -> wordBookSummary(book, null, book.getTotalWords(), now))
                .toList();
    }

    /**
     * A lookup that completes empty becomes an IllegalArgumentException error naming the id, so
     * subscribers see an error instead of an empty result.
     */
    public Single<WordBookProgressSummary> getWordBookProgress(String bookId, long now) {
        requireTimestamp(now);
        return repository.getWordBook(bookId)
                .switchIfEmpty(Single.error(new IllegalArgumentException("Unknown book: " + bookId)))
                .flatMap(book -> wordBookSummary(book, null, book.getTotalWords(), now));
    }

    /**
     * Lessons are summarized in order, one at a time, each with its own lesson id and its own word
     * count as the total.
     */
    public Single<List<WordBookProgressSummary>> getWordBookLessonProgress(String bookId, long now) {
        requireTimestamp(now);
        return repository.getWordBookLessons(bookId)
                .flattenAsObservable(lessons -> lessons)
                .concatMapSingle(lesson -> wordBookLessonSummary(lesson, now))
                .toList();
    }

    /**
     * Book-level entry point; every caller in this class passes a null lessonId.
     */
    private Single<WordBookProgressSummary> wordBookSummary(
            StudyWordBookEntity book,
            String lessonId,
            int totalCount,
            long now
    ) {
        return currentWordBookProgress(book.getBookId(), lessonId, totalCount, now);
    }

    private Single<WordBookProgressSummary> wordBookLessonSummary(StudyWordBookLessonEntity lesson, long now) {
        return currentWordBookProgress(lesson.getBookId(), lesson.getLessonId(), lesson.getWordCount(), now);
    }

    /**
     * Learned progress means which of the book's or lesson's items have a progress row, so item
     * ids are gathered first and the progress query runs only after the item query emits.
     */
    private Single<WordBookProgressSummary> currentWordBookProgress(
            String bookId,
            String lessonId,
            int totalCount,
            long now
    ) {
        return repository.getWordBookItems(bookId, lessonId)
                .flatMap(items -> {
                    List<String> itemIds = new ArrayList<>(items.size());
                    for (StudyWordBookItemEntity item : items) {
                        itemIds.add(item.getItemId());
                    }
                    // If more rows come back than totalCount, the WordBookProgressSummary
                    // constructor throws inside map and the Single fails with that exception.
                    return repository.getWordBookProgressByItemIds(itemIds)
                            .map(rows -> summarizeCurrentWordBookProgress(
                                    bookId,
                                    lessonId,
                                    totalCount,
                                    now,
                                    rows
                            ));
                });
    }

    private static WordBookProgressSummary summarizeCurrentWordBookProgress(
            String bookId,
            String lessonId,
            int totalCount,
            long now,
            List<WordBookProgressEntity> rows
    ) {
        int mastered = 0;
        int due = 0;
        for (WordBookProgressEntity row : rows) {
            if (StudyStatus.MASTERED.equals(row.getStatus())) {
                mastered++;
            }
            // Due is checked apart from status, so a mastered row whose review time has passed
            // counts in both; rows MASTERED at 100, LEARNING at 200 and REVIEW at 50 with now 150
            // give mastered 1, due 2 and learned 3.
            if (row.getNextReviewAt() <= now) {
                due++;
            }
        }
        return new WordBookProgressSummary(
                bookId,
                lessonId,
                totalCount,
                rows.size(),
                mastered,
                due
        );
    }

    private static List<StudyProgressSummary> mergeVocabulary(
            List<ContentCountRow> counts,
            List<LevelProgressRow> progressRows
    ) {
        // Several count rows may share a level and are summed; rows at level 3 with 100 and 40
        // give a total of 140.
        Map<Integer, Integer> contentByLevel = new HashMap<>();
        for (ContentCountRow row : counts) {
            contentByLevel.put(
                    row.getLevel(),
                    contentByLevel.containsKey(row.getLevel())
                            ? contentByLevel.get(row.getLevel()) + row.getTotalCount()
                            : row.getTotalCount()
            );
        }
        // If two progress rows share a level, the later one replaces the earlier.
        Map<Integer, LevelProgressRow> progressByLevel = new HashMap<>();
        for (LevelProgressRow row : progressRows) {
            progressByLevel.put(row.getLevel(), row);
        }

        // Always yields exactly five entries from level 5 down to 1; rows for other levels are
        // ignored, and a level without rows gets zero counts.
        List<StudyProgressSummary> summaries = new ArrayList<>(5);
        for (int level = 5; level >= 1; level--) {
            LevelProgressRow progress = progressByLevel.get(level);
            summaries.add(StudyProgressSummary.vocabulary(
                    level,
                    valueOrZero(contentByLevel.get(level)),
                    progress == null ? 0 : progress.getLearnedCount(),
                    progress == null ? 0 : progress.getMasteredCount(),
                    progress == null ? 0 : progress.getDueCount()
            ));
        }
        return summaries;
    }

    private static List<StudyProgressSummary> mergeKana(
            int totalPerScript,
            List<KanaProgressRow> progressRows
    ) {
        // Duplicate script types keep the last row seen.
        Map<String, KanaProgressRow> progressByScript = new HashMap<>();
        for (KanaProgressRow row : progressRows) {
            progressByScript.put(row.getScriptType(), row);
        }

        List<StudyProgressSummary> summaries = new ArrayList<>(2);
        // Fixed order, hiragana then katakana; rows with any other script type are dropped, and a
        // script with no row gets zero counts.
        for (String scriptType : new String[]{KanaScriptType.HIRAGANA, KanaScriptType.KATAKANA}) {
            KanaProgressRow progress = progressByScript.get(scriptType);
            summaries.add(StudyProgressSummary.kana(
                    scriptType,
                    totalPerScript,
                    progress == null ? 0 : progress.getLearnedCount(),
                    progress == null ? 0 : progress.getMasteredCount(),
                    progress == null ? 0 : progress.getDueCount()
            ));
        }
        return summaries;
    }

    private static int valueOrZero(Integer value) {
        return value == null ? 0 : value;
    }

    /**
     * Throws synchronously when the public method is called, before any Single exists, not as an
     * error signal; zero is accepted.
     */
    private static void requireTimestamp(long now) {
        if (now < 0) {
            throw new IllegalArgumentException("now must not be negative");
        }
    }
}
