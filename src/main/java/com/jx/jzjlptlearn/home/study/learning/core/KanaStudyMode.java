/*
 * Enumerates three kana study modes: hiragana, katakana and mixed.
 */
package com.jx.jzjlptlearn.home.study.learning.core;

public enum KanaStudyMode {
    HIRAGANA,
    KATAKANA,
    MIXED
}
