package com.jx.jzjlptlearn.home.study.data.content;

/**
 * One key and value pair of the metadata table.
 */
public class StudyMetadataEntity {

    private String key = "";
    private String value = "";

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
