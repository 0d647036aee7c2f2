/*
 * Drives the study screens through Robolectric over TestContentDatabase, which is reinstalled
 * before each test. launch builds an activity from its intent's component class and runs it to
 * resumed. click, rate and await drain the main looper so background loads and UI updates land;
 * text and shown read views by id. Some tests first seed sessions or settings through
 * StudyFeatureGraph. Others check what the settings store holds after UI actions.
 */
package com.jx.jzjlptlearn.home.study.ui;

import static com.jx.jzjlptlearn.home.study.TestContentDatabase.LIFE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.TestContentDatabase;
import com.jx.jzjlptlearn.home.study.learning.StudyScheduler;
import com.jx.jzjlptlearn.home.study.learning.core.KanaStudyMode;
import com.jx.jzjlptlearn.home.study.learning.core.StudyLine;
import com.jx.jzjlptlearn.home.study.learning.core.StudyRating;
import com.jx.jzjlptlearn.home.study.learning.core.StudySession;
import com.jx.jzjlptlearn.home.study.resource.StudyResourceManifest;
import com.jx.jzjlptlearn.home.study.settings.StudySettingsStore;
import com.jx.jzjlptlearn.home.study.ui.about.DataSourceActivity;
import com.jx.jzjlptlearn.home.study.ui.learning.StudySessionActivity;
import com.jx.jzjlptlearn.home.study.ui.plan.StudyPlanBookPickerActivity;
import com.jx.jzjlptlearn.home.study.ui.plan.StudyPlanSettingsActivity;
import com.jx.jzjlptlearn.home.study.ui.review.StudyReviewActivity;
import com.jx.jzjlptlearn.home.study.ui.settings.StudySettingsActivity;
import com.jx.jzjlptlearn.home.study.wordbook.WordBookCatalog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The learning, review, plan, settings and data-source screens over TestContentDatabase. */
@RunWith(RobolectricTestRunner.class)
public class LearningScreensTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // Installing first means every StudyFeatureGraph.get in a test opens this test's fresh
        // content.
        TestContentDatabase.install(context);
    }

    @Test
    public void vocabularyRoundRatesStepsBackSummarisesAndRetriesMistakes() {
        Activity a = launch(StudySessionActivity.createVocabularyIntent(context, 5));
        await(() -> shown(a, R.id.study_card_content));
        assertEquals("N5", text(a, R.id.tv_study_title));
        // The test database holds four N5 words, all of them new.
        assertEquals("剩余 4", text(a, R.id.tv_study_remaining));
        // Next stays disabled until a rating is chosen.
        assertFalse(a.findViewById(R.id.btn_study_next).isEnabled());

        rate(a, R.id.btn_study_unknown);
        // After an UNKNOWN rating the count is still 4, so the card remains in the round.
        assertEquals("剩余 4", text(a, R.id.tv_study_remaining));
        String current = text(a, R.id.tv_study_kana);
        // Previous shows the prior card read-only with its rating buttons disabled. Next then
        // returns to the same current card with rating enabled again.
        click(a, R.id.btn_study_previous);
        await(() -> text(a, R.id.tv_study_card_kind).equals("上一个（只读）"));
        assertFalse(a.findViewById(R.id.btn_study_known).isEnabled());
        click(a, R.id.btn_study_next);
        await(() -> current.equals(text(a, R.id.tv_study_kana))
                && a.findViewById(R.id.btn_study_known).isEnabled());

        rate(a, R.id.btn_study_fuzzy);
        // The loop is capped at 20 ratings so a broken round fails instead of spinning forever.
        for (int i = 0; i < 20 && !shown(a, R.id.study_summary_root); i++) {
            rate(a, R.id.btn_study_known);
        }
        // Six ratings for four words (4 known, 1 fuzzy, 1 unknown) show that the cards rated wrong
        // came back within the round.
        assertEquals("认识 4", text(a, R.id.tv_summary_known));
        assertEquals("模糊 1", text(a, R.id.tv_summary_fuzzy));
        assertEquals("不认识 1", text(a, R.id.tv_summary_unknown));

        click(a, R.id.btn_summary_retry_mistakes);
        await(() -> shown(a, R.id.study_card_content));
        // The retry round holds only the 2 cards rated fuzzy or unknown.
        assertEquals("剩余 2", text(a, R.id.tv_study_remaining));
    }

    @Test
    public void n1RoundAsksForFrequenciesFirstAndRefusesAnEmptyChoice() {
        Activity a = launch(StudySessionActivity.createVocabularyIntent(context, 1));
        await(() -> shown(a, R.id.study_jlpt_setup_root));
        assertEquals("开始学习 N1", text(a, R.id.btn_jlpt_start));
        // Clicking the all option leaves no frequency selected, so start shows the error instead
        // of beginning a round.
        click(a, R.id.option_frequency_all);
        click(a, R.id.btn_jlpt_start);
        assertTrue(shown(a, R.id.tv_frequency_error));

        click(a, R.id.option_frequency_high);
        assertFalse(shown(a, R.id.tv_frequency_error));
        click(a, R.id.btn_jlpt_start);
        // The test database has no N1 words, so the round ends straight at the empty summary.
        await(() -> shown(a, R.id.study_summary_root));
        assertEquals("暂无可学内容", text(a, R.id.tv_summary_title));
        StudySettingsStore settings = StudyFeatureGraph.get(context).getSettingsStore();
        assertTrue(settings.isFrequencySelectionConfirmed(1));
        // With only the high option chosen, the stored mask is 1 and the choice is marked
        // confirmed for N1.
        assertEquals(1, settings.getFrequencyMask(1));
    }

    @Test
    public void kanaRoundShowsTheKanaCardAndOpensHandwriting() {
        Activity a = launch(StudySessionActivity.createKanaIntent(context, KanaStudyMode.HIRAGANA));
        await(() -> shown(a, R.id.study_card_content));
        assertEquals("あ", text(a, R.id.tv_study_target));
        assertEquals("ア", text(a, R.id.tv_study_counterpart));
        assertEquals("平假名", text(a, R.id.tv_study_title));
        click(a, R.id.btn_study_handwriting);
        // Robolectric records the started intent instead of opening it; only the target class name
        // is checked.
        assertTrue(shadowOf(a).getNextStartedActivity().getComponent().getClassName()
                .contains("KanaHandwriting"));
    }

    @Test
    public void wordBookRoundStudiesTheChosenLesson() {
        // Lesson life.02 holds only n3-001 (水道, すいどう), so the round has one card.
        Activity a = launch(StudySessionActivity.createWordBookIntent(context, LIFE, "life.02"));
        await(() -> shown(a, R.id.study_card_content));
        assertEquals(WordBookCatalog.findById(LIFE).getName(), text(a, R.id.tv_study_title));
        assertEquals("すいどう", text(a, R.id.tv_study_kana));
        assertEquals("剩余 1", text(a, R.id.tv_study_remaining));
    }

    @Test
    public void reviewScreenShowsDueCountsAndStartsTheRecommendedReview() {
        StudyScheduler scheduler = StudyFeatureGraph.get(context).getScheduler();
        // Uses the real clock because the review screen judges what is due against the current
        // time.
        long now = System.currentTimeMillis();
        StudySession words = scheduler.startVocabulary(5, null, now).blockingGet();
        scheduler.rate(StudyLine.VOCABULARY, 0, words.getCurrentCard().getCardKey(), StudyRating.UNKNOWN, now)
                .blockingGet();
        StudySession kana = scheduler.startKana(KanaStudyMode.HIRAGANA, now).blockingGet();
        scheduler.rate(kana.getSessionKey(), 0, kana.getCurrentCard().getCardKey(), StudyRating.UNKNOWN, now)
                .blockingGet();

        Activity review = launch(new Intent(context, StudyReviewActivity.class));
        await(() -> shown(review, R.id.review_content));
        // One vocabulary card and one kana card rated UNKNOWN are both due now, giving a total of
        // 2.
        assertEquals("2", text(review, R.id.tv_review_due_count));
        assertEquals("1 个", text(review, R.id.tv_review_vocab_count));
        assertEquals("1 个", text(review, R.id.tv_review_kana_count));
        click(review, R.id.btn_review_start);
        Intent started = shadowOf(review).getNextStartedActivity();

        // The recorded intent is launched by hand. It opens a vocabulary review holding only
        // n5-001 (みず), the card rated UNKNOWN.
        Activity session = launch(started);
        await(() -> shown(session, R.id.study_card_content));
        assertEquals(text(session, R.id.tv_study_kana), "みず");
        assertEquals("剩余 1", text(session, R.id.tv_study_remaining));
    }

    @Test
    public void planPickerAndSettingsSaveThePlanTheHomeCardReads() {
        Activity picker = launch(StudyPlanBookPickerActivity.createIntent(context));
        RecyclerView list = picker.findViewById(R.id.list_plan_picker_books);
        // The list fills asynchronously, so the test waits for rows before clicking the first
        // book.
        await(() -> list.getChildCount() > 0);
        assertFalse(picker.findViewById(R.id.btn_plan_picker_next).isEnabled());
        list.getChildAt(0).performClick();
        assertTrue(picker.findViewById(R.id.btn_plan_picker_next).isEnabled());
        click(picker, R.id.btn_plan_picker_next);
        // The picker starts settings for a result; receiveResult below hands RESULT_OK back, and
        // the picker finishes in response.
        Intent toSettings = shadowOf(picker).getNextStartedActivityForResult().intent;

        Activity settings = launch(toSettings);
        assertEquals("JLPT N5 词汇", text(settings, R.id.tv_plan_settings_book_title));
        click(settings, R.id.btn_plan_settings_confirm);
        await(settings::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(settings).getResultCode());
        StudySettingsStore.StudyPlan plan = StudyFeatureGraph.get(context).getSettingsStore().getStudyPlan();
        assertEquals("jlpt.n5", plan.getBookId());
        assertEquals(20, plan.getDailyCount());
        // The plan stores the first book's id, a daily count of 20, and a total of 4, matching the
        // four N5 words in the test database.
        assertEquals(4, plan.getTotalCount());

        shadowOf(picker).receiveResult(toSettings, Activity.RESULT_OK, null);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void studySettingsSaveCountsAndFrequenciesAndRefuseOutOfRange() {
        Activity a = launch(StudySettingsActivity.createIntent(context));
        StudySettingsStore store = StudyFeatureGraph.get(context).getSettingsStore();
        ((EditText) a.findViewById(R.id.input_settings_kana_daily)).setText("21");
        click(a, R.id.btn_settings_save);
        // 21 is outside 1–20, so the error shows and the stored kana count keeps its value of 5.
        assertEquals("请输入 1–20 之间的整数", text(a, R.id.tv_settings_kana_error));
        assertEquals(5, store.getKanaDailyNewCount());

        ((EditText) a.findViewById(R.id.input_settings_kana_daily)).setText("8");
        ((EditText) a.findViewById(R.id.input_settings_jlpt_daily)).setText("30");
        ((CompoundButton) a.findViewById(R.id.option_settings_n1_medium)).setChecked(false);
        ((CompoundButton) a.findViewById(R.id.option_settings_n1_low)).setChecked(false);
        click(a, R.id.btn_settings_save);
        await(() -> shown(a, R.id.tv_settings_save_status));
        assertEquals("已保存", text(a, R.id.tv_settings_save_status));
        assertEquals(8, store.getKanaDailyNewCount());
        assertEquals(30, store.getJlptDailyNewCount());
        // Unchecking medium and low leaves only high for N1, which is stored as mask 1.
        assertEquals(1, store.getFrequencyMask(1));
    }

    @Test
    public void dataSourceScreenShowsTheManifestSources() throws Exception {
        // Reads the same asset manifest the screen uses, so the expected text follows the bundled
        // sources; the display names are trimmed to match.
        StudyResourceManifest manifest = StudyResourceManifest.parse(
                context.getAssets().open("study/manifests/resources.json"));
        Activity a = launch(DataSourceActivity.createIntent(context));
        await(() -> shown(a, R.id.study_about_content));
        assertEquals("来源：" + manifest.getContentSources().get("jlpt").getDisplayName().trim(),
                text(a, R.id.tv_license_source));
        assertEquals("字体：" + manifest.getContentSources().get("fonts").getDisplayName().trim(),
                text(a, R.id.tv_font_name));
    }

    @Test
    public void refusedIntentShowsTheErrorWithoutRetry() {
        Activity a = launch(new Intent(context, StudySessionActivity.class));
        // An intent with no round extras is refused at once: the error view shows with its retry
        // button hidden.
        assertTrue(shown(a, R.id.study_card_error));
        assertEquals(View.GONE, a.findViewById(R.id.btn_study_retry).getVisibility());
    }

    private static Activity launch(Intent intent) {
        Class<? extends Activity> type;
        try {
            // Robolectric.buildActivity needs a Class, so the class is loaded from the intent's
            // component name.
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void rate(Activity a, int rating) {
        click(a, rating);
        // The chosen rating must show as selected before Next is pressed.
        assertTrue(a.findViewById(rating).isSelected());
        click(a, R.id.btn_study_next);
        // Waits until the summary appears or the hint asks for a rating, meaning the next card is
        // ready.
        await(() -> shown(a, R.id.study_summary_root)
                || text(a, R.id.tv_study_navigation_hint).equals("请选择掌握程度"));
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean shown(Activity a, int id) {
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) {
        // A 10 s limit per wait. Each pass drains posted UI work and sleeps briefly so background
        // threads can finish loads.
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
