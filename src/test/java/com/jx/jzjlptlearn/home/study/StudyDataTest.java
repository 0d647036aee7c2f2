/*
 * Exercises the repository, scheduler and progress service from StudyFeatureGraph against the
 * fixed content that TestContentDatabase writes before each test. Tests seed progress rows through
 * save, start rounds at the fixed clock NOW, rate cards, and read back progress rows, session
 * state or summaries. blockingGet and blockingAwait turn each Rx call into a synchronous step, so
 * every write lands before the next read. Expected key lists follow the word, lesson and item
 * order written by the test database.
 */
package com.jx.jzjlptlearn.home.study;

import static com.jx.jzjlptlearn.home.study.TestContentDatabase.LIFE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.jx.jzjlptlearn.home.study.data.StudyRepository;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordEntity;
import com.jx.jzjlptlearn.home.study.data.user.StudyProgressEntity;
import com.jx.jzjlptlearn.home.study.learning.StudyScheduler;
import com.jx.jzjlptlearn.home.study.learning.core.KanaStudyMode;
import com.jx.jzjlptlearn.home.study.learning.core.StudyCard;
import com.jx.jzjlptlearn.home.study.learning.core.StudyLine;
import com.jx.jzjlptlearn.home.study.learning.core.StudyRating;
import com.jx.jzjlptlearn.home.study.learning.core.StudySession;
import com.jx.jzjlptlearn.home.study.learning.persistence.StaleStudySessionException;
import com.jx.jzjlptlearn.home.study.learning.progress.StudyProgressService;
import com.jx.jzjlptlearn.home.study.learning.progress.StudyProgressSummary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The study data layer through StudyFeatureGraph, over TestContentDatabase.
 */
@RunWith(RobolectricTestRunner.class)
public class StudyDataTest {
    /**
     * A fixed clock makes due checks deterministic: NOW - 1 is already due, and NOW + DAY is not.
     */
    private static final long NOW = 1_700_000_000_000L;
    /**
     * One day in milliseconds: 24 * 60 * 60 * 1000 = 86_400_000.
     */
    private static final long DAY = 24L * 60L * 60L * 1000L;

