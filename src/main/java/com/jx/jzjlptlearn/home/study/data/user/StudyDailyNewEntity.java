/*
 * Row model for study_daily_new: one record per combination of day key, study line and card key,
 * which together form the primary key, plus a created_at long. The three key strings start as
 * empty strings, so a newly built instance holds no null keys, and createdAt stays 0 until it is
 * set.
 */
package com.jx.jzjlptlearn.home.study.data.user;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;

@Entity(
    tableName = "study_daily_new",
    primaryKeys = {"day_key", "study_line", "card_key"}
)
public class StudyDailyNewEntity {
    @ColumnInfo(name = "day_key")
    @NonNull
    private String dayKey = "";

    @ColumnInfo(name = "study_line")
    @NonNull
    private String studyLine = "";

    @ColumnInfo(name = "card_key")
    @NonNull
    private String cardKey = "";

    @ColumnInfo(name = "created_at")
    private long createdAt;

    @NonNull
    public String getDayKey() {
        return dayKey;
    }

    public void setDayKey(@NonNull String dayKey) {
        this.dayKey = dayKey;
    }

    @NonNull
    public String getStudyLine() {
        return studyLine;
    }

    public void setStudyLine(@NonNull String studyLine) {
        this.studyLine = studyLine;
    }

    @NonNull
    public String getCardKey() {
        return cardKey;
    }

    public void setCardKey(@NonNull String cardKey) {
        this.cardKey = cardKey;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }
}
