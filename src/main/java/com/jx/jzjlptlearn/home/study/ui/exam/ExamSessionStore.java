/*
 * Stores exam and practice progress as one JSON blob under a single key in private shared
 * preferences. The blob holds in-progress sessions keyed by paper key plus mode, a newest-first
 * history of finished attempts capped in size, favorite and wrong question id lists, and
 * per-question notes. Every public operation is synchronized and does a full read-modify-write:
 * readState parses the blob and fills in missing collections, the method changes the in-memory
 * State, and writeState serializes it back with apply. Each read builds fresh objects from JSON,
 * so changes to a returned Session persist only through saveSession or another write.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExamSessionStore {
    private static final String PREFERENCES_NAME = "exam_sessions_v1";
    private static final String KEY_STATE = "state";
    private static final String WRONG_VALIDATION_PAPER_KEY = "wrong-validation";
    /**
     * finishSession drops attempts from the oldest end until at most this many remain.
     */
    private static final int MAX_HISTORY_SIZE = 100;
    static final String MODE_EXAM = "exam";
    static final String MODE_PRACTICE = "practice";
    static final String MODE_ANALYSIS = "analysis";

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    ExamSessionStore(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    /**
     * For example, roundPaperKey("N2", 1) gives "round:N2:1", and sessionKey then appends the mode
     * to give "round:N2:1:exam", so one paper can hold one session per mode.
     */
    static String yearPaperKey(String level, int publicationYear) {
        return "year:" + level + ":" + publicationYear;
    }

    static String roundPaperKey(String level, int examRound) {
        return "round:" + level + ":" + examRound;
    }

    static String sessionKey(String paperKey, String mode) {
        return paperKey + ":" + mode;
    }

    /**
     * Passes an override of 0, so the duration comes from the question count.
     */
    synchronized Session createOrResume(
            String paperKey,
            String title,
            String level,
            int publicationYear,
            int examRound,
            String mode,
            List<JtestQuestionRepository.Question> questions
    ) {
            return createOrResume(paperKey, title, level, publicationYear, examRound, mode, questions, 0);
    }

    /**
     * Resumes the stored session for paperKey and mode only when its question id list matches the
     * given questions. Otherwise it replaces that session with a fresh one, and earlier answers
     * are lost. With an override of 30, total and remaining both start at 30 * 60000 = 1,800,000
     * ms.
     */
    synchronized Session createOrResume(
            String paperKey,
            String title,
            String level,
            int publicationYear,
            int examRound,
            String mode,
            List<JtestQuestionRepository.Question> questions,
            int durationOverrideMinutes
    ) {
        State state = readState();
        String key = sessionKey(paperKey, mode);
        Session session = state.sessions.get(key);
        List<String> questionIds = questionIds(questions);
        // List equality checks order as well, so a reordered or changed question set starts a new
        // session.
        if (session != null && questionIds.equals(session.questionIds)) {
            // Refreshing updatedAt makes the resumed session the one latestSession returns.
            session.updatedAt = System.currentTimeMillis();
            state.sessions.put(key, session);
            writeState(state);
            return session;
        }
        long now = System.currentTimeMillis();
        // A zero or negative override falls back to the count-based policy.
        long durationMinutes = durationOverrideMinutes > 0
                ? durationOverrideMinutes
                : ExamDurationPolicy.minutesForQuestionCount(questions.size());
        long duration = durationMinutes * 60000L;
        Session newSession = new Session();
        newSession.key = key;
        newSession.paperKey = paperKey;
        newSession.title = title;
        newSession.level = level;
        newSession.publicationYear = publicationYear;
        newSession.examRound = examRound;
        newSession.mode = mode;
        newSession.questionIds = questionIds;
        newSession.answers = new LinkedHashMap<>();
        newSession.currentIndex = 0;
        newSession.startedAt = now;
        newSession.updatedAt = now;
        newSession.durationOverrideMinutes = durationOverrideMinutes;
        newSession.totalDurationMillis = duration;
        newSession.remainingMillis = duration;
        // This put overwrites any stale session stored under the same key.
        state.sessions.put(key, newSession);
        writeState(state);
        return newSession;
    }

    synchronized Session restart(
            String paperKey,
            String title,
            String level,
            int publicationYear,
            int examRound,
            String mode,
            List<JtestQuestionRepository.Question> questions
    ) {
            return restart(paperKey, title, level, publicationYear, examRound, mode, questions, 0);
    }

    /**
     * The removal is written before delegating because createOrResume rereads preferences. Without
     * it, the old session would be found and resumed instead of replaced.
     */
    synchronized Session restart(
            String paperKey,
            String title,
            String level,
            int publicationYear,
            int examRound,
            String mode,
            List<JtestQuestionRepository.Question> questions,
            int durationOverrideMinutes
    ) {
        State state = readState();
        state.sessions.remove(sessionKey(paperKey, mode));
        writeState(state);
        return createOrResume(paperKey, title, level, publicationYear, examRound, mode, questions, durationOverrideMinutes);
    }

    /**
     * The fixed paper key, empty level, zero year and round, and practice mode mean only one such
     * session exists, under "wrong-validation:practice". createOrResume does not set the flag, so
     * it is set afterwards and saved only when it is not already set. finishSession relies on it
     * to clear correctly answered ids.
     */
    synchronized Session createOrResumeWrongValidation(String title, List<JtestQuestionRepository.Question> questions) {
        Session session = createOrResume(
                WRONG_VALIDATION_PAPER_KEY,
                title,
                "",
                0,
                0,
                MODE_PRACTICE,
                questions
        );
        if (!session.wrongValidation) {
            session.wrongValidation = true;
            saveSession(session);
        }
        return session;
    }

    /**
     * Returns null when no session is stored under that key.
     */
    synchronized Session getSession(String sessionKey) {
        return readState().sessions.get(sessionKey);
    }

    /**
     * Picks the greatest updatedAt. On a tie, the session met first in map order wins. Returns
     * null when there are no sessions.
     */
    synchronized Session latestSession() {
        State state = readState();
        Session latest = null;
        for (Session session : state.sessions.values()) {
            if (latest == null || session.updatedAt > latest.updatedAt) {
                latest = session;
            }
        }
        return latest;
    }

    /**
     * Matches a session in any mode.
     */
    synchronized boolean hasSessionForPaper(String paperKey) {
        State state = readState();
        for (Session session : state.sessions.values()) {
            if (paperKey.equals(session.paperKey)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Stamps updatedAt on the caller's object and replaces the whole stored session under
     * session.key, so key must already be set.
     */
    synchronized void saveSession(Session session) {
        State state = readState();
        session.updatedAt = System.currentTimeMillis();
        state.sessions.put(session.key, session);
        writeState(state);
    }

    synchronized void removeSession(String sessionKey) {
        State state = readState();
        state.sessions.remove(sessionKey);
        writeState(state);
    }

    /**
     * Scores the session's answers against the given questions. total comes from questions.size(),
     * not from the session's id list.
     */
    synchronized Attempt finishSession(Session session, List<JtestQuestionRepository.Question> questions) {
        State state = readState();
        ExamAttemptEvaluator.Result result = ExamAttemptEvaluator.evaluate(questions, session.answers);
        long now = System.currentTimeMillis();
        Attempt attempt = new Attempt();
        // The id is the finish time in milliseconds as a string, and findAttempt matches on it.
        attempt.id = Long.toString(now);
        attempt.paperKey = session.paperKey;
        attempt.title = session.title;
        attempt.level = session.level;
        attempt.publicationYear = session.publicationYear;
        attempt.examRound = session.examRound;
        attempt.mode = session.mode;
        // These are copies, so later edits to the session object do not change the attempt.
        attempt.questionIds = new ArrayList<>(session.questionIds);
        attempt.answers = new LinkedHashMap<>(session.answers);
        attempt.correct = result.correct;
        attempt.incorrect = result.incorrect;
        attempt.unanswered = result.unanswered;
        attempt.total = questions.size();
        attempt.startedAt = session.startedAt;
        attempt.finishedAt = now;
        attempt.durationOverrideMinutes = session.durationOverrideMinutes;
        attempt.wrongValidation = session.wrongValidation;
        // Clamps used time to the range 0 to total. With total 1,800,000 and remaining 600,000,
        // the result is 1,200,000. A negative remaining gives total, and a remaining above total
        // gives 0.
        attempt.usedMillis = Math.max(0, Math.min(session.totalDurationMillis, session.totalDurationMillis - session.remainingMillis));
        // Removing the session means the next createOrResume for this paper and mode starts fresh.
        state.sessions.remove(session.key);
        // Newest first, so the loop below trims the oldest entries.
        state.attempts.add(0, attempt);
        while (state.attempts.size() > MAX_HISTORY_SIZE) {
            state.attempts.remove(state.attempts.size() - 1);
        }
        updateWrongQuestionIds(state.wrongQuestionIds, result, session.wrongValidation);
        writeState(state);
        return attempt;
    }

    /**
     * The returned list is an unmodifiable snapshot, and its Attempt objects are newly parsed.
     */
    synchronized List<Attempt> attempts() {
        State state = readState();
        return Collections.unmodifiableList(new ArrayList<>(state.attempts));
    }

    /**
     * Returns null when the id is not found. Because history is newest first, the newest match
     * wins.
     */
    synchronized Attempt findAttempt(String attemptId) {
        State state = readState();
        for (Attempt attempt : state.attempts) {
            if (attempt.id.equals(attemptId)) {
                return attempt;
            }
        }
        return null;
    }

    synchronized boolean hasAttemptForPaper(String paperKey) {
        State state = readState();
        for (Attempt attempt : state.attempts) {
            if (paperKey.equals(attempt.paperKey)) {
                return true;
            }
        }
        return false;
    }

    synchronized boolean isFavorite(String questionId) {
        return readState().favoriteQuestionIds.contains(questionId);
    }

    /**
     * Returns the new favorite state. Ids are only added when absent, so one remove clears the id
     * entirely.
     */
    synchronized boolean toggleFavorite(String questionId) {
        State state = readState();
        boolean nowFavorite;
        if (state.favoriteQuestionIds.remove(questionId)) {
            nowFavorite = false;
        } else {
            state.favoriteQuestionIds.add(questionId);
            nowFavorite = true;
        }
        writeState(state);
        return nowFavorite;
    }

    synchronized List<String> favoriteQuestionIds() {
        return Collections.unmodifiableList(new ArrayList<>(readState().favoriteQuestionIds));
    }

    synchronized List<String> wrongQuestionIds() {
        return Collections.unmodifiableList(new ArrayList<>(readState().wrongQuestionIds));
    }

    /**
     * A duplicate id is ignored, so the position of the first recording is kept.
     */
    synchronized void recordWrongQuestion(String questionId) {
        State state = readState();
        addUnique(state.wrongQuestionIds, questionId);
        writeState(state);
    }

    /**
     * In validation mode, correctly answered ids are removed first, then newly wrong ids are
     * appended if absent. With stored [a, b], correct [a] and wrong [c], the result is [b, c].
     * Outside validation mode, correct answers never remove ids.
     */
    static void updateWrongQuestionIds(
            List<String> storedWrongQuestionIds,
            ExamAttemptEvaluator.Result result,
            boolean wrongValidation
    ) {
        if (wrongValidation) {
            storedWrongQuestionIds.removeAll(result.correctQuestionIds);
        }
        for (String questionId : result.wrongQuestionIds) {
            addUnique(storedWrongQuestionIds, questionId);
        }
    }

    synchronized Map<String, String> notes() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(readState().notes));
    }

    synchronized String noteFor(String questionId) {
        return readState().notes.get(questionId);
    }

    /**
     * A null or whitespace-only note deletes the entry. Any other note is stored trimmed.
     */
    synchronized void saveNote(String questionId, String note) {
        State state = readState();
        String value = note == null ? "" : note.trim();
        if (value.isEmpty()) {
            state.notes.remove(questionId);
        } else {
            state.notes.put(questionId, value);
        }
        writeState(state);
    }

    /**
     * A missing blob, or one that parses to null, gives an empty State. Reads can also write,
     * because migrated durations are saved here.
     */
    private State readState() {
        String json = preferences.getString(KEY_STATE, null);
        State state = json == null ? null : gson.fromJson(json, State.class);
        if (state == null) {
            state = new State();
        }
        state.ensureCollections();
        if (migrateSessionDurations(state)) {
            preferences.edit()
                    .putString(KEY_STATE, gson.toJson(state))
                    .apply();
        }
        return state;
    }

    /**
     * Recomputes each session's total from its override or the policy. When the stored total
     * differs, the time already used is kept and remaining is rebased on the new total. For
     * example, an old total of 3,000,000 with remaining 1,000,000 means 2,000,000 used; a new
     * total of 1,800,000 then leaves 0 remaining. Sessions without question ids are skipped.
     */
    private static boolean migrateSessionDurations(State state) {
        boolean changed = false;
        for (Session session : state.sessions.values()) {
            int questionCount = session.questionIds == null ? 0 : session.questionIds.size();
            if (questionCount == 0) {
                continue;
            }
            long durationMinutes = session.durationOverrideMinutes > 0
                    ? session.durationOverrideMinutes
                    : ExamDurationPolicy.minutesForQuestionCount(questionCount);
            long correctDuration = durationMinutes * 60000L;
            if (session.totalDurationMillis != correctDuration) {
                long oldDuration = session.totalDurationMillis;
                long oldRemaining = Math.max(0, Math.min(oldDuration, session.remainingMillis));
                long usedMillis = Math.max(0, oldDuration - oldRemaining);
                session.totalDurationMillis = correctDuration;
                session.remainingMillis = Math.max(0, correctDuration - usedMillis);
                changed = true;
            }
        }
        return changed;
    }

    /**
     * Filling collections first means the written JSON always has every collection.
     */
    private void writeState(State state) {
        state.ensureCollections();
        preferences.edit().putString(KEY_STATE, gson.toJson(state)).apply();
    }

    /**
     * Keeps the question order, which the list comparison in createOrResume relies on.
     */
    private static List<String> questionIds(List<JtestQuestionRepository.Question> questions) {
        List<String> ids = new ArrayList<>(questions.size());
        for (JtestQuestionRepository.Question question : questions) {
            ids.add(question.getId());
        }
        return ids;
    }

    private static void addUnique(List<String> values, String value) {
        if (!values.contains(value)) {
            values.add(value);
        }
    }

    /**
     * The stored form of an in-progress session. Both millisecond duration fields may be rewritten
     * by migrateSessionDurations on read.
     */
    static final class Session {
        String key;
        String paperKey;
        String title;
        String level;
        int publicationYear;
        int examRound;
        String mode;
        List<String> questionIds;
        Map<String, String> answers;
        int currentIndex;
        int durationOverrideMinutes;
        long startedAt;
        long updatedAt;
        long totalDurationMillis;
        long remainingMillis;
        boolean wrongValidation;

        int answeredCount() {
            return answers == null ? 0 : answers.size();
        }

        /**
         * Only exam mode expires. Practice and analysis sessions never do, even at zero remaining.
         */
        boolean isExpired() {
            return MODE_EXAM.equals(mode) && remainingMillis <= 0;
        }
    }

    /**
     * The frozen result of a finished session. The three counts come from the evaluator, and total
     * comes from the question list.
     */
    static final class Attempt {
        String id;
        String paperKey;
        String title;
        String level;
        int publicationYear;
        int examRound;
        String mode;
        List<String> questionIds;
        Map<String, String> answers;
        int correct;
        int incorrect;
        int unanswered;
        int total;
        int durationOverrideMinutes;
        long startedAt;
        long finishedAt;
        long usedMillis;
        boolean wrongValidation;
    }

    /**
     * The root object of the JSON blob. Any field may be null after parsing, so ensureCollections
     * runs after every read and before every write.
     */
    private static final class State {
        Map<String, Session> sessions;
        List<Attempt> attempts;
        List<String> favoriteQuestionIds;
        List<String> wrongQuestionIds;
        Map<String, String> notes;

        void ensureCollections() {
            if (sessions == null) {
                sessions = new LinkedHashMap<>();
            }
            if (attempts == null) {
                attempts = new ArrayList<>();
            }
            if (favoriteQuestionIds == null) {
                favoriteQuestionIds = new ArrayList<>();
            }
            if (wrongQuestionIds == null) {
                wrongQuestionIds = new ArrayList<>();
            }
            if (notes == null) {
                notes = new LinkedHashMap<>();
            }
        }
    }
}
