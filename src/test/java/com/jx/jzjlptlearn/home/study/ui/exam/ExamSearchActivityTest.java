/*
 * Robolectric test for exam question search. It waits until the search prompt shows, which marks
 * loaded data, and then types into the input the way a user would. It checks multi-word matching,
 * the result count, that a search action records history, the VIP gate on a non-free year, the
 * empty state, opening a free question for review, and that clearing the input brings history
 * back.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.study.ui.search.SearchHistoryStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class ExamSearchActivityTest {

  @Test
  public void findsQuestionsByWordsKeepsAHistoryAndOpensAReview() throws Exception {
    PayRoute.register();
    ExamSearchActivity search = Robolectric.buildActivity(ExamSearchActivity.class).setup().get();
    View prompt = search.findViewById(R.id.group_exam_search_prompt);
    // The prompt group turns visible once the screen is ready; the loop waits up to about 5
    // seconds.
    for (int i = 0; i < 500 && prompt.getVisibility() != View.VISIBLE; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    EditText input = search.findViewById(R.id.input_exam_search);
    RecyclerView results = search.findViewById(R.id.list_exam_search_results);

    // Every word must match: the level and a word of the prompt.
    input.setText("a-c 図書館");
    assertEquals(1, results.getAdapter().getItemCount());
    assertEquals(search.getString(R.string.study_exam_search_result_count, 1),
        ((TextView) search.findViewById(R.id.tv_exam_search_result_count)).getText().toString());
    // Only the search action saves history; the query is stored exactly as typed, under the EXAM
    // scope.
    input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    assertEquals(Collections.singletonList("a-c 図書館"),
        new SearchHistoryStore(search).get(SearchHistoryStore.Scope.EXAM));

    // Result rows are built and bound by hand, since no layout pass runs; the holder is reused
    // below for the next query.
    RecyclerView.ViewHolder row = results.getAdapter().createViewHolder(results, 0);
    results.getAdapter().bindViewHolder(row, 0);
    // 図書館 is a 2023 question; 2024 is the free year of A-C.
    assertEquals(View.VISIBLE, row.itemView.findViewById(R.id.tv_exam_search_result_vip).getVisibility());
    row.itemView.performClick();
    PayRoute.assertOpened(shadowOf(search).getNextStartedActivity());

    // Because every word must match, one unknown word empties the results and shows the empty
    // group.
    input.setText("起きる 見つからない");
    assertEquals(View.VISIBLE, search.findViewById(R.id.group_exam_search_empty).getVisibility());
    input.setText("駅");
    // Rebinds the same holder to the first 駅 result. That result opens ExamQuestionActivity rather
    // than the pay route, so it is not gated.
    results.getAdapter().bindViewHolder(row, 0);
    row.itemView.performClick();
    Intent review = shadowOf(search).getNextStartedActivity();
    assertEquals(ExamQuestionActivity.class.getName(), review.getComponent().getClassName());

    // An empty query switches back to the search history view.
    input.setText("");
    assertEquals(View.VISIBLE, search.findViewById(R.id.study_search_history).getVisibility());
  }
}
