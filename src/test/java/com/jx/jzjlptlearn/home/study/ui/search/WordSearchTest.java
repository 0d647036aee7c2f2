/*
 * Robolectric tests for word search, its history and the word detail, over TestContentDatabase. A
 * query is typed into the input, and the main looper is advanced 300 ms past the debounce. The
 * test then polls until the loading view hides and reads note ids from the results adapter. The
 * tests cover matching by word, kana and meaning, the level filter, and search within one book.
 * They also cover the history list, reusing an entry, and clearing it through a confirm dialog.
 * Premium-level results start PayVIPActivity, while free ones open StudyWordDetailActivity. open
 * builds whichever activity an intent names, so an intent the screen started can be run as the
 * next screen.
 */
package com.jx.jzjlptlearn.home.study.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.example.router.core.Router;
import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.study.TestContentDatabase;
import com.jx.jzjlptlearn.module_pay.pay.PayVIPActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Word search, its history and the word detail, over TestContentDatabase. */
@RunWith(RobolectricTestRunner.class)
public class WordSearchTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestContentDatabase.install(app);
        Router.init();
    }

    @Test
    public void findsByWordKanaAndMeaningFiltersByLevelOrBookAndShowsEmpty() {
        WordSearchActivity search = open(WordSearchActivity.createIntent(app));
        // The ids are sorted because the assertion checks which notes match, not their ranking in
        // the list.
        assertEquals(Arrays.asList("n3-001", "n3-003", "n4-001", "n5-001", "n5-002"), sorted(find(search, "水")));
        assertEquals(Collections.singletonList("n5-003"), find(search, "やま"));
        assertEquals(Collections.singletonList("n5-004"), find(search, "河"));
        // The count label reflects the latest query, 河, which has one hit.
        assertEquals("共 1 条结果", ((TextView) search.findViewById(R.id.tv_search_result_count)).getText().toString());

        // The N3 filter stays selected for the next query, which cuts the five 水 matches to the
        // two n3 notes.
        search.findViewById(R.id.filter_search_n3).performClick();
        assertEquals(Arrays.asList("n3-001", "n3-003"), sorted(find(search, "水")));

        // The returned ids are ignored here; only the empty view is checked.
        find(search, "不存在");
        assertEquals(View.VISIBLE, search.findViewById(R.id.study_search_empty).getVisibility());

        // The book intent hides the level filter and limits results to the notes of
        // TestContentDatabase.LIFE, two of which match 水.
        WordSearchActivity inBook = open(WordSearchActivity.createBookIntent(app, TestContentDatabase.LIFE));
        assertEquals(View.GONE, inBook.findViewById(R.id.filter_search_level).getVisibility());
        assertEquals(Arrays.asList("n3-001", "n5-001"), sorted(find(inBook, "水")));
    }

    @Test
    public void historyKeepsSearchesForReuseUntilCleared() {
        WordSearchActivity search = open(WordSearchActivity.createIntent(app));
        EditText input = search.findViewById(R.id.input_study_search);
        find(search, "山");
        // The IME search action is sent once 山 has settled. After this, the history below holds 山
        // as its one entry.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // An empty query brings the history panel back in place of results.
        find(search, "");
        StudySearchHistoryView history = search.findViewById(R.id.study_search_history);
        assertEquals(View.VISIBLE, history.getVisibility());

        ViewGroup rows = history.findViewById(R.id.list_search_history);
        assertEquals(1, rows.getChildCount());
        assertEquals("山", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_search_history_query))
                .getText().toString());
        // Tapping a history row refills the input and searches again, so the test waits for the
        // results list instead of calling find.
        rows.getChildAt(0).performClick();
        await(() -> search.findViewById(R.id.list_study_search_results).getVisibility() == View.VISIBLE);
        assertEquals("山", input.getText().toString());
        assertEquals(Collections.singletonList("n5-003"), noteIds(search));

        // The query is emptied again so that the history panel, with its clear button, is on
        // screen.
        find(search, "");
        // Clearing asks for confirmation, and only the dialog's positive button performs it.
        history.findViewById(R.id.btn_search_history_clear).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the cleared history post its update before visibility is read. With no
        // history left, the hint view shows instead.
        idle();
        assertEquals(View.GONE, history.getVisibility());
        assertEquals(View.VISIBLE, search.findViewById(R.id.study_search_hint).getVisibility());
    }

    @Test
    public void resultOpensTheWordDetailAndPremiumLevelsAreGated() {
        WordSearchActivity search = open(WordSearchActivity.createIntent(app));
        List<String> ids = find(search, "水");
        ListView list = search.findViewById(R.id.list_study_search_results);

        // find returns ids in adapter order, so indexOf gives the list position to click.
        // performItemClick is called with a null view.
        int premium = ids.indexOf("n3-001");
        list.performItemClick(null, premium, premium);
        // n3-001 is premium-level, so tapping it starts PayVIPActivity rather than the detail.
        assertEquals(PayVIPActivity.class.getName(),
                shadowOf(search).getNextStartedActivity().getComponent().getClassName());

        int free = ids.indexOf("n5-001");
        list.performItemClick(null, free, free);
        Intent opened = shadowOf(search).getNextStartedActivity();
        assertEquals(StudyWordDetailActivity.class.getName(), opened.getComponent().getClassName());

        StudyWordDetailActivity detail = open(opened);
        await(() -> detail.findViewById(R.id.study_word_detail_content).getVisibility() == View.VISIBLE);
        assertEquals("N5", text(detail, R.id.tv_detail_level));
        assertEquals("みず", text(detail, R.id.tv_detail_kana));
        assertEquals("水", text(detail, R.id.tv_detail_definition));
        // This note has no example, so its example group is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.group_detail_example).getVisibility());
    }

    private <T extends android.app.Activity> T open(Intent intent) {
        @SuppressWarnings("unchecked")
        Class<T> type;
        try {
            // The class comes from the intent's component name, and T is inferred from the
            // caller's assignment. A class that is not found turns into a test failure.
            type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Types the query, lets the debounce pass and waits for a settled state. */
    private List<String> find(WordSearchActivity search, String query) {
        ((EditText) search.findViewById(R.id.input_study_search)).setText(query);
        // 300 ms of simulated main-looper time covers the search debounce. Results can arrive
        // later than that, hence the poll below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        await(() -> search.findViewById(R.id.study_search_loading).getVisibility() != View.VISIBLE);
        return noteIds(search);
    }

    private static List<String> noteIds(WordSearchActivity search) {
        ListView list = search.findViewById(R.id.list_study_search_results);
        // The cast assumes the list's adapter is StudySearchResultAdapter. Ids are read in display
        // order.
        StudySearchResultAdapter adapter = (StudySearchResultAdapter) list.getAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(adapter.getItem(i).getWord().getNoteId());
        }
        return ids;
    }

    private static List<String> sorted(List<String> ids) {
        // Sorts in place and returns the same list.
        Collections.sort(ids);
        return ids;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void await(BooleanSupplier done) {
        // Runs up to 500 rounds of idling followed by a 10 ms sleep, about five seconds of real
        // time. Each round delivers work queued on the main looper, including results posted from
        // background threads.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        idle();
        // One last idle and check, so a condition that never held fails here with a clear
        // assertion.
        assertTrue(done.getAsBoolean());
    }

}
