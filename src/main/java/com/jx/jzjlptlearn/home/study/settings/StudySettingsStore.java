/*
 * Keeps the study settings in one private SharedPreferences file: daily new-item counts, the last
 * JLPT level, a frequency mask and confirmation flag for each of levels 1 to 3, the kana study
 * mode and a single study plan. Reads clamp each value to its range and fall back to a default
 * when a key holds another type. Writes clamp first, then return a lazy Completable that commits
 * on the io scheduler under the same lock that the multi-key reads use. The constructor runs a
 * one-time migration that marks levels with an already stored mask as confirmed.
 */
package com.jx.jzjlptlearn.home.study.settings;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jx.jzjlptlearn.home.study.learning.core.KanaStudyMode;
import com.jx.jzjlptlearn.home.study.learning.core.StudyFrequencyMask;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

/**
 * Persists study preferences in one private file.
 */
public final class StudySettingsStore {
    /**
     * Renaming this file name would make the store read a different, empty file, so every getter
     * would return its default.
     */
    public static final String PREFERENCES_NAME = "study_preferences_v1";

    public static final int MIN_KANA_DAILY_NEW_COUNT = 1;
    public static final int MAX_KANA_DAILY_NEW_COUNT = 20;
    public static final int DEFAULT_KANA_DAILY_NEW_COUNT = 5;

    public static final int MIN_JLPT_DAILY_NEW_COUNT = 1;
    public static final int MAX_JLPT_DAILY_NEW_COUNT = 100;
    public static final int DEFAULT_JLPT_DAILY_NEW_COUNT = 20;

    public static final int MIN_JLPT_LEVEL = 1;
    public static final int MAX_JLPT_LEVEL = 5;
    public static final int DEFAULT_JLPT_LEVEL = 5;

    /**
     * The mask range 1 to 7 allows every non-zero combination of three bits, so a stored or saved
     * mask always has at least one bit set.
     */
    public static final int MIN_FREQUENCY_MASK = 1;
    public static final int MAX_FREQUENCY_MASK = 7;
    public static final int DEFAULT_FREQUENCY_MASK = StudyFrequencyMask.RANKED.getBits();

    private static final String KEY_KANA_DAILY_NEW_COUNT = "kana_daily_new_count";
    private static final String KEY_JLPT_DAILY_NEW_COUNT = "jlpt_daily_new_count";
    private static final String KEY_LAST_JLPT_LEVEL = "last_jlpt_level";
    private static final String KEY_N1_FREQUENCY_MASK = "n1_frequency_mask";
    private static final String KEY_N2_FREQUENCY_MASK = "n2_frequency_mask";
    private static final String KEY_N3_FREQUENCY_MASK = "n3_frequency_mask";
    private static final String KEY_N1_FREQUENCY_CONFIRMED = "n1_frequency_confirmed";
    private static final String KEY_N2_FREQUENCY_CONFIRMED = "n2_frequency_confirmed";
    private static final String KEY_N3_FREQUENCY_CONFIRMED = "n3_frequency_confirmed";
    private static final String KEY_FREQUENCY_CONFIRMATION_MIGRATED =
            "frequency_confirmation_migrated_v1";
    private static final String KEY_KANA_STUDY_MODE = "kana_study_mode";
    private static final String KEY_PLAN_BOOK_ID = "plan_book_id";
    private static final String KEY_PLAN_DAILY_COUNT = "plan_daily_count";
    private static final String KEY_PLAN_TOTAL_COUNT = "plan_total_count";
    private static final String KEY_PLAN_LEARNED_COUNT = "plan_learned_count";
    private static final String KEY_PLAN_CREATED_AT = "plan_created_at";
    private static final String KEY_PLAN_COMPLETION_AT = "plan_completion_at";

    /**
     * The lock serializes every commit with the multi-key reads in getStudyPlan and
     * getSelectionSnapshot, so a snapshot never mixes values from before and after a write made
     * through this instance; single-key getters read without it.
     */
    private final SharedPreferences preferences;
    private final Object preferencesLock = new Object();

