/*
 * Shows a summary of one exam paper and starts or resumes a session on it in a chosen mode. The
 * paper is picked either by publication year or by exam round. onCreate reads the intent extras,
 * loads the matching questions from the catalog and derives the paper key, and it closes the
 * screen when the extras are incomplete or no question matches. Changing the mode runs selectMode,
 * which updates the rule and hint text and looks up a saved session for that paper and mode.
 * onResume runs the same lookup again so the start button reflects sessions saved on other
 * screens. The start button asks the store to create or resume a session and opens the question
 * screen with that session's key.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityExamOverviewBinding;

import java.util.Collections;
import java.util.List;

/**
 * Overview page for a single paper: shows its size and duration and lets the user pick a mode
 * before starting or resuming a session.
 */
public final class ExamOverviewActivity extends AppCompatActivity {

    /**
     * The intent factories and onCreate share these extra keys. A year or round extra that was
     * never put reads as 0 in onCreate, and that is how the paper's selector is told apart.
     */
    private static final String EXTRA_TITLE = "exam_title";
    private static final String EXTRA_LEVEL = "exam_level";
    private static final String EXTRA_PUBLICATION_YEAR = "exam_publication_year";
    private static final String EXTRA_EXAM_ROUND = "exam_round";

    private ActivityExamOverviewBinding binding;
    /**
     * Starts empty so it is never null. onCreate replaces it with the paper's questions, which go
     * to the store when a session starts.
     */
    private List<JtestQuestionRepository.Question> questions = Collections.emptyList();
    private ExamSessionStore store;
    private String title;
    private String level;
    /**
     * Store key of the paper, derived in onCreate from the level plus the year or the round. It is
     * combined with selectedMode to find a saved session, and it stays null when onCreate exits
     * early, which renderResumeState checks.
     */
    private String paperKey;
    private int publicationYear;
    private int examRound;
    /**
     * One of "exam", "practice" or "analysis", as produced by modeFor. It is part of the session
     * key, so each mode keeps its own saved session for the same paper.
     */
    private String selectedMode = "exam";

    /**
     * The round extra is left unset, so it reads as 0 and onCreate takes the year branch.
     */
    public static Intent createYearIntent(Context context, String title, String level,
                                          int publicationYear) {
        return baseIntent(context, title, level)
                .putExtra(EXTRA_PUBLICATION_YEAR, publicationYear);
    }

    /**
     * The year extra is left unset, so it reads as 0 and onCreate falls through to the round
     * branch.
     */
    public static Intent createRoundIntent(Context context, String title, String level,
                                           int examRound) {
        return baseIntent(context, title, level).putExtra(EXTRA_EXAM_ROUND, examRound);
    }

