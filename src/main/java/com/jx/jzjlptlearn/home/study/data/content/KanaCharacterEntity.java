/*
 * Mutable holder for one kana entry, pairing its hiragana and katakana forms with romaji, a grid
 * place by row and column name, an audio id and a sort position. Every field is private and is
 * read and written only through its getter and setter.
 */
package com.jx.jzjlptlearn.home.study.data.content;

/**
 * One kana_character row; String fields default to "".
 */
public class KanaCharacterEntity {

    private String kanaId = "";
    private String rowName = "";
    private String columnName = "";
    private String hiragana = "";
    private String katakana = "";
    private String romaji = "";
    private String audioId = "";
    /**
     * Defaults to zero when never set, so an unset entry cannot be told apart from one placed
     * first at order zero.
     */
    private int sortOrder;

    public String getKanaId() {
        return kanaId;
    }

    public void setKanaId(String kanaId) {
        this.kanaId = kanaId;
    }

    public String getRowName() {
        return rowName;
    }

    public void setRowName(String rowName) {
        this.rowName = rowName;
    }

    public String getColumnName() {
        return columnName;
    }

    public void setColumnName(String columnName) {
        this.columnName = columnName;
    }

    public String getHiragana() {
        return hiragana;
    }

    public void setHiragana(String hiragana) {
        this.hiragana = hiragana;
    }

    public String getKatakana() {
        return katakana;
    }

    public void setKatakana(String katakana) {
        this.katakana = katakana;
    }

    public String getRomaji() {
        return romaji;
    }

    public void setRomaji(String romaji) {
        this.romaji = romaji;
    }

    public String getAudioId() {
        return audioId;
    }

    public void setAudioId(String audioId) {
        this.audioId = audioId;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(int sortOrder) {
        this.sortOrder = sortOrder;
    }
}
