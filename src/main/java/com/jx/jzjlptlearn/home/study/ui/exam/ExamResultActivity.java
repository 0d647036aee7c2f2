/*
 * Shows the outcome of one finished exam attempt, which is looked up by id in ExamSessionStore,
 * and offers review or a retry. createIntent puts the attempt id into the intent, and onCreate
 * reads it back. If no attempt is found, onCreate closes the screen; otherwise it fills in the
 * score, accuracy, time and answer counts and wires the buttons. The review buttons open
 * ExamQuestionActivity on the same attempt. Retry builds a new session from the attempt's question
 * ids and settings, opens it, and closes this screen.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityExamResultBinding;

import java.util.List;

public final class ExamResultActivity extends AppCompatActivity {

    private static final String EXTRA_ATTEMPT_ID = "attempt_id";

    private ActivityExamResultBinding binding;
    private ExamSessionStore store;
    private ExamSessionStore.Attempt attempt;

    public static Intent createIntent(Context context, String attemptId) {
        return new Intent(context, ExamResultActivity.class).putExtra(EXTRA_ATTEMPT_ID, attemptId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExamUi.applyScreenStyle(this);
        binding = ActivityExamResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        store = new ExamSessionStore(this);
        // When the store returns null, the screen finishes before any attempt field is read, so
        // the button listeners below can rely on a non-null attempt.
        attempt = store.findAttempt(getIntent().getStringExtra(EXTRA_ATTEMPT_ID));
        if (attempt == null) {
            finish();
            return;
        }

        // Gives a rounded percentage: 7 correct of 9 is 77.8, which rounds to 78. The zero-total
        // guard avoids a float division by zero, which would give NaN or Infinity.
        int accuracy = attempt.total == 0 ? 0 : Math.round(100f * attempt.correct / attempt.total);
        binding.tvExamResultPaperTitle.setText(attempt.title);
        binding.tvExamResultScore.setText(getString(R.string.study_exam_result_score, attempt.correct));
        binding.tvExamResultScoreHint.setText(getString(R.string.study_exam_result_score_hint, attempt.total));
        binding.tvExamResultAccuracy.setText(getString(
                R.string.study_exam_result_accuracy,
                accuracy,
                ExamUi.formatClock(attempt.usedMillis)));
        binding.tvExamResultCorrect.setText(Integer.toString(attempt.correct));
        binding.tvExamResultIncorrect.setText(Integer.toString(attempt.incorrect));
        binding.tvExamResultUnanswered.setText(Integer.toString(attempt.unanswered));
        // The wrong-only review is offered only when at least one answer was incorrect.
        binding.btnExamResultReviewWrong.setVisibility(attempt.incorrect > 0 ? View.VISIBLE : View.GONE);

        binding.btnExamResultBack.setOnClickListener(view -> finish());
        binding.btnExamResultReviewAll.setOnClickListener(view -> startActivity(
                ExamQuestionActivity.createAttemptReviewIntent(this, attempt.id, false)));
        binding.btnExamResultReviewWrong.setOnClickListener(view -> startActivity(
                ExamQuestionActivity.createAttemptReviewIntent(this, attempt.id, true)));
        binding.btnExamResultRetry.setOnClickListener(view -> retry());
    }

    /**
     * Reloads the attempt's questions by id from the repository and restarts with the same paper
     * key, title, level, year, round, mode and duration override.
     */
    private void retry() {
        List<JtestQuestionRepository.Question> source = JtestQuestionRepository.get(getApplicationContext())
                .getQuestionsByIds(attempt.questionIds);
        ExamSessionStore.Session session = store.restart(
                attempt.paperKey,
                attempt.title,
                attempt.level,
                attempt.publicationYear,
                attempt.examRound,
                attempt.mode,
                source,
                attempt.durationOverrideMinutes);
        // restart takes no wrong-validation argument, so the flag is set afterwards. The session
        // is saved again so the question screen, which loads it by key, sees the flag.
        if (attempt.wrongValidation) {
            session.wrongValidation = true;
            store.saveSession(session);
        }
        startActivity(ExamQuestionActivity.createSessionIntent(this, session.key));
        // Finishing removes this result from the back stack, so leaving the new session doesn't
        // land on the old score.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Dropping these references releases the binding, store and attempt once the screen is
        // destroyed.
        attempt = null;
        store = null;
        binding = null;
        super.onDestroy();
    }
}
