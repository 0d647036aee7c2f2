/*
 * Persists study sessions, their ordered card queues, per-session mistake tallies and a per-day
 * ledger of new-card reservations, and writes learning progress when a card is rated. Each
 * session-changing operation runs its reads and writes in one database transaction inside a
 * callable that RxJava runs on the io scheduler, so nothing touches the database until
 * subscription. Session keys encode the round: primary rounds use the plain line name, while
 * word-book and review rounds use prefixed keys. Rating a card in a review round also strips it
 * from the matching primary round. A stored session that fails to restore is deleted on read, and
 * any checked update or delete that does not affect exactly one row raises
 * StaleStudySessionException, which aborts the transaction.
 */
package com.jx.jzjlptlearn.home.study.learning.persistence;

import com.jx.jzjlptlearn.home.study.data.StudyDatabaseProvider;
import com.jx.jzjlptlearn.home.study.data.user.KanaProgressDao;
import com.jx.jzjlptlearn.home.study.data.user.KanaProgressEntity;
import com.jx.jzjlptlearn.home.study.data.user.StudyDailyNewDao;
import com.jx.jzjlptlearn.home.study.data.user.StudyDailyNewEntity;
import com.jx.jzjlptlearn.home.study.data.user.StudyProgressDao;
import com.jx.jzjlptlearn.home.study.data.user.StudyProgressEntity;
import com.jx.jzjlptlearn.home.study.data.user.StudySessionDao;
import com.jx.jzjlptlearn.home.study.data.user.StudySessionEntity;
import com.jx.jzjlptlearn.home.study.data.user.StudySessionMistakeEntity;
import com.jx.jzjlptlearn.home.study.data.user.StudySessionQueueEntity;
import com.jx.jzjlptlearn.home.study.data.user.StudyUserDatabase;
import com.jx.jzjlptlearn.home.study.data.user.WordBookProgressDao;
import com.jx.jzjlptlearn.home.study.data.user.WordBookProgressEntity;
import com.jx.jzjlptlearn.home.study.learning.core.KanaStudyMode;
import com.jx.jzjlptlearn.home.study.learning.core.StudyCard;
import com.jx.jzjlptlearn.home.study.learning.core.StudyDayKey;
import com.jx.jzjlptlearn.home.study.learning.core.StudyFrequencyMask;
import com.jx.jzjlptlearn.home.study.learning.core.StudyLine;
import com.jx.jzjlptlearn.home.study.learning.core.StudyOccurrenceKind;
import com.jx.jzjlptlearn.home.study.learning.core.StudyProgressPolicy;
import com.jx.jzjlptlearn.home.study.learning.core.StudyRating;
import com.jx.jzjlptlearn.home.study.learning.core.StudySession;
import com.jx.jzjlptlearn.home.study.learning.core.StudySessionState;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Transactional persistence boundary for study-session rounds.
 */
public final class StudySessionStore {

    /**
     * Word-book round keys are this prefix followed by the book id, e.g. WORD_BOOK:b1; the book id
     * is recovered by stripping the prefix.
     */
    public static final String WORD_BOOK_SESSION_PREFIX = "WORD_BOOK:";
    /**
     * Review rounds for a book use this prefix with the same book id; rating a card here also
     * removes it from the WORD_BOOK: round of that book.
     */
    public static final String WORD_BOOK_REVIEW_SESSION_PREFIX = "WORD_BOOK_REVIEW:";
    /**
     * Followed by a level from 1 to 5, e.g. VOCABULARY_REVIEW:3; its primary round is the one
     * keyed VOCABULARY.
     */
    public static final String VOCABULARY_REVIEW_SESSION_PREFIX = "VOCABULARY_REVIEW:";
    /**
     * Single fixed key for kana review; its primary round is keyed KANA.
     */
    public static final String KANA_REVIEW_SESSION_KEY = "KANA_REVIEW";

    /**
     * Source of every DAO below and of the transactions that group their calls.
     */
    private final StudyUserDatabase database;
    private final StudySessionDao sessionDao;
    private final StudyDailyNewDao dailyNewDao;
    private final StudyProgressDao studyProgressDao;
    private final KanaProgressDao kanaProgressDao;
    private final WordBookProgressDao wordBookProgressDao;

    /**
     * The null check sits inside the argument because this(...) must be the first statement, so a
     * missing provider fails with a named exception before getUserDatabase is called.
     */
    public StudySessionStore(StudyDatabaseProvider databaseProvider) {
        this(requireProvider(databaseProvider).getUserDatabase());
    }

    /**
     * Each DAO is fetched once from this database, so their calls can join the same
     * runInTransaction block.
     */
    public StudySessionStore(StudyUserDatabase database) {
        this.database = Objects.requireNonNull(database, "database");
        this.sessionDao = this.database.studySessionDao();
        this.dailyNewDao = this.database.studyDailyNewDao();
        this.studyProgressDao = this.database.studyProgressDao();
        this.kanaProgressDao = this.database.kanaProgressDao();
        this.wordBookProgressDao = this.database.wordBookProgressDao();
    }

    /**
     * Primary rounds are keyed by the plain line name, so this looks up e.g. VOCABULARY.
     */
    public Maybe<StudySession> load(StudyLine line) {
        requireLine(line);
        return load(line.name());
    }

