/*
 * Builds, resumes and forwards study sessions for JLPT vocabulary, kana and word books, in both
 * learning and review forms. Each public start method loads any stored session under its key and
 * either resumes it or builds a fresh one. A build combines due progress rows from the repository,
 * a candidate pool of content the learner has not seen yet, and the new-card keys already handed
 * out for the current day, then passes the session to the store's createOrResume. Day keys come
 * from a private copy of the time zone. Rating, retrying and discarding go straight to the session
 * store.
 */
package com.jx.jzjlptlearn.home.study.learning;

import com.jx.jzjlptlearn.home.study.data.StudyRepository;
import com.jx.jzjlptlearn.home.study.data.content.KanaCharacterEntity;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordBookItemEntity;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordEntity;
import com.jx.jzjlptlearn.home.study.data.user.KanaProgressEntity;
import com.jx.jzjlptlearn.home.study.data.user.StudyProgressEntity;
import com.jx.jzjlptlearn.home.study.data.user.WordBookProgressEntity;
import com.jx.jzjlptlearn.home.study.learning.core.KanaStudyMode;
import com.jx.jzjlptlearn.home.study.learning.core.StudyCard;
import com.jx.jzjlptlearn.home.study.learning.core.StudyDayKey;
import com.jx.jzjlptlearn.home.study.learning.core.StudyFrequencyMask;
import com.jx.jzjlptlearn.home.study.learning.core.StudyLine;
import com.jx.jzjlptlearn.home.study.learning.core.StudyRating;
import com.jx.jzjlptlearn.home.study.learning.core.StudySession;
import com.jx.jzjlptlearn.home.study.learning.persistence.StudySessionStore;
import com.jx.jzjlptlearn.home.study.model.KanaScriptType;
import com.jx.jzjlptlearn.home.study.settings.StudySettingsStore;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

public final class StudyScheduler {
    /**
     * Page size for reading the vocabulary pool; a level with 1201 matching words is read in three
     * pages at offsets 0, 500 and 1000.
     */
    private static final int WORD_PAGE_SIZE = 500;

    private final StudyRepository repository;
    private final StudySessionStore sessionStore;
    private final StudySettingsStore settingsStore;
    /**
     * Decides which calendar day a timestamp belongs to, and so which day's new-card quota
     * applies.
     */
    private final TimeZone timeZone;

    public StudyScheduler(StudyRepository repository,
                          StudySessionStore sessionStore,
                          StudySettingsStore settingsStore) {
        // Uses the JVM default zone as it stands now; the copy made by the other constructor means
        // later changes to the default do not move day boundaries.
        this(repository, sessionStore, settingsStore, TimeZone.getDefault());
    }

    public StudyScheduler(StudyRepository repository,
                          StudySessionStore sessionStore,
                          StudySettingsStore settingsStore,
                          TimeZone timeZone) {
        this.repository = Objects.requireNonNull(repository, "repository");
        this.sessionStore = Objects.requireNonNull(sessionStore, "sessionStore");
        this.settingsStore = Objects.requireNonNull(settingsStore, "settingsStore");
        // TimeZone is mutable, so a clone keeps a caller who later changes its own instance from
        // shifting this scheduler's day keys.
        this.timeZone = (TimeZone) Objects.requireNonNull(timeZone, "timeZone").clone();
    }

    public Maybe<StudySession> loadSession(StudyLine line) {
        return sessionStore.load(Objects.requireNonNull(line, "line"));
    }

    public Maybe<StudySession> loadWordBookSession(String bookId) {
        return sessionStore.load(StudySessionStore.wordBookSessionKey(bookId));
    }

    public Maybe<StudySession> loadVocabularyReviewSession(int level) {
        return sessionStore.load(StudySessionStore.vocabularyReviewSessionKey(level));
    }

    public Maybe<StudySession> loadWordBookReviewSession(String bookId) {
        return sessionStore.load(StudySessionStore.wordBookReviewSessionKey(bookId));
    }

    public Maybe<StudySession> loadKanaReviewSession() {
        return sessionStore.load(StudySessionStore.kanaReviewSessionKey());
    }

