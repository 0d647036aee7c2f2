/*
 * Robolectric tests for the exam paper library and for question data parsing. The first test seeds
 * an in-progress A-C 2024 session through ExamSessionStore, waits for the list to load, and then
 * reads bound rows directly from the adapter. It checks the hot tab count, per-paper status and
 * VIP badges, the A-C summary line, and that a click opens either the pay route or the paper
 * overview. The second test edits the bundled JSON so that one level has no questions, and checks
 * that JtestQuestionRepository.parseJlpt still returns every remaining question.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;

@RunWith(RobolectricTestRunner.class)
public class ExamLibraryActivityTest {

  /**
   * Builds a row without layout: it creates a holder of view type 0 and binds the given position.
   * This gives a filled row even when the RecyclerView has laid out no children in the test.
   */
  private static View row(RecyclerView list, int position) {
    RecyclerView.Adapter adapter = list.getAdapter();
    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
    adapter.bindViewHolder(holder, position);
    return holder.itemView;
  }

  private static String text(View row, int id) {
    return ((TextView) row.findViewById(id)).getText().toString();
  }

  @Test
  public void listsPapersByCategoryWithStatusAndGatesOlderPapers() throws Exception {
    PayRoute.register();
    // Saving a started A-C 2024 session is what makes that paper's row show the in-progress status
    // below.
    ExamSessionStore store = new ExamSessionStore(RuntimeEnvironment.getApplication());
    store.createOrResume(ExamSessionStore.yearPaperKey("A-C", 2024), "A-C 2024", "A-C", 2024, 0, "exam",
        JtestQuestionRepository.get(RuntimeEnvironment.getApplication())
            .getQuestionsForPublicationYear("A-C", 2024));
    ExamLibraryActivity library = Robolectric.buildActivity(ExamLibraryActivity.class).setup().get();
    RecyclerView list = library.findViewById(R.id.list_exam_papers);
    // The list becomes visible only after loading finishes; the loop waits up to about 5 seconds.
    for (int i = 0; i < 500 && list.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    // Hot: the newest J.TEST round, then the newest paper of N1, N2, N3, 高考, 考研, 四级, 六级.
    assertEquals(8, list.getAdapter().getItemCount());
    assertEquals(View.GONE, row(list, 0).findViewById(R.id.tv_exam_paper_vip).getVisibility());

    // The A-C tab holds two papers. The newest is free and starts in progress, because of the
    // seeded session; the older one is unstarted and shows the VIP badge.
    library.findViewById(R.id.btn_exam_tab_jtest_ac).performClick();
    assertEquals(2, list.getAdapter().getItemCount());
    View newest = row(list, 0);
    View older = row(list, 1);
    assertEquals(library.getString(R.string.study_exam_library_in_progress), text(newest, R.id.tv_exam_paper_status));
    assertEquals(library.getString(R.string.study_exam_library_not_started), text(older, R.id.tv_exam_paper_status));
    assertEquals(View.GONE, newest.findViewById(R.id.tv_exam_paper_vip).getVisibility());
    assertEquals(View.VISIBLE, older.findViewById(R.id.tv_exam_paper_vip).getVisibility());
    // The summary string is formatted with the level label and the numbers 2 and 22; the 2 matches
    // the two papers listed.
    assertEquals(library.getString(R.string.study_exam_library_jtest_summary, "A-C级", 2, 22),
        ((TextView) library.findViewById(R.id.tv_exam_library_summary)).getText().toString());

    // The gated older paper goes to the pay screen. The free newest one opens the overview and
    // carries its year as the exam_publication_year extra.
    older.performClick();
    PayRoute.assertOpened(shadowOf(library).getNextStartedActivity());
    newest.performClick();
    Intent overview = shadowOf(library).getNextStartedActivity();
    assertEquals(ExamOverviewActivity.class.getName(), overview.getComponent().getClassName());
    assertEquals(2024, overview.getIntExtra("exam_publication_year", 0));
  }

  @Test
  public void aLevelWithNoQuestionsYetStillLoads() throws Exception {
    JSONObject payload;
    try (InputStream in = RuntimeEnvironment.getApplication().getResources()
        .openRawResource(R.raw.jlpt_questions)) {
      payload = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
    // No N1 question yet: the metadata counts it as 0.
    JSONArray questions = payload.getJSONArray("questions");
    // Walks the array backwards, so removing index i never shifts an index that has not been
    // visited yet.
    for (int i = questions.length() - 1; i >= 0; i--) {
      if ("N1".equals(questions.getJSONObject(i).getString("level"))) {
        questions.remove(i);
      }
    }
    JSONObject metadata = payload.getJSONObject("metadata");
    // Keeps the metadata in step with the trimmed list. The payload then differs from the bundled
    // one only by having no N1 questions and a zero N1 count.
    metadata.put("questionCount", questions.length());
    metadata.getJSONObject("countsByLevel").put("N1", 0);
    assertEquals(questions.length(),
        JtestQuestionRepository.parseJlpt(new StringReader(payload.toString())).getQuestions().size());
  }
}
