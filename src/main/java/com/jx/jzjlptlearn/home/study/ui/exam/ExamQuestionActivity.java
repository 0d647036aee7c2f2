/*
 * Shows exam questions one at a time, either as a live session (a timed "exam", "analysis", or
 * another mode such as practice) or as a read-only review of a finished attempt, a single
 * question, or a stored favorites or notes collection; the wrong-answer collection instead becomes
 * a resumable validation session. onCreate calls loadQuestions, which picks its source from the
 * intent extras in a fixed priority: question id, session key, attempt id, then collection type.
 * Navigation, answer selection and the countdown all share currentIndex, session, reviewMode and
 * advancePending, and each change is written back to ExamSessionStore so the session can resume.
 * performSubmit ends a live session through the store and opens the result screen with the new
 * attempt id.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityExamQuestionBinding;
import com.jx.jzjlptlearn.home.databinding.DialogExamAnswerSheetBinding;
import com.jx.jzjlptlearn.home.databinding.DialogExamConfirmationBinding;
import com.jx.jzjlptlearn.home.databinding.DialogExamNoteBinding;
import com.jx.jzjlptlearn.home.databinding.ItemExamChoiceBinding;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ExamQuestionActivity extends AppCompatActivity {
    /**
     * Intent extra keys; each factory below sets only the keys its source needs, and loadQuestions
     * reads them all to decide which source applies.
     */
    private static final String EXTRA_SESSION_KEY = "session_key";
    private static final String EXTRA_ATTEMPT_ID = "attempt_id";
    private static final String EXTRA_WRONG_ONLY = "wrong_only";
    private static final String EXTRA_COLLECTION_TYPE = "collection_type";
    private static final String EXTRA_START_QUESTION_ID = "start_question_id";
    private static final String EXTRA_QUESTION_ID = "question_id";
    /**
     * Collection type values passed through createCollectionReviewIntent; any other non-null value
     * is treated as favorites by loadQuestions.
     */
    static final String COLLECTION_WRONG = "wrong";
    static final String COLLECTION_FAVORITES = "favorites";
    static final String COLLECTION_NOTES = "notes";

    private ActivityExamQuestionBinding binding;
    private ExamSessionStore store;
    private String collectionType;
    /**
     * Questions being navigated, in display order; currentIndex always indexes into this list once
     * loading succeeds.
     */
    private List<JtestQuestionRepository.Question> questions =
            Collections.emptyList();
    /**
     * Live session being answered; stays null for attempt, collection (except wrong) and
     * single-question review, where reviewMode is true.
     */
    private ExamSessionStore.Session session;
    private ExamSessionStore.Attempt reviewAttempt;
    /**
     * Answers of the reviewed attempt keyed by question id; empty for collection and
     * single-question review, so no choice shows as picked there.
     */
    private Map<String, String> reviewAnswers =
            Collections.emptyMap();
    private int currentIndex;
    private boolean reviewMode;
    private boolean submitted;
    /**
     * True between a tap on a choice and the delayed auto-advance; choices are disabled while it
     * is set so a second tap cannot record another answer.
     */
    private boolean advancePending;
    /**
     * Milliseconds left on the exam clock, updated on every tick and copied into the session by
     * updateSessionTiming.
     */
    private long remainingMillis;
    private CountDownTimer countDownTimer;

    private final android.os.Handler handler = new android.os.Handler(
            android.os.Looper.getMainLooper());
    /**
     * Runs 220 ms after an answer is chosen: it clears the pending flag and moves on, or on the
     * last question re-renders so the choices become enabled again and shows a toast instead.
     */
    private final Runnable advanceRunnable = () -> {
        advancePending = false;
        if (currentIndex < questions.size() - 1) {
            moveTo(currentIndex + 1);
        } else {
            renderQuestion();
            Toast.makeText(
                    this,
                    R.string.study_exam_question_last,
                    Toast.LENGTH_SHORT
            ).show();
        }
    };

    /**
     * Opens a stored live session by key for answering.
     */
    public static Intent createSessionIntent(
            Context context,
            String sessionKey
    ) {
        return new Intent(
                context,
                ExamQuestionActivity.class
        ).putExtra(EXTRA_SESSION_KEY, sessionKey);
    }

    /**
     * Opens a finished attempt read-only; wrongOnly limits the list to questions answered
     * incorrectly.
     */
    public static Intent createAttemptReviewIntent(
            Context context,
            String attemptId,
            boolean wrongOnly
    ) {
        return new Intent(
                context,
                ExamQuestionActivity.class
        ).putExtra(EXTRA_ATTEMPT_ID, attemptId)
                .putExtra(EXTRA_WRONG_ONLY, wrongOnly);
    }

    /**
     * Opens a stored collection, optionally starting at the given question id.
     */
    static Intent createCollectionReviewIntent(
            Context context,
            String collectionType,
            String startQuestionId
    ) {
        return new Intent(
                context,
                ExamQuestionActivity.class
        ).putExtra(EXTRA_COLLECTION_TYPE, collectionType)
                .putExtra(EXTRA_START_QUESTION_ID, startQuestionId);
    }

    /**
     * Opens one question read-only with its answer shown.
     */
    static Intent createQuestionReviewIntent(
            Context context,
            String questionId
    ) {
        return new Intent(
                context,
                ExamQuestionActivity.class
        ).putExtra(EXTRA_QUESTION_ID, questionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExamUi.applyScreenStyle(this);
        binding = ActivityExamQuestionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        store = new ExamSessionStore(this);

        // When no source yields questions the activity closes before any listener is wired or
        // anything is rendered.
        if (!loadQuestions()) {
            finish();
            return;
        }

        binding.btnExamQuestionBack.setOnClickListener(view -> handleBack());
        binding.btnExamQuestionSheet.setOnClickListener(view -> showAnswerSheet());
        binding.btnExamQuestionSubmit.setOnClickListener(view -> handleSubmit());
        binding.actionExamQuestionFavorite.setOnClickListener(view -> toggleFavorite());
        binding.actionExamQuestionNote.setOnClickListener(view -> showNoteEditor());
        binding.actionExamQuestionPrevious.setOnClickListener(view -> moveTo(currentIndex - 1));
        binding.actionExamQuestionNext.setOnClickListener(view -> moveTo(currentIndex + 1));

        renderQuestion();
    }

    /**
     * Returns false when the chosen source is missing or, for sessions and attempts, resolves to
     * no questions; onCreate then finishes the activity.
     */
    private boolean loadQuestions() {
        JtestQuestionRepository.Catalog catalog =
                JtestQuestionRepository.get(getApplicationContext());
        String sessionKey = getIntent().getStringExtra(EXTRA_SESSION_KEY);
        String attemptId = getIntent().getStringExtra(EXTRA_ATTEMPT_ID);
        String questionId = getIntent().getStringExtra(EXTRA_QUESTION_ID);
        String collectionType = getIntent().getStringExtra(
                EXTRA_COLLECTION_TYPE
        );
        this.collectionType = collectionType;
        // A single question id wins over every other extra and needs no session.
        if (questionId != null) {
            JtestQuestionRepository.Question question =
                    catalog.findQuestionById(questionId);
            if (question == null) {
                return false;
            }
            questions = Collections.singletonList(question);
            currentIndex = 0;
            reviewMode = true;
            return true;
        }
        if (sessionKey != null) {
            session = store.getSession(sessionKey);
            if (session == null) {
                return false;
            }
            // Stored sessions may carry no answer map; an empty ordered map lets later get and put
            // calls work.
            if (session.answers == null) {
                session.answers = new LinkedHashMap<>();
            }
            questions = catalog.getQuestionsByIds(session.questionIds);
            // Clamps the saved index into the list; for example a saved index of 7 with 5
            // questions resolves to 4, and a negative one to 0.
            currentIndex = Math.max(
                    0,
                    Math.min(session.currentIndex, questions.size() - 1)
            );
            remainingMillis = initialRemainingMillis(session);
            reviewMode = false;
            return !questions.isEmpty();
        }
        if (attemptId != null) {
            reviewAttempt = store.findAttempt(attemptId);
            if (reviewAttempt == null) {
                return false;
            }
            reviewMode = true;
            reviewAnswers = reviewAttempt.answers == null
                    ? Collections.<String, String>emptyMap()
                    : reviewAttempt.answers;
            List<JtestQuestionRepository.Question> source =
                    catalog.getQuestionsByIds(reviewAttempt.questionIds);
            // Only answered questions whose stored choice differs from the correct one are kept; a
            // question left blank in the attempt is not counted as wrong.
            if (getIntent().getBooleanExtra(EXTRA_WRONG_ONLY, false)) {
                List<JtestQuestionRepository.Question> wrongQuestions =
                        new ArrayList<>();
                for (JtestQuestionRepository.Question question : source) {
                    String answer = reviewAnswers.get(question.getId());
                    // For example, with answer "B", a stored "C" is kept, a stored "B" is dropped,
                    // and no stored answer is dropped.
                    if (answer != null && !question.getAnswer().equals(answer)) {
                        wrongQuestions.add(question);
                    }
                }
                questions = wrongQuestions;
            } else {
                questions = source;
            }
            return !questions.isEmpty();
        }
        if (collectionType != null) {
            List<String> ids;
            if (COLLECTION_WRONG.equals(collectionType)) {
                ids = store.wrongQuestionIds();
            } else if (COLLECTION_NOTES.equals(collectionType)) {
                // Note ids come from the notes map keys, so their order follows that map.
                ids = new ArrayList<>(store.notes().keySet());
            } else {
                ids = store.favoriteQuestionIds();
            }
            questions = catalog.getQuestionsByIds(ids);
            if (questions.isEmpty()) {
                return false;
            }
            // The wrong collection is practiced as a live session that the store creates or
            // resumes, so its answers, index and time are saved like any other session.
            if (COLLECTION_WRONG.equals(collectionType)) {
                reviewMode = false;
                session = store.createOrResumeWrongValidation(
                        getString(R.string.study_exam_records_wrong),
                        questions
                );
                currentIndex = Math.max(
                        0,
                        Math.min(session.currentIndex, questions.size() - 1)
                );
                remainingMillis = initialRemainingMillis(session);
            } else {
                reviewMode = true;
            }
            String startQuestionId = getIntent().getStringExtra(
                    EXTRA_START_QUESTION_ID
            );
            // The requested start question is honoured only in review or when the wrong-validation
            // session has no answers yet, so a resumed session keeps its saved position.
            if (reviewMode || session.answeredCount() == 0) {
                for (int index = 0; index < questions.size(); index++) {
                    if (questions.get(index).getId().equals(startQuestionId)) {
                        currentIndex = index;
                        // Persisting the new index keeps the stored session in step with where the
                        // screen opens.
                        if (session != null) {
                            session.currentIndex = index;
                            store.saveSession(session);
                        }
                        break;
                    }
                }
            }
            return true;
        }
        return false;
    }

    /**
     * A negative stored remaining time is treated as zero.
     */
    private long initialRemainingMillis(ExamSessionStore.Session activeSession) {
        return Math.max(0, activeSession.remainingMillis);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The clock runs only for an unsubmitted live session; binding is null after onDestroy.
        if (binding != null && !reviewMode && session != null && !submitted) {
            startTimer();
        }
    }

    @Override
    protected void onPause() {
        stopTimer();
        // A pending auto-advance is dropped; if one was waiting, re-rendering with the flag
        // cleared re-enables the choices for when the screen returns.
        handler.removeCallbacks(advanceRunnable);
        if (advancePending) {
            advancePending = false;
            renderQuestion();
        }
        // Saves the clock and position so leaving the screen, including a confirmed exit, keeps
        // the session resumable; a submitted session is skipped.
        if (!reviewMode && session != null && !submitted) {
            updateSessionTiming();
            store.saveSession(session);
        }
        super.onPause();
    }

    private void startTimer() {
        stopTimer();
        // Only "exam" mode is timed; other modes show their mode label where the clock would be.
        if (!"exam".equals(session.mode)) {
            binding.tvExamQuestionTimer.setText(
                    ExamUi.modeLabel(this, session.mode)
            );
            return;
        }
        // Restarts from the value saved in the session, which onPause refreshes, so a resumed exam
        // continues where its clock stopped.
        remainingMillis = initialRemainingMillis(session);
        // A session with no time left is submitted at once as time-up.
        if (remainingMillis <= 0) {
            performSubmit(true);
            return;
        }
        renderTimer();
        // Ticks once per second; onFinish zeroes the clock and submits as time-up, and
        // performSubmit ignores this if a submission already happened.
        countDownTimer = new CountDownTimer(remainingMillis, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                remainingMillis = millisUntilFinished;
                renderTimer();
            }

            @Override
            public void onFinish() {
                remainingMillis = 0L;
                renderTimer();
                performSubmit(true);
            }
        }.start();
    }

    /**
     * Safe to call repeatedly; the field is cleared so startTimer always creates a fresh timer.
     */
    private void stopTimer() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    private void renderTimer() {
        if (binding != null) {
            binding.tvExamQuestionTimer.setText(
                    ExamUi.formatClock(remainingMillis)
            );
        }
    }

    /**
     * Remaining time is stored only for exam mode, while the current index is stored for every
     * mode.
     */
    private void updateSessionTiming() {
        if ("exam".equals(session.mode)) {
            session.remainingMillis = Math.max(0, remainingMillis);
        }
        session.currentIndex = currentIndex;
    }

    /**
     * Redraws the whole question screen from currentIndex, reviewMode, the session mode and
     * advancePending; it does nothing after onDestroy or without questions.
     */
    private void renderQuestion() {
        if (questions.isEmpty() || binding == null) {
            return;
        }
        JtestQuestionRepository.Question question = questions.get(currentIndex);
        // reviewMode is tested first because session is null in most review sources.
        boolean analysisMode = !reviewMode
                && "analysis".equals(session.mode);
        binding.tvExamQuestionProgress.setText(
                getString(
                        R.string.study_exam_question_progress,
                        currentIndex + 1,
                        questions.size()
                )
        );
        binding.tvExamQuestionPosition.setText(
                getString(
                        R.string.study_exam_question_position,
                        currentIndex + 1,
                        questions.size()
                )
        );
        binding.tvExamQuestionInstruction.setText(
                reviewMode || analysisMode
                        ? R.string.study_exam_question_analysis_instruction
                        : R.string.study_exam_question_instruction
        );
        binding.tvExamQuestionPrompt.setText(question.getPrompt());
        renderOriginalImage(question);
        binding.actionExamQuestionPrevious.setEnabled(currentIndex > 0);
        binding.actionExamQuestionPrevious.setAlpha(
                currentIndex > 0 ? 1f : 0.4f
        );
        binding.actionExamQuestionNext.setEnabled(
                currentIndex < questions.size() - 1
        );
        binding.actionExamQuestionNext.setAlpha(
                currentIndex < questions.size() - 1 ? 1f : 0.4f
        );
        binding.btnExamQuestionSubmit.setText(
                reviewMode || analysisMode
                        ? R.string.study_exam_question_finish_review
                        : R.string.study_exam_question_submit
        );
        if (reviewMode) {
            binding.tvExamQuestionTimer.setText(
                    R.string.study_exam_overview_mode_analysis
            );
            binding.btnExamQuestionBack.setContentDescription(
                    getString(R.string.study_exam_question_review_back)
            );
        }

        // Review reads the attempt's answers while live sessions read the session's answers; null
        // means nothing is selected.
        String selectedAnswer = reviewMode
                ? reviewAnswers.get(question.getId())
                : session.answers.get(question.getId());
        boolean showAnswers = reviewMode || analysisMode;
        renderChoices(question, selectedAnswer, showAnswers);
        renderAnswerHint(question, selectedAnswer, showAnswers);
        renderFavorite(question.getId());
        // Each newly shown question starts scrolled to the top.
        binding.scrollExamQuestion.scrollTo(0, 0);
    }

    private void renderOriginalImage(JtestQuestionRepository.Question question) {
        // Clears the previous question's image so it cannot stay visible when this one has none or
        // fails to load.
        binding.imageExamQuestionOriginal.setImageDrawable(null);
        String assetPath = question.getImageAssetPath();
        if (assetPath == null) {
            binding.imageExamQuestionOriginal.setVisibility(View.GONE);
            return;
        }
        // The stream is closed automatically; an unreadable asset or an undecodable bitmap hides
        // the image rather than failing.
        try (InputStream inputStream = getAssets().open(assetPath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                binding.imageExamQuestionOriginal.setImageBitmap(bitmap);
                binding.imageExamQuestionOriginal.setVisibility(View.VISIBLE);
            } else {
                binding.imageExamQuestionOriginal.setVisibility(View.GONE);
            }
        } catch (IOException exception) {
            binding.imageExamQuestionOriginal.setVisibility(View.GONE);
        }
    }

    private void renderChoices(
            JtestQuestionRepository.Question question,
            String selectedAnswer,
            boolean showAnswers
    ) {
        // Choice rows are rebuilt from scratch on every render, so old listeners and states never
        // carry over.
        binding.containerExamChoices.removeAllViews();
        LayoutInflater inflater = getLayoutInflater();
        for (JtestQuestionRepository.Choice choice : question.getChoices()) {
            ItemExamChoiceBinding choiceBinding = ItemExamChoiceBinding.inflate(
                    inflater,
                    binding.containerExamChoices,
                    false
            );
            choiceBinding.tvExamChoice.setText(
                    choice.getId() + "  " + choice.getText()
            );
            int background = R.drawable.study_exam_choice_default;
            int textColor = R.color.study_home_plan_ink;
            // The correct choice is checked first, so a correct pick shows as correct; for example
            // with answer "B" and pick "C" while answers are shown, B is marked correct, C wrong
            // and the rest default.
            if (showAnswers && question.getAnswer().equals(choice.getId())) {
                background = R.drawable.study_exam_choice_correct;
                textColor = R.color.study_exam_correct;
            } else if (showAnswers && choice.getId().equals(selectedAnswer)) {
                background = R.drawable.study_exam_choice_wrong;
                textColor = R.color.study_exam_wrong;
            } else if (!showAnswers && choice.getId().equals(selectedAnswer)) {
                background = R.drawable.study_exam_choice_selected;
                textColor = R.color.study_home_plan_blue;
            }
            choiceBinding.tvExamChoice.setBackgroundResource(background);
            choiceBinding.tvExamChoice.setTextColor(
                    ContextCompat.getColor(this, textColor)
            );
            // Choices accept taps only in a live non-analysis session with no pending advance.
            choiceBinding.tvExamChoice.setEnabled(
                    !reviewMode
                            && !"analysis".equals(session.mode)
                            && !advancePending
            );
            choiceBinding.tvExamChoice.setOnClickListener(
                    view -> selectAnswer(question, choice.getId())
            );
            binding.containerExamChoices.addView(choiceBinding.getRoot());
        }
    }

    private void renderAnswerHint(
            JtestQuestionRepository.Question question,
            String selectedAnswer,
            boolean showAnswers
    ) {
        if (!showAnswers) {
            binding.tvExamQuestionAnswerHint.setVisibility(View.GONE);
            return;
        }
        String correctAnswer = getString(
                R.string.study_exam_question_correct_answer,
                ExamUi.choiceLabel(question, question.getAnswer())
        );
        // In review with a recorded answer, the user's pick and the correct answer appear on two
        // lines; otherwise only the correct answer is shown, in the correct colour.
        if (reviewMode && selectedAnswer != null) {
            String userAnswer = getString(
                    R.string.study_exam_question_your_answer,
                    ExamUi.choiceLabel(question, selectedAnswer)
            );
            binding.tvExamQuestionAnswerHint.setText(
                    userAnswer + "\n" + correctAnswer
            );
        } else {
            binding.tvExamQuestionAnswerHint.setText(correctAnswer);
            binding.tvExamQuestionAnswerHint.setTextColor(
                    ContextCompat.getColor(this, R.color.study_exam_correct)
            );
        }
        binding.tvExamQuestionAnswerHint.setVisibility(View.VISIBLE);
    }

    private void selectAnswer(
            JtestQuestionRepository.Question question,
            String choiceId
    ) {
        // Review and analysis sessions never record answers.
        if (reviewMode || "analysis".equals(session.mode)) {
            return;
        }
        // A new pick for the same question replaces the earlier one.
        session.answers.put(question.getId(), choiceId);
        session.currentIndex = currentIndex;
        // Also copies the current clock into the session, so the saved state matches the screen
        // when it is stored.
        updateSessionTiming();
        store.saveSession(session);
        // Set before rendering so the redrawn choices come out disabled.
        advancePending = true;
        renderQuestion();
        // Briefly show the selection before moving to the next question.
        handler.removeCallbacks(advanceRunnable);
        // The delay keeps the chosen answer visible briefly before advanceRunnable moves on.
        handler.postDelayed(advanceRunnable, 220L);
    }

    private void moveTo(int nextIndex) {
        // Out-of-range targets are ignored, for example previous at index 0 or next on the last
        // question.
        if (nextIndex < 0 || nextIndex >= questions.size()) {
            return;
        }
        // Cancels any pending auto-advance so manual navigation is not followed by an extra jump.
        handler.removeCallbacks(advanceRunnable);
        advancePending = false;
        currentIndex = nextIndex;
        // Only live sessions store the position; review has no session to update.
        if (!reviewMode) {
            session.currentIndex = currentIndex;
            store.saveSession(session);
        }
        renderQuestion();
    }

    /**
     * Reads the favorite state from the store each time so the star, label and accessibility text
     * agree.
     */
    private void renderFavorite(String questionId) {
        boolean favorite = store.isFavorite(questionId);
        binding.iconExamQuestionFavorite.setImageResource(
                favorite
                        ? R.drawable.study_grammar_ic_star_filled
                        : R.drawable.study_grammar_ic_star_outline
        );
        binding.iconExamQuestionFavorite.setImageTintList(
                ColorStateList.valueOf(ContextCompat.getColor(
                        this,
                        favorite
                                ? R.color.study_grammar_home_yellow
                                : R.color.study_home_plan_muted
                ))
        );
        binding.tvExamQuestionFavorite.setText(
                favorite
                        ? R.string.study_exam_question_favorited
                        : R.string.study_exam_question_favorite
        );
        binding.actionExamQuestionFavorite.setContentDescription(
                getString(
                        favorite
                                ? R.string.study_exam_question_favorited
                                : R.string.study_exam_question_favorite
                )
        );
    }

    private void toggleFavorite() {
        String questionId = questions.get(currentIndex).getId();
        // The store flips the state, then only the favorite controls are redrawn.
        store.toggleFavorite(questionId);
        renderFavorite(questionId);
    }

    private void showNoteEditor() {
        JtestQuestionRepository.Question question = questions.get(currentIndex);
        DialogExamNoteBinding noteBinding =
                DialogExamNoteBinding.inflate(getLayoutInflater());
        EditText input = noteBinding.inputExamNote;
        // An existing note is pre-filled with the cursor placed at its end.
        String note = store.noteFor(question.getId());
        if (note != null) {
            input.setText(note);
            input.setSelection(note.length());
        }
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(noteBinding.getRoot())
                .create();
        dialog.setCanceledOnTouchOutside(true);
        // Styling and focus happen once the window exists; the keyboard request is delayed by 120
        // ms after focus is requested.
        dialog.setOnShowListener(di -> {
            styleDialogWindow(dialog, true);
            input.requestFocus();
            input.postDelayed(() -> {
                InputMethodManager imm = (InputMethodManager) getSystemService(
                        INPUT_METHOD_SERVICE
                );
                imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
            }, 120L);
        });
        noteBinding.btnExamNoteCancel.setOnClickListener(view -> dialog.dismiss());
        noteBinding.btnExamNoteSave.setOnClickListener(view -> {
            // The edited text is saved as typed and the dialog closes only after the toast.
            store.saveNote(question.getId(), input.getText().toString());
            Toast.makeText(
                    this,
                    R.string.study_exam_note_saved,
                    Toast.LENGTH_SHORT
            ).show();
            dialog.dismiss();
        });
        dialog.show();
    }

    private void showAnswerSheet() {
        DialogExamAnswerSheetBinding sheetBinding =
                DialogExamAnswerSheetBinding.inflate(getLayoutInflater());
        // Counts shown: in review the size of the attempt's answer map, in analysis every question
        // up to the current one as visited, otherwise the session's answered count.
        int answered = reviewMode ? reviewAnswers.size()
                : ("analysis".equals(session.mode)
                ? currentIndex + 1
                : session.answeredCount());
        // Clamping matters when the answer map covers more questions than are shown; for example a
        // wrong-only review of 3 questions from an attempt with 10 answers shows 3 answered and 0
        // left instead of 10 and -7.
        sheetBinding.tvExamAnswerSheetSummary.setText(
                getString(
                        R.string.study_exam_answer_sheet_summary,
                        Math.min(answered, questions.size()),
                        Math.max(0, questions.size() - answered)
                )
        );
        Dialog dialog = new Dialog(this);
        dialog.setContentView(sheetBinding.getRoot());
        for (int index = 0; index < questions.size(); index++) {
            TextView cell = createSheetCell(index);
            // A per-cell copy of the index for the click lambda.
            int target = index;
            cell.setOnClickListener(view -> {
                moveTo(target);
                dialog.dismiss();
            });
            sheetBinding.gridExamAnswerSheet.addView(cell);
        }
        boolean finishMode = reviewMode
                || "analysis".equals(session.mode);
        sheetBinding.btnExamAnswerSheetSubmit.setText(
                finishMode
                        ? R.string.study_exam_question_finish_review
                        : R.string.study_exam_question_submit
        );
        sheetBinding.btnExamAnswerSheetClose.setOnClickListener(
                view -> dialog.dismiss()
        );
        sheetBinding.btnExamAnswerSheetSubmit.setOnClickListener(view -> {
            dialog.dismiss();
            handleSubmit();
        });
        // Widens the sheet to full width once the window exists.
        dialog.setOnShowListener(di -> {
            Window window = dialog.getWindow();
            if (window != null) {
                window.setLayout(
                        WindowManager.LayoutParams.MATCH_PARENT,
                        WindowManager.LayoutParams.WRAP_CONTENT
                );
            }
        });
        dialog.show();
    }

    /**
     * Builds one grid cell whose background marks the current question first, then answered or
     * unanswered.
     */
    private TextView createSheetCell(int index) {
        JtestQuestionRepository.Question question = questions.get(index);
        // In analysis mode every question up to the current one counts as answered; otherwise it
        // depends on whether an answer is stored.
        boolean answered = !reviewMode && "analysis".equals(session.mode)
                ? index <= currentIndex
                : (reviewMode
                ? reviewAnswers.containsKey(question.getId())
                : session.answers.containsKey(question.getId()));
        TextView cell = new TextView(this);
        cell.setText(Integer.toString(index + 1));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(14f);
        cell.setTextColor(ContextCompat.getColor(
                this,
                index == currentIndex
                        ? android.R.color.white
                        : R.color.study_home_plan_ink
        ));
        cell.setBackgroundResource(
                index == currentIndex
                        ? R.drawable.study_exam_sheet_current
                        : (answered
                        ? R.drawable.study_exam_sheet_answered
                        : R.drawable.study_exam_sheet_unanswered)
        );
        GridLayout.LayoutParams params = new GridLayout.LayoutParams();
        // Zero width with a column weight of 1 makes cells share each row's width evenly.
        params.width = 0;
        params.height = dp(44);
        params.columnSpec = GridLayout.spec(
                GridLayout.UNDEFINED,
                1f
        );
        params.setMargins(dp(4), dp(4), dp(4), dp(4));
        cell.setLayoutParams(params);
        cell.setContentDescription(
                getString(
                        answered
                                ? R.string.study_exam_answer_sheet_answered_description
                                : R.string.study_exam_answer_sheet_unanswered_description,
                        index + 1
                )
        );
        return cell;
    }

    /**
     * Review just closes; analysis discards its session without a result; other modes ask for
     * confirmation, mentioning how many questions are unanswered.
     */
    private void handleSubmit() {
        if (reviewMode) {
            finish();
            return;
        }
        if ("analysis".equals(session.mode)) {
            // Marking submitted first stops onPause from saving the session back after it is
            // removed.
            submitted = true;
            store.removeSession(session.key);
            finish();
            return;
        }
        int unanswered = Math.max(
                0,
                questions.size() - session.answeredCount()
        );
        showConfirmationDialog(
                R.string.study_exam_submit_title,
                unanswered > 0
                        ? getString(
                        R.string.study_exam_submit_message,
                        unanswered
                )
                        : getString(R.string.study_exam_submit_complete_message),
                R.string.study_exam_submit_cancel,
                R.string.study_exam_submit_confirm,
                () -> performSubmit(false)
        );
    }

    /**
     * Guarded so the timer's finish and a button press cannot submit twice, and so review screens
     * never submit.
     */
    void performSubmit(boolean timeUp) {
        if (submitted || reviewMode || session == null) {
            return;
        }
        // Set before any other step so onPause, which follows finish, does not re-save the ended
        // session.
        submitted = true;
        handler.removeCallbacks(advanceRunnable);
        stopTimer();
        // Final time and position go into the session before the store turns it into an attempt.
        updateSessionTiming();
        ExamSessionStore.Attempt attempt = store.finishSession(session, questions);
        if (timeUp) {
            Toast.makeText(
                    this,
                    R.string.study_exam_time_up,
                    Toast.LENGTH_SHORT
            ).show();
        }
        startActivity(ExamResultActivity.createIntent(this, attempt.id));
        finish();
    }

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * Review exits directly; analysis saves the index and exits without asking; timed and practice
     * sessions confirm first, with a message chosen by mode, and the session is then saved by
     * onPause.
     */
    private void handleBack() {
        if (reviewMode) {
            finish();
            return;
        }
        if ("analysis".equals(session.mode)) {
            session.currentIndex = currentIndex;
            store.saveSession(session);
            finish();
            return;
        }

        int message = "exam".equals(session.mode)
                ? R.string.study_exam_exit_exam_message
                : R.string.study_exam_exit_practice_message;
        showConfirmationDialog(
                R.string.study_exam_exit_title,
                getString(message),
                R.string.study_exam_exit_cancel,
                R.string.study_exam_exit_confirm,
                this::finish
        );
    }

    /**
     * Shared confirm dialog; the action runs only after the dialog is dismissed, so it can finish
     * the activity without the dialog still showing.
     */
    private void showConfirmationDialog(
            int title,
            String message,
            int cancelText,
            int actionText,
            Runnable action
    ) {
        DialogExamConfirmationBinding confirmationBinding =
                DialogExamConfirmationBinding.inflate(getLayoutInflater());
        confirmationBinding.tvExamConfirmationTitle.setText(title);
        confirmationBinding.tvExamConfirmationMessage.setText(message);
        confirmationBinding.btnExamConfirmationCancel.setText(cancelText);
        confirmationBinding.btnExamConfirmationAction.setText(actionText);
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(confirmationBinding.getRoot())
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(di -> styleDialogWindow(dialog, false));
        confirmationBinding.btnExamConfirmationCancel.setOnClickListener(
                view -> dialog.dismiss()
        );
        confirmationBinding.btnExamConfirmationAction.setOnClickListener(
                view -> {
                    dialog.dismiss();
                    action.run();
                }
        );
        dialog.show();
    }

    /**
     * A transparent window background lets the layout's own shape show, with a 0.38 dim behind and
     * a width of the screen minus 40 dp; keyboard mode keeps the soft keyboard visible and resizes
     * for it.
     */
    private void styleDialogWindow(
            AlertDialog dialog,
            boolean keyboardMode
    ) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.dimAmount = 0.38f;
        window.setAttributes(layoutParams);
        int width = getResources().getDisplayMetrics().widthPixels
                - dp(40);
        window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        if (keyboardMode) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Converts dp to pixels with rounding; for example 44 dp at density 2.75 gives 121 px.
     */
    private int dp(int value) {
        return Math.round(
                value * getResources().getDisplayMetrics().density
        );
    }

    @Override
    protected void onDestroy() {
        // Drops the pending auto-advance and any other queued callbacks so nothing runs against
        // the cleared state.
        handler.removeCallbacksAndMessages(null);
        stopTimer();
        questions = Collections.emptyList();
        reviewAnswers = Collections.emptyMap();
        reviewAttempt = null;
        session = null;
        store = null;
        // With binding null, any late renderTimer or renderQuestion call does nothing.
        binding = null;
        super.onDestroy();
    }
}
