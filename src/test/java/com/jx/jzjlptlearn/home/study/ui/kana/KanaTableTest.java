/*
 * Robolectric tests drive the kana table screen over the content that TestContentDatabase installs
 * before each test. One test saves a single hiragana progress record. It then checks the
 * per-script progress counters, the grid cells, switching between the hiragana, katakana and
 * compare tabs, the script passed to handwriting, and a section with no kana. The other test
 * checks that the start button opens a study session whose first card follows the chosen mode.
 * openTable and cell are package-visible helpers: one waits for the table to load, the other reads
 * one cell as "main secondary status".
 */
package com.jx.jzjlptlearn.home.study.ui.kana;

import static com.jx.jzjlptlearn.home.study.ui.kana.KanaHandwritingTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.TestContentDatabase;
import com.jx.jzjlptlearn.home.study.data.user.KanaProgressEntity;
import com.jx.jzjlptlearn.home.study.ui.learning.StudySessionActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The kana table over the made-up content (rows a: あ い, ka: か). */
@RunWith(RobolectricTestRunner.class)
public class KanaTableTest {
    private Context context;

    @Before
    public void installContent() {
        context = RuntimeEnvironment.getApplication();
        // The content is installed before any activity is built, so the table reads only the fixed
        // rows a: あ い and ka: か.
        TestContentDatabase.install(context);
    }

    @Test
    public void tableShowsStatusAndProgressAndSwitchesScriptAndSection() {
        long now = System.currentTimeMillis();
        // The one LEARNING record is for kana "a" in hiragana only. With three kana per script,
        // the expected counters are 1/3 for hiragana and 0/3 for katakana.
        KanaProgressEntity learning = new KanaProgressEntity();
        learning.setProgressId("a:HIRAGANA");
        learning.setKanaId("a");
        learning.setScriptType("HIRAGANA");
        learning.setStatus("LEARNING");
        // 86,400,000 ms is 24 hours, so the next review falls one day after now.
        learning.setNextReviewAt(now + 86_400_000L);
        learning.setLastStudiedAt(now);
        learning.setUpdatedAt(now);
        // blockingAwait finishes the save before the activity is built, so the table's first load
        // already sees this record.
        StudyFeatureGraph.get(context).getRepository().saveKanaProgress(learning).blockingAwait();

        Activity table = openTable();
        assertEquals("平假名 1/3", text(table.findViewById(R.id.tv_kana_hiragana_progress)));
        assertEquals("片假名 0/3", text(table.findViewById(R.id.tv_kana_katakana_progress)));
        ViewGroup rows = table.findViewById(R.id.kana_grid_rows);
        // Two rows: the a row holds two cells and the ka row holds one.
        assertEquals(2, rows.getChildCount());
        assertEquals("あ a 学习中", cell(table, 0, 0));
        assertEquals("い i 未学", cell(table, 0, 1));
        assertEquals("か ka 未学", cell(table, 1, 0));

        // Progress is kept per script, so ア shows 未学 even though あ is learning.
        table.findViewById(R.id.kana_tab_katakana).performClick();
        assertEquals("ア a 未学", cell(table, 0, 0));
        table.findViewById(R.id.btn_kana_handwriting).performClick();
        // The handwriting button passes the currently selected tab's script as extra_script_type.
        assertEquals("KATAKANA", shadowOf(table).getNextStartedActivity().getStringExtra("extra_script_type"));

        table.findViewById(R.id.kana_tab_compare).performClick();
        // The compare tab shows both scripts' characters and both statuses, hiragana first, joined
        // by a slash.
        assertEquals("あ ア a 学习中/未学", cell(table, 0, 0));

        table.findViewById(R.id.kana_section_dakuon).performClick();
        // The dakuon section has no kana in this content, so the grid is empty and the empty view
        // shows.
        assertEquals(0, rows.getChildCount());
        assertEquals(View.VISIBLE, table.findViewById(R.id.kana_empty).getVisibility());
    }

    @Test
    public void startBeginsAKanaRoundInTheChosenMode() {
        Activity table = openTable();
        // Katakana mode is chosen before start, so the session's first target is ア rather than あ.
        table.findViewById(R.id.kana_mode_katakana).performClick();
        table.findViewById(R.id.btn_kana_start).performClick();
        Intent start = shadowOf(table).getNextStartedActivity();
        assertEquals(StudySessionActivity.class.getName(), start.getComponent().getClassName());

        Activity session = Robolectric.buildActivity(StudySessionActivity.class, start).setup().get();
        // The session loads after setup; waitUntil, from KanaHandwritingTest, polls until the card
        // becomes visible.
        waitUntil(() -> session.findViewById(R.id.study_card_content).getVisibility() == View.VISIBLE);
        assertEquals("ア", text(session.findViewById(R.id.tv_study_target)));
    }

    static Activity openTable() {
        Activity table = Robolectric.buildActivity(KanaTableActivity.class,
                KanaTableActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get();
        // The activity is returned only once kana_content is visible, so callers' lookups see
        // filled rows.
        waitUntil(() -> table.findViewById(R.id.kana_content).getVisibility() == View.VISIBLE);
        return table;
    }

    /** The cell at row, column as "main secondary status". */
    static String cell(Activity table, int row, int column) {
        // Row index goes into kana_grid_rows, then column within that row. An index out of range
        // gives a null child and a NullPointerException below.
        View cell = ((ViewGroup) ((ViewGroup) table.findViewById(R.id.kana_grid_rows)).getChildAt(row))
                .getChildAt(column);
        return text(cell.findViewById(R.id.tv_kana_cell_main)) + " "
                + text(cell.findViewById(R.id.tv_kana_cell_secondary)) + " "
                + text(cell.findViewById(R.id.tv_kana_cell_status));
    }

    private static String text(View view) {
        // Throws ClassCastException if the id belongs to a view that is not a TextView.
        return ((TextView) view).getText().toString();
    }
}
