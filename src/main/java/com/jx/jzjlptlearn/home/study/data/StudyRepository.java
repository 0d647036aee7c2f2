/*
 * Checks the arguments for study content and learner progress queries, then hands each call to a
 * DAO on the RxJava io scheduler. The DAOs come from two databases: the content database covers
 * metadata, kana, words and word books, and the user database covers word, kana and word-book
 * progress. Checks run when a method is called, before any reactive type exists, so bad input
 * throws IllegalArgumentException straight to the caller rather than arriving as an error signal.
 * Id-list lookups are deduplicated, cut into batches of at most 900, queried one batch after
 * another and merged, and most are then put back in the caller's order. Progress writes are
 * checked field by field and copied into fresh entities, with frequency and the kana progress id
 * rebuilt on the way.
 */
package com.jx.jzjlptlearn.home.study.data;

import com.jx.jzjlptlearn.home.study.data.content.ContentCountRow;
import com.jx.jzjlptlearn.home.study.data.content.KanaCharacterDao;
import com.jx.jzjlptlearn.home.study.data.content.KanaCharacterEntity;
import com.jx.jzjlptlearn.home.study.data.content.StudyMetadataDao;
import com.jx.jzjlptlearn.home.study.data.content.StudyMetadataEntity;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordBookDao;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordBookEntity;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordBookItemEntity;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordBookLessonEntity;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordDao;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordEntity;
import com.jx.jzjlptlearn.home.study.data.user.FrequencyProgressRow;
import com.jx.jzjlptlearn.home.study.data.user.KanaProgressDao;
import com.jx.jzjlptlearn.home.study.data.user.KanaProgressEntity;
import com.jx.jzjlptlearn.home.study.data.user.KanaProgressRow;
import com.jx.jzjlptlearn.home.study.data.user.LevelProgressRow;
import com.jx.jzjlptlearn.home.study.data.user.StudyProgressDao;
import com.jx.jzjlptlearn.home.study.data.user.StudyProgressEntity;
import com.jx.jzjlptlearn.home.study.data.user.WordBookProgressDao;
import com.jx.jzjlptlearn.home.study.data.user.WordBookProgressEntity;
import com.jx.jzjlptlearn.home.study.data.user.WordBookProgressRow;
import com.jx.jzjlptlearn.home.study.model.KanaScriptType;
import com.jx.jzjlptlearn.home.study.model.StudyFrequency;
import com.jx.jzjlptlearn.home.study.model.StudyStatus;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds no mutable state beyond the DAO references set in the constructor; each method builds a
 * new Rx chain per call, and all helpers are static.
 */
public final class StudyRepository {
    /**
     * validateLevel enforces these bounds; levels 4 and 5 are also the ones whose frequency is
     * forced to NONE in normalizeFrequencies and normalizeFrequency.
     */
    private static final int MIN_LEVEL = 1;
    private static final int MAX_LEVEL = 5;
    /**
     * Upper bound for any page or due-list limit, enforced by validateLimit; methods that take no
     * limit, such as getAllDueStudyProgress, are not capped by it.
     */
    private static final int MAX_QUERY_LIMIT = 500;

    /**
     * The first four DAOs come from the content database, and this class only reads through them.
     */
    private final StudyMetadataDao metadataDao;
    private final KanaCharacterDao kanaCharacterDao;
    private final StudyWordDao studyWordDao;
    private final StudyWordBookDao wordBookDao;
    /**
     * The progress DAOs come from the user database; they are the only ones this class writes
     * through, via upsert.
     */
    private final StudyProgressDao studyProgressDao;
    private final KanaProgressDao kanaProgressDao;
    private final WordBookProgressDao wordBookProgressDao;

    /**
     * Fetches every DAO once; the provider is not stored in a field, so the DAOs obtained here
     * serve the repository for its whole life.
     */
    public StudyRepository(StudyDatabaseProvider databaseProvider) {
        if (databaseProvider == null) {
            throw new IllegalArgumentException("databaseProvider must not be null");
        }
        metadataDao = databaseProvider.getContentDatabase().metadataDao();
        kanaCharacterDao = databaseProvider.getContentDatabase().kanaCharacterDao();
        studyWordDao = databaseProvider.getContentDatabase().studyWordDao();
        wordBookDao = databaseProvider.getContentDatabase().wordBookDao();
        studyProgressDao = databaseProvider.getUserDatabase().studyProgressDao();
        kanaProgressDao = databaseProvider.getUserDatabase().kanaProgressDao();
        wordBookProgressDao = databaseProvider.getUserDatabase().wordBookProgressDao();
    }

