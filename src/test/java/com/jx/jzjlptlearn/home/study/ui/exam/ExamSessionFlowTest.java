/*
 * End-to-end Robolectric tests for the overview, question, result and records screens. They use
 * the A-C 2024 paper, which the overview reports as 12 questions. Each screen is started from the
 * intent that the previous one launched: next() takes that intent off the shadow queue, and
 * start() runs the activity through setup. The ExamSessionStore, built on the shared application
 * context, serves to check sessions, attempts, favorites, notes and the wrong list. Clicks idle
 * the main looper, and choose() waits out the short auto-advance, so screen state is settled
 * before each assertion.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Overview, question, result and records screens, driven as a user would. */
@RunWith(RobolectricTestRunner.class)
public class ExamSessionFlowTest {
  private final Context context = RuntimeEnvironment.getApplication();

  /**
   * The same paper the overview opens, in the order the question screen shows it; index 0 is
   * question 1.
   */
  private List<JtestQuestionRepository.Question> paper() {
    return JtestQuestionRepository.get(context).getQuestionsForPublicationYear("A-C", 2024);
  }

  private static <T extends Activity> T start(Class<T> type, Intent intent) {
    return Robolectric.buildActivity(type, intent).setup().get();
  }

  /**
   * Removes the next started intent from the shadow queue, fails if there is none or it targets
   * another class, and returns it so the caller can start that screen.
   */
  private static Intent next(Activity activity, Class<?> expected) {
    Intent intent = shadowOf(activity).getNextStartedActivity();
    assertNotNull(intent);
    assertEquals(expected.getName(), intent.getComponent().getClassName());
    return intent;
  }

  private static String text(Activity activity, int id) {
    return ((TextView) activity.findViewById(id)).getText().toString();
  }

  /**
   * Parses a "mm:ss" clock with two-digit minutes. For example, "11:57" gives 11 * 60 + 57 = 717.
   */
  private static int seconds(String clock) {
    return Integer.parseInt(clock.substring(0, 2)) * 60 + Integer.parseInt(clock.substring(3));
  }