    /**
     * Prefers the application context and falls back to the given context only when
     * getApplicationContext returns null; the migration then runs synchronously on the calling
     * thread.
     */
    public StudySettingsStore(@NonNull Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        Context appContext = context.getApplicationContext();
        Context storeContext = (appContext != null ? appContext : context);
        preferences = storeContext.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
        migrateFrequencyConfirmationState();
    }

    /**
     * For example, a stored 35 reads as 20, and a missing key or a non-int value reads as 5.
     */
    public int getKanaDailyNewCount() {
        return readClampedInt(KEY_KANA_DAILY_NEW_COUNT,
                DEFAULT_KANA_DAILY_NEW_COUNT,
                MIN_KANA_DAILY_NEW_COUNT,
                MAX_KANA_DAILY_NEW_COUNT);
    }

    /**
     * The value is clamped when this is called, so 0 becomes 1 and 50 becomes 20; nothing is
     * written until the returned Completable is subscribed.
     */
    @NonNull
    public Completable setKanaDailyNewCount(int count) {
        final int clamped = clamp(count,
                MIN_KANA_DAILY_NEW_COUNT,
                MAX_KANA_DAILY_NEW_COUNT);
        return commit("kana daily new count",
                editor -> editor.putInt(KEY_KANA_DAILY_NEW_COUNT, clamped));
    }

    public int getJlptDailyNewCount() {
        return readClampedInt(KEY_JLPT_DAILY_NEW_COUNT,
                DEFAULT_JLPT_DAILY_NEW_COUNT,
                MIN_JLPT_DAILY_NEW_COUNT,
                MAX_JLPT_DAILY_NEW_COUNT);
    }

    @NonNull
    public Completable setJlptDailyNewCount(int count) {
        final int clamped = clamp(count,
                MIN_JLPT_DAILY_NEW_COUNT,
                MAX_JLPT_DAILY_NEW_COUNT);
        return commit("JLPT daily new count",
                editor -> editor.putInt(KEY_JLPT_DAILY_NEW_COUNT, clamped));
    }

    /**
     * Returns null when the book id is missing, blank or not a string. Otherwise the daily count
     * is clamped to 1 to 100 with a default of 20, and negative counts and times read as 0. The
     * learned count is capped at the total, so a stored total of 50 with 80 learned yields 50.
     */
    @Nullable
    public StudyPlan getStudyPlan() {
        synchronized (preferencesLock) {
            String bookId;
            try {
                bookId = preferences.getString(KEY_PLAN_BOOK_ID, null);
            } catch (ClassCastException e) {
                return null;
            }
            if (bookId == null || bookId.trim().isEmpty()) {
                return null;
            }
            int dailyCount = readClampedInt(KEY_PLAN_DAILY_COUNT,
                    DEFAULT_JLPT_DAILY_NEW_COUNT,
                    MIN_JLPT_DAILY_NEW_COUNT,
                    MAX_JLPT_DAILY_NEW_COUNT);
            int totalCount = readNonNegativeInt(KEY_PLAN_TOTAL_COUNT);
            int learnedCount = Math.min(totalCount,
                    readNonNegativeInt(KEY_PLAN_LEARNED_COUNT));
            return new StudyPlan(bookId, dailyCount, totalCount, learnedCount,
                    readLong(KEY_PLAN_CREATED_AT), readLong(KEY_PLAN_COMPLETION_AT));
        }
    }

