/*
 * Describes one immutable occurrence of a study card, tying a card key and content id to its study
 * line and its metadata. The public factories build original, unrated occurrences for the
 * vocabulary, word-book and kana lines. `restore` rebuilds any stored combination of fields, and
 * the package-private `asRepeat` copies a card as a rated repeat. Every path goes through the one
 * constructor, whose `validateMetadata` call rejects metadata that does not fit the line, so no
 * mismatched instance can be created.
 */
package com.jx.jzjlptlearn.home.study.learning.core;

import com.jx.jzjlptlearn.home.study.model.KanaScriptType;
import com.jx.jzjlptlearn.home.study.model.StudyFrequency;

import java.util.Objects;

public final class StudyCard {
    /**
     * Non-blank identity of the card; word-book cards store their item id here.
     */
    private final String cardKey;
    /**
     * Non-blank id of the underlying content; word-book cards store their note id here.
     */
    private final String contentId;
    private final StudyLine cardType;
    /**
     * Empty for word cards; for kana cards it must pass `KanaScriptType.isValid`.
     */
    private final String scriptType;
    /**
     * From 1 to 5 for word cards, where levels 1 to 3 need a ranked frequency; always 0 for kana
     * cards.
     */
    private final int level;
    /**
     * A `StudyFrequency` value for word cards, equal to NONE exactly when the level is 4 or 5;
     * empty for kana cards.
     */
    private final String frequency;
    private final boolean isNew;
    /**
     * False for ORIGINAL occurrences and true for every repeat, as `validateMetadata` enforces.
     */
    private final boolean hasBeenRated;
    private final StudyOccurrenceKind occurrenceKind;

    /**
     * Single construction path: blank keys, nulls and mismatched metadata all throw here before
     * the object can be used.
     */
    private StudyCard(
            String cardKey,
            String contentId,
            StudyLine cardType,
            String scriptType,
            int level,
            String frequency,
            boolean isNew,
            boolean hasBeenRated,
            StudyOccurrenceKind occurrenceKind
    ) {
        this.cardKey = requireText(cardKey, "cardKey");
        this.contentId = requireText(contentId, "contentId");
        this.cardType = Objects.requireNonNull(cardType, "cardType");
        this.scriptType = Objects.requireNonNull(scriptType, "scriptType");
        this.level = level;
        this.frequency = Objects.requireNonNull(frequency, "frequency");
        this.isNew = isNew;
        this.hasBeenRated = hasBeenRated;
        this.occurrenceKind = Objects.requireNonNull(occurrenceKind, "occurrenceKind");
        // Runs after every field is assigned, because the checks read the stored fields and not
        // the parameters.
        validateMetadata();
    }

    /**
     * Builds an unrated original word card; the level and frequency must still form a valid pair,
     * so for example level 2 with NONE throws.
     */
    public static StudyCard vocabulary(
            String cardKey,
            String contentId,
            int level,
            String frequency,
            boolean isNew
    ) {
        return new StudyCard(
                cardKey,
                contentId,
                StudyLine.VOCABULARY,
                "",
                level,
                frequency,
                isNew,
                false,
                StudyOccurrenceKind.ORIGINAL
        );
    }

    /**
     * Kana cards always get level 0 and an empty frequency, so apart from blank ids only the
     * script type can make this fail.
     */
    public static StudyCard kana(String cardKey, String contentId, String scriptType, boolean isNew) {
        return new StudyCard(
                cardKey,
                contentId,
                StudyLine.KANA,
                scriptType,
                0,
                "",
                isNew,
                false,
                StudyOccurrenceKind.ORIGINAL
        );
    }

    /**
     * Maps `itemId` to `cardKey` and `noteId` to `contentId`; otherwise it is validated exactly
     * like a vocabulary card.
     */
    public static StudyCard wordBook(
            String itemId,
            String noteId,
            int level,
            String frequency,
            boolean isNew
    ) {
        return new StudyCard(
                itemId,
                noteId,
                StudyLine.WORD_BOOK,
                "",
                level,
                frequency,
                isNew,
                false,
                StudyOccurrenceKind.ORIGINAL
        );
    }

    /**
     * Rebuilds a card from stored fields without applying defaults, so the stored rating flag and
     * occurrence kind must already agree or the constructor throws.
     */
    public static StudyCard restore(
            String cardKey,
            String contentId,
            StudyLine cardType,
            String scriptType,
            int level,
            String frequency,
            boolean isNew,
            boolean hasBeenRated,
            StudyOccurrenceKind occurrenceKind
    ) {
        return new StudyCard(
                cardKey,
                contentId,
                cardType,
                scriptType,
                level,
                frequency,
                isNew,
                hasBeenRated,
                occurrenceKind
        );
    }