    /**
     * The key check runs before the Maybe is built, so a blank key throws to the caller instead of
     * reaching the DAO.
     */
    public Maybe<String> getMetadataValue(String key) {
        requireText(key, "key");
        return metadataDao.findValue(key).subscribeOn(Schedulers.io());
    }

    public Single<List<StudyMetadataEntity>> getAllMetadata() {
        return metadataDao.findAll().subscribeOn(Schedulers.io());
    }

    public Single<List<KanaCharacterEntity>> getKanaCharacters() {
        return kanaCharacterDao.findAll().subscribeOn(Schedulers.io());
    }

    public Maybe<KanaCharacterEntity> getKanaCharacter(String kanaId) {
        requireText(kanaId, "kanaId");
        return kanaCharacterDao.findByKanaId(kanaId).subscribeOn(Schedulers.io());
    }

    /**
     * Returns characters sorted by sortOrder, not in kanaIds order; normalizeIds collapses
     * duplicate ids, so each requested id is queried once.
     */
    public Single<List<KanaCharacterEntity>> getKanaCharactersByIds(List<String> kanaIds) {
        List<String> ids = normalizeIds(kanaIds, "kanaIds");
        // An empty list after normalization skips the DAO entirely; null input never gets here
        // because normalizeIds throws on it.
        if (ids.isEmpty()) {
            return Single.just(Collections.<KanaCharacterEntity>emptyList()).subscribeOn(Schedulers.io());
        }
        // concatMapSingle runs the batches one at a time in order, and collect appends each
        // batch's rows to one list; 2000 ids mean three queries of 900, 900 and 200.
        return Observable.fromIterable(split(ids))
                .concatMapSingle(kanaCharacterDao::findByKanaIds)
                .collect(() -> new ArrayList<KanaCharacterEntity>(), List::addAll)
                .<List<KanaCharacterEntity>>map(items -> {
                    // Sorts the merged list in place by sortOrder alone, so the order the DAO
                    // returns within each batch does not affect the result.
                    items.sort(Comparator.comparingInt(KanaCharacterEntity::getSortOrder));
                    return items;
                })
                .subscribeOn(Schedulers.io());
    }

    public Maybe<StudyWordEntity> getWord(String noteId) {
        requireText(noteId, "noteId");
        return studyWordDao.findByNoteId(noteId).subscribeOn(Schedulers.io());
    }

