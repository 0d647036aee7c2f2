/*
 * Keeps an immutable, ordered queue of study cards for one session, plus its rating counters, and
 * returns a new session for each change instead of mutating this one. start builds a fresh session
 * from unrated original cards, and restore rebuilds one from stored fields. afterRating and
 * withoutCardKey derive the next session. Every path ends in the private constructor, which copies
 * the card list and runs validate. validate ties the counters, the state and the queue together
 * and applies line-specific level, frequency-mask and kana-mode rules. The head of the queue is
 * the current card: rating it removes it and may requeue a repeat further back.
 */
package com.jx.jzjlptlearn.home.study.learning.core;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/** Immutable study session for one learning day, line and material filter. */
public final class StudySession {

    /**
     * validate rejects any other schema version, so restored data with a different version cannot
     * be loaded.
     */
    public static final int CURRENT_SCHEMA_VERSION = 1;
    /**
     * Number of other cards shown before an UNKNOWN card returns, when the queue is long enough.
     */
    public static final int UNKNOWN_REPEAT_GAP = 3;
    private final String sessionKey;
    private final String sessionId;
    private final int schemaVersion;
    private final StudySessionState state;
    private final StudyDayKey dayKey;
    private final StudyLine line;
    private final int level;
    private final StudyFrequencyMask frequencyMask;
    private final KanaStudyMode kanaMode;
    private final int newLimit;
    /**
     * Unrated cards in the session so far; validate requires it to equal studiedDistinctCount plus
     * the unrated cards still queued.
     */
    private final int originalCount;
    /**
     * Grows by one the first time a card that has not been rated is rated, and never for repeats.
     */
    private final int studiedDistinctCount;
    private final int knownCount;
    private final int fuzzyCount;
    private final int unknownCount;
    /**
     * Grows by one per rating, so validate requires it to equal knownCount + fuzzyCount +
     * unknownCount.
     */
    private final long revision;
    private final long createdAt;
    private final long updatedAt;
    /**
     * Unmodifiable copy of the queue; index 0 is the current card, and an empty list goes with the
     * COMPLETED state.
     */
    private final List<StudyCard> orderedCards;

    private StudySession(
            String sessionKey,
            String sessionId,
            int schemaVersion,
            StudySessionState state,
            StudyDayKey dayKey,
            StudyLine line,
            int level,
            StudyFrequencyMask frequencyMask,
            KanaStudyMode kanaMode,
            int newLimit,
            int originalCount,
            int studiedDistinctCount,
            int knownCount,
            int fuzzyCount,
            int unknownCount,
            long revision,
            long createdAt,
            long updatedAt,
            List<StudyCard> orderedCards
    ) {
        // Scalars are checked field by field here; level and kanaMode are left to validate because
        // their rules depend on the line.
        this.sessionKey = requireText(sessionKey, "sessionKey");
        this.sessionId = requireText(sessionId, "sessionId");
        this.schemaVersion = requirePositive(schemaVersion, "schemaVersion");
        this.state = Objects.requireNonNull(state, "state");
        this.dayKey = Objects.requireNonNull(dayKey, "dayKey");
        this.line = Objects.requireNonNull(line, "line");
        this.level = level;
        this.frequencyMask = Objects.requireNonNull(frequencyMask, "frequencyMask");
        this.kanaMode = kanaMode;
        this.newLimit = requireNonNegative(newLimit, "newLimit");
        this.originalCount = requireNonNegative(originalCount, "originalCount");
        this.studiedDistinctCount = requireNonNegative(
                studiedDistinctCount, "studiedDistinctCount");
        this.knownCount = requireNonNegative(knownCount, "knownCount");
        this.fuzzyCount = requireNonNegative(fuzzyCount, "fuzzyCount");
        this.unknownCount = requireNonNegative(unknownCount, "unknownCount");
        this.revision = requireNonNegative(revision, "revision");
        this.createdAt = requireNonNegative(createdAt, "createdAt");
        this.updatedAt = requireNonNegative(updatedAt, "updatedAt");
        // Copying before wrapping means later changes to the caller's list cannot reach this
        // session; validate runs last because it reads every field.
        this.orderedCards = Collections.unmodifiableList(
                new ArrayList<>(Objects.requireNonNull(orderedCards, "orderedCards")));
        validate();
    }

