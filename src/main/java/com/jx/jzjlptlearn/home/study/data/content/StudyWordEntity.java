/*
 * Holds one word record as a plain mutable bean that is filled by setter calls and read back by
 * getters, with no checks, copying or derived values between them. Nothing links one field to
 * another. Keeping the id, level, audio ids and ordering consistent with each other is left to
 * whichever code fills the instance.
 */
package com.jx.jzjlptlearn.home.study.data.content;

public class StudyWordEntity {

    /**
     * Every String field starts as "" rather than null, so a fresh instance returns empty text
     * from any getter before its setter runs. A setter passed null still stores null, because no
     * setter checks its argument.
     */
    private String noteId = "";
    /**
     * level defaults to 0 until set, and the setter accepts any int, including negative values.
     */
    private int level;
    /**
     * frequency is stored as text rather than a number, so ordering by it compares characters
     * unless the caller parses it first; for example "10" sorts before "9".
     */
    private String frequency = "";
    private String word = "";
    private String kana = "";
    private String pitch = "";
    private String partOfSpeech = "";
    private String definitionSc = "";
    private String definitionTc = "";
    private String extra = "";
    private String example = "";
    private String exampleFurigana = "";
    private String exampleDefinitionSc = "";
    private String exampleDefinitionTc = "";
    /**
     * Both audio fields hold only identifiers; nothing in this class loads the referenced audio or
     * checks that it exists.
     */
    private String wordAudioId = "";
    private String exampleAudioId = "";
    /**
     * sortOrder is a double that defaults to 0.0, so a value such as 1.5 can sit between entries
     * ordered 1 and 2 without renumbering either of them.
     */
    private double sortOrder;
    /**
     * sourceVersion is free text with no format check and defaults to "" until set.
     */
    private String sourceVersion = "";

    public String getNoteId() {
        return noteId;
    }

    public void setNoteId(String noteId) {
        this.noteId = noteId;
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

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getKana() {
        return kana;
    }

    public void setKana(String kana) {
        this.kana = kana;
    }

    public String getPitch() {
        return pitch;
    }

    public void setPitch(String pitch) {
        this.pitch = pitch;
    }

    public String getPartOfSpeech() {
        return partOfSpeech;
    }

    public void setPartOfSpeech(String partOfSpeech) {
        this.partOfSpeech = partOfSpeech;
    }

    public String getDefinitionSc() {
        return definitionSc;
    }

    public void setDefinitionSc(String definitionSc) {
        this.definitionSc = definitionSc;
    }

    public String getDefinitionTc() {
        return definitionTc;
    }

    public void setDefinitionTc(String definitionTc) {
        this.definitionTc = definitionTc;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public String getExample() {
        return example;
    }

    public void setExample(String example) {
        this.example = example;
    }

    public String getExampleFurigana() {
        return exampleFurigana;
    }

    public void setExampleFurigana(String exampleFurigana) {
        this.exampleFurigana = exampleFurigana;
    }

    public String getExampleDefinitionSc() {
        return exampleDefinitionSc;
    }

    public void setExampleDefinitionSc(String exampleDefinitionSc) {
        this.exampleDefinitionSc = exampleDefinitionSc;
    }

    public String getExampleDefinitionTc() {
        return exampleDefinitionTc;
    }

    public void setExampleDefinitionTc(String exampleDefinitionTc) {
        this.exampleDefinitionTc = exampleDefinitionTc;
    }

    public String getWordAudioId() {
        return wordAudioId;
    }

    public void setWordAudioId(String wordAudioId) {
        this.wordAudioId = wordAudioId;
    }

    public String getExampleAudioId() {
        return exampleAudioId;
    }

    public void setExampleAudioId(String exampleAudioId) {
        this.exampleAudioId = exampleAudioId;
    }

    public double getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(double sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getSourceVersion() {
        return sourceVersion;
    }

    public void setSourceVersion(String sourceVersion) {
        this.sourceVersion = sourceVersion;
    }
}
