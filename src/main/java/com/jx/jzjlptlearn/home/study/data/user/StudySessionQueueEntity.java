/*
 * Carries one card of a saved study session as a mutable bean: the session it belongs to, its card
 * key and queue position, the content, card type and script type it shows, its level and
 * frequency, and two flags for whether it is new and whether it has been rated.
 */
package com.jx.jzjlptlearn.home.study.data.user;

/**
 * One queued card of a stored session, at its position in the queue.
 */
public class StudySessionQueueEntity {

    /**
     * Cards of one session share sessionKey and are ordered by position; nothing here checks that
     * positions are unique or contiguous.
     */
    private String sessionKey = "";
    private String cardKey = "";
    private int position;
    private String contentId = "";
    private String cardType = "";
    private String scriptType = "";
    private int level;
    private String frequency = "";
    /**
     * Both flags start false and, like every field here, change only through their setters.
     */
    private boolean isNew;
    private boolean hasBeenRated;
    private String occurrenceKind = "";

    public String getSessionKey() {
        return sessionKey;
    }

    public void setSessionKey(String sessionKey) {
        this.sessionKey = sessionKey;
    }

    public String getCardKey() {
        return cardKey;
    }

    public void setCardKey(String cardKey) {
        this.cardKey = cardKey;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getScriptType() {
        return scriptType;
    }

    public void setScriptType(String scriptType) {
        this.scriptType = scriptType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public String getFrequency() {
        return frequency;
    }

    public void setFrequency(String frequency) {
        this.frequency = frequency;
    }

    /**
     * The accessors drop the field's is prefix for isNew (isNew and setNew), while hasBeenRated
     * keeps its full name in isHasBeenRated and setHasBeenRated.
     */
    public boolean isNew() {
        return isNew;
    }

    public void setNew(boolean isNew) {
        this.isNew = isNew;
    }

    public boolean isHasBeenRated() {
        return hasBeenRated;
    }

    public void setHasBeenRated(boolean hasBeenRated) {
        this.hasBeenRated = hasBeenRated;
    }

    public String getOccurrenceKind() {
        return occurrenceKind;
    }

    public void setOccurrenceKind(String occurrenceKind) {
        this.occurrenceKind = occurrenceKind;
    }
}