    /**
     * Vocabulary learning has one stored session for all levels, so picking a level can replace
     * the session that is there.
     */
    public Single<StudySession> startVocabulary(int level,
                                                StudyFrequencyMask requestedMask,
                                                long now) {
        // Argument checks throw synchronously, before any Single exists, so a bad level, mask or
        // timestamp reaches the caller as an exception rather than as an error signal.
        requireTimestamp(now);
        StudyFrequencyMask mask = normalizeFrequencyMask(level, requestedMask);
        List<String> frequencies = frequenciesFor(level, mask);
        // Assembled up front because both the replace branch and the empty branch need it; only
        // one of them subscribes. The daily target setting is read here, at call time, even when
        // an existing session is resumed.
        Single<StudySession> build = buildVocabularySession(level, mask, frequencies,
                StudyDayKey.from(now, timeZone), now);
        return sessionStore.load(StudyLine.VOCABULARY)
                .flatMap(existing -> {
                    // A completed session, or one built for another level, is dropped and rebuilt.
                    // An unfinished session on the same level is resumed even when its frequency
                    // mask differs from the requested one.
                    if (existing.isCompleted() || existing.getLevel() != level) {
                        // toMaybe lets the rebuilt Single share a return type with the resume
                        // branch inside flatMap.
                        return sessionStore.discardForVocabularySelection(existing)
                                .andThen(build)
                                .toMaybe();
                    }
                    return Maybe.just(existing);
                })
                .switchIfEmpty(build);
    }

    /**
     * An unfinished kana session is resumed whatever its mode, so the requested mode only matters
     * when a new session has to be built.
     */
    public Single<StudySession> startKana(KanaStudyMode mode, long now) {
        Objects.requireNonNull(mode, "mode");
        requireTimestamp(now);
        StudyDayKey dayKey = StudyDayKey.from(now, timeZone);
        return sessionStore.load(StudyLine.KANA)
                .filter(existing -> !existing.isCompleted())
                .switchIfEmpty(buildKanaSession(mode, dayKey, now));
    }

    /**
     * A null lessonId is allowed and is passed to the repository as is; only a non-null blank
     * lessonId is rejected. Each book has its own session key, so different books keep separate
     * sessions.
     */
    public Single<StudySession> startWordBook(String bookId, String lessonId, long now) {
        if (bookId == null || bookId.trim().isEmpty()) {
            throw new IllegalArgumentException("bookId must not be blank");
        }
        // Whitespace-only lesson ids fail here, as do bookIds that are null or blank.
        if (lessonId != null && lessonId.trim().isEmpty()) {
            throw new IllegalArgumentException("lessonId must not be blank");
        }
        requireTimestamp(now);
        String sessionKey = StudySessionStore.wordBookSessionKey(bookId);
        StudyDayKey dayKey = StudyDayKey.from(now, timeZone);
        return sessionStore.load(sessionKey)
                .filter(existing -> !existing.isCompleted())
                .switchIfEmpty(buildWordBookSession(bookId, lessonId, sessionKey, dayKey, now));
    }

    /**
     * Review sessions are keyed per level, unlike the single learning session, so review state for
     * one level is kept apart from another level's.
     */
    public Single<StudySession> startVocabularyReview(int level,
                                                      StudyFrequencyMask requestedMask,
                                                      long now) {
        requireTimestamp(now);
        StudyFrequencyMask mask = normalizeFrequencyMask(level, requestedMask);
        List<String> frequencies = frequenciesFor(level, mask);
        String sessionKey = StudySessionStore.vocabularyReviewSessionKey(level);
        StudyDayKey dayKey = StudyDayKey.from(now, timeZone);
        return sessionStore.load(sessionKey)
                .filter(existing -> !existing.isCompleted())
                .switchIfEmpty(buildVocabularyReviewSession(level, mask, frequencies,
                        sessionKey, dayKey, now));
    }

    /**
     * Same argument rules as startWordBook, but the review key is separate from the learning key,
     * so a book can have a learning session and a review session at once.
     */
    public Single<StudySession> startWordBookReview(String bookId, String lessonId, long now) {
        if (bookId == null || bookId.trim().isEmpty()) {
            throw new IllegalArgumentException("bookId must not be blank");
        }
        if (lessonId != null && lessonId.trim().isEmpty()) {
            throw new IllegalArgumentException("lessonId must not be blank");
        }
        requireTimestamp(now);
        String sessionKey = StudySessionStore.wordBookReviewSessionKey(bookId);
        StudyDayKey dayKey = StudyDayKey.from(now, timeZone);
        return sessionStore.load(sessionKey)
                .filter(existing -> !existing.isCompleted())
                .switchIfEmpty(buildWordBookReviewSession(bookId, lessonId, sessionKey, dayKey, now));
    }

