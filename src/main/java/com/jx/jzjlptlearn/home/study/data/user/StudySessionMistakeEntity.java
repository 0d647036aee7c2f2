/*
 * Room entity for study_session_mistake: one row per card per session, keyed by (session_key,
 * card_key), carrying the card's identity and type columns, its fuzzy and wrong counts and
 * first_order. The cascading foreign key on session_key ties each row to a study_session row, so
 * the parent must exist before insert and deleting it drops these rows. The definition must match
 * the table and index that MIGRATION_1_2 creates.
 */
package com.jx.jzjlptlearn.home.study.data.user;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.ForeignKey;
import androidx.room.Index;

/**
 * The index name must equal the one MIGRATION_1_2 creates; otherwise Room's schema check fails
 * when an upgraded database opens.
 */
@Entity(
        tableName = "study_session_mistake",
        primaryKeys = {"session_key", "card_key"},
        indices = {@Index(value = "session_key", name = "study_session_mistake_session")},
        foreignKeys = {
                @ForeignKey(
                        entity = StudySessionEntity.class,
                        parentColumns = "session_key",
                        childColumns = "session_key",
                        onDelete = ForeignKey.CASCADE
                )
        }
)
public class StudySessionMistakeEntity {
    @NonNull
    @ColumnInfo(name = "session_key")
    private String sessionKey = "";

    @NonNull
    @ColumnInfo(name = "card_key")
    private String cardKey = "";

    @NonNull
    @ColumnInfo(name = "content_id")
    private String contentId = "";

    @NonNull
    @ColumnInfo(name = "card_type")
    private String cardType = "";

    @NonNull
    @ColumnInfo(name = "script_type")
    private String scriptType = "";

    @ColumnInfo(name = "level")
    private int level;

    @NonNull
    @ColumnInfo(name = "frequency")
    private String frequency = "";

    // Stored as INTEGER 0 or 1 and mapped through isNew() and setNew().
    @ColumnInfo(name = "is_new")
    private boolean isNew;

    // A REPLACE insert of the same (session_key, card_key) overwrites fuzzy_count and wrong_count
    // rather than adding to them, so any accumulation must happen before the row is written.
    @ColumnInfo(name = "fuzzy_count")
    private int fuzzyCount;

    @ColumnInfo(name = "wrong_count")
    private int wrongCount;

    // StudySessionDao.findMistakes sorts by this column and then card_key, so it sets the listing
    // order; duplicate values are allowed.
    @ColumnInfo(name = "first_order")
    private int firstOrder;

    @NonNull
    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(@NonNull String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @NonNull
    public String getCardKey() {
        return cardKey;
    }

    public void setCardKey(@NonNull String cardKey) {
        this.cardKey = cardKey;
    }

    @NonNull
    public String getContentId() {
        return contentId;
    }

    public void setContentId(@NonNull String contentId) {
        this.contentId = contentId;
    }

    @NonNull
    public String getCardType() {
        return cardType;
    }

    public void setCardType(@NonNull String cardType) {
        this.cardType = cardType;
    }

    @NonNull
    public String getScriptType() {
        return scriptType;
    }

    public void setScriptType(@NonNull String scriptType) {
        this.scriptType = scriptType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    @NonNull
    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(@NonNull String frequency) {
        this.frequency = frequency;
    }

    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public int getFuzzyCount() {
        return fuzzyCount;
    }

    public void setFuzzyCount(int fuzzyCount) {
        this.fuzzyCount = fuzzyCount;
    }

    public int getWrongCount() {
        return wrongCount;
    }

    public void setWrongCount(int wrongCount) {
        this.wrongCount = wrongCount;
    }

    public int getFirstOrder() {
        return firstOrder;
    }

    public void setFirstOrder(int firstOrder) {
        this.firstOrder = firstOrder;
    }
}
