/*
 * Holds one progress record for a kana and script pair as a mutable bean. It carries three answer
 * counters and three long timestamps, and the DAO in the same package reads and writes it. No
 * setter validates or derives anything, so keeping the counters and times in step is left to the
 * caller.
 */
package com.jx.jzjlptlearn.home.study.data.user;

public class KanaProgressEntity {

    /**
     * progressId, kanaId and scriptType all default to "" rather than null. The DAO can look a
     * record up either by progressId or by the kanaId and scriptType pair.
     */
    private String progressId = "";

    private String kanaId = "";

    private String scriptType = "";

    /**
     * status is free text with no fixed set of values enforced here. The DAO's
     * countByScriptAndStatus matches on this string.
     */
    private String status = "";

    /**
     * The three counters start at 0, and their setters accept any int, so nothing here stops
     * negative values or overflow.
     */
    private int correctCount;
    private int fuzzyCount;
    private int wrongCount;
    /**
     * The timestamps default to 0 and carry no unit of their own. nextReviewAt is a long, like the
     * now argument that the DAO's due queries take.
     */
    private long nextReviewAt;
    private long lastStudiedAt;
    private long updatedAt;

    public String getProgressId() {
        return progressId;
    }

    public void setProgressId(String progressId) {
        this.progressId = progressId;
    }

    public String getKanaId() {
        return kanaId;
    }

    public void setKanaId(String kanaId) {
        this.kanaId = kanaId;
    }

    public String getScriptType() {
        return scriptType;
    }

    public void setScriptType(String scriptType) {
        this.scriptType = scriptType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getCorrectCount() {
        return correctCount;
    }

    public void setCorrectCount(int correctCount) {
        this.correctCount = correctCount;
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

    public long getNextReviewAt() {
        return nextReviewAt;
    }

    public void setNextReviewAt(long nextReviewAt) {
        this.nextReviewAt = nextReviewAt;
    }

    public long getLastStudiedAt() {
        return lastStudiedAt;
    }

    public void setLastStudiedAt(long lastStudiedAt) {
        this.lastStudiedAt = lastStudiedAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }
}