    /**
     * The kana review key does not depend on mode; review always covers both scripts.
     */
    public Single<StudySession> startKanaReview(long now) {
        requireTimestamp(now);
        String sessionKey = StudySessionStore.kanaReviewSessionKey();
        StudyDayKey dayKey = StudyDayKey.from(now, timeZone);
        return sessionStore.load(sessionKey)
                .filter(existing -> !existing.isCompleted())
                .switchIfEmpty(buildKanaReviewSession(sessionKey, dayKey, now));
    }

    /**
     * Passes the expected revision and card key unchanged to the store, which decides how a rating
     * against a stale session is handled.
     */
    public Single<StudySession> rate(StudyLine line,
                                     long expectedRevision,
                                     String expectedCardKey,
                                     StudyRating rating,
                                     long now) {
        return sessionStore.rate(line, expectedRevision, expectedCardKey,
                rating, now);
    }

    /**
     * Form for sessions stored under a string key, such as word-book and review sessions.
     */
    public Single<StudySession> rate(String sessionKey,
                                     long expectedRevision,
                                     String expectedCardKey,
                                     StudyRating rating,
                                     long now) {
        return sessionStore.rate(sessionKey, expectedRevision, expectedCardKey,
                rating, now);
    }

    /**
     * The store decides whether there are mistakes to retry; an empty Maybe means no session came
     * back.
     */
    public Maybe<StudySession> retryMistakes(StudyLine line, long now) {
        return sessionStore.retryMistakes(line, now);
    }

    public Maybe<StudySession> retryMistakes(String sessionKey, long now) {
        return sessionStore.retryMistakes(sessionKey, now);
    }

    public Completable discard(StudyLine line) {
        return sessionStore.discard(line);
    }

    public Completable discard(String sessionKey) {
        return sessionStore.discard(sessionKey);
    }

    /**
     * Review sessions hold only due cards: every card is marked not new and the daily target is 0,
     * so the new-card quota is never used.
     */
    private Single<StudySession> buildVocabularyReviewSession(int level,
                                                              StudyFrequencyMask mask,
                                                              List<String> frequencies,
                                                              String sessionKey,
                                                              StudyDayKey dayKey,
                                                              long now) {
        return repository.getAllDueStudyProgress(level, frequencies, now)
                .map(progressRows -> {
                    List<StudyCard> cards = new ArrayList<>(progressRows.size());
                    for (StudyProgressEntity progress : progressRows) {
                        // The note id is used as both card key and note id, the same keys the
                        // learning session uses for due vocabulary cards.
                        cards.add(StudyCard.vocabulary(progress.getNoteId(), progress.getNoteId(),
                                progress.getLevel(), progress.getFrequency(), false));
                    }
                    // Every built session gets a fresh random id, even when createOrResume then
                    // ends up keeping a stored session.
                    return StudySession.start(sessionKey, UUID.randomUUID().toString(),
                            dayKey, StudyLine.VOCABULARY, level, mask, null, 0, now, cards);
                })
                .flatMap(sessionStore::createOrResume);
    }

    private Single<StudySession> buildWordBookReviewSession(String bookId,
                                                            String lessonId,
                                                            String sessionKey,
                                                            StudyDayKey dayKey,
                                                            long now) {
        // The pool is loaded only to supply each due item's note id, level and frequency; due rows
        // whose item has no candidate are dropped by dueWordBookCards.
        return Single.zip(
                repository.getAllDueWordBookProgress(bookId, lessonId, now),
                loadWordBookPool(bookId, lessonId),
                (progressRows, pool) -> StudySession.start(sessionKey, UUID.randomUUID().toString(),
                        dayKey, StudyLine.WORD_BOOK, 0, StudyFrequencyMask.EMPTY,
                        null, 0, now, dueWordBookCards(progressRows, pool)))
                .flatMap(sessionStore::createOrResume);
    }