    private static Intent baseIntent(Context context, String title, String level) {
        return new Intent(context, ExamOverviewActivity.class)
                .putExtra(EXTRA_TITLE, title)
                .putExtra(EXTRA_LEVEL, level);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExamUi.applyScreenStyle(this);
        binding = ActivityExamOverviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        title = getIntent().getStringExtra(EXTRA_TITLE);
        level = getIntent().getStringExtra(EXTRA_LEVEL);
        publicationYear = getIntent().getIntExtra(EXTRA_PUBLICATION_YEAR, 0);
        examRound = getIntent().getIntExtra(EXTRA_EXAM_ROUND, 0);
        // A title, a level and at least one positive selector are required. For example, a year
        // intent with year 0 and no round is rejected here.
        if (title == null
                || level == null
                || (publicationYear <= 0 && examRound <= 0)) {
            finish();
            return;
        }
        JtestQuestionRepository.Catalog catalog =
                JtestQuestionRepository.get(getApplicationContext());
        // The year takes precedence, so an intent carrying both a positive year and a positive
        // round is treated as a year paper.
        if (publicationYear > 0) {
            questions = catalog.getQuestionsForPublicationYear(level, publicationYear);
            paperKey = ExamSessionStore.yearPaperKey(level, publicationYear);
        } else {
            questions = catalog.getQuestionsForExamRound(level, examRound);
            paperKey = ExamSessionStore.roundPaperKey(level, examRound);
        }
        if (questions.isEmpty()) {
            Toast.makeText(this, R.string.study_exam_no_questions, Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        // The store is created only after every check passes. A screen that finished early
        // therefore has a binding but no store, and onResume uses that to skip rendering.
        store = new ExamSessionStore(this);
        binding.tvExamOverviewTitle.setText(title);
        binding.tvExamOverviewAppBarTitle.setText(
                publicationYear > 0
                        ? publicationYearTitle(publicationYear, level)
                        : "第" + examRound + "回 " + level + "级"
        );
        // The same count string fills both the question-count field and the score field, and the
        // duration is computed from that count.
        String count = Integer.toString(questions.size());
        binding.tvExamOverviewQuestionCount.setText(count);
        binding.tvExamOverviewDuration.setText(
                Integer.toString(ExamDurationPolicy.minutesForQuestionCount(questions.size()))
        );
        binding.tvExamOverviewScore.setText(count);
        binding.btnExamOverviewBack.setOnClickListener(v -> finish());
        binding.groupExamOverviewModes.setOnCheckedChangeListener(
                (group, checkedId) -> selectMode(modeFor(checkedId))
        );
        binding.btnExamOverviewStart.setOnClickListener(v -> startOrResume());
        // Renders the hint and resume state for the default mode without waiting for a
        // checked-change callback.
        selectMode("exam");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // binding is assigned before the early-finish checks and store only after them. Both must
        // be set, so a screen that is closing is skipped.
        if (binding != null && store != null) {
            renderResumeState();
        }
    }

    /**
     * Maps a radio button id to a mode string. Any other id, including the one reported when the
     * group is cleared, falls back to "exam".
     */
    private String modeFor(int checkedId) {
        if (checkedId == R.id.btn_exam_mode_practice) {
            return "practice";
        }
        if (checkedId == R.id.btn_exam_mode_analysis) {
            return "analysis";
        }
        return "exam";
    }

    /**
     * Levels starting with "N" and the three letter ranges get one suffix and every other level
     * gets the other. For example, (2021, "N2") produces "2021年 N2级合集".
     */
    private static String publicationYearTitle(int year, String level) {
        boolean jtestLevel = level.startsWith("N")
                || "A-C".equals(level)
                || "D-E".equals(level)
                || "F-G".equals(level);
        return year + "年 " + level + (jtestLevel ? "级合集" : "题集");
    }

    private void selectMode(String mode) {
        selectedMode = mode;
        binding.tvExamOverviewRule.setVisibility("exam".equals(mode)
                ? android.view.View.VISIBLE : android.view.View.GONE);
        if ("practice".equals(mode)) {
            binding.tvExamOverviewModeHint.setText(R.string.study_exam_overview_practice_hint);
        } else if ("analysis".equals(mode)) {
            binding.tvExamOverviewModeHint.setText(R.string.study_exam_overview_analysis_hint);
        } else {
            binding.tvExamOverviewModeHint.setText(R.string.study_exam_overview_exam_hint);
        }
        renderResumeState();
    }

    private void renderResumeState() {
        // Returns without doing anything until onCreate has set up both the store and the paper
        // key, because selectMode can run during setup.
        if (store == null || paperKey == null) return;
        // The lookup uses the current mode, so switching modes can flip the button between start
        // and continue.
        ExamSessionStore.Session session = store.getSession(
                ExamSessionStore.sessionKey(paperKey, selectedMode)
        );
        boolean hasSession = session != null;
        binding.btnExamOverviewStart.setText(hasSession
                ? R.string.study_exam_overview_continue
                : R.string.study_exam_overview_start);
        binding.tvExamOverviewResumeHint.setVisibility(
                hasSession ? android.view.View.VISIBLE : android.view.View.GONE
        );
    }

    /**
     * The store receives all of the paper's data so it can build a new session when none exists
     * for this paper and mode. Only the returned session's key is passed to the question screen.
     */
    private void startOrResume() {
        startActivity(ExamQuestionActivity.createSessionIntent(this, store.createOrResume(
                paperKey, title, level, publicationYear, examRound, selectedMode, questions
        ).key));
    }

    /**
     * Drops the question list, the store and the view binding when the activity is destroyed.
     */
    @Override
    protected void onDestroy() {
        questions = Collections.emptyList();
        store = null;
        binding = null;
        super.onDestroy();
    }
}