    public static StudySession start(
            String sessionKey,
            String sessionId,
            StudyDayKey dayKey,
            StudyLine line,
            int level,
            StudyFrequencyMask frequencyMask,
            KanaStudyMode kanaMode,
            int newLimit,
            long now,
            List<StudyCard> orderedCards
    ) {
        // Each card must be non-null, unrated and of kind ORIGINAL, so the zero counters passed
        // below stay consistent with the queue.
        Objects.requireNonNull(orderedCards, "orderedCards");
        for (StudyCard card : orderedCards) {
            if (card == null || card.hasBeenRated()
                    || card.getOccurrenceKind() != StudyOccurrenceKind.ORIGINAL) {
                throw new IllegalArgumentException(
                        "A new session must contain original cards only");
            }
        }
        // An empty card list gives a session that is COMPLETED at once with originalCount 0; for
        // example, three cards give ACTIVE with originalCount 3.
        StudySessionState state = orderedCards.isEmpty()
                ? StudySessionState.COMPLETED
                : StudySessionState.ACTIVE;
        // Counters and revision start at zero, and createdAt and updatedAt both take now.
        return new StudySession(sessionKey, sessionId, CURRENT_SCHEMA_VERSION, state,
                dayKey, line, level, frequencyMask, kanaMode, newLimit,
                orderedCards.size(), 0, 0, 0, 0, 0, now, now, orderedCards);
    }

    public static StudySession restore(
            String sessionKey,
            String sessionId,
            int schemaVersion,
            StudySessionState state,
            StudyDayKey dayKey,
            StudyLine line,
            int level,
            StudyFrequencyMask frequencyMask,
            KanaStudyMode kanaMode,
            int newLimit,
            int originalCount,
            int studiedDistinctCount,
            int knownCount,
            int fuzzyCount,
            int unknownCount,
            long revision,
            long createdAt,
            long updatedAt,
            List<StudyCard> orderedCards
    ) {
        // Trusts no stored value: the constructor and validate recheck every invariant, so
        // inconsistent persisted data throws IllegalArgumentException.
        return new StudySession(sessionKey, sessionId, schemaVersion, state, dayKey, line,
                level, frequencyMask, kanaMode, newLimit, originalCount, studiedDistinctCount,
                knownCount, fuzzyCount, unknownCount, revision, createdAt, updatedAt,
                orderedCards);
    }

    /**
     * Rates the head card and returns the next session, with revision and updatedAt advanced; a
     * completed or empty session throws IllegalStateException.
     */
    public StudySession afterRating(StudyRating rating, long now) {
        Objects.requireNonNull(rating, "rating");
        requireNonNegative(now, "now");
        if (state == StudySessionState.COMPLETED || orderedCards.isEmpty()) {
            throw new IllegalStateException("A completed session cannot be rated");
        }

        StudyCard currentCard = orderedCards.get(0);
        List<StudyCard> remaining = new ArrayList<>(orderedCards.subList(1, orderedCards.size()));
        // Drops any other queued occurrence of the same key, so re-adding a repeat below keeps
        // validate's one-card-per-key rule.
        removeCardKey(remaining, currentCard.getCardKey());

        // Unknown cards come back after a short gap; fuzzy cards go to the end of the queue.
        if (rating == StudyRating.UNKNOWN) {
            // Example: with five cards remaining, the repeat goes to index 3 and three cards come
            // first; with none remaining it becomes the only card, so the session stays ACTIVE.
            int insertionIndex = Math.min(UNKNOWN_REPEAT_GAP, remaining.size());
            remaining.add(insertionIndex,
                    currentCard.asRepeat(StudyOccurrenceKind.UNKNOWN_REPEAT));
        } else if (rating == StudyRating.FUZZY) {
            remaining.add(currentCard.asRepeat(StudyOccurrenceKind.FUZZY_REPEAT));
        }

        int nextDistinctCount = studiedDistinctCount;
        // Only a card that reports it has not been rated counts as newly studied; a repeat being
        // rated again leaves the distinct count alone.
        if (!currentCard.hasBeenRated()) {
            nextDistinctCount = saturatedIncrement(studiedDistinctCount);
        }
        int nextKnown = knownCount;
        int nextFuzzy = fuzzyCount;
        int nextUnknown = unknownCount;
        if (rating == StudyRating.KNOWN) {
            nextKnown = saturatedIncrement(knownCount);
        } else if (rating == StudyRating.FUZZY) {
            nextFuzzy = saturatedIncrement(fuzzyCount);
        } else {
            nextUnknown = saturatedIncrement(unknownCount);
        }

        // KNOWN with nothing left gives COMPLETED; UNKNOWN or FUZZY always leave the repeat
        // queued, so those ratings keep the session ACTIVE.
        return new StudySession(
                sessionKey,
                sessionId,
                schemaVersion,
                remaining.isEmpty() ? StudySessionState.COMPLETED : StudySessionState.ACTIVE,
                dayKey,
                line,
                level,
                frequencyMask,
                kanaMode,
                newLimit,
                originalCount,
                nextDistinctCount,
                nextKnown,
                nextFuzzy,
                nextUnknown,
                saturatedIncrement(revision),
                createdAt,
                now,
                remaining
        );
    }

