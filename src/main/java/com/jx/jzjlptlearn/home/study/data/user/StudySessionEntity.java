/*
 * Room entity for study_session, one row per session_key, holding level, frequency mask, kana
 * mode, new-card limit, several counters, a revision number and two timestamps. Room reads and
 * writes the private fields through the getters and setters. Column names, types and NOT NULL
 * flags must stay identical to the CREATE TABLE in StudyUserDatabase.MIGRATION_1_2, because Room
 * checks the table against this class when an upgraded database opens.
 */
package com.jx.jzjlptlearn.home.study.data.user;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "study_session")
public class StudySessionEntity {
    /**
     * As the primary key, session_key is what StudySessionDao's REPLACE inserts collide on, and
     * the queue and mistake tables reference this column.
     */
    @PrimaryKey
    @NonNull
    @ColumnInfo(name = "session_key")
    private String sessionKey = "";

    /**
     * Non-key strings start as empty strings so a freshly built entity already satisfies the NOT
     * NULL columns; a null passed through a setter would be rejected when the row is written.
     */
    @NonNull
    @ColumnInfo(name = "session_id")
    private String sessionId = "";

    @ColumnInfo(name = "schema_version")
    private int schemaVersion;

    @NonNull
    @ColumnInfo(name = "state")
    private String state = "";

    @NonNull
    @ColumnInfo(name = "day_key")
    private String dayKey = "";

    @ColumnInfo(name = "level")
    private int level;

    /**
     * Kept as one INTEGER column; this class does not interpret its bits.
     */
    @ColumnInfo(name = "frequency_mask")
    private int frequencyMask;

    @NonNull
    @ColumnInfo(name = "kana_mode")
    private String kanaMode = "";

    @ColumnInfo(name = "new_limit")
    private int newLimit;

    /**
     * The counters default to 0 and nothing in this class ties them to the rows in the queue or
     * mistake tables.
     */
    @ColumnInfo(name = "original_card_count")
    private int originalCardCount;

    @ColumnInfo(name = "studied_distinct_count")
    private int studiedDistinctCount;

    @ColumnInfo(name = "known_count")
    private int knownCount;

    @ColumnInfo(name = "fuzzy_count")
    private int fuzzyCount;

    @ColumnInfo(name = "unknown_count")
    private int unknownCount;

    /**
     * revision, created_at and updated_at are INTEGER columns that hold 0 on a new instance until
     * the caller sets them.
     */
    @ColumnInfo(name = "revision")
    private long revision;

    @ColumnInfo(name = "created_at")
    private long createdAt;

    @ColumnInfo(name = "updated_at")
    private long updatedAt;

    @NonNull
    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(@NonNull String sessionKey) {
        this.sessionKey = sessionKey;
    }

    @NonNull
    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(@NonNull String sessionId) {
        this.sessionId = sessionId;
    }

    public int getSchemaVersion() {
        return schemaVersion;
    }

    public void setSchemaVersion(int schemaVersion) {
        this.schemaVersion = schemaVersion;
    }

    @NonNull
    public String getState() {
        return state;
    }

    public void setState(@NonNull String state) {
        this.state = state;
    }

    @NonNull
    public String getDayKey() {
        return dayKey;
    }

    public void setDayKey(@NonNull String dayKey) {
        this.dayKey = dayKey;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFrequencyMask() {
        return frequencyMask;
    }

    public void setFrequencyMask(int frequencyMask) {
        this.frequencyMask = frequencyMask;
    }

    @NonNull
    public String getKanaMode() {
        return kanaMode;
    }

    public void setKanaMode(@NonNull String kanaMode) {
        this.kanaMode = kanaMode;
    }

    public int getNewLimit() {
        return newLimit;
    }

    public void setNewLimit(int newLimit) {
        this.newLimit = newLimit;
    }

    public int getOriginalCardCount() {
        return originalCardCount;
    }

    public void setOriginalCardCount(int originalCardCount) {
        this.originalCardCount = originalCardCount;
    }

    public int getStudiedDistinctCount() {
        return studiedDistinctCount;
    }

    public void setStudiedDistinctCount(int studiedDistinctCount) {
        this.studiedDistinctCount = studiedDistinctCount;
    }

    public int getKnownCount() {
        return knownCount;
    }

    public void setKnownCount(int knownCount) {
        this.knownCount = knownCount;
    }

    public int getFuzzyCount() {
        return fuzzyCount;
    }

    public void setFuzzyCount(int fuzzyCount) {
        this.fuzzyCount = fuzzyCount;
    }

    public int getUnknownCount() {
        return unknownCount;
    }

    public void setUnknownCount(int unknownCount) {
        this.unknownCount = unknownCount;
    }

    public long getRevision() {
        return revision;
    }

    public void setRevision(long revision) {
        this.revision = revision;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
