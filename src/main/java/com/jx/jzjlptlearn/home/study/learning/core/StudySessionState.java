/*
 * Lifecycle of a session: ACTIVE while cards are queued, otherwise COMPLETED.
 */
package com.jx.jzjlptlearn.home.study.learning.core;

public enum StudySessionState {
    ACTIVE,
    COMPLETED
}