    private Single<StudySession> buildKanaReviewSession(String sessionKey,
                                                        StudyDayKey dayKey,
                                                        long now) {
        // Fixed to both scripts, so kana learned in any mode shows up for review.
        List<String> scripts = scriptsFor(KanaStudyMode.MIXED);
        return repository.getAllDueKanaProgress(scripts, now)
                .map(progressRows -> {
                    List<StudyCard> cards = new ArrayList<>(progressRows.size());
                    for (KanaProgressEntity progress : progressRows) {
                        cards.add(StudyCard.kana(progress.getProgressId(),
                                progress.getKanaId(), progress.getScriptType(), false));
                    }
                    return StudySession.start(sessionKey, UUID.randomUUID().toString(), dayKey,
                            StudyLine.KANA, 0, StudyFrequencyMask.EMPTY, KanaStudyMode.MIXED,
                            0, now, cards);
                })
                .flatMap(sessionStore::createOrResume);
    }

    /**
     * Due cards come first, then new words in pool order until the daily quota is used up.
     */
    private Single<StudySession> buildVocabularySession(int level,
                                                        StudyFrequencyMask mask,
                                                        List<String> frequencies,
                                                        StudyDayKey dayKey,
                                                        long now) {
        int target = settingsStore.getJlptDailyNewCount();
        Single<VocabularyPool> pool = loadVocabularyPool(level, frequencies);
        return Single.zip(repository.getAllDueStudyProgress(level, frequencies, now),
                        sessionStore.getDailyNewCardKeys(dayKey, StudyLine.VOCABULARY),
                        pool,
                        (progressRows, persistedNewKeys, vocabularyPool) -> {
                            // A set gives constant-time membership checks while scanning a pool
                            // that can hold thousands of words.
                            Set<String> persistedKeys = new HashSet<>(persistedNewKeys);
                            // With a target of 20 and 5 keys already introduced today, remaining
                            // is 15; with 25 already introduced it is clamped to 0 and no new word
                            // is added.
                            int remaining = Math.max(0, target - persistedKeys.size());
                            // Capacity is due count plus the most new cards that can be added, so
                            // the list does not have to grow.
                            List<StudyCard> cards = new ArrayList<>(progressRows.size() + remaining);
                            for (StudyProgressEntity progress : progressRows) {
                                cards.add(StudyCard.vocabulary(progress.getNoteId(),
                                        progress.getNoteId(), progress.getLevel(),
                                        progress.getFrequency(), false));
                            }
                            for (StudyWordEntity word : vocabularyPool.words) {
                                if (remaining == 0) {
                                    break;
                                }
                                // A word is skipped if it already has progress or was already
                                // introduced earlier today, so rebuilding a session on the same
                                // day cannot hand out the same new word twice.
                                if (vocabularyPool.existingProgress.contains(word.getNoteId())
                                        || persistedKeys.contains(word.getNoteId())) {
                                    continue;
                                }
                                cards.add(StudyCard.vocabulary(word.getNoteId(),
                                        word.getNoteId(), word.getLevel(),
                                        word.getFrequency(), true));
                                remaining--;
                            }
                            // The session key is the line's enum name; the recorded target is the
                            // full daily target, not what was left.
                            return StudySession.start(StudyLine.VOCABULARY.name(),
                                    UUID.randomUUID().toString(), dayKey, StudyLine.VOCABULARY,
                                    level, mask, null, target, now, cards);
                        })
                .flatMap(sessionStore::createOrResume);
    }

    /**
     * Same quota logic as vocabulary, but each character gives one candidate per selected script.
     */
    private Single<StudySession> buildKanaSession(KanaStudyMode mode,
                                                  StudyDayKey dayKey,
                                                  long now) {
        int target = settingsStore.getKanaDailyNewCount();
        List<String> scripts = scriptsFor(mode);
        Single<KanaPool> pool = loadKanaPool(scripts);
        return Single.zip(repository.getAllDueKanaProgress(scripts, now),
                        sessionStore.getDailyNewCardKeys(dayKey, StudyLine.KANA),
                        pool,
                        (progressRows, persistedNewKeys, kanaPool) -> {
                            Set<String> persistedKeys = new HashSet<>(persistedNewKeys);
                            int remaining = Math.max(0, target - persistedKeys.size());
                            List<StudyCard> cards = new ArrayList<>(progressRows.size() + remaining);
                            for (KanaProgressEntity progress : progressRows) {
                                cards.add(StudyCard.kana(progress.getProgressId(),
                                        progress.getKanaId(), progress.getScriptType(), false));
                            }
                            // The labelled break leaves both loops as soon as the quota is met; a
                            // plain break would only end the script loop and the scan would go on.
                            outer:
                            for (KanaCharacterEntity kana : kanaPool.characters) {
                                // In mixed mode with a target of 3 and no prior progress, the
                                // first character gives a hiragana card and a katakana card, and
                                // the second character gives only its hiragana card.
                                for (String script : scripts) {
                                    if (remaining == 0) {
                                        break outer;
                                    }
                                    // Built with the same helper used for existing progress ids,
                                    // so the membership checks compare like with like.
                                    String id = kanaProgressId(kana.getKanaId(), script);
                                    if (kanaPool.existingProgress.contains(id)
                                            || persistedKeys.contains(id)) {
                                        continue;
                                    }
                                    cards.add(StudyCard.kana(id, kana.getKanaId(), script, true));
                                    remaining--;
                                }
                            }
                            return StudySession.start(StudyLine.KANA.name(),
                                    UUID.randomUUID().toString(), dayKey, StudyLine.KANA,
                                    0, StudyFrequencyMask.EMPTY, mode, target, now, cards);
                        })
                .flatMap(sessionStore::createOrResume);
    }