  /**
   * Idles after the click so that posted work, such as screen refreshes, runs before the caller
   * asserts.
   */
  private static void click(Activity activity, int id) {
    activity.findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static void clickInDialog(int id) {
    ShadowDialog.getLatestDialog().findViewById(id).performClick();
    shadowOf(Looper.getMainLooper()).idle();
  }

  /**
   * Finds the choice whose text starts with the letter and a space, for example "B ". It clicks
   * that choice and then idles 250 ms so that the automatic move to the next question happens. It
   * throws if no such choice exists.
   */
  private static void choose(Activity activity, String choiceId) {
    ViewGroup choices = activity.findViewById(R.id.container_exam_choices);
    for (int i = 0; i < choices.getChildCount(); i++) {
      TextView choice = (TextView) choices.getChildAt(i);
      if (choice.getText().toString().startsWith(choiceId + " ")) {
        choice.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        return;
      }
    }
    throw new AssertionError("no choice " + choiceId);
  }

  /**
   * Returns B when the answer is A, otherwise A; either is always a wrong letter.
   */
  private static String wrongChoice(JtestQuestionRepository.Question question) {
    return "A".equals(question.getAnswer()) ? "B" : "A";
  }

  private ExamQuestionActivity openFromOverview(int modeButton) {
    return start(ExamQuestionActivity.class, questionIntent(modeButton));
  }

  /**
   * Checks that the overview opens in exam mode with 12 questions. It switches mode only when
   * another button is asked for, presses start, and returns the intent aimed at the question
   * screen.
   */
  private Intent questionIntent(int modeButton) {
    ExamOverviewActivity overview = start(ExamOverviewActivity.class,
        ExamOverviewActivity.createYearIntent(context, "A-C 2024", "A-C", 2024));
    assertTrue(((android.widget.RadioButton) overview.findViewById(R.id.btn_exam_mode_exam)).isChecked());
    assertEquals("12", text(overview, R.id.tv_exam_overview_question_count));
    if (modeButton != R.id.btn_exam_mode_exam) {
      click(overview, modeButton);
    }
    click(overview, R.id.btn_exam_overview_start);
    return next(overview, ExamQuestionActivity.class);
  }

  /**
   * Answers question 1 right and question 2 wrong, leaving 10 unanswered. It submits through the
   * confirmation dialog and returns the attempt_id extra that the result screen needs.
   */
  private String submitExamWithOneRightAndOneWrong() {
    List<JtestQuestionRepository.Question> paper = paper();
    ExamQuestionActivity exam = openFromOverview(R.id.btn_exam_mode_exam);
    choose(exam, paper.get(0).getAnswer());
    choose(exam, wrongChoice(paper.get(1)));
    click(exam, R.id.btn_exam_question_submit);
    clickInDialog(R.id.btn_exam_confirmation_action);
    return next(exam, ExamResultActivity.class).getStringExtra("attempt_id");
  }

  @Test
  public void examModeCountsDownSavesChoicesKeepsFavoriteAndNoteAndSubmitsFromTheSheet() {
    List<JtestQuestionRepository.Question> paper = paper();
    ExamQuestionActivity exam = openFromOverview(R.id.btn_exam_mode_exam);
    // A running countdown shows between 11:01 and 12:00; after 3 seconds of idle it must read
    // exactly 3 seconds less.
    int before = seconds(text(exam, R.id.tv_exam_question_timer));
    assertTrue(before > 11 * 60 && before <= 12 * 60);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    assertEquals(before - 3, seconds(text(exam, R.id.tv_exam_question_timer)));

    choose(exam, paper.get(0).getAnswer());
    // Answering moved the screen to question 2; the answer is already saved in the session, keyed
    // by paper key and mode.
    assertEquals("2/12", text(exam, R.id.tv_exam_question_progress));
    ExamSessionStore store = new ExamSessionStore(context);
    String key = ExamSessionStore.sessionKey(ExamSessionStore.yearPaperKey("A-C", 2024), "exam");
    assertEquals(paper.get(0).getAnswer(), store.getSession(key).answers.get(paper.get(0).getId()));

    // Favorite and note apply to the current question, which is paper.get(1) after the advance.
    // The note " 助詞 " is saved trimmed, as "助詞".
    click(exam, R.id.action_exam_question_favorite);
    assertEquals(exam.getString(R.string.study_exam_question_favorited),
        text(exam, R.id.tv_exam_question_favorite));
    click(exam, R.id.action_exam_question_note);
    ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.input_exam_note)).setText(" 助詞 ");
    clickInDialog(R.id.btn_exam_note_save);
    assertTrue(store.isFavorite(paper.get(1).getId()));
    assertEquals("助詞", store.noteFor(paper.get(1).getId()));