    public Maybe<StudySession> load(String sessionKey) {
        requireText(sessionKey, "sessionKey");
        // Reading needs a transaction because restoring may delete a corrupt session; a null
        // result makes the Maybe complete empty, both when no row exists and when the row was
        // discarded.
        return Maybe.fromCallable(() -> database.runInTransaction(() -> loadSync(sessionKey)))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Returns the active round or atomically creates the supplied proposal.
     * A completed round is replaced. A proposed fresh round is normalized
     * against the day's new-card ledger before persistence, and its new cards
     * are reserved after its queue is written.
     */
    public Single<StudySession> createOrResume(StudySession proposed) {
        Objects.requireNonNull(proposed, "proposed");
        // Key and card checks run on the calling thread, so a malformed proposal throws here
        // instead of through the Single.
        validateCanonicalSession(proposed);
        return Single.fromCallable(() -> database.runInTransaction(() -> {
            StudySessionEntity existing = sessionDao.findSessionSync(proposed.getSessionKey());
            // An active round wins over the proposal, even if the proposal differs; the caller
            // gets the stored round back unchanged.
            if (existing != null && StudySessionState.ACTIVE.name().equals(existing.getState())) {
                StudySession activeSession = restoreOrDiscardCorruptSync(existing);
                if (activeSession != null) {
                    return activeSession;
                }
                // The corrupt row was already deleted during the restore attempt, so clearing the
                // reference skips a second delete that would affect zero rows and throw.
                existing = null;
            }
            // Only a completed round reaches here; it is removed so the new row can take the same
            // session key.
            if (existing != null) {
                requireSingleRow(sessionDao.deleteSessionSync(existing), "delete completed session");
            }
            // The proposal may lose new cards here, so the returned session can be shorter than
            // the one passed in.
            StudySession session = normalizeAgainstDailyQuotaSync(proposed);
            sessionDao.insertSessionSync(toEntity(session));
            insertQueueSync(session);
            // Reservations come from the normalized session, whose new cards were all unreserved
            // for this day and ledger when checked, so a rejected insert means the ledger changed
            // and the whole creation rolls back.
            reserveNewCardsSync(session);
            return session;
        })).subscribeOn(Schedulers.io());
    }

    /**
     * Applies one rating to the still-displayed current card. Progress rules,
     * session counters, revision, aggregated mistakes, and queue changes are
     * written in one transaction. The expected revision and card key reject a
     * rating made against a session that has changed since it was shown.
     */
    public Single<StudySession> rate(
            StudyLine line,
            long expectedRevision,
            String expectedCardKey,
            StudyRating rating,
            long now
    ) {
        requireLine(line);
        // Delegates with the plain line name, which only reaches primary rounds; review rounds
        // need the key overload.
        return rate(line.name(), expectedRevision, expectedCardKey, rating, now);
    }

    public Single<StudySession> rate(
            String sessionKey,
            long expectedRevision,
            String expectedCardKey,
            StudyRating rating,
            long now
    ) {
        requireText(sessionKey, "sessionKey");
        requireText(expectedCardKey, "expectedCardKey");
        Objects.requireNonNull(rating, "rating");
        // Revision and timestamp are checked up front; negative values throw on the calling
        // thread.
        requireNonNegative(expectedRevision, "expectedRevision");
        requireNonNegative(now, "now");
        return Single.fromCallable(() -> database.runInTransaction(() -> {
            StudySession current = loadRequiredActiveSync(sessionKey);
            // A revision mismatch means another rating or a replacement landed after the caller
            // read the session.
            if (current.getRevision() != expectedRevision) {
                throw new StaleStudySessionException(
                        "Expected revision " + expectedRevision + " but found " + current.getRevision()
                );
            }
            // A null current card means the queue is exhausted, which is treated the same as a
            // different card.
            StudyCard card = current.getCurrentCard();
            if (card == null || !expectedCardKey.equals(card.getCardKey())) {
                throw new StaleStudySessionException("The visible card is no longer the current card");
            }

            // Progress and the mistake tally are written against the current session before
            // afterRating builds the next state; all writes share the transaction, so a later
            // failure undoes them.
            saveRatedProgressSync(current, card, rating, now);
            saveMistakeSync(current, card, rating);
            // No-op for primary rounds; for a review round it drops the same card key from the
            // matching primary round so it is not studied twice.
            removeCardFromPrimarySessionSync(current, card, now);
            StudySession updated = current.afterRating(rating, now);

            // The session row is rewritten in full with the counters and revision produced by
            // afterRating.
            requireSingleRow(sessionDao.updateSessionSync(toEntity(updated)), "update session");
            // The whole queue is deleted and reinserted from position 0, so no position from the
            // previous order can linger when afterRating shortens or reorders it.
            sessionDao.deleteQueueSync(updated.getSessionKey());
            insertQueueSync(updated);
            return updated;
        })).subscribeOn(Schedulers.io());
    }

    /**
     * Turns a completed session's recorded mistakes into a fresh round that
     * replaces it under the same session key. Completes empty when there is no
     * completed session or it has no mistakes.
     */
    public Maybe<StudySession> retryMistakes(StudyLine line, long now) {
        requireLine(line);
        // The plain line name selects the primary round.
        return retryMistakes(line.name(), now);
    }

    public Maybe<StudySession> retryMistakes(String sessionKey, long now) {
        requireText(sessionKey, "sessionKey");
        requireNonNegative(now, "now");
        return Maybe.fromCallable(() -> database.runInTransaction(() -> {
            StudySessionEntity entity = sessionDao.findSessionSync(sessionKey);
            // A missing or still active round has nothing to retry, so the Maybe completes empty.
            if (entity == null || !StudySessionState.COMPLETED.name().equals(entity.getState())) {
                return null;
            }
            StudySession previous = restoreOrDiscardCorruptSync(entity);
            // A failed restore already deleted the row; completing empty leaves nothing to retry.
            if (previous == null) {
                return null;
            }
            List<StudySessionMistakeEntity> mistakes = sessionDao.findMistakesSync(sessionKey);
            if (mistakes.isEmpty()) {
                return null;
            }
            // Cards are built in the order findMistakesSync returns the rows.
            ArrayList<StudyCard> cards = new ArrayList<>(mistakes.size());
            for (StudySessionMistakeEntity mistake : mistakes) {
                cards.add(cardFromMistake(mistake));
            }
            // The retry gets a new session id, today's day key in the default time zone and a new
            // limit of 0; since cardFromMistake marks every card as not new, no daily reservations
            // are made and the quota is untouched.
            StudySession retry = StudySession.start(
                    sessionKey,
                    UUID.randomUUID().toString(),
                    StudyDayKey.from(now, TimeZone.getDefault()),
                    previous.getLine(),
                    previous.getLevel(),
                    previous.getFrequencyMask(),
                    previous.getKanaMode(),
                    0,
                    now,
                    cards
            );
            // The completed row must be removed before the retry row is inserted under the same
            // session key.
            requireSingleRow(
                    sessionDao.deleteSessionSync(entity),
                    "delete completed session before retry"
            );
            sessionDao.insertSessionSync(toEntity(retry));
            insertQueueSync(retry);
            return retry;
        })).subscribeOn(Schedulers.io());
    }

    public Completable discard(StudyLine line) {
        requireLine(line);
        return discard(line.name());
    }

    public Completable discard(String sessionKey) {
        requireText(sessionKey, "sessionKey");
        // A missing session is a quiet no-op; only an existing row that fails to delete exactly
        // once raises.
        return Completable.fromAction(() -> database.runInTransaction(() -> {
            StudySessionEntity entity = sessionDao.findSessionSync(sessionKey);
            if (entity != null) {
                requireSingleRow(sessionDao.deleteSessionSync(entity), "delete session");
            }
        })).subscribeOn(Schedulers.io());
    }

    /**
     * Atomically cancels the exact vocabulary-selection instance displayed by
     * the caller. Only ledger reservations with no persisted progress are
     * returned to the shared day quota; studied cards always keep their
     * reservation. A concurrently changed selection is treated as stale so an
     * old background cleanup cannot cancel or release a newer selection.
     */
    public Completable discardForVocabularySelection(StudySession expected) {
        Objects.requireNonNull(expected, "expected");
        // Only the primary vocabulary round qualifies; review keys such as VOCABULARY_REVIEW:2 are
        // rejected on the calling thread.
        if (expected.getLine() != StudyLine.VOCABULARY
                || !StudyLine.VOCABULARY.name().equals(expected.getSessionKey())) {
            throw new IllegalArgumentException("Expected a vocabulary selection session");
        }
        return Completable.fromAction(() -> database.runInTransaction(() -> {
            StudySession current = loadSync(expected.getSessionKey());
            // Session id tells apart two rounds created under the same key, and revision tells
            // apart states of one round; either mismatch, or a missing or discarded round, throws
            // and rolls back the transaction.
            if (current == null
                    || !current.getSessionId().equals(expected.getSessionId())
                    || current.getRevision() != expected.getRevision()) {
                throw new StaleStudySessionException(
                        "Vocabulary selection changed before it could be replaced"
                );
            }
            // Reservations are read for the whole day and ledger, not only for cards of this
            // round, so any unstudied reservation in the VOCABULARY ledger that day is released.
            String dayKey = current.getDayKey().getValue();
            String lineKey = dailyLedgerKey(current);
            List<StudyDailyNewEntity> reservations = dailyNewDao.findByDayAndLineSync(
                    dayKey,
                    lineKey
            );
            for (StudyDailyNewEntity reservation : reservations) {
                // A progress row found under the reservation's card key marks the card as studied,
                // so its reservation stays and keeps counting toward the quota.
                if (studyProgressDao.findByNoteIdSync(reservation.getCardKey()) != null) {
                    continue;
                }
                requireSingleRow(dailyNewDao.deleteSync(reservation), "release unstudied vocabulary reservation");
            }
            // Re-fetched as a row because deleteSessionSync takes the stored entity rather than
            // the domain session.
            StudySessionEntity entity = sessionDao.findSessionSync(current.getSessionKey());
            if (entity != null) {
                requireSingleRow(sessionDao.deleteSessionSync(entity), "replace vocabulary selection");
            }
        })).subscribeOn(Schedulers.io());
    }

    /**
     * Uses the line name as ledger key, which matches the ledger of vocabulary and kana rounds;
     * word-book ledgers are keyed by session key and need the string overload.
     */
    public Single<List<String>> getDailyNewCardKeys(StudyDayKey dayKey, StudyLine line) {
        Objects.requireNonNull(dayKey, "dayKey");
        requireLine(line);
        return getDailyNewCardKeys(dayKey, line.name());
    }

    public Single<List<String>> getDailyNewCardKeys(StudyDayKey dayKey, String ledgerKey) {
        Objects.requireNonNull(dayKey, "dayKey");
        requireText(ledgerKey, "ledgerKey");
        // Runs without a transaction; the DAO result is copied into a new ArrayList before it is
        // emitted.
        return Single.<List<String>>fromCallable(() -> new ArrayList<>(dailyNewDao.findCardKeysByDayAndLineSync(
                dayKey.getValue(),
                ledgerKey
        )))
                .subscribeOn(Schedulers.io());
    }

    public Single<Integer> getDailyNewCount(StudyDayKey dayKey, StudyLine line) {
        Objects.requireNonNull(dayKey, "dayKey");
        requireLine(line);
        return getDailyNewCount(dayKey, line.name());
    }

    public Single<Integer> getDailyNewCount(StudyDayKey dayKey, String ledgerKey) {
        Objects.requireNonNull(dayKey, "dayKey");
        requireText(ledgerKey, "ledgerKey");
        // Counts ledger rows for the day and ledger key, with the same keying rules as
        // getDailyNewCardKeys.
        return Single.fromCallable(() -> dailyNewDao.countByDayAndLineSync(dayKey.getValue(), ledgerKey))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Null when no row exists or when the stored row proved corrupt and was removed.
     */
    private StudySession loadSync(String sessionKey) {
        StudySessionEntity entity = sessionDao.findSessionSync(sessionKey);
        return entity == null ? null : restoreOrDiscardCorruptSync(entity);
    }

    /**
     * Rebuilds a session from its row and queue rows; parse failures and domain validation surface
     * as IllegalArgumentException or IllegalStateException.
     */
    private StudySession restoreOrDiscardCorruptSync(StudySessionEntity entity) {
        try {
            // Queue rows keep the order findQueueSync returns, and that order becomes the
            // session's card order.
            return toDomain(entity, sessionDao.findQueueSync(entity.getSessionKey()));
        } catch (IllegalArgumentException | IllegalStateException invalid) {
            // A stored session that can no longer be restored is deleted
            // instead of being returned.
            requireSingleRow(
                    sessionDao.deleteSessionSync(entity),
                    "discard corrupt session"
            );
            // Callers treat null as no session, so a corrupt row behaves like an absent one.
            return null;
        }
    }

    /**
     * Throws StaleStudySessionException for a missing, corrupt or completed round, so rating never
     * acts on a finished session.
     */
    private StudySession loadRequiredActiveSync(String sessionKey) {
        StudySession session = loadSync(sessionKey);
        if (session == null || session.isCompleted()) {
            throw new StaleStudySessionException("No active " + sessionKey + " session");
        }
        return session;
    }

    /**
     * Writes one progress row per rating, choosing the table by card type and passing the existing
     * or a seeded row through StudyProgressPolicy.apply.
     */
    private void saveRatedProgressSync(
            StudySession session,
            StudyCard card,
            StudyRating rating,
            long ratedAt
    ) {
        if (card.getCardType() == StudyLine.VOCABULARY) {
            // Vocabulary progress is keyed by the card's content id, so cards sharing a note
            // update one row.
            StudyProgressEntity previous = studyProgressDao.findByNoteIdSync(card.getContentId());
            if (previous == null) {
                // An unseen word starts as a LEARNING row carrying the card's level and frequency
                // before the rating is applied.
                previous = newWordProgress(card);
            }
            studyProgressDao.upsertSync(StudyProgressPolicy.apply(previous, rating, ratedAt));
        } else if (card.getCardType() == StudyLine.WORD_BOOK) {
            // Word-book progress is keyed by the full item id, the card key, so the same note in
            // two books has separate rows.
            WordBookProgressEntity previous =
                    wordBookProgressDao.findByItemIdSync(card.getCardKey());
            if (previous == null) {
                // The seed row takes its book id from the session key and its lesson id from the
                // item id; both word-book key forms give the same book id.
                previous = newWordBookProgress(session, card);
            }
            wordBookProgressDao.upsertSync(StudyProgressPolicy.apply(previous, rating, ratedAt));
        } else {
            // Every other card type lands in kana progress keyed by card key.
            KanaProgressEntity previous =
                    kanaProgressDao.findByProgressIdSync(card.getCardKey());
            if (previous == null) {
                previous = newKanaProgress(card);
            }
            kanaProgressDao.upsertSync(StudyProgressPolicy.apply(previous, rating, ratedAt));
        }
    }

    /**
     * Keeps a primary round in step with its review round: a card rated in review disappears from
     * the primary round's queue.
     */
    private void removeCardFromPrimarySessionSync(
            StudySession reviewSession,
            StudyCard reviewedCard,
            long updatedAt
    ) {
        String primarySessionKey = primarySessionKeyForReview(reviewSession.getSessionKey());
        // Null means the rated session is itself a primary round.
        if (primarySessionKey == null) {
            return;
        }
        StudySessionEntity entity = sessionDao.findSessionSync(primarySessionKey);
        // A completed primary round is left alone.
        if (entity == null || StudySessionState.COMPLETED.name().equals(entity.getState())) {
            return;
        }
        // Restoring may delete a corrupt primary round, in which case there is nothing to update.
        StudySession primarySession = restoreOrDiscardCorruptSync(entity);
        if (primarySession == null) {
            return;
        }
        StudySession updated = primarySession.withoutCardKey(reviewedCard.getCardKey(), updatedAt);
        // withoutCardKey returning the same instance means the key was not queued; the identity
        // check then skips the write, so the primary round's revision and timestamps stay
        // unchanged.
        if (updated == primarySession) {
            return;
        }
        // The primary round is rewritten in the same transaction as the rating, with its queue
        // replaced the same way rate does.
        requireSingleRow(
                sessionDao.updateSessionSync(toEntity(updated)),
                "remove reviewed card from primary session"
        );
        sessionDao.deleteQueueSync(primarySessionKey);
        insertQueueSync(updated);
    }

    /**
     * Tallies non-KNOWN ratings per session and card key; these rows later seed retryMistakes.
     */
    private void saveMistakeSync(StudySession session, StudyCard card, StudyRating rating) {
        if (rating == StudyRating.KNOWN) {
            return;
        }
        StudySessionMistakeEntity entity =
                sessionDao.findMistakeSync(session.getSessionKey(), card.getCardKey());
        if (entity == null) {
            StudySessionMistakeEntity created = new StudySessionMistakeEntity();
            created.setSessionKey(session.getSessionKey());
            created.setCardKey(card.getCardKey());
            created.setContentId(card.getContentId());
            created.setCardType(card.getCardType().name());
            created.setScriptType(card.getScriptType());
            created.setLevel(card.getLevel());
            created.setFrequency(card.getFrequency());
            created.setNew(card.isNew());
            // firstOrder records when a card first went wrong within the session.
            created.setFirstOrder(nextMistakeOrder(session.getSessionKey()));
            // A first FUZZY gives fuzzy 1 and wrong 0; a first UNKNOWN gives fuzzy 0 and wrong 1.
            created.setFuzzyCount(rating == StudyRating.FUZZY ? 1 : 0);
            created.setWrongCount(rating == StudyRating.UNKNOWN ? 1 : 0);
            sessionDao.insertMistakeSync(created);
            return;
        }
        // Later ratings add to one counter, so FUZZY then UNKNOWN on a card ends with fuzzy 1 and
        // wrong 1; any later non-FUZZY rating counts as wrong.
        if (rating == StudyRating.FUZZY) {
            entity.setFuzzyCount(saturatedIncrement(entity.getFuzzyCount()));
        } else {
            entity.setWrongCount(saturatedIncrement(entity.getWrongCount()));
        }
        requireSingleRow(sessionDao.updateMistakeSync(entity), "update session mistake");
    }

    /**
     * One past the highest stored firstOrder, or 0 with no mistakes; orders 0, 1 and 4 give 5, so
     * gaps are kept rather than filled.
     */
    private int nextMistakeOrder(String sessionKey) {
        int next = 0;
        for (StudySessionMistakeEntity mistake : sessionDao.findMistakesSync(sessionKey)) {
            next = Math.max(next, saturatedIncrement(mistake.getFirstOrder()));
        }
        return next;
    }

    /**
     * Writes one ledger row per new card of the session, keyed by day, ledger key and card key and
     * stamped with the session's creation time.
     */
    private void reserveNewCardsSync(StudySession session) {
        ArrayList<StudyDailyNewEntity> reservations = new ArrayList<>();
        for (StudyCard card : session.getOrderedCards()) {
            if (!card.isNew()) {
                continue;
            }
            StudyDailyNewEntity reservation = new StudyDailyNewEntity();
            reservation.setDayKey(session.getDayKey().getValue());
            reservation.setStudyLine(dailyLedgerKey(session));
            reservation.setCardKey(card.getCardKey());
            reservation.setCreatedAt(session.getCreatedAt());
            reservations.add(reservation);
        }
        if (reservations.isEmpty()) {
            return;
        }
        // Inserted in one batch; the array holds one result per reservation.
        long[] insertedRows = dailyNewDao.insertSync(reservations);
        for (long insertedRow : insertedRows) {
            // -1 marks a reservation row that was not inserted.
            if (insertedRow == -1L) {
                // Throwing aborts the surrounding transaction, so the session and queue written
                // just before are undone too.
                throw new IllegalStateException(
                        "A daily-new reservation changed during session creation"
                );
            }
        }
    }

    /**
     * Trims the proposal's new cards to what the day's ledger still allows, keeping every non-new
     * card and the original order.
     */
    private StudySession normalizeAgainstDailyQuotaSync(StudySession proposed) {
        // Only an untouched round is accepted, since its counters must start at zero.
        if (proposed.getRevision() != 0
                || proposed.getKnownCount() != 0
                || proposed.getFuzzyCount() != 0
                || proposed.getUnknownCount() != 0
                || proposed.getStudiedDistinctCount() != 0) {
            throw new IllegalArgumentException("A proposed session must be a fresh round");
        }
        List<String> reservations = dailyNewDao.findCardKeysByDayAndLineSync(
                proposed.getDayKey().getValue(),
                dailyLedgerKey(proposed)
        );
        // Duplicate ledger entries count once.
        Set<String> reservedKeys = new HashSet<>(reservations);
        // Remaining quota is clamped at zero: a limit of 10 with 7 reserved leaves 3, and 12
        // reserved leaves 0 rather than -2.
        int remainingNew = Math.max(0, proposed.getNewLimit() - reservedKeys.size());
        ArrayList<StudyCard> cards = new ArrayList<>(proposed.getOrderedCards().size());
        for (StudyCard card : proposed.getOrderedCards()) {
            if (!card.isNew()) {
                cards.add(card);
            } else if (remainingNew != 0 && !reservedKeys.contains(card.getCardKey())) {
                cards.add(card);
                reservedKeys.add(card.getCardKey());
                remainingNew--;
            }
        }
        // Equal size means nothing was dropped, so the proposal is returned as is; otherwise a
        // fresh session is started from the kept cards with every other field copied.
        if (cards.size() == proposed.getOrderedCards().size()) {
            return proposed;
        }
        return StudySession.start(
                proposed.getSessionKey(),
                proposed.getSessionId(),
                proposed.getDayKey(),
                proposed.getLine(),
                proposed.getLevel(),
                proposed.getFrequencyMask(),
                proposed.getKanaMode(),
                proposed.getNewLimit(),
                proposed.getCreatedAt(),
                cards
        );
    }

    /**
     * Writes cards as rows at positions 0 to n-1 in session order; an empty queue writes nothing.
     */
    private void insertQueueSync(StudySession session) {
        if (session.getOrderedCards().isEmpty()) {
            return;
        }
        ArrayList<StudySessionQueueEntity> queue =
                new ArrayList<>(session.getOrderedCards().size());
        for (int position = 0; position < session.getOrderedCards().size(); position++) {
            queue.add(toQueueEntity(session.getSessionKey(), position, session.getOrderedCards().get(position)));
        }
        sessionDao.insertQueueSync(queue);
    }

    /**
     * Maps stored rows back through StudyCard.restore and StudySession.restore; the line comes
     * from the session key rather than a column.
     */
    private static StudySession toDomain(
            StudySessionEntity entity,
            List<StudySessionQueueEntity> queueEntities
    ) {
        StudyLine line = parseSessionLine(entity.getSessionKey());
        // An empty string stands for no kana mode, mirroring toEntity.
        KanaStudyMode kanaMode = entity.getKanaMode().isEmpty()
                ? null
                : parseEnum(KanaStudyMode.class, entity.getKanaMode(), "kana mode");
        List<StudyCard> queue = new ArrayList<>(queueEntities.size());
        for (StudySessionQueueEntity queueEntity : queueEntities) {
            queue.add(StudyCard.restore(
                    queueEntity.getCardKey(),
                    queueEntity.getContentId(),
                    parseEnum(StudyLine.class, queueEntity.getCardType(), "card type"),
                    queueEntity.getScriptType(),
                    queueEntity.getLevel(),
                    queueEntity.getFrequency(),
                    queueEntity.isNew(),
                    queueEntity.isHasBeenRated(),
                    parseEnum(
                            StudyOccurrenceKind.class,
                            queueEntity.getOccurrenceKind(),
                            "occurrence kind"
                    )
            ));
        }
        return StudySession.restore(
                entity.getSessionKey(),
                entity.getSessionId(),
                entity.getSchemaVersion(),
                parseEnum(StudySessionState.class, entity.getState(), "session state"),
                StudyDayKey.parse(entity.getDayKey()),
                line,
                entity.getLevel(),
                StudyFrequencyMask.fromBits(entity.getFrequencyMask()),
                kanaMode,
                entity.getNewLimit(),
                entity.getOriginalCardCount(),
                entity.getStudiedDistinctCount(),
                entity.getKnownCount(),
                entity.getFuzzyCount(),
                entity.getUnknownCount(),
                entity.getRevision(),
                entity.getCreatedAt(),
                entity.getUpdatedAt(),
                queue
        );
    }

    /**
     * Flattens a session into its row; queue cards are stored separately by insertQueueSync.
     */
    private static StudySessionEntity toEntity(StudySession session) {
        StudySessionEntity entity = new StudySessionEntity();
        entity.setSessionKey(session.getSessionKey());
        entity.setSessionId(session.getSessionId());
        entity.setSchemaVersion(session.getSchemaVersion());
        entity.setState(session.getState().name());
        entity.setDayKey(session.getDayKey().getValue());
        entity.setLevel(session.getLevel());
        entity.setFrequencyMask(session.getFrequencyMask().getBits());
        entity.setKanaMode(session.getKanaMode() == null ? "" : session.getKanaMode().name());
        entity.setNewLimit(session.getNewLimit());
        entity.setOriginalCardCount(session.getOriginalCount());
        entity.setStudiedDistinctCount(session.getStudiedDistinctCount());
        entity.setKnownCount(session.getKnownCount());
        entity.setFuzzyCount(session.getFuzzyCount());
        entity.setUnknownCount(session.getUnknownCount());
        entity.setRevision(session.getRevision());
        entity.setCreatedAt(session.getCreatedAt());
        entity.setUpdatedAt(session.getUpdatedAt());
        return entity;
    }

    /**
     * position is the card's index in the session's ordered cards.
     */
    private static StudySessionQueueEntity toQueueEntity(
            String sessionKey,
            int position,
            StudyCard card
    ) {
        StudySessionQueueEntity entity = new StudySessionQueueEntity();
        entity.setSessionKey(sessionKey);
        entity.setCardKey(card.getCardKey());
        entity.setPosition(position);
        entity.setContentId(card.getContentId());
        entity.setCardType(card.getCardType().name());
        entity.setScriptType(card.getScriptType());
        entity.setLevel(card.getLevel());
        entity.setFrequency(card.getFrequency());
        entity.setNew(card.isNew());
        entity.setHasBeenRated(card.hasBeenRated());
        entity.setOccurrenceKind(card.getOccurrenceKind().name());
        return entity;
    }

    /**
     * Mistake cards re-enter as original, unrated and not new, so a retry round neither reserves
     * quota nor carries old rating state.
     */
    private static StudyCard cardFromMistake(StudySessionMistakeEntity mistake) {
        return StudyCard.restore(
                mistake.getCardKey(),
                mistake.getContentId(),
                parseEnum(StudyLine.class, mistake.getCardType(), "mistake card type"),
                mistake.getScriptType(),
                mistake.getLevel(),
                mistake.getFrequency(),
                false,
                false,
                StudyOccurrenceKind.ORIGINAL
        );
    }

    /**
     * Seed row for a first vocabulary rating; StudyProgressPolicy.apply fills in the rating
     * result.
     */
    private static StudyProgressEntity newWordProgress(StudyCard card) {
        StudyProgressEntity entity = new StudyProgressEntity();
        entity.setNoteId(card.getContentId());
        entity.setLevel(card.getLevel());
        entity.setFrequency(card.getFrequency());
        entity.setStatus("LEARNING");
        return entity;
    }

    /**
     * Seed kana row keyed by card key and pointing at the card's content id.
     */
    private static KanaProgressEntity newKanaProgress(StudyCard card) {
        KanaProgressEntity entity = new KanaProgressEntity();
        entity.setProgressId(card.getCardKey());
        entity.setKanaId(card.getContentId());
        entity.setScriptType(card.getScriptType());
        entity.setStatus("LEARNING");
        return entity;
    }

    private static WordBookProgressEntity newWordBookProgress(
            StudySession session,
            StudyCard card
    ) {
        String bookId = bookIdFromSessionKey(session.getSessionKey());
        String lessonId = lessonIdFromItemId(card.getCardKey(), bookId);
        WordBookProgressEntity entity = new WordBookProgressEntity();
        entity.setItemId(card.getCardKey());
        entity.setBookId(bookId);
        entity.setLessonId(lessonId);
        entity.setNoteId(card.getContentId());
        entity.setStatus("LEARNING");
        return entity;
    }

    /**
     * Rejects proposals whose key does not fit their line: word-book cards must be items of the
     * book named in the key, a vocabulary review key must carry the session's level, the kana
     * review key is allowed as is, and any other round must be keyed by its line name.
     */
    private static void validateCanonicalSession(StudySession session) {
        if (session.getLine() == StudyLine.WORD_BOOK) {
            String bookId = bookIdFromSessionKey(session.getSessionKey());
            for (StudyCard card : session.getOrderedCards()) {
                // Called only for its check; it throws when an item id does not start with the
                // book id and a slash or lacks a lesson part.
                lessonIdFromItemId(card.getCardKey(), bookId);
            }
            return;
        }
        if (session.getLine() == StudyLine.VOCABULARY
                && session.getSessionKey().startsWith(VOCABULARY_REVIEW_SESSION_PREFIX)) {
            // VOCABULARY_REVIEW:3 is accepted only for a level-3 session; a level outside 1 to 5
            // in the key throws before the comparison.
            if (vocabularyLevelFromReviewSessionKey(session.getSessionKey()) != session.getLevel()) {
                throw new IllegalArgumentException(
                        "Vocabulary review session level does not match its key"
                );
            }
            return;
        }
        if (session.getLine() == StudyLine.KANA
                && KANA_REVIEW_SESSION_KEY.equals(session.getSessionKey())) {
            return;
        }
        if (!session.getLine().name().equals(session.getSessionKey())) {
            throw new IllegalArgumentException("sessionKey must equal the study line name");
        }
    }

    /**
     * Book id b1 gives WORD_BOOK:b1; a blank id throws.
     */
    public static String wordBookSessionKey(String bookId) {
        return WORD_BOOK_SESSION_PREFIX + requireText(bookId, "bookId");
    }

    public static String wordBookReviewSessionKey(String bookId) {
        return WORD_BOOK_REVIEW_SESSION_PREFIX + requireText(bookId, "bookId");
    }

    /**
     * Level 3 gives VOCABULARY_REVIEW:3; the same 1 to 5 range is enforced when the key is parsed
     * back.
     */
    public static String vocabularyReviewSessionKey(int level) {
        if (level < 1 || level > 5) {
            throw new IllegalArgumentException("level must be between 1 and 5");
        }
        return VOCABULARY_REVIEW_SESSION_PREFIX + level;
    }

    public static String kanaReviewSessionKey() {
        return KANA_REVIEW_SESSION_KEY;
    }

    /**
     * Returns the text after either word-book prefix, so WORD_BOOK:b1 and WORD_BOOK_REVIEW:b1 both
     * give b1; other keys or a blank suffix throw IllegalArgumentException.
     */
    public static String bookIdFromSessionKey(String sessionKey) {
        requireText(sessionKey, "sessionKey");
        String prefix;
        if (sessionKey.startsWith(WORD_BOOK_REVIEW_SESSION_PREFIX)) {
            prefix = WORD_BOOK_REVIEW_SESSION_PREFIX;
        } else if (sessionKey.startsWith(WORD_BOOK_SESSION_PREFIX)) {
            prefix = WORD_BOOK_SESSION_PREFIX;
        } else {
            throw new IllegalArgumentException("Not a word-book session key: " + sessionKey);
        }
        return requireText(sessionKey.substring(prefix.length()), "bookId");
    }

    /**
     * Derives the line from a stored key and validates its suffix; a plain key must be a StudyLine
     * constant name, else parseEnum throws IllegalStateException, which marks the stored session
     * as corrupt.
     */
    private static StudyLine parseSessionLine(String sessionKey) {
        if (sessionKey.startsWith(WORD_BOOK_SESSION_PREFIX)
                || sessionKey.startsWith(WORD_BOOK_REVIEW_SESSION_PREFIX)) {
            // Called only to validate the book id.
            bookIdFromSessionKey(sessionKey);
            return StudyLine.WORD_BOOK;
        }
        if (sessionKey.startsWith(VOCABULARY_REVIEW_SESSION_PREFIX)) {
            vocabularyLevelFromReviewSessionKey(sessionKey);
            return StudyLine.VOCABULARY;
        }
        if (KANA_REVIEW_SESSION_KEY.equals(sessionKey)) {
            return StudyLine.KANA;
        }
        return parseEnum(StudyLine.class, sessionKey, "session line");
    }

    /**
     * Maps a review key to its primary round: WORD_BOOK_REVIEW:b1 to WORD_BOOK:b1,
     * VOCABULARY_REVIEW:3 to VOCABULARY and KANA_REVIEW to KANA; any other key gives null.
     */
    private static String primarySessionKeyForReview(String reviewSessionKey) {
        if (reviewSessionKey.startsWith(WORD_BOOK_REVIEW_SESSION_PREFIX)) {
            return wordBookSessionKey(bookIdFromSessionKey(reviewSessionKey));
        }
        if (reviewSessionKey.startsWith(VOCABULARY_REVIEW_SESSION_PREFIX)) {
            // The level is validated even though every level maps to the same primary round.
            vocabularyLevelFromReviewSessionKey(reviewSessionKey);
            return StudyLine.VOCABULARY.name();
        }
        if (KANA_REVIEW_SESSION_KEY.equals(reviewSessionKey)) {
            return StudyLine.KANA.name();
        }
        return null;
    }

    /**
     * Parses the text after the prefix, which callers check first; non-numeric text throws
     * IllegalArgumentException carrying the parse failure.
     */
    private static int vocabularyLevelFromReviewSessionKey(String sessionKey) {
        String rawLevel = requireText(
                sessionKey.substring(VOCABULARY_REVIEW_SESSION_PREFIX.length()),
                "level"
        );
        int level;
        try {
            level = Integer.parseInt(rawLevel);
        } catch (NumberFormatException invalidLevel) {
            throw new IllegalArgumentException(
                    "Invalid vocabulary review session key: " + sessionKey,
                    invalidLevel
            );
        }
        if (level < 1 || level > 5) {
            throw new IllegalArgumentException("Invalid vocabulary review session level: " + level);
        }
        return level;
    }

    /**
     * For book b1, item b1/L2/w3 gives lesson L2; it throws when the item does not start with b1/,
     * when the lesson part is empty as in b1//w3, when there is no second slash as in b1/L2, or
     * when nothing follows it as in b1/L2/.
     */
    private static String lessonIdFromItemId(String itemId, String expectedBookId) {
        String expectedPrefix = expectedBookId + "/";
        if (!itemId.startsWith(expectedPrefix)) {
            throw new IllegalArgumentException("Word-book item does not match its book: " + itemId);
        }
        int lessonEnd = itemId.indexOf('/', expectedPrefix.length());
        if (lessonEnd <= expectedPrefix.length() || lessonEnd == itemId.length() - 1) {
            throw new IllegalArgumentException("Invalid word-book item ID: " + itemId);
        }
        return itemId.substring(expectedPrefix.length(), lessonEnd);
    }

    /**
     * Word-book rounds keep a ledger per session key, so a book and its review round have separate
     * quotas; every other line, review rounds included, shares one ledger named after the line.
     */
    private static String dailyLedgerKey(StudySession session) {
        return session.getLine() == StudyLine.WORD_BOOK
                ? session.getSessionKey()
                : session.getLine().name();
    }

    /**
     * Any count other than one raises StaleStudySessionException, which aborts the surrounding
     * transaction.
     */
    private static void requireSingleRow(int affectedRows, String operation) {
        if (affectedRows != 1) {
            throw new StaleStudySessionException(operation + " affected " + affectedRows + " rows");
        }
    }

    private static StudyDatabaseProvider requireProvider(StudyDatabaseProvider provider) {
        return Objects.requireNonNull(provider, "databaseProvider");
    }

    private static void requireLine(StudyLine line) {
        Objects.requireNonNull(line, "line");
    }

    /**
     * Blank means empty after trimming; the value is returned untrimmed.
     */
    private static String requireText(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " must not be blank");
        }
        return value;
    }

    private static long requireNonNegative(long value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " must be non-negative");
        }
        return value;
    }

    /**
     * Turns an unknown persisted name into IllegalStateException, which
     * restoreOrDiscardCorruptSync catches so the session is discarded instead of failing the read.
     */
    private static <T extends Enum<T>> T parseEnum(Class<T> type, String value, String fieldName) {
        try {
            return Enum.valueOf(type, value);
        } catch (IllegalArgumentException invalid) {
            throw new IllegalStateException("Invalid persisted " + fieldName + ": " + value, invalid);
        }
    }

    /**
     * Caps at Integer.MAX_VALUE instead of wrapping to a negative count.
     */
    private static int saturatedIncrement(int value) {
        return value == Integer.MAX_VALUE ? Integer.MAX_VALUE : value + 1;
    }
}