    private StudyRepository repository;
    private StudyScheduler scheduler;
    private StudyProgressService progressService;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // Must run before StudyFeatureGraph.get. It closes and drops any graph left by an earlier
        // test, so the graph fetched next opens this test's files.
        TestContentDatabase.install(context);
        StudyFeatureGraph graph = StudyFeatureGraph.get(context);
        repository = graph.getRepository();
        scheduler = graph.getScheduler();
        progressService = graph.getProgressService();
    }

    @Test
    public void vocabularyRoundPutsDueProgressFirstThenNewWords() {
        // n5-003 is due one millisecond before NOW, while n5-004 is not due until a day later.
        save("n5-003", 5, "NONE", "REVIEW", NOW - 1);
        save("n5-004", 5, "NONE", "REVIEW", NOW + DAY);

        StudySession session = scheduler.startVocabulary(5, null, NOW).blockingGet();

        // The due review card n5-003 comes first, then the new words n5-001 and n5-002 in word
        // order. n5-004 has progress that is not yet due and does not appear.
        assertEquals(Arrays.asList("n5-003", "n5-001", "n5-002"), keys(session));
        assertFalse(session.getOrderedCards().get(0).isNew());
        assertTrue(session.getOrderedCards().get(1).isNew());
    }

    @Test
    public void ratingMovesStatusAndNextReview() {
        scheduler.startVocabulary(5, null, NOW).blockingGet();

        // The second argument is the session revision the caller last saw. It is 0 for the first
        // rating and 1 for the next, because each accepted rating moves it on by one. The returned
        // session has already advanced to the next card.
        StudySession rated = scheduler.rate(StudyLine.VOCABULARY, 0, "n5-001", StudyRating.KNOWN, NOW).blockingGet();
        scheduler.rate(StudyLine.VOCABULARY, 1, "n5-002", StudyRating.UNKNOWN, NOW).blockingGet();

        assertEquals("n5-002", rated.getCurrentCard().getCardKey());
        StudyProgressEntity known = repository.getStudyProgress("n5-001").blockingGet();
        assertEquals("REVIEW", known.getStatus());
        // KNOWN on a new card gives REVIEW, due one day later (NOW + 86_400_000). UNKNOWN, checked
        // below, gives LEARNING, due at NOW.
        assertEquals(NOW + DAY, known.getNextReviewAt());
        StudyProgressEntity unknown = repository.getStudyProgress("n5-002").blockingGet();
        assertEquals("LEARNING", unknown.getStatus());
        assertEquals(NOW, unknown.getNextReviewAt());
    }

    @Test
    public void staleRevisionIsRefused() {
        scheduler.startVocabulary(5, null, NOW).blockingGet();
        scheduler.rate(StudyLine.VOCABULARY, 0, "n5-001", StudyRating.KNOWN, NOW).blockingGet();

        // After one rating the session is at revision 1. Rating again with revision 0 is refused
        // with StaleStudySessionException, and the stored revision stays at 1.
        assertThrows(StaleStudySessionException.class, () -> scheduler
                .rate(StudyLine.VOCABULARY, 0, "n5-002", StudyRating.KNOWN, NOW).blockingGet());
        assertEquals(1, scheduler.loadSession(StudyLine.VOCABULARY).blockingGet().getRevision());
    }

    @Test
    public void wordBookRoundAndItsReviewFindTheBookItems() {
        // Book rounds key their cards by item id, bookId/lessonId/nnn, in lesson order and then
        // item order.
        StudySession round = scheduler.startWordBook(LIFE, null, NOW).blockingGet();
        assertEquals(Arrays.asList(LIFE + "/life.01/001", LIFE + "/life.01/002", LIFE + "/life.02/001"), keys(round));

        // The session key of a book round stands in for a StudyLine value when rating.
        scheduler.rate(round.getSessionKey(), 0, LIFE + "/life.01/001", StudyRating.KNOWN, NOW).blockingGet();

        // Two days later the item rated KNOWN (due at NOW + DAY) is due, so the review round and
        // the book's due count both hold only that item.
        StudySession review = scheduler.startWordBookReview(LIFE, null, NOW + 2 * DAY).blockingGet();
        assertEquals(Arrays.asList(LIFE + "/life.01/001"), keys(review));
        assertEquals(1, progressService.getWordBookProgress(LIFE, NOW + 2 * DAY).blockingGet().getDueCount());
    }

    @Test
    public void levelAndKanaProgressCounts() {
        // Seeds N5 with one mastered word that is not yet due and one learning word that is due,
        // plus one due N3 review word. The kana round below adds one rated kana.
        save("n5-001", 5, "NONE", "MASTERED", NOW + 30 * DAY);
        save("n5-002", 5, "NONE", "LEARNING", NOW - 1);
        save("n3-001", 3, "HIGH", "REVIEW", NOW - 1);
        StudySession kana = scheduler.startKana(KanaStudyMode.HIRAGANA, NOW).blockingGet();
        assertEquals(Arrays.asList("a:HIRAGANA", "i:HIRAGANA", "ka:HIRAGANA"), keys(kana));
        scheduler.rate(StudyLine.KANA, 0, "a:HIRAGANA", StudyRating.KNOWN, NOW).blockingGet();

        List<StudyProgressSummary> levels = progressService.getVocabularyProgress(NOW).blockingGet();
        // Fields are level, total, learned, mastered, due. N5 has 4 words; 2 have progress, 1 is
        // mastered and only n5-002 is due. Levels are listed 5, 4, 3.
        assertCounts(levels.get(0), 5, 4, 2, 1, 1);
        assertCounts(levels.get(1), 4, 1, 0, 0, 0);
        assertCounts(levels.get(2), 3, 3, 1, 0, 1);
        // Checked two days on, so the kana rated KNOWN at NOW counts as due. Kana summaries carry
        // level 0, and the second script has no progress at all.
        List<StudyProgressSummary> scripts = progressService.getKanaProgress(NOW + 2 * DAY).blockingGet();
        assertEquals("HIRAGANA", scripts.get(0).getScriptType());
        assertCounts(scripts.get(0), 0, 3, 1, 0, 1);
        assertCounts(scripts.get(1), 0, 3, 0, 0, 0);
    }

    @Test
    public void searchRanksAndFiltersByLevelAndByBook() {
        // Expected ranking: the exact match 水 first, then words starting with 水. n4-001 (お湯) can
        // only match through its definition text 热水. n3-002 (湖) does not match.
        assertEquals(Arrays.asList("n5-001", "n5-002", "n3-001", "n4-001", "n3-003"),
                ids(repository.searchWords("水", null, 20, 0).blockingGet()));
        // With level 3 only the N3 matches remain, in the same relative order.
        assertEquals(Arrays.asList("n3-001", "n3-003"), ids(repository.searchWords("水", 3, 20, 0).blockingGet()));
        // Book search keeps only words in theme.life.300 (n5-001, n5-003, n3-001). 山 does not
        // contain 水, so two remain.
        assertEquals(Arrays.asList("n5-001", "n3-001"),
                ids(repository.searchWordBookWords(LIFE, "水", 20, 0).blockingGet()));
    }

    /**
     * Writes a progress row straight through the repository. blockingAwait makes sure the row is
     * stored before the scheduler reads it.
     */
    private void save(String noteId, int level, String frequency, String status, long nextReviewAt) {
        StudyProgressEntity progress = new StudyProgressEntity();
        progress.setNoteId(noteId);
        progress.setLevel(level);
        progress.setFrequency(frequency);
        progress.setStatus(status);
        progress.setNextReviewAt(nextReviewAt);
        repository.saveStudyProgress(progress).blockingAwait();
    }

    private static void assertCounts(StudyProgressSummary summary, int level, int total, int learned,
                                     int mastered, int due) {
        // Comparing two lists reports all five numbers on failure, not just the first field that
        // differs.
        assertEquals(Arrays.asList(level, total, learned, mastered, due), Arrays.asList(summary.getLevel(),
                summary.getTotalCount(), summary.getLearnedCount(), summary.getMasteredCount(), summary.getDueCount()));
    }

    private static List<String> keys(StudySession session) {
        List<String> keys = new ArrayList<>();
        for (StudyCard card : session.getOrderedCards()) {
            keys.add(card.getCardKey());
        }
        return keys;
    }

    private static List<String> ids(List<StudyWordEntity> words) {
        List<String> ids = new ArrayList<>();
        for (StudyWordEntity word : words) {
            ids.add(word.getNoteId());
        }
        return ids;
    }
}
