/*
 * An IllegalStateException subtype that only forwards its message to the parent constructor.
 */
package com.jx.jzjlptlearn.home.study.learning.persistence;

public final class StaleStudySessionException extends IllegalStateException {

    public StaleStudySessionException(String message) {
        super(message);
    }
}
