/*
 * Robolectric tests for the exam tab fragment, attached to a bare AppCompatActivity. host()
 * commits the fragment and then pumps the main looper until the option buttons appear, because the
 * question is filled in later than the commit. The tests then drive real clicks. They check that a
 * daily answer is graded, locked and written to the ExamSessionStore wrong list. They check that a
 * level chosen from the popup menu is kept by ExamDailyQuestionStore, that the VIP-only actions
 * open the pay screen through PayRoute, and that the free actions open their screens.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The exam tab, hosted in a plain activity as MainActivity hosts it. */
@RunWith(RobolectricTestRunner.class)
public class ExamHomeFragmentTest {

  /**
   * commitNow attaches the fragment synchronously, but the option views stay empty until later
   * work reaches the main looper. The loop polls up to 500 times with 10 ms sleeps, about 5
   * seconds, and idles the looper on each pass. If nothing arrives it still returns, so a later
   * assertion is what fails.
   */
  private AppCompatActivity host() throws Exception {
    AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    activity.getSupportFragmentManager().beginTransaction()
        .add(android.R.id.content, new ExamHomeFragment()).commitNow();
    ViewGroup options = activity.findViewById(R.id.group_exam_home_options);
    for (int i = 0; i < 500 && options.getChildCount() == 0; i++) {
      Thread.sleep(10);
      shadowOf(Looper.getMainLooper()).idle();
    }
    return activity;
  }

  private static String text(AppCompatActivity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  @Test
  public void dailyQuestionMarksAWrongAnswerAddsItToTheWrongListAndNextMovesOn() throws Exception {
    AppCompatActivity activity = host();
    assertEquals("A-C级", text(activity, R.id.tv_exam_home_level));
    String prompt = text(activity, R.id.tv_exam_home_question);
    // Matches the shown prompt against every loaded question, and the last match wins; if none
    // matches, question stays null and the next line throws.
    JtestQuestionRepository.Question question = null;
    for (JtestQuestionRepository.Question candidate
        : JtestQuestionRepository.get(activity).getQuestions()) {
      if (candidate.getPrompt().equals(prompt)) {
        question = candidate;
      }
    }
    assertEquals("A-C", question.getLevel());
    ViewGroup options = activity.findViewById(R.id.group_exam_home_options);
    // Picks a wrong option by index: child 1 when the answer is "A", otherwise child 0. This
    // relies on the option children being laid out in choice-letter order, with A first.
    int wrong = "A".equals(question.getAnswer()) ? 1 : 0;
    options.getChildAt(wrong).performClick();

    assertEquals(View.VISIBLE, activity.findViewById(R.id.group_exam_home_feedback).getVisibility());
    assertEquals(activity.getString(R.string.study_exam_home_answer_wrong,
        ExamUi.choiceLabel(question, question.getAnswer())), text(activity, R.id.tv_exam_home_feedback));
    // The chosen wrong option is marked by a leading ✕ in its own text, besides the feedback line
    // above.
    assertTrue(((TextView) options.getChildAt(wrong)).getText().toString().startsWith("✕"));
    assertTrue(new ExamSessionStore(activity).wrongQuestionIds().contains(question.getId()));
    // An answered question is locked.
    assertTrue(!options.getChildAt(0).hasOnClickListeners());

    activity.findViewById(R.id.action_exam_home_next).performClick();
    assertNotEquals(prompt, text(activity, R.id.tv_exam_home_question));
    assertEquals(View.GONE, activity.findViewById(R.id.group_exam_home_feedback).getVisibility());

    // Choosing N5 from the level menu shows the N5 question and keeps the choice.
    activity.findViewById(R.id.action_exam_home_level).performClick();
    // Reaches the level popup through the shadow application's latest popup window; the click is
    // on position 4 with id 4, and the following assertions expect that item to be N5.
    ListView menu = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
        .getContentView();
    menu.performItemClick(null, 4, 4);
    assertEquals("N5", text(activity, R.id.tv_exam_home_level));
    assertEquals("「山」の読み方はどれですか。", text(activity, R.id.tv_exam_home_question));
    // The store is queried with "A-C", the level shown before the change, and must already return
    // the N5 choice.
    assertEquals("N5", new ExamDailyQuestionStore(activity).selectedLevel("A-C"));
  }

  @Test
  public void randomTestAndWrongListAskForVip() throws Exception {
    // Initializes the router before any VIP-gated click, so the refusal can start the pay activity
    // instead of starting nothing.
    PayRoute.register();
    AppCompatActivity activity = host();
    activity.findViewById(R.id.action_exam_home_random).performClick();
    PayRoute.assertOpened(shadowOf(activity).getNextStartedActivity());
    activity.findViewById(R.id.action_exam_home_wrong).performClick();
    PayRoute.assertOpened(shadowOf(activity).getNextStartedActivity());
    // A refused action must not leave a session behind.
    assertNull(new ExamSessionStore(activity).latestSession());
  }

  @Test
  public void freeActionsOpenTheirScreens() throws Exception {
    AppCompatActivity activity = host();
    // actions and screens are parallel arrays. Favorites and history both open
    // ExamRecordsActivity, which takes its list type from the intent.
    int[] actions = {R.id.action_exam_home_library, R.id.action_exam_home_favorites,
        R.id.action_exam_home_search, R.id.action_exam_home_history};
    Class<?>[] screens = {ExamLibraryActivity.class, ExamRecordsActivity.class,
        ExamSearchActivity.class, ExamRecordsActivity.class};
    for (int i = 0; i < actions.length; i++) {
      activity.findViewById(actions[i]).performClick();
      assertEquals(screens[i].getName(),
          shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
    // On a fresh install no attempt exists, so the continue card shows the empty-history text.
    assertEquals(activity.getString(R.string.study_exam_home_history_empty),
        text(activity, R.id.tv_exam_home_continue_subtitle));
  }
}