    /**
     * Uses the JLPT daily setting as its target, and its daily new-card keys are looked up under
     * the book's session key, so each book has its own daily count.
     */
    private Single<StudySession> buildWordBookSession(String bookId,
                                                      String lessonId,
                                                      String sessionKey,
                                                      StudyDayKey dayKey,
                                                      long now) {
        int target = settingsStore.getJlptDailyNewCount();
        Single<WordBookPool> pool = loadWordBookPool(bookId, lessonId);
        return Single.zip(repository.getAllDueWordBookProgress(bookId, lessonId, now),
                        sessionStore.getDailyNewCardKeys(dayKey, sessionKey),
                        pool,
                        (progressRows, persistedNewKeys, bookPool) -> {
                            Set<String> persistedKeys = new HashSet<>(persistedNewKeys);
                            int remaining = Math.max(0, target - persistedKeys.size());
                            // dueWordBookCards returns a new list, so appending new cards to it
                            // here is fine.
                            List<StudyCard> cards = dueWordBookCards(progressRows, bookPool);
                            for (WordBookCandidate candidate : bookPool.items) {
                                if (remaining == 0) {
                                    break;
                                }
                                // New-card checks use the item id rather than the note id, so the
                                // same word appearing in two books is tracked as two items.
                                String itemId = candidate.item.getItemId();
                                if (bookPool.existingProgress.contains(itemId)
                                        || persistedKeys.contains(itemId)) {
                                    continue;
                                }
                                cards.add(StudyCard.wordBook(itemId, candidate.item.getNoteId(),
                                        candidate.word.getLevel(), candidate.word.getFrequency(), true));
                                remaining--;
                            }
                            return StudySession.start(sessionKey, UUID.randomUUID().toString(),
                                    dayKey, StudyLine.WORD_BOOK, 0, StudyFrequencyMask.EMPTY,
                                    null, target, now, cards);
                        })
                .flatMap(sessionStore::createOrResume);
    }

    /**
     * Returns due cards in the order of the progress rows, filled in with the note id, level and
     * frequency of the matching pool candidate.
     */
    private static List<StudyCard> dueWordBookCards(List<WordBookProgressEntity> progressRows,
                                                    WordBookPool pool) {
        Map<String, WordBookCandidate> itemIndex = new HashMap<>();
        for (WordBookCandidate candidate : pool.items) {
            // If two candidates share an item id, the later one wins.
            itemIndex.put(candidate.item.getItemId(), candidate);
        }
        List<StudyCard> cards = new ArrayList<>(progressRows.size());
        for (WordBookProgressEntity progress : progressRows) {
            WordBookCandidate candidate = itemIndex.get(progress.getItemId());
            // A due row whose item or word is missing from the pool is left out, so the review or
            // learning session holds fewer cards than there are due rows.
            if (candidate == null) {
                continue;
            }
            cards.add(StudyCard.wordBook(progress.getItemId(), candidate.item.getNoteId(),
                    candidate.word.getLevel(), candidate.word.getFrequency(), false));
        }
        return cards;
    }

