/*
 * Runs the exam home screen: a daily practice question for a chosen level, buttons that open
 * search, the library, records and a random test, and a card that resumes the latest exam session
 * or sums up history. initData builds the two stores and restores the saved level. initView wires
 * the buttons, shows a loading state and starts a background catalog load whose result is applied
 * on the main thread by bindDailyQuestion. bindDailyQuestion picks a question from the day key,
 * the level and a stored offset, then renders it, so selectedLevel, catalog, dailyQuestion and
 * activeDayKey are state shared across these methods. renderExamState and the click handlers use
 * the stores that initData creates.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.jx.jzjlptlearn.common.base.fragment.BaseBindingFragment;
import com.jx.jzjlptlearn.common.handler.MainThreadHandler;
import com.jx.jzjlptlearn.common.utils.UtilsSystem;
import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.FragmentExamHomeBinding;
import com.jx.jzjlptlearn.home.study.access.StudyFeatureGate;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class ExamHomeFragment extends BaseBindingFragment<FragmentExamHomeBinding> {

    /**
     * Initial level, and the fallback when the saved level is not one of DAILY_LEVELS.
     */
    private static final String DEFAULT_LEVEL = "A-C";
    /**
     * Runs in parallel with DAILY_LEVEL_LABELS: both hold 14 entries, and the same index gives a
     * level's stored code and its display label, so the two arrays must be edited together.
     */
    private static final String[] DAILY_LEVELS = {
            "N1", "N2", "N3", "N4", "N5",
            "A-C", "D-E", "F-G", "高考",
            "考研203", "四级", "六级", "专四", "专八"
    };
    /**
     * Adapter rows for the level menu, so a clicked position indexes straight back into
     * DAILY_LEVELS.
     */
    private static final String[] DAILY_LEVEL_LABELS = {
            "N1", "N2", "N3", "N4", "N5",
            "A-C级", "D-E级", "F-G级",
            "高考", "考研", "四级", "六级", "专四", "专八"
    };

    /**
     * Holds exam sessions, attempts and wrong-question records; onDestroy sets it to null, which
     * onResume and openPrimaryHistoryAction check for.
     */
    private ExamSessionStore store;
    /**
     * Keeps the chosen level plus per-day offsets and answers for the daily question.
     */
    private ExamDailyQuestionStore dailyStore;
    private String selectedLevel = DEFAULT_LEVEL;

    /**
     * Null until the background load finishes and again after onDestroy; while null, the daily
     * area shows the loading text.
     */
    @Nullable
    private JtestQuestionRepository.Catalog catalog;

    @Nullable
    private JtestQuestionRepository.Question dailyQuestion;

    /**
     * Day key used for the current question; it stays null until a non-empty level is bound, which
     * turns off answering and Next until then.
     */
    @Nullable
    private String activeDayKey;

    @Override
    protected void initData(Context context) {
        store = new ExamSessionStore(context);
        dailyStore = new ExamDailyQuestionStore(context);
        String level = dailyStore.selectedLevel(DEFAULT_LEVEL);
        // A saved value not in DAILY_LEVELS, such as a removed level, is replaced by
        // DEFAULT_LEVEL.
        selectedLevel = isSupportedDailyLevel(level) ? level : DEFAULT_LEVEL;
    }

    @Override
    protected void initView(@NonNull View root) {
        UtilsSystem.setTopView(binding.vExamHomeTop, getActivity());
        // Applies the top inset again after the view's next layout; the posted code checks binding
        // and activity because it can run after the view or activity is gone.
        binding.vExamHomeTop.post(() -> {
            if (binding != null && getActivity() != null) {
                UtilsSystem.setTopView(binding.vExamHomeTop, getActivity());
            }
        });
        binding.actionExamHomeSearch.setOnClickListener(v ->
                startActivity(ExamSearchActivity.createIntent(requireContext())));
        binding.actionExamHomeSearch.setContentDescription(getString(R.string.study_exam_home_search));
        binding.actionExamHomeLevel.setOnClickListener(this::showLevelMenu);
        binding.actionExamHomeNext.setOnClickListener(v -> showNextDailyQuestion());
        binding.actionExamHomeLibrary.setContentDescription(getString(R.string.study_exam_home_library));
        binding.actionExamHomeLibrary.setOnClickListener(v ->
                startActivity(ExamLibraryActivity.createIntent(requireContext())));
        binding.actionExamHomeFavorites.setOnClickListener(v -> openRecords("favorites"));
        binding.actionExamHomeFavorites.setContentDescription(getString(R.string.study_exam_home_favorites));
        // Wrong-question records and the random test go through StudyFeatureGate, unlike
        // favorites, notes and history.
        binding.actionExamHomeWrong.setOnClickListener(v -> openVipRecords("wrong"));
        binding.actionExamHomeWrong.setContentDescription(getString(R.string.study_exam_wrong_vip_description));
        binding.actionExamHomeRandom.setOnClickListener(v -> startRandomTest());
        binding.actionExamHomeRandom.setContentDescription(getString(R.string.study_exam_random_vip_description));
        binding.actionExamHomeNotes.setOnClickListener(v -> openRecords("notes"));
        binding.actionExamHomeNotes.setContentDescription(getString(R.string.study_exam_home_notes));
        binding.iconExamHomeHistory.setContentDescription(getString(R.string.study_exam_home_history_description));
        // The history icon always opens the history list, while the history action below resumes
        // the latest session when there is one.
        binding.iconExamHomeHistory.setOnClickListener(v -> openRecords("history"));
        binding.actionExamHomeHistory.setOnClickListener(v -> openPrimaryHistoryAction());
        binding.actionExamHomeStart.setOnClickListener(v ->
                startActivity(ExamLibraryActivity.createIntent(requireContext())));
        binding.actionExamHomeStart.setContentDescription(getString(R.string.study_exam_home_start));
        // The loading text is shown before the load starts, so the question area is never blank
        // while the catalog is read.
        renderDailyLoading();
        // The background thread is given the application context rather than the fragment's
        // context.
        loadDailyCatalog(root.getContext().getApplicationContext());
        renderExamState();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips work when the view is gone or after onDestroy has cleared the stores.
        if (binding == null || store == null) {
            return;
        }
        renderExamState();
        // Picks a new question when the day changes while the screen is kept: a question bound
        // under day key 100 and resumed under day key 101 fails the equals check and is rebound.
        if (catalog != null && !dayKey().equals(activeDayKey)) {
            bindDailyQuestion();
        }
    }

    private void loadDailyCatalog(@NonNull Context context) {
        // The catalog is read off the main thread, and the result is applied on the main thread
        // through its looper, which does not wait for the view to be attached.
        new Thread(() -> {
            JtestQuestionRepository.Catalog loadedCatalog = JtestQuestionRepository.get(context);
            MainThreadHandler.post(() -> {
                // The view may have been destroyed while the catalog was loading, so the result is
                // dropped in that case.
                if (binding == null) {
                    return;
                }
                catalog = loadedCatalog;
                bindDailyQuestion();
            });
        }, "exam-daily-question-loader").start();
    }

    private void showLevelMenu(@NonNull View anchor) {
        // The arrow turns to 270 degrees while the menu is open; the dismiss listener turns it
        // back to 90.
        binding.ivExamHomeLevelArrow.animate()
                .rotation(270f)
                .setDuration(140)
                .start();
        ListPopupWindow popupWindow = new ListPopupWindow(requireContext());
        popupWindow.setAnchorView(anchor);
        popupWindow.setAdapter(new ArrayAdapter<>(
                requireContext(),
                R.layout.item_grammar_home_level,
                DAILY_LEVEL_LABELS
        ));
        popupWindow.setModal(true);
        popupWindow.setDropDownGravity(Gravity.END);
        // Sizes are in dp and converted to pixels by dp().
        popupWindow.setWidth(dp(112));
        popupWindow.setHeight(dp(352));
        popupWindow.setVerticalOffset(dp(6));
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(
                requireContext(),
                R.drawable.study_grammar_home_level_menu
        ));
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes DAILY_LEVELS because the adapter shows DAILY_LEVEL_LABELS in
            // the same order; the choice is saved before the question is rebound for that level.
            selectedLevel = DAILY_LEVELS[position];
            dailyStore.selectLevel(selectedLevel);
            bindDailyQuestion();
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> {
            // Dismissal can happen after the view is destroyed, so the arrow is reset only while
            // binding exists.
            if (binding != null) {
                binding.ivExamHomeLevelArrow.animate().rotation(90f).setDuration(140).start();
            }
        });
        popupWindow.show();
    }

    private void renderDailyLoading() {
        bindDailyLevelLabel();
        // Clearing dailyQuestion makes answerDailyQuestion ignore clicks until a real question is
        // bound.
        dailyQuestion = null;
        binding.tvExamHomeQuestion.setText(R.string.study_exam_home_question_loading);
        binding.groupExamHomeOptions.removeAllViews();
        binding.groupExamHomeFeedback.setVisibility(View.GONE);
    }

    private void bindDailyQuestion() {
        bindDailyLevelLabel();
        // Also covers onResume or level changes before the catalog has arrived.
        if (catalog == null) {
            renderDailyLoading();
            return;
        }
        // Daily questions come from the selected level and skip image-based items.
        List<JtestQuestionRepository.Question> questions = new ArrayList<>();
        for (JtestQuestionRepository.Question question : catalog.getQuestions()) {
            if (selectedLevel.equals(question.getLevel()) && question.getImageAssetPath() == null) {
                questions.add(question);
            }
        }
        // A level with no text-only questions shows the empty message and leaves activeDayKey as
        // it was.
        if (questions.isEmpty()) {
            dailyQuestion = null;
            binding.tvExamHomeQuestion.setText(R.string.study_exam_home_question_empty);
            binding.groupExamHomeOptions.removeAllViews();
            binding.groupExamHomeFeedback.setVisibility(View.GONE);
            return;
        }
        activeDayKey = dayKey();
        // The offset is raised by showNextDailyQuestion, so each Next tap moves to another index
        // for the same day and level.
        int dailyOffset = dailyStore.offsetFor(activeDayKey, selectedLevel);
        int index = ExamDailyQuestionStore.questionIndex(activeDayKey, selectedLevel, questions.size(), dailyOffset);
        // questions.get needs questionIndex to return a value from 0 to size minus 1.
        dailyQuestion = questions.get(index);
        // A saved answer for this day, level and question id means the question is shown already
        // graded instead of open to answer.
        String existingChoiceId = dailyStore.answerFor(activeDayKey, selectedLevel, dailyQuestion.getId());
        renderDailyQuestion(existingChoiceId);
    }

    private void renderDailyQuestion(@Nullable String existingChoiceId) {
        if (dailyQuestion == null) {
            return;
        }
        binding.tvExamHomeQuestion.setText(dailyQuestion.getPrompt());
        binding.groupExamHomeOptions.removeAllViews();
        // Unanswered questions get clickable options. Answered ones get no listeners: the correct
        // choice gets a check and the chosen wrong one a cross. For example, with answer B and
        // choice C, B is green and bold with a check, C is red and bold with a cross, and the rest
        // stay plain.
        for (JtestQuestionRepository.Choice choice : dailyQuestion.getChoices()) {
            TextView option = (TextView) getLayoutInflater().inflate(
                    R.layout.item_exam_home_choice,
                    binding.groupExamHomeOptions,
                    false
            );
            String label = ExamUi.choiceLabel(dailyQuestion, choice.getId());
            option.setText(label);
            if (existingChoiceId == null) {
                option.setClickable(true);
                option.setFocusable(true);
                option.setOnClickListener(v -> answerDailyQuestion(choice.getId()));
            } else {
                if (choice.getId().equals(dailyQuestion.getAnswer())) {
                    option.setText("✓  " + label);
                    option.setTextColor(ContextCompat.getColor(requireContext(), R.color.study_exam_correct));
                    option.setTypeface(option.getTypeface(), Typeface.BOLD);
                } else if (choice.getId().equals(existingChoiceId)) {
                    option.setText("✕  " + label);
                    option.setTextColor(ContextCompat.getColor(requireContext(), R.color.study_exam_wrong));
                    option.setTypeface(option.getTypeface(), Typeface.BOLD);
                }
            }
            binding.groupExamHomeOptions.addView(option);
        }
        if (existingChoiceId == null) {
            binding.groupExamHomeFeedback.setVisibility(View.GONE);
            return;
        }
        // Chooses between the correct message and the wrong message, which names the right
        // choice's label.
        boolean correct = existingChoiceId.equals(dailyQuestion.getAnswer());
        binding.tvExamHomeFeedback.setText(
                correct
                        ? getString(R.string.study_exam_home_answer_correct)
                        : getString(
                        R.string.study_exam_home_answer_wrong,
                        ExamUi.choiceLabel(dailyQuestion, dailyQuestion.getAnswer())
                )
        );
        binding.tvExamHomeFeedback.setTextColor(ContextCompat.getColor(
                requireContext(),
                correct ? R.color.study_exam_correct : R.color.study_exam_wrong
        ));
        binding.groupExamHomeFeedback.setVisibility(View.VISIBLE);
    }

    private void answerDailyQuestion(@NonNull String choiceId) {
        if (dailyQuestion == null || activeDayKey == null) {
            return;
        }
        // The answer is saved before rendering, so a later rebind on the same day, such as after
        // onResume or after switching levels and back, shows the graded state again.
        dailyStore.saveAnswer(activeDayKey, selectedLevel, dailyQuestion.getId(), choiceId);
        if (!choiceId.equals(dailyQuestion.getAnswer())) {
            // Only wrong answers are added to the session store's wrong-question list.
            store.recordWrongQuestion(dailyQuestion.getId());
        }
        renderDailyQuestion(choiceId);
        // The feedback has just changed, so it is read out to accessibility services.
        binding.tvExamHomeFeedback.announceForAccessibility(binding.tvExamHomeFeedback.getText());
    }

    private void showNextDailyQuestion() {
        // No question has been bound yet, so there is no day key to advance.
        if (activeDayKey == null) {
            return;
        }
        // Raises the stored offset for this day and level, then rebinds so the new index is used.
        dailyStore.advance(activeDayKey, selectedLevel);
        bindDailyQuestion();
    }

    private void bindDailyLevelLabel() {
        String label = dailyLevelLabel(selectedLevel);
        binding.tvExamHomeLevel.setText(label);
        binding.actionExamHomeLevel.setContentDescription(
                getString(R.string.study_exam_home_level_description, label)
        );
    }

    private void openRecords(@NonNull String type) {
        // The type string, such as favorites, notes, history or wrong, is passed to the records
        // screen unchanged.
        startActivity(ExamRecordsActivity.createIntent(requireContext(), type));
    }

    private void openVipRecords(@NonNull String type) {
        // When the gate returns false, nothing opens.
        if (!StudyFeatureGate.allowOrOpenPay(requireContext(), true)) {
            return;
        }
        openRecords(type);
    }

    private void startRandomTest() {
        if (!StudyFeatureGate.allowOrOpenPay(requireContext(), true)) {
            return;
        }
        if (catalog == null) {
            Toast.makeText(requireContext(), R.string.study_exam_library_loading, Toast.LENGTH_SHORT).show();
            return;
        }
        // The paper key comes from the level and the session key from that paper and the exam
        // mode, so a saved session for the same level is resumed before any new paper is built.
        String key = ExamRandomTest.paperKey(selectedLevel);
        String sessionKey = ExamSessionStore.sessionKey(key, "exam");
        ExamSessionStore.Session existing = store.getSession(sessionKey);
        if (existing != null) {
            startActivity(ExamQuestionActivity.createSessionIntent(requireContext(), existing.key));
            return;
        }
        List<JtestQuestionRepository.Question> questions = ExamRandomTest.select(
                catalog.getQuestions(),
                selectedLevel
        );
        // At least 20 questions must be selected for the level, or no session is made.
        if (questions.size() < 20) {
            Toast.makeText(requireContext(), R.string.study_exam_no_questions, Toast.LENGTH_SHORT).show();
            return;
        }
        ExamSessionStore.Session session = store.createOrResume(
                key,
                getString(R.string.study_exam_home_random_title, dailyLevelLabel(selectedLevel)),
                selectedLevel,
                0,
                0,
                "exam",
                questions,
                10
        );
        startActivity(ExamQuestionActivity.createSessionIntent(requireContext(), session.key));
    }

    private void openPrimaryHistoryAction() {
        // store can be null after onDestroy; with no latest session this falls back to the history
        // list.
        ExamSessionStore.Session session = store == null ? null : store.latestSession();
        if (session == null) {
            openRecords("history");
            return;
        }
        startActivity(ExamQuestionActivity.createSessionIntent(requireContext(), session.key));
    }

    /**
     * Fills the continue card in one of three states. With no session it shows a history summary,
     * with the empty hint only when there are zero attempts. An expired session shows the expired
     * text with its title. Otherwise it shows progress as answered count over total, and null
     * questionIds count as 0.
     */
    private void renderExamState() {
        ExamSessionStore.Session session = store.latestSession();
        // The card is always shown; only its text and the empty hint change.
        binding.cardExamHomeEmpty.setVisibility(View.VISIBLE);
        if (session == null) {
            int attemptCount = store.attempts().size();
            binding.tvExamHomeEmpty.setVisibility(attemptCount == 0 ? View.VISIBLE : View.GONE);
            binding.tvExamHomeContinueTitle.setText(R.string.study_exam_home_history_title);
            binding.tvExamHomeContinueSubtitle.setText(attemptCount == 0
                    ? getString(R.string.study_exam_home_history_empty)
                    : getString(R.string.study_exam_home_history_count, attemptCount));
            binding.tvExamHomeContinueAction.setText(R.string.study_exam_home_history_action);
            return;
        }
        binding.tvExamHomeEmpty.setVisibility(View.GONE);
        if (session.isExpired()) {
            binding.tvExamHomeContinueTitle.setText(R.string.study_exam_home_expired_title);
            binding.tvExamHomeContinueSubtitle.setText(getString(
                    R.string.study_exam_home_expired_subtitle,
                    session.title
            ));
            binding.tvExamHomeContinueAction.setText(R.string.study_exam_home_expired_action);
            return;
        }
        binding.tvExamHomeContinueTitle.setText(R.string.study_exam_home_continue_title);
        binding.tvExamHomeContinueSubtitle.setText(getString(
                R.string.study_exam_home_continue_progress,
                session.title,
                ExamUi.modeLabel(requireContext(), session.mode),
                session.answeredCount(),
                session.questionIds == null ? 0 : session.questionIds.size()
        ));
        binding.tvExamHomeContinueAction.setText(R.string.study_exam_home_continue_action);
    }

    private int dp(int value) {
        // Rounds the converted value, so at a density of 2.0, dp(6) gives 12 pixels.
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                getResources().getDisplayMetrics()
        ));
    }

    // Key changes once per calendar day: year and day of year.
    private static String dayKey() {
        // Uses the device's default calendar and time zone, so the day changes at local midnight.
        Calendar calendar = Calendar.getInstance();
        // Locale.ROOT keeps ASCII digits, and zero padding turns day 5 into 005, so each day has
        // exactly one key string.
        return String.format(
                Locale.ROOT,
                "%04d-%03d",
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.DAY_OF_YEAR)
        );
    }

    private static boolean isSupportedDailyLevel(@Nullable String level) {
        // A null level matches nothing, because equals(null) returns false.
        for (String supported : DAILY_LEVELS) {
            if (supported.equals(level)) {
                return true;
            }
        }
        return false;
    }

    private static String dailyLevelLabel(@NonNull String level) {
        for (int index = 0; index < DAILY_LEVELS.length; index++) {
            if (DAILY_LEVELS[index].equals(level)) {
                return DAILY_LEVEL_LABELS[index];
            }
        }
        // A level outside DAILY_LEVELS is shown as its raw code.
        return level;
    }

    @Override
    public void onDestroy() {
        // Clears references when the fragment is destroyed; posted callbacks check binding, and
        // onResume checks store, before using them.
        dailyQuestion = null;
        catalog = null;
        dailyStore = null;
        store = null;
        super.onDestroy();
    }
}