    /**
     * Removes every queued card with this key; when none matches, it returns this session
     * unchanged, without touching updatedAt.
     */
    public StudySession withoutCardKey(String cardKey, long now) {
        requireText(cardKey, "cardKey");
        requireNonNegative(now, "now");
        List<StudyCard> remaining = new ArrayList<>(orderedCards.size());
        boolean removed = false;
        for (StudyCard card : orderedCards) {
            if (cardKey.equals(card.getCardKey())) {
                removed = true;
            } else {
                remaining.add(card);
            }
        }
        if (!removed) {
            return this;
        }
        // The original count shrinks to the studied cards plus the unrated cards still pending.
        int nextDistinct = studiedDistinctCount;
        // Example: studied 4 with six unrated cards queued; removing one unrated card gives 4 + 5
        // = 9, while removing a rated repeat keeps 10.
        for (StudyCard card : remaining) {
            if (!card.hasBeenRated()) {
                nextDistinct++;
            }
        }
        // Counters and revision are carried over, since removing a card is not a rating.
        return new StudySession(
                sessionKey,
                sessionId,
                schemaVersion,
                remaining.isEmpty()
                        ? StudySessionState.COMPLETED
                        : StudySessionState.ACTIVE,
                dayKey,
                line,
                level,
                frequencyMask,
                kanaMode,
                newLimit,
                nextDistinct,
                studiedDistinctCount,
                knownCount,
                fuzzyCount,
                unknownCount,
                revision,
                createdAt,
                now,
                remaining
        );
    }

    /**
     * Called only by the constructor, once all fields are set; any broken rule throws
     * IllegalArgumentException.
     */
    private void validate() {
        if (schemaVersion != CURRENT_SCHEMA_VERSION) {
            throw new IllegalArgumentException(
                    "Unsupported session schema version: " + schemaVersion);
        }
        if (studiedDistinctCount > originalCount) {
            throw new IllegalArgumentException(
                    "studiedDistinctCount cannot exceed originalCount");
        }
        // Summed as long so three large int counters cannot overflow before they are compared with
        // revision.
        if ((long) knownCount + fuzzyCount + unknownCount != revision) {
            throw new IllegalArgumentException(
                    "Rating counters must equal the session revision");
        }
        if (state == StudySessionState.ACTIVE && orderedCards.isEmpty()) {
            throw new IllegalArgumentException("An active session must contain a card");
        }
        if (state == StudySessionState.COMPLETED && !orderedCards.isEmpty()) {
            throw new IllegalArgumentException("A completed session cannot contain cards");
        }

        if (line == StudyLine.VOCABULARY) {
            if (level < 1 || level > 5) {
                throw new IllegalArgumentException(
                        "Vocabulary level must be between 1 and 5");
            }
            if (kanaMode != null) {
                throw new IllegalArgumentException(
                        "Vocabulary sessions cannot have a kanaMode");
            }
            // Bit 8 is the NONE frequency.
            if (level <= 3) {
                // Levels 1 to 3 need a non-empty mask with the NONE bit clear; levels 4 and 5 need
                // a mask whose bits are exactly the NONE bit.
                if (frequencyMask.isEmpty()
                        || (frequencyMask.getBits()
                        & 8) != 0) {
                    throw new IllegalArgumentException(
                            "N1-N3 sessions require a ranked HIGH/MEDIUM/LOW mask");
                }
            } else if (frequencyMask.getBits() != 8) {
                throw new IllegalArgumentException(
                        "N4-N5 sessions must use the NONE frequency mask");
            }
        } else if (line == StudyLine.WORD_BOOK) {
            if (level != 0) {
                throw new IllegalArgumentException(
                        "Word-book sessions must use level 0");
            }
            if (!frequencyMask.isEmpty()) {
                throw new IllegalArgumentException(
                        "Word-book sessions cannot use a frequency mask");
            }
            if (kanaMode != null) {
                throw new IllegalArgumentException(
                        "Word-book sessions cannot have a kanaMode");
            }
        } else {
            if (level != 0) {
                throw new IllegalArgumentException("Kana sessions must use level 0");
            }
            if (!frequencyMask.isEmpty()) {
                throw new IllegalArgumentException(
                        "Kana sessions cannot have a frequency mask");
            }
            // Checked before the card loop so matchesKanaMode can rely on a non-null mode.
            Objects.requireNonNull(kanaMode, "kanaMode");
        }

        Set<String> pendingKeys = new HashSet<>();
        int pendingOriginalCount = 0;
        for (StudyCard card : orderedCards) {
            if (card == null) {
                throw new IllegalArgumentException("orderedCards cannot contain null");
            }
            // A duplicate key fails here, whether it is two originals or an original and its
            // repeat.
            if (!pendingKeys.add(card.getCardKey())) {
                throw new IllegalArgumentException(
                        "Only one pending occurrence is allowed for cardKey "
                                + card.getCardKey());
            }
            if (card.getCardType() != line) {
                throw new IllegalArgumentException(
                        "Card type does not match the session line");
            }
            // Unrated cards still count toward originalCount, because they are originals not yet
            // studied.
            if (!card.hasBeenRated()) {
                pendingOriginalCount++;
            }
            if (line == StudyLine.VOCABULARY) {
                if (card.getLevel() != level) {
                    throw new IllegalArgumentException(
                            "Card level does not match the session level");
                }
                if (!frequencyMask.contains(card.getFrequency())) {
                    throw new IllegalArgumentException(
                            "Card frequency is not included in the session mask");
                }
            } else if (line == StudyLine.KANA
                    && !matchesKanaMode(card.getScriptType())) {
                throw new IllegalArgumentException(
                        "Card script does not match the kana mode");
            }
        }
        // Example: originalCount 10 is valid with studiedDistinctCount 4 and six unrated cards in
        // the queue.
        if (originalCount != studiedDistinctCount + pendingOriginalCount) {
            throw new IllegalArgumentException(
                    "Original-card counters do not match the pending queue");
        }
    }