    /**
     * Returns a copy with `hasBeenRated` forced to true, as every non-original occurrence
     * requires; passing ORIGINAL throws before any construction.
     */
    StudyCard asRepeat(StudyOccurrenceKind repeatKind) {
        if (repeatKind != StudyOccurrenceKind.UNKNOWN_REPEAT
                && repeatKind != StudyOccurrenceKind.FUZZY_REPEAT) {
            throw new IllegalArgumentException("repeatKind must be a repeat occurrence");
        }
        return new StudyCard(
                cardKey,
                contentId,
                cardType,
                scriptType,
                level,
                frequency,
                isNew,
                true,
                repeatKind
        );
    }

    /**
     * Word lines and the kana line follow separate rules, while the last two checks tie
     * `hasBeenRated` to the occurrence kind on every line.
     */
    private void validateMetadata() {
        if (cardType == StudyLine.VOCABULARY || cardType == StudyLine.WORD_BOOK) {
            if (!scriptType.isEmpty()) {
                throw new IllegalArgumentException("Word cards cannot have a scriptType");
            }
            if (level < 1 || level > 5) {
                throw new IllegalArgumentException("Vocabulary level must be between 1 and 5");
            }
            if (!StudyFrequency.isValid(frequency)) {
                throw new IllegalArgumentException("Invalid vocabulary frequency: " + frequency);
            }
            // Levels 1 to 3 need a ranked frequency and levels 4 and 5 need NONE; for example,
            // level 4 with HIGH fails the next check.
            if (level <= 3 && "NONE".equals(frequency)) {
                throw new IllegalArgumentException("N1-N3 cards require a ranked frequency");
            }
            if (level >= 4 && !"NONE".equals(frequency)) {
                throw new IllegalArgumentException("N4-N5 cards must use frequency NONE");
            }
        } else {
            if (!KanaScriptType.isValid(scriptType)) {
                throw new IllegalArgumentException("Invalid kana scriptType: " + scriptType);
            }
            if (level != 0) {
                throw new IllegalArgumentException("Kana cards must use level 0");
            }
            if (!frequency.isEmpty()) {
                throw new IllegalArgumentException("Kana cards cannot have a frequency");
            }
        }
        // ORIGINAL pairs only with an unrated card, and each repeat kind pairs only with a rated
        // one.
        if (occurrenceKind == StudyOccurrenceKind.ORIGINAL && hasBeenRated) {
            throw new IllegalArgumentException("An original occurrence cannot already be rated");
        }
        if (occurrenceKind != StudyOccurrenceKind.ORIGINAL && !hasBeenRated) {
            throw new IllegalArgumentException("A repeat occurrence must already be rated");
        }
    }

    /**
     * Rejects null, empty and whitespace-only values but returns the string untrimmed.
     */
    private static String requireText(String value, String name) {
        if (value == null || value.trim().isEmpty()) {
            throw new IllegalArgumentException(name + " must not be blank");
        }
        return value;
    }

    public String getCardKey() {
        return cardKey;
    }

    public String getContentId() {
        return contentId;
    }

    public StudyLine getCardType() {
        return cardType;
    }

    public String getScriptType() {
        return scriptType;
    }

    public int getLevel() {
        return level;
    }

    public String getFrequency() {
        return frequency;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean hasBeenRated() {
        return hasBeenRated;
    }

    public StudyOccurrenceKind getOccurrenceKind() {
        return occurrenceKind;
    }

    /**
     * Compares every field, so a repeat never equals its original even when both share the same
     * card key.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StudyCard)) return false;
        StudyCard studyCard = (StudyCard) other;
        return level == studyCard.level
                && isNew == studyCard.isNew
                && hasBeenRated == studyCard.hasBeenRated
                && cardKey.equals(studyCard.cardKey)
                && contentId.equals(studyCard.contentId)
                && cardType == studyCard.cardType
                && scriptType.equals(studyCard.scriptType)
                && frequency.equals(studyCard.frequency)
                && occurrenceKind == studyCard.occurrenceKind;
    }

    @Override
    public int hashCode() {
        return Objects.hash(cardKey, contentId, cardType, scriptType, level, frequency, isNew, hasBeenRated, occurrenceKind);
    }

    @Override
    public String toString() {
        // Shows only the key and the occurrence kind, so different cards can print the same text.
        return "StudyCard{" + cardKey + ", " + occurrenceKind + "}";
    }
}