    /**
     * Reads every matching word page by page, then asks which of them already have study progress.
     */
    private Single<VocabularyPool> loadVocabularyPool(int level, List<String> frequencies) {
        return repository.countWords(level, frequencies)
                .flatMap(total -> {
                    // Returns early with no page queries; the next step then also skips the
                    // progress lookup.
                    if (total == 0) {
                        return Single.just(Collections.<StudyWordEntity>emptyList());
                    }
                    // Ceiling division, so a partial last page is still read: 1000 words give 2
                    // pages, 1001 give 3.
                    int pages = (total + WORD_PAGE_SIZE - 1) / WORD_PAGE_SIZE;
                    // concatMapSingle runs the page queries one after another and keeps their
                    // order, so the pool stays in repository order.
                    return Observable.range(0, pages)
                            .concatMapSingle(page -> repository.getWordPage(level, frequencies,
                                    WORD_PAGE_SIZE, page * WORD_PAGE_SIZE))
                            .collect(ArrayList<StudyWordEntity>::new, List::addAll)
                            .map(words -> words);
                })
                .flatMap(words -> {
                    // Skips the existence query when there are no words; it would receive an empty
                    // id list.
                    if (words.isEmpty()) {
                        return Single.just(new VocabularyPool(words, Collections.emptySet()));
                    }
                    List<String> noteIds = new ArrayList<>(words.size());
                    for (StudyWordEntity word : words) {
                        noteIds.add(word.getNoteId());
                    }
                    return repository.getExistingStudyNoteIds(noteIds)
                            .map(existing -> new VocabularyPool(words, new HashSet<>(existing)));
                });
    }

    /**
     * Loads all kana characters, then reads their progress limited to the selected scripts and
     * turns each row into its combined progress id.
     */
    private Single<KanaPool> loadKanaPool(List<String> scripts) {
        return repository.getKanaCharacters()
                .flatMap(characters -> {
                    if (characters.isEmpty()) {
                        return Single.just(new KanaPool(characters, Collections.emptySet()));
                    }
                    List<String> kanaIds = new ArrayList<>(characters.size());
                    for (KanaCharacterEntity kana : characters) {
                        kanaIds.add(kana.getKanaId());
                    }
                    return repository.getKanaProgressByIds(kanaIds, scripts)
                            .map(progressRows -> {
                                Set<String> ids = new HashSet<>();
                                for (KanaProgressEntity progress : progressRows) {
                                    // A stored row whose script type fails validation makes
                                    // kanaProgressId throw inside map, so the pool Single fails
                                    // with IllegalArgumentException.
                                    ids.add(kanaProgressId(progress.getKanaId(),
                                            progress.getScriptType()));
                                }
                                return new KanaPool(characters, ids);
                            });
                });
    }

    /**
     * Builds the candidate list from the book or lesson's items paired with their words, plus the
     * set of item ids that already have progress.
     */
    private Single<WordBookPool> loadWordBookPool(String bookId, String lessonId) {
        return repository.getWordBookItems(bookId, lessonId)
                .flatMap(items -> {
                    if (items.isEmpty()) {
                        return Single.just(new WordBookPool(Collections.emptyList(),
                                Collections.emptySet()));
                    }
                    List<String> noteIds = new ArrayList<>(items.size());
                    List<String> itemIds = new ArrayList<>(items.size());
                    for (StudyWordBookItemEntity item : items) {
                        noteIds.add(item.getNoteId());
                        itemIds.add(item.getItemId());
                    }
                    // Words are looked up by note id while progress is looked up by item id,
                    // because word content is shared but progress is kept per book item.
                    return Single.zip(repository.getWordsByIds(noteIds),
                            repository.getExistingWordBookItemIds(itemIds),
                            (words, existing) -> {
                                Map<String, StudyWordEntity> wordIndex = new HashMap<>();
                                for (StudyWordEntity word : words) {
                                    wordIndex.put(word.getNoteId(), word);
                                }
                                List<WordBookCandidate> candidates = new ArrayList<>(items.size());
                                for (StudyWordBookItemEntity item : items) {
                                    StudyWordEntity word = wordIndex.get(item.getNoteId());
                                    // Items whose word is not returned are dropped, so they can
                                    // never become new cards or due cards.
                                    if (word != null) {
                                        candidates.add(new WordBookCandidate(item, word));
                                    }
                                }
                                return new WordBookPool(candidates, new HashSet<>(existing));
                            });
                });
    }

