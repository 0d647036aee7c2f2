/*
 * Names the three study lines; `StudyCard` validates VOCABULARY and WORD_BOOK as word cards and
 * KANA separately.
 */
package com.jx.jzjlptlearn.home.study.learning.core;

public enum StudyLine {
    VOCABULARY,
    WORD_BOOK,
    KANA
}