    /**
     * MIXED accepts any script; otherwise the script string must equal the mode name exactly.
     */
    private boolean matchesKanaMode(String scriptType) {
        if (kanaMode == KanaStudyMode.MIXED) {
            return true;
        }
        if (kanaMode == KanaStudyMode.HIRAGANA) {
            return "HIRAGANA".equals(scriptType);
        }
        return "KATAKANA".equals(scriptType);
    }

    private static void removeCardKey(List<StudyCard> cards, String cardKey) {
        // Walks backwards so that removing an element does not shift the indices still to be
        // visited.
        for (int index = cards.size() - 1; index >= 0; index--) {
            if (cardKey.equals(cards.get(index).getCardKey())) {
                cards.remove(index);
            }
        }
    }

    private static String requireText(String value, String name) {
        // Rejects null, empty and whitespace-only values alike.
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " must not be blank");
        }
        return value;
    }

    private static int requirePositive(int value, String name) {
        if (value <= 0) {
            throw new IllegalArgumentException(name + " must be positive");
        }
        return value;
    }

    private static int requireNonNegative(int value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " must be non-negative");
        }
        return value;
    }

    private static long requireNonNegative(long value, String name) {
        if (value < 0) {
            throw new IllegalArgumentException(name + " must be non-negative");
        }
        return value;
    }

    public String getSessionKey() {
        return sessionKey;
    }

    public String getSessionId() {
        return sessionId;
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public StudySessionState getState() {
        return state;
    }

    public StudyDayKey getDayKey() {
        return dayKey;
    }

    public StudyLine getLine() {
        return line;
    }

    public int getLevel() {
        return level;
    }

    public StudyFrequencyMask getFrequencyMask() {
        return frequencyMask;
    }

    public KanaStudyMode getKanaMode() {
        return kanaMode;
    }

    public int getNewLimit() {
        return newLimit;
    }

    public int getOriginalCount() {
        return originalCount;
    }

    public int getStudiedDistinctCount() {
        return studiedDistinctCount;
    }

    /**
     * Counted from the queue on every call rather than stored; a card counts only if it reports
     * itself new and not yet rated.
     */
    public int getPendingNewCount() {
        int count = 0;
        for (StudyCard card : orderedCards) {
            if (card.isNew() && !card.hasBeenRated()) {
                count++;
            }
        }
        return count;
    }

    public int getKnownCount() {
        return knownCount;
    }

    public int getFuzzyCount() {
        return fuzzyCount;
    }

    public int getUnknownCount() {
        return unknownCount;
    }

    public long getRevision() {
        return revision;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    /**
     * The list is unmodifiable, so callers cannot reorder the queue; changes go through
     * afterRating or withoutCardKey.
     */
    public List<StudyCard> getOrderedCards() {
        return orderedCards;
    }

    public StudyCard getCurrentCard() {
        // Null once the queue is empty, which happens only in the COMPLETED state.
        return orderedCards.isEmpty() ? null : orderedCards.get(0);
    }

    public boolean isCompleted() {
        return state == StudySessionState.COMPLETED;
    }

    private static int saturatedIncrement(int value) {
        // Caps at the maximum instead of wrapping to a negative value, which requireNonNegative
        // would reject.
        return value == Integer.MAX_VALUE ? Integer.MAX_VALUE : value + 1;
    }

    private static long saturatedIncrement(long value) {
        return value == Long.MAX_VALUE ? Long.MAX_VALUE : value + 1L;
    }
}
