/*
 * Three answer ratings; `StudyProgressPolicy` handles KNOWN, FUZZY and any other value in separate
 * branches.
 */
package com.jx.jzjlptlearn.home.study.learning.core;

public enum StudyRating {
    KNOWN,
    FUZZY,
    UNKNOWN
}
