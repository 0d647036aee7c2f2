/*
 * Holds an immutable set of vocabulary frequency bands as bit flags, built either from raw bits or
 * from band names. Construction validates the bits and reuses the shared EMPTY and RANKED
 * instances for those values. `contains` maps a band name back to its bit.
 */
package com.jx.jzjlptlearn.home.study.learning.core;

import java.util.Objects;

public final class StudyFrequencyMask {
    /**
     * Each band has a distinct bit, so bands combine with bitwise OR.
     */
    public static final int HIGH = 0x01;
    public static final int MEDIUM = 0x02;
    public static final int LOW = 0x04;
    public static final int NONE = 0x08;

    private static final int ALLOWED_BITS = HIGH | MEDIUM | LOW | NONE;

    public static final StudyFrequencyMask EMPTY = new StudyFrequencyMask(0);
    public static final StudyFrequencyMask RANKED = new StudyFrequencyMask(HIGH | MEDIUM | LOW);
    /**
     * Carries the same bits as RANKED, so NONE is not part of it.
     */
    public static final StudyFrequencyMask ALL = RANKED;

    private final int bits;

    private StudyFrequencyMask(int bits) {
        this.bits = bits;
    }

    public static StudyFrequencyMask fromBits(int bits) {
        // Any bit outside the four bands fails, for example 0x10; NONE combined with a ranked bit
        // also fails, for example 0x09, which is NONE plus HIGH.
        if ((bits & ~ALLOWED_BITS) != 0) {
            throw new IllegalArgumentException("Unsupported frequency mask bits: " + bits);
        }
        if ((bits & NONE) != 0 && (RANKED.bits & bits) != 0) {
            throw new IllegalArgumentException(
                    "NONE cannot be combined with ranked frequency bits: " + bits
            );
        }
        // Shared instances are returned for known values; `equals` compares bits, so callers need
        // not rely on identity.
        if (bits == 0) return EMPTY;
        if (bits == RANKED.bits) return RANKED;
        return new StudyFrequencyMask(bits);
    }

    /**
     * An empty argument list yields EMPTY, repeated names are harmless under OR, and an unknown or
     * null name throws; for example, HIGH and LOW give 0x05.
     */
    public static StudyFrequencyMask of(String... frequencies) {
        Objects.requireNonNull(frequencies, "frequencies");
        int bits = 0;
        for (String frequency : frequencies) {
            bits |= bitFor(frequency);
        }
        return fromBits(bits);
    }

    public int getBits() {
        return bits;
    }

    public boolean isEmpty() {
        return bits == 0;
    }

    public boolean contains(String frequency) {
        // Throws for names outside the four bands, including null, rather than returning false.
        return (bits & bitFor(frequency)) != 0;
    }

    private static int bitFor(String frequency) {
        if ("HIGH".equals(frequency)) return HIGH;
        if ("MEDIUM".equals(frequency)) return MEDIUM;
        if ("LOW".equals(frequency)) return LOW;
        if ("NONE".equals(frequency)) return NONE;
        throw new IllegalArgumentException("Unsupported frequency: " + frequency);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof StudyFrequencyMask)) return false;
        StudyFrequencyMask studyFrequencyMask = (StudyFrequencyMask) other;
        return bits == studyFrequencyMask.bits;
    }

    @Override
    public int hashCode() {
        return bits;
    }

    @Override
    public String toString() {
        return "StudyFrequencyMask{" + bits + "}";
    }
}
