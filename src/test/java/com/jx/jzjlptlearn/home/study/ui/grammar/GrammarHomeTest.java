/*
 * Drives the grammar tab as a user would: the home fragment sits in a bare AppCompatActivity, and
 * every later screen is built from the intent the previous one started. Robolectric does not pass
 * results between activities built this way, so the plan test hands each RESULT_OK back by hand,
 * innermost screen first. The start, next and clickRow helpers come from GrammarScreensTest. The
 * repository field supplies the expected point titles.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import static com.jx.jzjlptlearn.home.study.ui.grammar.GrammarScreensTest.clickRow;
import static com.jx.jzjlptlearn.home.study.ui.grammar.GrammarScreensTest.next;
import static com.jx.jzjlptlearn.home.study.ui.grammar.GrammarScreensTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.FragmentGrammarHomeBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The grammar tab (hosted in a plain activity), the plan chain it starts, and search. */
@RunWith(RobolectricTestRunner.class)
public class GrammarHomeTest {
    /**
     * Shared by the tests and by titles(), which reads expected point titles from the same catalog
     * the screens use.
     */
    private final GrammarCatalogRepository repository =
            GrammarCatalogRepository.get(RuntimeEnvironment.getApplication());

    /**
     * commitNow attaches the fragment synchronously to the activity's content view, so
     * requireView() already has a view to bind; bind wraps that existing view rather than
     * inflating a new one.
     */
    private static FragmentGrammarHomeBinding homeIn(AppCompatActivity host) {
        GrammarHomeFragment fragment = new GrammarHomeFragment();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).commitNow();
        return FragmentGrammarHomeBinding.bind(fragment.requireView());
    }

    @Test
    public void homeShowsTodaysPointForTheChosenLevelAndTheEmptyPlanCard() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        FragmentGrammarHomeBinding home = homeIn(host);
        // A fresh test starts on level N4 with no plan, so the empty plan card shows and the
        // active one is gone.
        assertEquals("N4", home.tvGrammarHomeLevel.getText().toString());
        // Which point is shown is not fixed here, so the test only requires it to be one of the
        // first section's titles.
        assertTrue(titles("jlpt_n4").contains(home.tvGrammarHomePattern.getText().toString()));
        assertEquals(View.VISIBLE, home.cardGrammarHomePlanEmpty.getVisibility());
        assertEquals(View.GONE, home.cardGrammarHomePlanActive.getVisibility());

        home.actionGrammarHomeLevel.performClick();
        // The level picker is a popup window whose content is a ListView; the latest popup the
        // application saw is the one just opened.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView levels = (ListView) popup.getContentView();
        // Item 0 of the picker is expected to be N5, after which today's point must switch to a
        // title from the N5 book.
        levels.performItemClick(levels.getAdapter().getView(0, null, levels), 0, 0);
        assertEquals("N5", home.tvGrammarHomeLevel.getText().toString());
        assertTrue(titles("jlpt_n5").contains(home.tvGrammarHomePattern.getText().toString()));
    }

    /**
     * Collects the point titles of the first section of a book; findBook must return a book with
     * at least one section or this throws.
     */
    private List<String> titles(String bookId) {
        List<String> titles = new ArrayList<>();
        for (GrammarCatalogRepository.Point point : repository.findBook(bookId).sections.get(0).points) {
            titles.add(point.title);
        }
        return titles;
    }

    @Test
    public void addingAPlanFromTheLibraryClosesTheChainAndTheHomeCardStartsLearning() {
        ActivityController<AppCompatActivity> hostController =
                Robolectric.buildActivity(AppCompatActivity.class).setup();
        AppCompatActivity host = hostController.get();
        FragmentGrammarHomeBinding home = homeIn(host);
        home.actionGrammarHomeAddPlan.performClick();
        // peekNextStartedActivityForResult reads the request without consuming it, so next() can
        // still start the library; the intent is kept to deliver the result back later.
        Intent libraryIntent = shadowOf(host).peekNextStartedActivityForResult().intent;
        GrammarLibraryActivity library = next(host, GrammarLibraryActivity.class);
        clickRow(library.findViewById(R.id.list_grammar_books), 0);
        // The same peek-then-start pattern keeps each request intent for the receiveResult calls
        // below.
        Intent sectionIntent = shadowOf(library).peekNextStartedActivity();
        GrammarSectionActivity section = next(library, GrammarSectionActivity.class);
        assertEquals("新标准日本语初级上", ((TextView) section.findViewById(R.id.tv_grammar_section_title)).getText());
        clickRow(section.findViewById(R.id.list_grammar_sections), 1);
        Intent listIntent = shadowOf(section).peekNextStartedActivity();
        GrammarPointListActivity list = next(section, GrammarPointListActivity.class);
        // Adding the plan must finish the point list with RESULT_OK; the section, library and host
        // then each receive that result in turn, and the first two must finish themselves too,
        // which closes the whole chain.
        list.findViewById(R.id.btn_grammar_add_plan).performClick();
        assertTrue(list.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(list).getResultCode());
        shadowOf(section).receiveResult(listIntent, Activity.RESULT_OK, null);
        assertTrue(section.isFinishing());
        shadowOf(library).receiveResult(sectionIntent, Activity.RESULT_OK, null);
        assertTrue(library.isFinishing());
        shadowOf(host).receiveResult(libraryIntent, Activity.RESULT_OK, null);

        assertEquals(View.VISIBLE, home.cardGrammarHomePlanActive.getVisibility());
        // The title names the book and lesson chosen above, and 0/2 means that lesson has two
        // points with none learned yet.
        assertEquals("新标准日本语初级上 第1课", home.tvGrammarHomePlanTitle.getText().toString());
        assertEquals("0/2", home.tvGrammarHomePlanProgress.getText().toString());
        home.actionGrammarHomeStartPlan.performClick();
        // Starting the plan opens the detail screen on the plan's first point with the learning
        // action row visible.
        GrammarDetailActivity detail = next(host, GrammarDetailActivity.class);
        Button nextButton = detail.findViewById(R.id.btn_grammar_detail_next);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.group_grammar_learning_action).getVisibility());
        assertEquals("～は～です", ((TextView) detail.findViewById(R.id.tv_grammar_detail_title)).getText());
        // After the first of two points, the next button relabels itself to the finish text.
        nextButton.performClick();
        assertEquals("完成学习", nextButton.getText().toString());
        // Pausing and resuming the host is what makes the home fragment show the new progress;
        // without it the count would still read 0/2.
        hostController.pause().resume();
        assertEquals("1/2", home.tvGrammarHomePlanProgress.getText().toString());
        // The last tap finishes the detail screen and the progress reaches 2/2.
        nextButton.performClick();
        assertTrue(detail.isFinishing());
        hostController.pause().resume();
        assertEquals("2/2", home.tvGrammarHomePlanProgress.getText().toString());
    }

    @Test
    public void searchFindsPointsAndKeepsItsHistory() {
        // Search starts with its prompt showing. Typing alone updates the results live, and "たら"
        // must match exactly one point.
        GrammarSearchActivity search = start(GrammarSearchActivity.class,
                GrammarSearchActivity.createIntent(RuntimeEnvironment.getApplication()));
        EditText input = search.findViewById(R.id.input_grammar_search);
        assertEquals(View.VISIBLE, search.findViewById(R.id.group_grammar_search_prompt).getVisibility());
        input.setText("たら");
        RecyclerView results = search.findViewById(R.id.list_grammar_search_results);
        assertEquals(View.VISIBLE, results.getVisibility());
        assertEquals(1, results.getAdapter().getItemCount());
        // The IME search action submits the query; the history asserted below relies on this
        // submission.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // A query that matches nothing swaps in the empty-results group.
        input.setText("不存在的语法");
        assertEquals(View.VISIBLE, search.findViewById(R.id.group_grammar_search_empty).getVisibility());
        // Clearing the input brings back the history panel.
        input.setText("");
        View history = search.findViewById(R.id.study_search_history);
        assertEquals(View.VISIBLE, history.getVisibility());
        ((ViewGroup) history.findViewById(R.id.list_search_history)).getChildAt(0).performClick();
        // Tapping the first history entry must put "たら" back into the box, which also refills the
        // results used by the tap below.
        assertEquals("たら", input.getText().toString());
        clickRow(results, 0);
        // getNextStartedActivity consumes the intent; the row tap must have started the detail
        // screen.
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GrammarDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