    /**
     * Unlike getKanaCharactersByIds, the result follows the caller's id order via orderWords; ids
     * with no matching row are simply absent, so the result may be shorter than noteIds.
     */
    public Single<List<StudyWordEntity>> getWordsByIds(List<String> noteIds) {
        List<String> ids = normalizeIds(noteIds, "noteIds");
        if (ids.isEmpty()) {
            return Single.just(Collections.<StudyWordEntity>emptyList()).subscribeOn(Schedulers.io());
        }
        return Observable.fromIterable(split(ids))
                .concatMapSingle(studyWordDao::findByNoteIds)
                .collect(() -> new ArrayList<StudyWordEntity>(), List::addAll)
                .map(items -> orderWords(ids, items))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Frequencies are normalized against the level first, so for levels 4 and 5 any passed list is
     * replaced by NONE; level 2 with null frequencies queries HIGH, MEDIUM and LOW.
     */
    public Single<List<StudyWordEntity>> getWordPage(int level, List<String> frequencies, int limit, int offset) {
        List<String> normalizedFrequencies = normalizeFrequencies(level, frequencies);
        validatePage(limit, offset);
        return studyWordDao.findPageByLevelAndFrequencies(level, normalizedFrequencies, limit, offset)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Uses the same frequency normalization as getWordPage, so a count and the pages it describes
     * use one filter for the same level and frequencies.
     */
    public Single<Integer> countWords(int level, List<String> frequencies) {
        List<String> normalizedFrequencies = normalizeFrequencies(level, frequencies);
        return studyWordDao.countByLevelAndFrequencies(level, normalizedFrequencies)
                .subscribeOn(Schedulers.io());
    }

    public Single<List<ContentCountRow>> getContentCounts() {
        return studyWordDao.getContentCounts().subscribeOn(Schedulers.io());
    }

    /**
     * Validation order matters: a null query throws first, then the page is checked even when the
     * trimmed query is blank, so limit 0 with query "  " still throws instead of returning an
     * empty list.
     */
    public Single<List<StudyWordEntity>> searchWords(String query, Integer level, int limit, int offset) {
        if (query == null) {
            throw new IllegalArgumentException("query must not be null");
        }
        String trimmedQuery = query.trim();
        validatePage(limit, offset);
        // A blank query returns an empty result without touching the DAO.
        if (trimmedQuery.isEmpty()) {
            return Single.just(Collections.<StudyWordEntity>emptyList()).subscribeOn(Schedulers.io());
        }
        // A null level searches all levels; a non-null level must be 1 to 5.
        if (level == null) {
            return studyWordDao.search(trimmedQuery, limit, offset).subscribeOn(Schedulers.io());
        }
        validateLevel(level);
        return studyWordDao.searchByLevel(trimmedQuery, level, limit, offset).subscribeOn(Schedulers.io());
    }

    public Single<List<StudyWordBookEntity>> getWordBooks() {
        return wordBookDao.findAllBooks().subscribeOn(Schedulers.io());
    }

    public Maybe<StudyWordBookEntity> getWordBook(String bookId) {
        requireText(bookId, "bookId");
        return wordBookDao.findBook(bookId).subscribeOn(Schedulers.io());
    }

    public Single<List<StudyWordBookLessonEntity>> getWordBookLessons(String bookId) {
        requireText(bookId, "bookId");
        return wordBookDao.findLessons(bookId).subscribeOn(Schedulers.io());
    }

    /**
     * A null lessonId selects the whole book, but a non-null blank lessonId throws; callers must
     * pass null, not an empty string, to mean all lessons.
     */
    public Single<List<StudyWordBookItemEntity>> getWordBookItems(String bookId, String lessonId) {
        requireText(bookId, "bookId");
        if (lessonId == null) {
            return wordBookDao.findItems(bookId).subscribeOn(Schedulers.io());
        }
        requireText(lessonId, "lessonId");
        return wordBookDao.findItemsByLesson(bookId, lessonId).subscribeOn(Schedulers.io());
    }

    /**
     * Follows the same lessonId rule as getWordBookItems, so counts match the item lists they
     * describe.
     */
    public Single<Integer> countWordBookItems(String bookId, String lessonId) {
        requireText(bookId, "bookId");
        if (lessonId == null) {
            return wordBookDao.countItems(bookId).subscribeOn(Schedulers.io());
        }
        requireText(lessonId, "lessonId");
        return wordBookDao.countItemsByLesson(bookId, lessonId).subscribeOn(Schedulers.io());
    }

    /**
     * Pages the words of a book, or of one lesson when lessonId is given; the page is checked
     * before the lesson branch, so an invalid limit throws on either path.
     */
    public Single<List<StudyWordEntity>> getWordBookWordPage(
            String bookId,
            String lessonId,
            int limit,
            int offset
    ) {
        requireText(bookId, "bookId");
        validatePage(limit, offset);
        if (lessonId == null) {
            return studyWordDao.findPageByWordBook(bookId, limit, offset).subscribeOn(Schedulers.io());
        }
        requireText(lessonId, "lessonId");
        return studyWordDao.findPageByWordBookLesson(bookId, lessonId, limit, offset)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Has the same blank-query short-circuit as searchWords, but is always scoped to one book and
     * has no level or lesson filter.
     */
    public Single<List<StudyWordEntity>> searchWordBookWords(String bookId, String query, int limit, int offset) {
        requireText(bookId, "bookId");
        if (query == null) {
            throw new IllegalArgumentException("query must not be null");
        }
        String trimmedQuery = query.trim();
        validatePage(limit, offset);
        if (trimmedQuery.isEmpty()) {
            return Single.just(Collections.<StudyWordEntity>emptyList()).subscribeOn(Schedulers.io());
        }
        return studyWordDao.searchByWordBook(trimmedQuery, bookId, limit, offset)
                .subscribeOn(Schedulers.io());
    }

    /**
     * The DAO receives the fresh copy built by normalizeStudyProgress, and a failed check throws
     * before any Completable exists, so nothing is written.
     */
    public Completable saveStudyProgress(StudyProgressEntity progress) {
        StudyProgressEntity entity = normalizeStudyProgress(progress);
        return studyProgressDao.upsert(entity).subscribeOn(Schedulers.io());
    }

    public Maybe<StudyProgressEntity> getStudyProgress(String noteId) {
        requireText(noteId, "noteId");
        return studyProgressDao.findByNoteId(noteId).subscribeOn(Schedulers.io());
    }

    /**
     * Mirrors getWordsByIds: batches are merged, then orderStudyProgress restores the caller's
     * order and leaves out ids that have no progress row.
     */
    public Single<List<StudyProgressEntity>> getStudyProgressByNoteIds(List<String> noteIds) {
        List<String> ids = normalizeIds(noteIds, "noteIds");
        if (ids.isEmpty()) {
            return Single.just(Collections.<StudyProgressEntity>emptyList()).subscribeOn(Schedulers.io());
        }
        return Observable.fromIterable(split(ids))
                .concatMapSingle(studyProgressDao::findByNoteIds)
                .collect(() -> new ArrayList<StudyProgressEntity>(), List::addAll)
                .map(items -> orderStudyProgress(ids, items))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the subset of noteIds that already have a progress row, in the caller's order; for
     * noteIds [c, a, b] with rows for a and c, the result is [c, a].
     */
    public Single<List<String>> getExistingStudyNoteIds(List<String> noteIds) {
        List<String> ids = normalizeIds(noteIds, "noteIds");
        if (ids.isEmpty()) {
            return Single.just(Collections.<String>emptyList()).subscribeOn(Schedulers.io());
        }
        return Observable.fromIterable(split(ids))
                .concatMapSingle(studyProgressDao::findExistingNoteIds)
                .collect(() -> new ArrayList<String>(), List::addAll)
                .map(items -> orderExistingIds(ids, items))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Limited variant of getAllDueStudyProgress; both normalize frequencies against the level and
     * accept now equal to 0, rejecting only negative timestamps.
     */
    public Single<List<StudyProgressEntity>> getDueStudyProgress(int level, List<String> frequencies,
                                                                 long now, int limit) {
        List<String> normalizedFrequencies = normalizeFrequencies(level, frequencies);
        validateTimestamp(now, "now");
        validateLimit(limit);
        return studyProgressDao.findDueByLevelAndFrequencies(level, normalizedFrequencies, now, limit)
                .subscribeOn(Schedulers.io());
    }

    public Single<List<StudyProgressEntity>> getAllDueStudyProgress(int level, List<String> frequencies, long now) {
        List<String> normalizedFrequencies = normalizeFrequencies(level, frequencies);
        validateTimestamp(now, "now");
        return studyProgressDao.findAllDueByLevelAndFrequencies(level, normalizedFrequencies, now)
                .subscribeOn(Schedulers.io());
    }

    /**
     * rejectVirtualNewStatus is not applied here, so any status that StudyStatus.isValid accepts
     * can be counted.
     */
    public Single<Integer> countStudyProgressByStatus(int level, String status) {
        validateLevel(level);
        validateStatus(status);
        return studyProgressDao.countByLevelAndStatus(level, status).subscribeOn(Schedulers.io());
    }

    public Single<List<LevelProgressRow>> getLevelProgress(long now) {
        validateTimestamp(now, "now");
        return studyProgressDao.getLevelProgress(now).subscribeOn(Schedulers.io());
    }

    public Single<List<FrequencyProgressRow>> getFrequencyProgress(long now) {
        validateTimestamp(now, "now");
        return studyProgressDao.getFrequencyProgress(now).subscribeOn(Schedulers.io());
    }

    /**
     * Checks every id field, including lessonId, which here may never be null, unlike in the read
     * methods.
     */
    public Completable saveWordBookProgress(WordBookProgressEntity progress) {
        WordBookProgressEntity entity = normalizeWordBookProgress(progress);
        return wordBookProgressDao.upsert(entity).subscribeOn(Schedulers.io());
    }

    public Maybe<WordBookProgressEntity> getWordBookProgress(String itemId) {
        requireText(itemId, "itemId");
        return wordBookProgressDao.findByItemId(itemId).subscribeOn(Schedulers.io());
    }

    /**
     * Takes the same batch, merge and reorder path as getWordsByIds, with the reordering written
     * inline and keyed by itemId.
     */
    public Single<List<WordBookProgressEntity>> getWordBookProgressByItemIds(List<String> itemIds) {
        List<String> ids = normalizeIds(itemIds, "itemIds");
        if (ids.isEmpty()) {
            return Single.just(Collections.<WordBookProgressEntity>emptyList()).subscribeOn(Schedulers.io());
        }
        return Observable.fromIterable(split(ids))
                .concatMapSingle(wordBookProgressDao::findByItemIds)
                .collect(() -> new ArrayList<WordBookProgressEntity>(), List::addAll)
                .map(items -> {
                    // If the merged rows hold two entries with one itemId, the later one wins in
                    // this map.
                    Map<String, WordBookProgressEntity> byId = new HashMap<>();
                    for (WordBookProgressEntity item : items) {
                        byId.put(item.getItemId(), item);
                    }
                    List<WordBookProgressEntity> ordered = new ArrayList<>();
                    // Walking ids rather than byId keeps the caller's order and drops ids that had
                    // no row.
                    for (String id : ids) {
                        WordBookProgressEntity item = byId.get(id);
                        if (item != null) {
                            ordered.add(item);
                        }
                    }
                    return ordered;
                })
                .subscribeOn(Schedulers.io());
    }

    public Single<List<String>> getExistingWordBookItemIds(List<String> itemIds) {
        List<String> ids = normalizeIds(itemIds, "itemIds");
        if (ids.isEmpty()) {
            return Single.just(Collections.<String>emptyList()).subscribeOn(Schedulers.io());
        }
        return Observable.fromIterable(split(ids))
                .concatMapSingle(wordBookProgressDao::findExistingItemIds)
                .collect(() -> new ArrayList<String>(), List::addAll)
                .map(items -> orderExistingIds(ids, items))
                .subscribeOn(Schedulers.io());
    }

    /**
     * A null lessonId covers every lesson of the book, while a blank one throws; no limit applies,
     * so the whole due set comes back.
     */
    public Single<List<WordBookProgressEntity>> getAllDueWordBookProgress(String bookId, String lessonId, long now) {
        requireText(bookId, "bookId");
        validateTimestamp(now, "now");
        if (lessonId == null) {
            return wordBookProgressDao.findAllDueByBook(bookId, now).subscribeOn(Schedulers.io());
        }
        requireText(lessonId, "lessonId");
        return wordBookProgressDao.findAllDueByLesson(bookId, lessonId, now).subscribeOn(Schedulers.io());
    }

    /**
     * Returns one summary row for the book or the lesson; now is checked before the branch, so
     * both paths reject negative times.
     */
    public Single<WordBookProgressRow> getWordBookProgressSummary(String bookId, String lessonId, long now) {
        requireText(bookId, "bookId");
        validateTimestamp(now, "now");
        if (lessonId == null) {
            return wordBookProgressDao.getBookProgress(bookId, now).subscribeOn(Schedulers.io());
        }
        requireText(lessonId, "lessonId");
        return wordBookProgressDao.getLessonProgress(bookId, lessonId, now).subscribeOn(Schedulers.io());
    }

    public Completable saveKanaProgress(KanaProgressEntity progress) {
        KanaProgressEntity entity = normalizeKanaProgress(progress);
        return kanaProgressDao.upsert(entity).subscribeOn(Schedulers.io());
    }

    /**
     * Looks up kana progress by the pair of kana id and script type, the same pair that
     * normalizeKanaProgress joins into progressId.
     */
    public Maybe<KanaProgressEntity> getKanaProgress(String kanaId, String scriptType) {
        requireText(kanaId, "kanaId");
        validateScriptType(scriptType);
        return kanaProgressDao.findByKanaAndScript(kanaId, scriptType).subscribeOn(Schedulers.io());
    }

    /**
     * Script types are normalized before the empty-id check, so an invalid script type throws even
     * when kanaIds is empty; a null or empty scriptTypes list means both HIRAGANA and KATAKANA.
     */
    public Single<List<KanaProgressEntity>> getKanaProgressByIds(List<String> kanaIds, List<String> scriptTypes) {
        List<String> ids = normalizeIds(kanaIds, "kanaIds");
        List<String> normalizedScriptTypes = normalizeScriptTypes(scriptTypes);
        if (ids.isEmpty()) {
            return Single.just(Collections.<KanaProgressEntity>emptyList()).subscribeOn(Schedulers.io());
        }
        // Every batch queries the same script-type list; rows are not reordered, so they keep the
        // DAO's order within each batch, with batches following one another.
        return Observable.fromIterable(split(ids))
                .concatMapSingle(batch -> kanaProgressDao.findByKanaIdsAndScripts(batch, normalizedScriptTypes))
                .collect(() -> new ArrayList<KanaProgressEntity>(), List::addAll)
                .<List<KanaProgressEntity>>map(items -> items)
                .subscribeOn(Schedulers.io());
    }

    /**
     * Like getAllDueKanaProgress, but capped by limit, which must be 1 to 500.
     */
    public Single<List<KanaProgressEntity>> getDueKanaProgress(List<String> scriptTypes, long now, int limit) {
        List<String> normalizedScriptTypes = normalizeScriptTypes(scriptTypes);
        validateTimestamp(now, "now");
        validateLimit(limit);
        return kanaProgressDao.findDue(normalizedScriptTypes, now, limit).subscribeOn(Schedulers.io());
    }

    public Single<List<KanaProgressEntity>> getAllDueKanaProgress(List<String> scriptTypes, long now) {
        List<String> normalizedScriptTypes = normalizeScriptTypes(scriptTypes);
        validateTimestamp(now, "now");
        return kanaProgressDao.findAllDue(normalizedScriptTypes, now).subscribeOn(Schedulers.io());
    }

    public Single<Integer> countKanaProgressByStatus(String scriptType, String status) {
        validateScriptType(scriptType);
        validateStatus(status);
        return kanaProgressDao.countByScriptAndStatus(scriptType, status).subscribeOn(Schedulers.io());
    }

    public Single<List<KanaProgressRow>> getKanaProgressSummary(long now) {
        validateTimestamp(now, "now");
        return kanaProgressDao.getProgress(now).subscribeOn(Schedulers.io());
    }

    /**
     * All checks run before anything is copied, and level is checked before normalizeFrequency
     * uses it, so a bad level reports the level error rather than a frequency one.
     */
    private static StudyProgressEntity normalizeStudyProgress(StudyProgressEntity source) {
        if (source == null) {
            throw new IllegalArgumentException("progress must not be null");
        }
        requireText(source.getNoteId(), "noteId");
        validateLevel(source.getLevel());
        validateStatus(source.getStatus());
        // Status must be valid and also not NEW; per the exception message, NEW means having no
        // progress row at all, so a NEW row cannot be saved.
        rejectVirtualNewStatus(source.getStatus());
        validateCounts(source.getCorrectCount(), source.getFuzzyCount(), source.getWrongCount());
        validateTimestamp(source.getNextReviewAt(), "nextReviewAt");
        validateTimestamp(source.getLastStudiedAt(), "lastStudiedAt");
        validateTimestamp(source.getUpdatedAt(), "updatedAt");

        StudyProgressEntity entity = new StudyProgressEntity();
        entity.setNoteId(source.getNoteId());
        entity.setLevel(source.getLevel());
        // For level 4 or 5 the stored frequency becomes NONE whatever the caller set; for levels 1
        // to 3 it must already be HIGH, MEDIUM or LOW.
        entity.setFrequency(normalizeFrequency(source.getLevel(), source.getFrequency()));
        entity.setStatus(source.getStatus());
        entity.setCorrectCount(source.getCorrectCount());
        entity.setFuzzyCount(source.getFuzzyCount());
        entity.setWrongCount(source.getWrongCount());
        entity.setNextReviewAt(source.getNextReviewAt());
        entity.setLastStudiedAt(source.getLastStudiedAt());
        entity.setUpdatedAt(source.getUpdatedAt());
        return entity;
    }

    private static KanaProgressEntity normalizeKanaProgress(KanaProgressEntity source) {
        if (source == null) {
            throw new IllegalArgumentException("progress must not be null");
        }
        // progressId must be non-blank to pass, but its value is not copied; the stored id is
        // rebuilt below.
        requireText(source.getProgressId(), "progressId");
        requireText(source.getKanaId(), "kanaId");
        validateScriptType(source.getScriptType());
        validateStatus(source.getStatus());
        rejectVirtualNewStatus(source.getStatus());
        validateCounts(source.getCorrectCount(), source.getFuzzyCount(), source.getWrongCount());
        validateTimestamp(source.getNextReviewAt(), "nextReviewAt");
        validateTimestamp(source.getLastStudiedAt(), "lastStudiedAt");
        validateTimestamp(source.getUpdatedAt(), "updatedAt");

        KanaProgressEntity entity = new KanaProgressEntity();
        // The stored id joins kanaId and scriptType with a colon, so kanaId "a" with script
        // HIRAGANA gives "a:HIRAGANA" and each kana and script pair maps to one id.
        entity.setProgressId(source.getKanaId() + ":" + source.getScriptType());
        entity.setKanaId(source.getKanaId());
        entity.setScriptType(source.getScriptType());
        entity.setStatus(source.getStatus());
        entity.setCorrectCount(source.getCorrectCount());
        entity.setFuzzyCount(source.getFuzzyCount());
        entity.setWrongCount(source.getWrongCount());
        entity.setNextReviewAt(source.getNextReviewAt());
        entity.setLastStudiedAt(source.getLastStudiedAt());
        entity.setUpdatedAt(source.getUpdatedAt());
        return entity;
    }

    /**
     * Copies word-book progress after checking all four id fields; unlike study progress, there is
     * no level or frequency to derive.
     */
    private static WordBookProgressEntity normalizeWordBookProgress(WordBookProgressEntity source) {
        if (source == null) {
            throw new IllegalArgumentException("progress must not be null");
        }
        requireText(source.getItemId(), "itemId");
        requireText(source.getBookId(), "bookId");
        requireText(source.getLessonId(), "lessonId");
        requireText(source.getNoteId(), "noteId");
        validateStatus(source.getStatus());
        rejectVirtualNewStatus(source.getStatus());
        validateCounts(source.getCorrectCount(), source.getFuzzyCount(), source.getWrongCount());
        validateTimestamp(source.getNextReviewAt(), "nextReviewAt");
        validateTimestamp(source.getLastStudiedAt(), "lastStudiedAt");
        validateTimestamp(source.getUpdatedAt(), "updatedAt");

        WordBookProgressEntity entity = new WordBookProgressEntity();
        entity.setItemId(source.getItemId());
        entity.setBookId(source.getBookId());
        entity.setLessonId(source.getLessonId());
        entity.setNoteId(source.getNoteId());
        entity.setStatus(source.getStatus());
        entity.setCorrectCount(source.getCorrectCount());
        entity.setFuzzyCount(source.getFuzzyCount());
        entity.setWrongCount(source.getWrongCount());
        entity.setNextReviewAt(source.getNextReviewAt());
        entity.setLastStudiedAt(source.getLastStudiedAt());
        entity.setUpdatedAt(source.getUpdatedAt());
        return entity;
    }

    /**
     * Builds the frequency filter for a level: levels 4 and 5 get [NONE] and ignore the input, and
     * levels 1 to 3 get all three frequencies for null or empty input. Otherwise the given values
     * are deduplicated in first-seen order, so [LOW, HIGH, LOW] becomes [LOW, HIGH].
     */
    private static List<String> normalizeFrequencies(int level, List<String> frequencies) {
        validateLevel(level);
        if (level >= 4) {
            return Collections.singletonList("NONE");
        }
        if (frequencies == null || frequencies.isEmpty()) {
            return Arrays.asList("HIGH", "MEDIUM", "LOW");
        }
        LinkedHashSet<String> normalized = new LinkedHashSet<>();
        for (String frequency : frequencies) {
            // NONE is rejected for levels 1 to 3 on top of whatever StudyFrequency.isValid
            // rejects, since NONE belongs to levels 4 and 5.
            if (!StudyFrequency.isValid(frequency) || "NONE".equals(frequency)) {
                throw new IllegalArgumentException("N1-N3 frequency must be HIGH, MEDIUM or LOW");
            }
            normalized.add(frequency);
        }
        return new ArrayList<>(normalized);
    }

    /**
     * Single-value form of normalizeFrequencies, used on writes; there is no default here, so at
     * levels 1 to 3 the value must pass StudyFrequency.isValid and not be NONE.
     */
    private static String normalizeFrequency(int level, String frequency) {
        validateLevel(level);
        if (level >= 4) {
            return "NONE";
        }
        if (!StudyFrequency.isValid(frequency) || "NONE".equals(frequency)) {
            throw new IllegalArgumentException("N1-N3 frequency must be HIGH, MEDIUM or LOW");
        }
        return frequency;
    }

    /**
     * A null or empty list means both scripts; otherwise each entry is validated and duplicates
     * are dropped in first-seen order.
     */
    private static List<String> normalizeScriptTypes(List<String> scriptTypes) {
        if (scriptTypes == null || scriptTypes.isEmpty()) {
            return Arrays.asList("HIRAGANA", "KATAKANA");
        }
        LinkedHashSet<String> normalized = new LinkedHashSet<>();
        for (String scriptType : scriptTypes) {
            validateScriptType(scriptType);
                    normalized.add(scriptType);
        }
        return new ArrayList<>(normalized);
    }

    private static void validateLevel(int level) {
        if (level < MIN_LEVEL || level > MAX_LEVEL) {
            throw new IllegalArgumentException("level must be between 1 and 5");
        }
    }

    private static void validateStatus(String status) {
        if (!StudyStatus.isValid(status)) {
            throw new IllegalArgumentException("invalid study status: " + status);
        }
    }

    /**
     * Applied only on writes; reads and counts accept whatever StudyStatus.isValid allows.
     */
    private static void rejectVirtualNewStatus(String status) {
        if ("NEW".equals(status)) {
            throw new IllegalArgumentException("NEW is represented by the absence of a progress row");
        }
    }

    private static void validateScriptType(String scriptType) {
        if (!KanaScriptType.isValid(scriptType)) {
            throw new IllegalArgumentException("invalid kana script type: " + scriptType);
        }
    }

    private static void validateCounts(int correctCount, int fuzzyCount, int wrongCount) {
        if (correctCount < 0 || fuzzyCount < 0 || wrongCount < 0) {
            throw new IllegalArgumentException("progress counts must not be negative");
        }
    }

    /**
     * Zero is allowed; only negative values are rejected.
     */
    private static void validateTimestamp(long timestamp, String name) {
        if (timestamp < 0) {
            throw new IllegalArgumentException(name + " must not be negative");
        }
    }

    /**
     * Limit is checked before offset, so when both are invalid the limit error is reported.
     */
    private static void validatePage(int limit, int offset) {
        validateLimit(limit);
        if (offset < 0) {
            throw new IllegalArgumentException("offset must not be negative");
        }
    }

    private static void validateLimit(int limit) {
        if (limit < 1 || limit > MAX_QUERY_LIMIT) {
            throw new IllegalArgumentException("limit must be between 1 and 500");
        }
    }

    /**
     * Tests blankness on a trimmed copy but returns the value untouched, so " a" passes, is used
     * as " a", and stays distinct from "a".
     */
    private static String requireText(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " must not be blank");
        }
        return value;
    }

    /**
     * Null or blank elements throw via requireText, and duplicates are removed keeping the first
     * occurrence, so [b, a, b] becomes [b, a]. The order helpers use the returned order to arrange
     * results.
     */
    private static List<String> normalizeIds(List<String> values, String name) {
        if (values == null) {
            throw new IllegalArgumentException(name + " must not be null");
        }
        LinkedHashSet<String> normalized = new LinkedHashSet<>();
        for (String value : values) {
            normalized.add(requireText(value, name));
        }
        return new ArrayList<>(normalized);
    }

    /**
     * Largest number of ids that split puts in one batch, and so in one DAO call.
     */
    private static final int SQL_BATCH_SIZE = 900;

    /**
     * Cuts values into consecutive chunks of at most SQL_BATCH_SIZE, so 1801 values give sizes
     * 900, 900 and 1. Each chunk is copied into its own list rather than kept as a subList view of
     * the source.
     */
    private static <T> List<List<T>> split(List<T> values) {
        List<List<T>> batches = new ArrayList<>();
        for (int index = 0; index < values.size(); index += SQL_BATCH_SIZE) {
            int end = Math.min(index + SQL_BATCH_SIZE, values.size());
            batches.add(new ArrayList<>(values.subList(index, end)));
        }
        return batches;
    }

    /**
     * Keys rows by noteId and walks the requested ids, so the output order equals the normalized
     * input order; for ids [b, a, c] and rows [a, b], the result is [b, a].
     */
    private static List<StudyWordEntity> orderWords(List<String> ids, List<StudyWordEntity> items) {
        Map<String, StudyWordEntity> byId = new HashMap<>();
        for (StudyWordEntity item : items) {
            byId.put(item.getNoteId(), item);
        }
        List<StudyWordEntity> ordered = new ArrayList<>();
        for (String id : ids) {
            StudyWordEntity item = byId.get(id);
            if (item != null) {
                ordered.add(item);
            }
        }
        return ordered;
    }

    /**
     * Does the same keyed reordering as orderWords for progress rows by noteId; if a noteId
     * repeats in the rows, the last one seen is kept.
     */
    private static List<StudyProgressEntity> orderStudyProgress(List<String> ids,
                                                                List<StudyProgressEntity> items) {
        Map<String, StudyProgressEntity> byId = new HashMap<>();
        for (StudyProgressEntity item : items) {
            byId.put(item.getNoteId(), item);
        }
        List<StudyProgressEntity> ordered = new ArrayList<>();
        for (String id : ids) {
            StudyProgressEntity item = byId.get(id);
            if (item != null) {
                ordered.add(item);
            }
        }
        return ordered;
    }

    /**
     * Intersects found with ids through a set, so each id costs one hash lookup and the output
     * keeps the caller's order even if found arrives shuffled across batches.
     */
    private static List<String> orderExistingIds(List<String> ids, List<String> found) {
        Set<String> foundIds = new HashSet<>(found);
        List<String> ordered = new ArrayList<>();
        for (String id : ids) {
            if (foundIds.contains(id)) {
                ordered.add(id);
            }
        }
        return ordered;
    }
}