    /**
     * A blank id gives an error Completable instead of a thrown exception. The total is floored at
     * 0 and the learned count is clamped into 0 to total, so total -3 with learned 10 stores 0 and
     * 0.
     */
    @NonNull
    public Completable saveStudyPlan(@NonNull String bookId,
                                     int dailyCount,
                                     int totalCount,
                                     int learnedCount,
                                     long completionAt) {
        if (bookId == null || bookId.trim().isEmpty()) {
            return Completable.error(
                    new IllegalArgumentException("bookId must not be blank"));
        }
        final String normalizedBookId = bookId.trim();
        final int normalizedDailyCount = clamp(dailyCount,
                MIN_JLPT_DAILY_NEW_COUNT,
                MAX_JLPT_DAILY_NEW_COUNT);
        final int normalizedTotalCount = Math.max(0, totalCount);
        final int normalizedLearnedCount = clamp(
                learnedCount, 0, normalizedTotalCount);
        // This time is read when saveStudyPlan is called, not when the Completable is subscribed.
        final long normalizedCreatedAt = System.currentTimeMillis();
        // Keeps completion no earlier than creation, so passing 0 stores the creation time.
        final long normalizedCompletionAt = Math.max(normalizedCreatedAt, completionAt);
        return commit("study plan", editor -> editor
                .putString(KEY_PLAN_BOOK_ID, normalizedBookId)
                .putInt(KEY_PLAN_DAILY_COUNT, normalizedDailyCount)
                .putInt(KEY_PLAN_TOTAL_COUNT, normalizedTotalCount)
                .putInt(KEY_PLAN_LEARNED_COUNT, normalizedLearnedCount)
                .putLong(KEY_PLAN_CREATED_AT, normalizedCreatedAt)
                .putLong(KEY_PLAN_COMPLETION_AT, normalizedCompletionAt));
    }

    public int getLastJlptLevel() {
        return readClampedInt(KEY_LAST_JLPT_LEVEL,
                DEFAULT_JLPT_LEVEL,
                MIN_JLPT_LEVEL,
                MAX_JLPT_LEVEL);
    }

    /**
     * Throws IllegalArgumentException for any level other than 1, 2 or 3 before anything is read.
     */
    public int getFrequencyMask(int levelNumber) {
        return readClampedInt(frequencyKeyForLevel(levelNumber),
                DEFAULT_FREQUENCY_MASK,
                MIN_FREQUENCY_MASK,
                MAX_FREQUENCY_MASK);
    }

    /**
     * Reports false when the flag is absent or holds another type, and throws for levels outside 1
     * to 3.
     */
    public boolean isFrequencySelectionConfirmed(int levelNumber) {
        String confirmationKey = frequencyConfirmationKeyForLevel(levelNumber);
        try {
            return preferences.getBoolean(confirmationKey, false);
        } catch (ClassCastException e) {
            return false;
        }
    }

    /**
     * The key lookups run at call time, so an invalid level throws here instead of surfacing as an
     * error Completable. The mask and its confirmation flag are written in one commit and
     * therefore land together.
     */
    @NonNull
    public Completable saveFrequencySelection(int levelNumber, int mask) {
        final String key = frequencyKeyForLevel(levelNumber);
        final String confirmationKey = frequencyConfirmationKeyForLevel(levelNumber);
        final int clamped = clamp(mask, MIN_FREQUENCY_MASK, MAX_FREQUENCY_MASK);
        return commit("JLPT frequency selection", editor -> editor
                .putInt(key, clamped)
                .putBoolean(confirmationKey, true));
    }

    /**
     * Any of a missing key, a non-string value or a name that no KanaStudyMode constant matches
     * gives HIRAGANA.
     */
    @NonNull
    public KanaStudyMode getKanaStudyMode() {
        String value;
        try {
            value = preferences.getString(KEY_KANA_STUDY_MODE, KanaStudyMode.HIRAGANA.name());
        } catch (ClassCastException e) {
            return KanaStudyMode.HIRAGANA;
        }
        if (value == null) {
            return KanaStudyMode.HIRAGANA;
        }
        try {
            return KanaStudyMode.valueOf(value);
        } catch (IllegalArgumentException e) {
            return KanaStudyMode.HIRAGANA;
        }
    }

    /**
     * Holding the lock keeps the five reads consistent with each other against concurrent commits,
     * and the snapshot constructor clamps the values again.
     */
    @NonNull
    public SelectionSnapshot getSelectionSnapshot() {
        synchronized (preferencesLock) {
            return new SelectionSnapshot(
                    getLastJlptLevel(),
                    getFrequencyMask(1),
                    getFrequencyMask(2),
                    getFrequencyMask(3),
                    getKanaStudyMode());
        }
    }

