/*
 * Holds the two kana script identifiers as string constants and checks whether a value is one of
 * them.
 */
package com.jx.jzjlptlearn.home.study.model;

public final class KanaScriptType {

    public static final String HIRAGANA = "HIRAGANA";
    public static final String KATAKANA = "KATAKANA";

    private KanaScriptType() {
    }

    /**
     * Null yields false because equals is called on the constants, and the match is
     * case-sensitive.
     */
    public static boolean isValid(String scriptType) {
        return HIRAGANA.equals(scriptType) || KATAKANA.equals(scriptType);
    }
}
