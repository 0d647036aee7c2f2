/*
 * Separates a card's original occurrence from the two repeat kinds that `StudyCard.asRepeat`
 * accepts.
 */
package com.jx.jzjlptlearn.home.study.learning.core;

public enum StudyOccurrenceKind {
    ORIGINAL,
    UNKNOWN_REPEAT,
    FUZZY_REPEAT
}
