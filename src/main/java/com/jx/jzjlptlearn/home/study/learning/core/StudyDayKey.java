/*
 * Represents a calendar day as an eight-digit yyyyMMdd string. The string is either formatted from
 * an epoch-millisecond timestamp in a given time zone or parsed and validated from text. Both
 * paths use a strict formatter, and ordering, equality and hashing all work on the string.
 */
package com.jx.jzjlptlearn.home.study.learning.core;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

public final class StudyDayKey implements Comparable<StudyDayKey> {
    /**
     * Fixed-width, zero-padded fields make string order match day order, which `compareTo` relies
     * on.
     */
    private static final String PATTERN = "yyyyMMdd";

    private final String value;

    private StudyDayKey(String value) {
        this.value = value;
    }

    /**
     * The same instant can yield different keys in different time zones, so the caller's zone
     * defines where each day begins.
     */
    public static StudyDayKey from(long timestampMillis, TimeZone timeZone) {
        if (timestampMillis < 0) {
            throw new IllegalArgumentException("timestampMillis must be non-negative");
        }
        Objects.requireNonNull(timeZone, "timeZone");
        // A new formatter is created per call because `SimpleDateFormat` keeps mutable state and
        // is not thread-safe.
        SimpleDateFormat format = newFormatter(timeZone);
        return new StudyDayKey(format.format(new Date(timestampMillis)));
    }

    public static StudyDayKey parse(String value) {
        if (value == null || !value.matches("\\d{8}")) {
            throw new IllegalArgumentException("Invalid study day key: " + value);
        }
        // A fixed zone keeps validation independent of the device's default zone.
        SimpleDateFormat format = newFormatter(TimeZone.getTimeZone("UTC"));
        try {
            Date date = format.parse(value);
            // Non-lenient parsing already rejects out-of-range fields such as month 13; this round
            // trip also requires the text to be exactly the formatted form.
            if (date == null || !value.equals(format.format(date))) {
                throw new IllegalArgumentException("Invalid study day key: " + value);
            }
        } catch (ParseException exception) {
            throw new IllegalArgumentException("Invalid study day key: " + value, exception);
        }
        return new StudyDayKey(value);
    }

    private static SimpleDateFormat newFormatter(TimeZone timeZone) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.US);
        // Strict mode makes impossible values throw instead of rolling over into the next month.
        format.setLenient(false);
        format.setTimeZone(timeZone);
        return format;
    }

    public String getValue() {
        return value;
    }

    @Override
    public int compareTo(StudyDayKey other) {
        Objects.requireNonNull(other, "other");
        return value.compareTo(other.value);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StudyDayKey)) return false;
        StudyDayKey studyDayKey = (StudyDayKey) other;
        return value.equals(studyDayKey.value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value;
    }
}