    /**
     * Validates the level and returns the mask the session will be built with.
     */
    private static StudyFrequencyMask normalizeFrequencyMask(int level,
                                                             StudyFrequencyMask requestedMask) {
        if (level < 1 || level > 5) {
            throw new IllegalArgumentException("level must be between 1 and 5");
        }
        // Levels 4 and 5 ignore the requested mask entirely and always use the NONE frequency; a
        // null mask is fine for them.
        if (level >= 4) {
            return StudyFrequencyMask.of("NONE");
        }
        // Levels 1 to 3 must pick at least one frequency, or no words would match.
        if (requestedMask == null || requestedMask.isEmpty()) {
            throw new IllegalArgumentException("N1-N3 require at least one frequency");
        }
        // Bit 8 marks the NONE frequency
        if ((requestedMask.getBits() & 8) != 0) {
            throw new IllegalArgumentException("N1-N3 cannot select frequency NONE");
        }
        return requestedMask;
    }

    /**
     * Must be called with a mask already normalized, since levels 1 to 3 dereference it. The
     * output is always ordered HIGH, MEDIUM, LOW, whatever order the mask holds them in.
     */
    private static List<String> frequenciesFor(int level, StudyFrequencyMask mask) {
        if (level >= 4) {
            return Collections.singletonList("NONE");
        }
        List<String> frequencies = new ArrayList<>(3);
        for (String frequency : Arrays.asList("HIGH", "MEDIUM", "LOW")) {
            if (mask.contains(frequency)) {
                frequencies.add(frequency);
            }
        }
        return frequencies;
    }

    /**
     * Any mode other than the two single-script modes, mixed included, gives both scripts in
     * hiragana-then-katakana order, which sets the order of new kana cards.
     */
    private static List<String> scriptsFor(KanaStudyMode mode) {
        if (mode == KanaStudyMode.HIRAGANA) {
            return Collections.singletonList("HIRAGANA");
        }
        if (mode == KanaStudyMode.KATAKANA) {
            return Collections.singletonList("KATAKANA");
        }
        return Arrays.asList("HIRAGANA", "KATAKANA");
    }

    /**
     * Public because the combined id is the key shared by kana progress rows and kana cards: the
     * kana id, a colon, then the script type.
     */
    public static String kanaProgressId(String kanaId, String scriptType) {
        if (kanaId == null || kanaId.trim().isEmpty()) {
            throw new IllegalArgumentException("kanaId must not be blank");
        }
        // Validity is decided by KanaScriptType, so an unknown script can never be built into an
        // id.
        if (!KanaScriptType.isValid(scriptType)) {
            throw new IllegalArgumentException("invalid scriptType: " + scriptType);
        }
        return kanaId + ":" + scriptType;
    }

    private static void requireTimestamp(long now) {
        // Zero is accepted; only timestamps before the epoch are rejected.
        if (now < 0L) {
            throw new IllegalArgumentException("now must not be negative");
        }
    }

    /**
     * The word list and the set of note ids that already have progress, as read in one load.
     */
    private static final class VocabularyPool {
        private final List<StudyWordEntity> words;
        private final Set<String> existingProgress;

        private VocabularyPool(List<StudyWordEntity> words, Set<String> existingProgress) {
            this.words = words;
            this.existingProgress = existingProgress;
        }
    }

    /**
     * Characters in repository order plus the combined ids of kana-script pairs that already have
     * progress.
     */
    private static final class KanaPool {
        private final List<KanaCharacterEntity> characters;
        private final Set<String> existingProgress;

        private KanaPool(List<KanaCharacterEntity> characters, Set<String> existingProgress) {
            this.characters = characters;
            this.existingProgress = existingProgress;
        }
    }

    /**
     * Pairs a book item with its word so level and frequency can be put on word-book cards.
     */
    private static final class WordBookCandidate {
        private final StudyWordBookItemEntity item;
        private final StudyWordEntity word;

        private WordBookCandidate(StudyWordBookItemEntity item, StudyWordEntity word) {
            this.item = item;
            this.word = word;
        }
    }

    /**
     * Only items whose word was found, plus the item ids that already have progress.
     */
    private static final class WordBookPool {
        private final List<WordBookCandidate> items;
        private final Set<String> existingProgress;

        private WordBookPool(List<WordBookCandidate> items, Set<String> existingProgress) {
            this.items = items;
            this.existingProgress = existingProgress;
        }
    }
}