    /**
     * Unlike saveFrequencySelection, this writes the three masks without setting their
     * confirmation flags. The mode is stored by enum name, which is what getKanaStudyMode parses
     * back with valueOf.
     */
    @NonNull
    public Completable saveSelectionSnapshot(@NonNull SelectionSnapshot snapshot) {
        if (snapshot == null) {
            return Completable.error(new IllegalArgumentException("snapshot == null"));
        }
        return commit("study selection snapshot", editor -> editor
                .putInt(KEY_LAST_JLPT_LEVEL, snapshot.lastJlptLevel)
                .putInt(KEY_N1_FREQUENCY_MASK, snapshot.n1FrequencyMask)
                .putInt(KEY_N2_FREQUENCY_MASK, snapshot.n2FrequencyMask)
                .putInt(KEY_N3_FREQUENCY_MASK, snapshot.n3FrequencyMask)
                .putString(KEY_KANA_STUDY_MODE, snapshot.kanaStudyMode.name()));
    }

    /**
     * A ClassCastException means the key holds a non-int value; the default is then returned as
     * is, without clamping.
     */
    private int readClampedInt(@NonNull String key,
                               int defaultValue,
                               int min,
                               int max) {
        try {
            int value = preferences.getInt(key, defaultValue);
            return clamp(value, min, max);
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    /**
     * Negative stored values and values of another type both read as 0.
     */
    private int readNonNegativeInt(@NonNull String key) {
        try {
            return Math.max(0, preferences.getInt(key, 0));
        } catch (ClassCastException e) {
            return 0;
        }
    }

    private long readLong(@NonNull String key) {
        try {
            return Math.max(0L, preferences.getLong(key, 0L));
        } catch (ClassCastException e) {
            return 0L;
        }
    }

    /**
     * The mutation runs on an io thread at subscription, inside the lock. The synchronous commit()
     * returns a boolean, and a false result is turned into an IllegalStateException that names the
     * value, so callers see the failure as onError. Each new subscription repeats the write.
     */
    @NonNull
    private Completable commit(@NonNull String valueDescription,
                               @NonNull EditorMutation mutation) {
        return Completable.fromAction(() -> {
            synchronized (preferencesLock) {
                SharedPreferences.Editor editor = preferences.edit();
                mutation.apply(editor);
                if (!editor.commit()) {
                    throw new IllegalStateException(
                            "Failed to commit " + valueDescription
                                    + " to " + PREFERENCES_NAME);
                }
            }
        }).subscribeOn(Schedulers.io());
    }

    /**
     * Runs once per preferences file, gated on the marker key. For each of levels 1 to 3, a level
     * whose mask key exists is marked confirmed. The marker goes into the same editor, and apply
     * updates memory at once and writes to disk in the background. The marker is set even when no
     * mask exists, so masks written later through saveSelectionSnapshot are not confirmed by this
     * step.
     */
    private void migrateFrequencyConfirmationState() {
        synchronized (preferencesLock) {
            if (preferences.contains(KEY_FREQUENCY_CONFIRMATION_MIGRATED)) {
                return;
            }
            SharedPreferences.Editor editor = preferences.edit();
            migrateFrequencyConfirmation(editor,
                    KEY_N1_FREQUENCY_MASK,
                    KEY_N1_FREQUENCY_CONFIRMED);
            migrateFrequencyConfirmation(editor,
                    KEY_N2_FREQUENCY_MASK,
                    KEY_N2_FREQUENCY_CONFIRMED);
            migrateFrequencyConfirmation(editor,
                    KEY_N3_FREQUENCY_MASK,
                    KEY_N3_FREQUENCY_CONFIRMED);
            editor.putBoolean(KEY_FREQUENCY_CONFIRMATION_MIGRATED, true).apply();
        }
    }

    private void migrateFrequencyConfirmation(@NonNull SharedPreferences.Editor editor,
                                              @NonNull String maskKey,
                                              @NonNull String confirmationKey) {
        if (preferences.contains(maskKey)) {
            editor.putBoolean(confirmationKey, true);
        }
    }

    /**
     * Only levels 1 to 3 map to a key; 4, 5 or any other value throws, and this propagates to
     * every public method that takes a level.
     */
    @NonNull
    private static String frequencyKeyForLevel(int levelNumber) {
        switch (levelNumber) {
            case 1:
                return KEY_N1_FREQUENCY_MASK;
            case 2:
                return KEY_N2_FREQUENCY_MASK;
            case 3:
                return KEY_N3_FREQUENCY_MASK;
            default:
                throw new IllegalArgumentException(
                        "Frequency selection is only available for JLPT N1-N3: "
                                + levelNumber);
        }
    }

    @NonNull
    private static String frequencyConfirmationKeyForLevel(int levelNumber) {
        switch (levelNumber) {
            case 1:
                return KEY_N1_FREQUENCY_CONFIRMED;
            case 2:
                return KEY_N2_FREQUENCY_CONFIRMED;
            case 3:
                return KEY_N3_FREQUENCY_CONFIRMED;
            default:
                throw new IllegalArgumentException(
                        "Frequency confirmation is only available for JLPT N1-N3: "
                                + levelNumber);
        }
    }

    /**
     * Assumes min is not greater than max: clamp(25, 1, 20) is 20 and clamp(-4, 1, 20) is 1.
     */
    private static int clamp(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * A write step that commit applies to a fresh editor while holding the lock.
     */
    private interface EditorMutation {
        void apply(@NonNull SharedPreferences.Editor editor);
    }

    /**
     * An immutable set of selection values whose constructor clamps the level to 1 to 5 and each
     * mask to 1 to 7 and rejects a null mode, so any instance already holds in-range values.
     */
    public static final class SelectionSnapshot {
        private final int lastJlptLevel;
        private final int n1FrequencyMask;
        private final int n2FrequencyMask;
        private final int n3FrequencyMask;
        @NonNull
        private final KanaStudyMode kanaStudyMode;

        public SelectionSnapshot(int lastJlptLevel,
                                 int n1FrequencyMask,
                                 int n2FrequencyMask,
                                 int n3FrequencyMask,
                                 @NonNull KanaStudyMode kanaStudyMode) {
            if (kanaStudyMode == null) {
                throw new IllegalArgumentException("kanaStudyMode == null");
            }
            this.lastJlptLevel = clamp(
                    lastJlptLevel, MIN_JLPT_LEVEL, MAX_JLPT_LEVEL);
            this.n1FrequencyMask = clamp(n1FrequencyMask,
                    MIN_FREQUENCY_MASK, MAX_FREQUENCY_MASK);
            this.n2FrequencyMask = clamp(n2FrequencyMask,
                    MIN_FREQUENCY_MASK, MAX_FREQUENCY_MASK);
            this.n3FrequencyMask = clamp(n3FrequencyMask,
                    MIN_FREQUENCY_MASK, MAX_FREQUENCY_MASK);
            this.kanaStudyMode = kanaStudyMode;
        }

        public int getLastJlptLevel() {
            return lastJlptLevel;
        }

        public int getN1FrequencyMask() {
            return n1FrequencyMask;
        }

        public int getN2FrequencyMask() {
            return n2FrequencyMask;
        }

        public int getN3FrequencyMask() {
            return n3FrequencyMask;
        }

        @NonNull
        public KanaStudyMode getKanaStudyMode() {
            return kanaStudyMode;
        }
    }

    /**
     * Only getStudyPlan can build this, and it passes values that have already been normalized
     * there.
     */
    public static final class StudyPlan {
        @NonNull
        private final String bookId;
        private final int dailyCount;
        private final int totalCount;
        private final int learnedCount;
        /**
         * createdAt comes from System.currentTimeMillis in saveStudyPlan, and completionAt is
         * compared with it, so both are epoch milliseconds.
         */
        private final long createdAt;
        private final long completionAt;

        private StudyPlan(@NonNull String bookId,
                          int dailyCount,
                          int totalCount,
                          int learnedCount,
                          long createdAt,
                          long completionAt) {
            this.bookId = bookId;
            this.dailyCount = dailyCount;
            this.totalCount = totalCount;
            this.learnedCount = learnedCount;
            this.createdAt = createdAt;
            this.completionAt = completionAt;
        }

        @NonNull
        public String getBookId() {
            return bookId;
        }

        public int getDailyCount() {
            return dailyCount;
        }

        public int getTotalCount() {
            return totalCount;
        }

        public int getLearnedCount() {
            return learnedCount;
        }

        public long getCreatedAt() {
            return createdAt;
        }

        public long getCompletionAt() {
            return completionAt;
        }
    }
}