    click(exam, R.id.btn_exam_question_sheet);
    ViewGroup grid = ShadowDialog.getLatestDialog().findViewById(R.id.grid_exam_answer_sheet);
    assertEquals(12, grid.getChildCount());
    // Grid child 4 is question 5, so tapping it jumps there.
    grid.getChildAt(4).performClick();
    assertEquals("5/12", text(exam, R.id.tv_exam_question_progress));
    click(exam, R.id.btn_exam_question_sheet);
    clickInDialog(R.id.btn_exam_answer_sheet_submit);
    // The confirmation is formatted with 11, which equals the 12 questions minus the one answered.
    assertEquals(exam.getString(R.string.study_exam_submit_message, 11),
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_exam_confirmation_message))
            .getText().toString());
    clickInDialog(R.id.btn_exam_confirmation_action);
    next(exam, ExamResultActivity.class);
    assertTrue(exam.isFinishing());
    // Submitting ends the session and records an attempt with one correct answer.
    assertNull(store.getSession(key));
    assertEquals(1, store.attempts().get(0).correct);
  }

  @Test
  public void leavingDuringTheShortAdvanceKeepsTheQuestionAnswerable() {
    // A controller is kept so the activity can be paused and resumed while the 250 ms advance is
    // still pending.
    ActivityController<ExamQuestionActivity> controller =
        Robolectric.buildActivity(ExamQuestionActivity.class, questionIntent(R.id.btn_exam_mode_exam)).setup();
    ExamQuestionActivity exam = controller.get();
    ViewGroup choices = exam.findViewById(R.id.container_exam_choices);
    choices.getChildAt(0).performClick();
    controller.pause().resume();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    // The test requires that, after the pause, the screen stays on question 1 with every choice
    // enabled, so the question can still be answered.
    assertEquals("1/12", text(exam, R.id.tv_exam_question_progress));
    for (int i = 0; i < choices.getChildCount(); i++) {
      assertTrue(choices.getChildAt(i).isEnabled());
    }
  }

  @Test
  public void resultShowsTheScoreReviewsAllOrWrongAnswersAndRetries() {
    String attemptId = submitExamWithOneRightAndOneWrong();
    ExamResultActivity result = start(ExamResultActivity.class,
        ExamResultActivity.createIntent(context, attemptId));
    assertEquals(result.getString(R.string.study_exam_result_score, 1),
        text(result, R.id.tv_exam_result_score));
    // 12 questions with 1 right and 1 wrong leave 10 unanswered.
    assertEquals("1", text(result, R.id.tv_exam_result_incorrect));
    assertEquals("10", text(result, R.id.tv_exam_result_unanswered));
    // A wrong answer in an ordinary exam joins the wrong list.
    assertEquals(Collections.singletonList(paper().get(1).getId()),
        new ExamSessionStore(context).wrongQuestionIds());

    click(result, R.id.btn_exam_result_review_all);
    // Review all starts at question 1 of 12 and shows the answer hint.
    ExamQuestionActivity all = start(ExamQuestionActivity.class, next(result, ExamQuestionActivity.class));
    assertEquals("1/12", text(all, R.id.tv_exam_question_progress));
    assertEquals(View.VISIBLE, all.findViewById(R.id.tv_exam_question_answer_hint).getVisibility());
    click(result, R.id.btn_exam_result_review_wrong);
    ExamQuestionActivity wrong = start(ExamQuestionActivity.class, next(result, ExamQuestionActivity.class));
    // Review wrong holds only the one wrong question, paper.get(1).
    assertEquals("1/1", text(wrong, R.id.tv_exam_question_progress));
    assertEquals(paper().get(1).getPrompt(), text(wrong, R.id.tv_exam_question_prompt));

    click(result, R.id.btn_exam_result_retry);
    ExamQuestionActivity retry = start(ExamQuestionActivity.class, next(result, ExamQuestionActivity.class));
    assertEquals("1/12", text(retry, R.id.tv_exam_question_progress));
    // A retry starts a fresh countdown from the 11-minute range and finishes the result screen.
    assertTrue(text(retry, R.id.tv_exam_question_timer).startsWith("11:"));
    assertTrue(result.isFinishing());
  }

  @Test
  public void practiceHasNoClockAndAnalysisShowsAnswersAndFinishes() {
    ExamQuestionActivity practice = openFromOverview(R.id.btn_exam_mode_practice);
    // Practice has no countdown; the timer view shows the mode name. A wrong answer still advances
    // and shows no hint.
    assertEquals(practice.getString(R.string.study_exam_mode_practice),
        text(practice, R.id.tv_exam_question_timer));
    choose(practice, wrongChoice(paper().get(0)));
    assertEquals("2/12", text(practice, R.id.tv_exam_question_progress));
    assertEquals(View.GONE, practice.findViewById(R.id.tv_exam_question_answer_hint).getVisibility());

    ExamQuestionActivity analysis = openFromOverview(R.id.btn_exam_mode_analysis);
    ViewGroup choices = analysis.findViewById(R.id.container_exam_choices);
    // Analysis disables the choices and states the correct answer. Its submit button just finishes
    // the screen, and it leaves no analysis session stored.
    assertFalse(choices.getChildAt(0).isEnabled());
    assertEquals(analysis.getString(R.string.study_exam_question_correct_answer,
            ExamUi.choiceLabel(paper().get(0), paper().get(0).getAnswer())),
        text(analysis, R.id.tv_exam_question_answer_hint));
    click(analysis, R.id.btn_exam_question_submit);
    assertTrue(analysis.isFinishing());
    assertNull(new ExamSessionStore(context).getSession(ExamSessionStore.sessionKey(
        ExamSessionStore.yearPaperKey("A-C", 2024), "analysis")));
  }

  @Test
  public void leavingAnExamAsksToConfirmAndKeepsTheSession() {
    ExamQuestionActivity exam = openFromOverview(R.id.btn_exam_mode_exam);
    // Back during an exam needs confirmation. Confirming finishes the screen but keeps the session
    // with its one answer.
    choose(exam, "A");
    click(exam, R.id.btn_exam_question_back);
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertEquals(exam.getString(R.string.study_exam_exit_exam_message),
        ((TextView) dialog.findViewById(R.id.tv_exam_confirmation_message)).getText().toString());
    assertFalse(exam.isFinishing());
    clickInDialog(R.id.btn_exam_confirmation_action);
    assertTrue(exam.isFinishing());
    assertEquals(1, new ExamSessionStore(context).latestSession().answeredCount());
  }

  /**
   * Passes the real view type for the position, because record lists may mix row types.
   */
  private static RecyclerView.ViewHolder row(Activity activity, int position) {
    RecyclerView list = activity.findViewById(R.id.list_exam_records);
    RecyclerView.Adapter adapter = list.getAdapter();
    RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
    adapter.bindViewHolder(holder, position);
    return holder;
  }

  @Test
  public void recordsListHistoryFavoritesWrongAndNotesAndOpenAReview() {
    // Setup leaves one attempt with paper.get(1) wrong, a favorite on paper.get(2) and a note on
    // paper.get(3). Each list below therefore has exactly one entry.
    submitExamWithOneRightAndOneWrong();
    List<JtestQuestionRepository.Question> paper = paper();
    ExamSessionStore store = new ExamSessionStore(context);
    store.toggleFavorite(paper.get(2).getId());
    store.saveNote(paper.get(3).getId(), "メモ");

    ExamRecordsActivity history = start(ExamRecordsActivity.class,
        ExamRecordsActivity.createIntent(context, ExamRecordsActivity.TYPE_HISTORY));
    assertEquals(1, ((RecyclerView) history.findViewById(R.id.list_exam_records)).getAdapter().getItemCount());
    row(history, 0).itemView.performClick();
    next(history, ExamResultActivity.class);

    for (String type : Arrays.asList(ExamRecordsActivity.TYPE_FAVORITES, ExamRecordsActivity.TYPE_WRONG,
        ExamRecordsActivity.TYPE_NOTES)) {
      ExamRecordsActivity records = start(ExamRecordsActivity.class,
          ExamRecordsActivity.createIntent(context, type));
      assertEquals(type, 1,
          ((RecyclerView) records.findViewById(R.id.list_exam_records)).getAdapter().getItemCount());
      row(records, 0).itemView.performClick();
      ExamQuestionActivity review = start(ExamQuestionActivity.class,
          next(records, ExamQuestionActivity.class));
      assertEquals(type, "1/1", text(review, R.id.tv_exam_question_progress));
    }
    ExamRecordsActivity notes = start(ExamRecordsActivity.class,
        ExamRecordsActivity.createIntent(context, ExamRecordsActivity.TYPE_NOTES));
    assertEquals(notes.getString(R.string.study_exam_saved_note, "メモ"),
        ((TextView) row(notes, 0).itemView.findViewById(R.id.tv_exam_saved_question_note)).getText().toString());

    // Saving a blank note removes it, so the notes list shows its empty state.
    store.saveNote(paper.get(3).getId(), " ");
    ExamRecordsActivity empty = start(ExamRecordsActivity.class,
        ExamRecordsActivity.createIntent(context, ExamRecordsActivity.TYPE_NOTES));
    assertEquals(View.VISIBLE, empty.findViewById(R.id.tv_exam_records_empty).getVisibility());
  }
}
