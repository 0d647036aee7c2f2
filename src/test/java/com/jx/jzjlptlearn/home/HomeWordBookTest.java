/*
 * Runs the home fragment, the word-book tab and the book detail screen on Robolectric against the
 * content from TestContentDatabase. Study progress and plans are seeded through
 * StudyFeatureGraph's repository and settings store, with blockingAwait so the data exists before
 * a screen loads. The screens fill in asynchronously, so every check first waits through await,
 * which idles the main looper. RecyclerView cards are forced through a layout pass before they are
 * read or clicked.
 */
package com.jx.jzjlptlearn.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.example.router.core.Router;
import com.jx.jzjlptlearn.home.file.FragmentFile;
import com.jx.jzjlptlearn.home.main.FragmentMain;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.TestContentDatabase;
import com.jx.jzjlptlearn.home.study.data.user.StudyProgressEntity;
import com.jx.jzjlptlearn.home.study.ui.learning.StudySessionActivity;
import com.jx.jzjlptlearn.home.study.wordbook.StudyWordBookDetailActivity;
import com.jx.jzjlptlearn.module_pay.pay.PayVIPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

/** The home card, the word-book tab and a book's detail, over TestContentDatabase. */
@RunWith(RobolectricTestRunner.class)
public class HomeWordBookTest {
    /**
     * One day in milliseconds, 86,400,000, used to place review and plan dates relative to now.
     */
    private static final long DAY = 24L * 60L * 60L * 1000L;
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Installs the test content before anything opens StudyFeatureGraph, so the screens read
        // the LIFE book and the JLPT books from it.
        TestContentDatabase.install(app);
        // Router must be initialised before the clicks that navigate through it.
        Router.init();
    }

    @Test
    public void homeCardInvitesToPlanAndThenShowsTodaysCountsBookAndProgress() {
        // A REVIEW entry whose next review was one day ago counts as due, so today's review count
        // reads 1.
        StudyProgressEntity due = new StudyProgressEntity();
        due.setNoteId("n5-003");
        due.setLevel(5);
        due.setFrequency("NONE");
        due.setStatus("REVIEW");
        due.setNextReviewAt(System.currentTimeMillis() - DAY);
        StudyFeatureGraph graph = StudyFeatureGraph.get(app);
        graph.getRepository().saveStudyProgress(due).blockingAwait();

        // With no plan saved, the home card shows the plan invitation and hides the active-plan
        // group.
        AppCompatActivity host = host(new FragmentMain());
        await(() -> "1".equals(text(host, R.id.tv_home_today_review_count)));
        assertEquals(View.VISIBLE, host.findViewById(R.id.card_home_plan).getVisibility());
        assertEquals(View.GONE, host.findViewById(R.id.group_home_active_plan).getVisibility());

        // The plan for LIFE ends three days from now; the card then shows 2 words a day, 3 days
        // left, and progress over the book's 3 words.
        graph.getSettingsStore().saveStudyPlan(TestContentDatabase.LIFE, 2, 3, 0,
                System.currentTimeMillis() + 3 * DAY).blockingAwait();
        // A new fragment is hosted after the plan is saved, and the check is that it draws the
        // active plan.
        AppCompatActivity planned = host(new FragmentMain());
        await(() -> "1".equals(text(planned, R.id.tv_home_today_review_count)));
        assertEquals(View.GONE, planned.findViewById(R.id.card_home_plan).getVisibility());
        assertEquals("2", text(planned, R.id.tv_home_today_new_count));
        assertEquals("生活日语 300 词", text(planned, R.id.tv_home_today_book_title));
        assertEquals("每天 2 词 · 剩余 3 天", text(planned, R.id.tv_home_today_book_subtitle));
        assertEquals("已学 0 / 3", text(planned, R.id.tv_home_today_book_progress));
        assertEquals("开始学习", text(planned, R.id.btn_home_start_learning));
    }

    @Test
    public void wordBookTabListsBooksWithProgressFiltersAndGatesPremiumBooks() {
        AppCompatActivity host = host(new FragmentFile());
        RecyclerView list = host.findViewById(R.id.list_study_word_books);
        // Eight books in all: the theme filter later leaves 3 and the JLPT filter leaves 5.
        await(() -> list.getAdapter().getItemCount() == 8);
        // Off-screen Robolectric lists bind no view holders until measured and laid out, and
        // card() would otherwise find none.
        layout(list);
        assertEquals("共 4 词 · 已学 0 · 待复习 0", cardText(list, 0, R.id.tv_word_book_stats));
        // The first book carries no VIP badge and the second does; the later click on a gated card
        // relies on this difference.
        assertEquals(View.GONE, card(list, 0).findViewById(R.id.tv_word_book_vip).getVisibility());
        assertEquals(View.VISIBLE, card(list, 1).findViewById(R.id.tv_word_book_vip).getVisibility());

        host.findViewById(R.id.btn_word_book_filter_theme).performClick();
        assertEquals(3, list.getAdapter().getItemCount());
        layout(list);
        assertEquals("生活日语 300 词", cardText(list, 0, R.id.tv_word_book_title));
        // The filter changes the adapter's count right away, with no await needed; a layout pass
        // is needed again before reading cards.
        host.findViewById(R.id.btn_word_book_filter_jlpt).performClick();
        assertEquals(5, list.getAdapter().getItemCount());

        layout(list);
        // Card 1 in the JLPT list is gated, so without membership the click opens the pay screen
        // tagged with the study entry point.
        card(list, 1).performClick();
        Intent pay = shadowOf(host).getNextStartedActivity();
        assertEquals(PayVIPActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("study_vip_feature", pay.getStringExtra("payment_entry"));
        // Each getNextStartedActivity call takes its intent off the queue, so this reads the
        // detail screen and not the pay screen again.
        card(list, 0).performClick();
        assertEquals(StudyWordBookDetailActivity.class.getName(),
                shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void bookDetailShowsProgressPreviewAndLessonsAndStartsARound() {
        StudyWordBookDetailActivity detail = Robolectric.buildActivity(StudyWordBookDetailActivity.class,
                StudyWordBookDetailActivity.createIntent(app, TestContentDatabase.LIFE)).setup().get();
        // The content view turns visible only after the book has loaded, so the assertions below
        // wait on it.
        await(() -> detail.findViewById(R.id.study_word_book_detail_content).getVisibility() == View.VISIBLE);
        assertEquals("生活日语 300 词", text(detail, R.id.tv_word_book_detail_title));
        // The badge's lesson count, 2, matches the lessons list, and the preview lists all 3 words
        // of the book.
        assertEquals("主题 · 2 课", text(detail, R.id.tv_word_book_detail_badge));
        assertEquals("已掌握 0 / 3", text(detail, R.id.tv_word_book_detail_total));
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.list_word_book_preview)).getAdapter().getItemCount());
        assertEquals(2, ((RecyclerView) detail.findViewById(R.id.list_word_book_lessons)).getAdapter().getItemCount());
        assertEquals("开始学习", text(detail, R.id.btn_word_book_study));

        detail.findViewById(R.id.btn_word_book_study).performClick();
        assertEquals(StudySessionActivity.class.getName(),
                shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void levelBookNeedsAFrequencyBeforeItsRoundCanStart() {
        // A JLPT level book shows frequency chips, and at least one must stay checked for a round
        // to start.
        StudyWordBookDetailActivity detail = Robolectric.buildActivity(StudyWordBookDetailActivity.class,
                StudyWordBookDetailActivity.createIntent(app, "jlpt.n3")).setup().get();
        await(() -> detail.findViewById(R.id.study_word_book_detail_content).getVisibility() == View.VISIBLE);
        assertEquals("已掌握 0 / 3", text(detail, R.id.tv_word_book_detail_total));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.group_word_book_frequency).getVisibility());
        for (int id : new int[]{R.id.chip_word_book_frequency_high, R.id.chip_word_book_frequency_medium,
                R.id.chip_word_book_frequency_low}) {
            ((CheckBox) detail.findViewById(id)).setChecked(false);
        }
        // With every chip unchecked the start button is disabled and the note explains why.
        assertFalse(detail.findViewById(R.id.btn_word_book_study).isEnabled());
        assertEquals("请至少选择一种词频", text(detail, R.id.tv_word_book_session_note));

        ((CheckBox) detail.findViewById(R.id.chip_word_book_frequency_low)).setChecked(true);
        assertTrue(detail.findViewById(R.id.btn_word_book_study).isEnabled());
        // Checking any single chip is enough: the button comes back and the note is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.tv_word_book_session_note).getVisibility());
    }

    private static AppCompatActivity host(Fragment fragment) {
        // A plain AppCompatActivity is enough; commitNow creates the fragment's view before the
        // method returns.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static void layout(RecyclerView list) {
        // A fixed 1080 by 4000 pixel box, tall enough for the cards under test to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    private static View card(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String cardText(RecyclerView list, int position, int id) {
        return ((TextView) card(list, position).findViewById(id)).getText().toString();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void await(BooleanSupplier done) {
        // Up to 500 rounds of idle then 10 ms sleep, about 5 seconds, for work that posts back to
        // the main thread.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more idle after the loop lets the last posted result land before the final check,
        // and the check fails the test on timeout.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }
}
