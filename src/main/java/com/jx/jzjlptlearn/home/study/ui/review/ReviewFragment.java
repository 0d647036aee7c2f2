/*
 * Loads vocabulary, kana and word-book review progress together, then shows one of four states:
 * loading, content, empty or error. The three progress queries are zipped into one ReviewSnapshot
 * and delivered on the main scheduler. render stores that snapshot, and the start and row click
 * handlers later read it to choose which review session to open. A refresh runs on resume while
 * the fragment is visible and again when it is shown. The subscription is cleared on pause, on
 * hide and when the view is destroyed.
 */
package com.jx.jzjlptlearn.home.study.ui.review;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.jx.jzjlptlearn.common.base.fragment.BaseBindingFragment;
import com.jx.jzjlptlearn.common.utils.UtilsSystem;
import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.FragmentReviewBinding;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.learning.core.StudyLine;
import com.jx.jzjlptlearn.home.study.learning.progress.StudyProgressSummary;
import com.jx.jzjlptlearn.home.study.learning.progress.WordBookProgressSummary;
import com.jx.jzjlptlearn.home.study.ui.StudyUiSchedulers;
import com.jx.jzjlptlearn.home.study.ui.learning.StudySessionActivity;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Objects;

/**
 * Review screen that aggregates due reviews across vocabulary, word books and kana, and
 * opens the matching review session.
 */
public final class ReviewFragment extends BaseBindingFragment<FragmentReviewBinding> {
    /**
     * Holds the single in-flight progress load. It is cleared before each refresh and on pause,
     * hide and view destruction, so an earlier load cannot render over a newer one.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private StudyFeatureGraph graph;
    /**
     * The last rendered snapshot, or null before the first successful load. Every open* method
     * returns early while it is null, so taps made during loading do nothing.
     */
    private ReviewSnapshot snapshot;

    @Override protected void initData(Context context) { graph = StudyFeatureGraph.get(context); }

    @Override
    protected void initView(View view) {
        UtilsSystem.setTopView(binding.vReviewTop, getActivity());
        // Repeats the top-view setup when the queued message runs. The view or the activity may be
        // gone by then, hence the null checks.
        binding.vReviewTop.post(() -> {
            if (binding != null && getActivity() != null) {
                UtilsSystem.setTopView(binding.vReviewTop, getActivity());
            }
        });

        binding.btnReviewRetry.setOnClickListener(v -> refresh());
        binding.btnReviewStart.setOnClickListener(v -> openRecommendedReview());
        binding.btnReviewBack.setOnClickListener(v -> requireActivity().finish());
        binding.rowReviewVocab.setOnClickListener(v -> openVocabularyReview());
        binding.rowReviewKana.setOnClickListener(v -> openKanaReview());
        // The view starts in the loading state; the actual load begins in onResume or
        // onHiddenChanged.
        showLoading();
    }

    private void refresh() {
        if (binding == null || graph == null) return;
        // Disposing first leaves at most one pending zip at a time.
        disposables.clear();
        showLoading();
        // One timestamp is shared by all three queries, so every due count is measured at the same
        // instant.
        long now = System.currentTimeMillis();
        // zip emits only after all three sources succeed; the first failure goes to showError
        // instead.
        disposables.add(Single.zip(
            graph.getProgressService().getVocabularyProgress(now),
            graph.getProgressService().getKanaProgress(now),
            graph.getProgressService().getWordBookProgress(now),
            ReviewSnapshot::new
        ).observeOn(StudyUiSchedulers.main()).subscribe(this::render, this::showError));
    }

    private void render(ReviewSnapshot value) {
        if (binding == null) return;
        snapshot = value;
        // Word-book dues count toward the vocabulary row. For example, vocabulary rows 3 and 2
        // plus word books 4 give vocabDue 9; with kana 5 the headline total is 14.
        int vocabDue = totalDue(value.vocabulary) + totalWordBookDue(value.wordBooks);
        int kanaDue = totalDue(value.kana);
        int sessnum = vocabDue + kanaDue;

        hideStates();
        // When nothing is due only the empty state is shown, and the row texts and enablement are
        // left as they were.
        if (sessnum == 0) {
            binding.reviewEmpty.setVisibility(View.VISIBLE);
            return;
        }
        binding.reviewContent.setVisibility(View.VISIBLE);
        binding.tvReviewDueCount.setText(getString(R.string.study_review_due_count, sessnum));
        binding.tvReviewVocabCount.setText(getString(R.string.study_review_row_count, vocabDue));
        binding.tvReviewKanaCount.setText(getString(R.string.study_review_row_count, kanaDue));
        // A row with nothing due is disabled and dimmed to half alpha. Its open method also
        // re-checks the count.
        binding.rowReviewVocab.setEnabled(vocabDue > 0);
        binding.rowReviewKana.setEnabled(kanaDue > 0);
        binding.rowReviewVocab.setAlpha(vocabDue > 0 ? 1f : 0.5f);
        binding.rowReviewKana.setAlpha(kanaDue > 0 ? 1f : 0.5f);
    }

    private void showLoading() {
        if (binding == null) return;
        hideStates();
        binding.reviewLoading.setVisibility(View.VISIBLE);
    }

    private void showError(Throwable error) {
        // The error is logged even when the view is already gone.
        Log.e(TAG, "Failed to load review progress", error);
        if (binding == null) return;
        hideStates();
        binding.reviewError.setVisibility(View.VISIBLE);
    }

    /**
     * Assumes binding is non-null; every caller checks it first.
     */
    private void hideStates() {
        binding.reviewContent.setVisibility(View.GONE);
        binding.reviewLoading.setVisibility(View.GONE);
        binding.reviewEmpty.setVisibility(View.GONE);
        binding.reviewError.setVisibility(View.GONE);
    }

    private void openRecommendedReview() {
        ReviewSnapshot value = snapshot;
        if (value == null) return;
        // Kana wins only with strictly more due items. A tie such as kana 5 against vocabulary 5
        // opens vocabulary.
        if (totalDue(value.kana) > totalDue(value.vocabulary) + totalWordBookDue(value.wordBooks)) {
            openKanaReview();
        } else {
            openVocabularyReview();
        }
    }

    private void openVocabularyReview() {
        ReviewSnapshot value = snapshot;
        if (value == null || totalDue(value.vocabulary) + totalWordBookDue(value.wordBooks) == 0) return;
        StudyProgressSummary levelSummary = bestDueVocabulary(value.vocabulary);
        WordBookProgressSummary wordBookSummary = bestDueWordBook(value.wordBooks);
        // A word book is chosen only when it has strictly more due items than the best level row.
        // With 6 against 6 the level session opens.
        if (wordBookSummary != null && (levelSummary == null
                || wordBookSummary.getDueCount() > levelSummary.getDueCount())) {
            startActivity(StudySessionActivity.createWordBookReviewIntent(
                requireContext(), wordBookSummary.getBookId()));
            return;
        }
        // With no due VOCABULARY-line row, the level falls back to the last JLPT level saved in
        // settings.
        int level = levelSummary == null
            ? graph.getSettingsStore().getLastJlptLevel() : levelSummary.getLevel();
        startActivity(StudySessionActivity.createVocabularyReviewIntent(requireContext(), level));
    }

    private void openKanaReview() {
        ReviewSnapshot value = snapshot;
        if (value == null || totalDue(value.kana) == 0) return;
        startActivity(StudySessionActivity.createKanaReviewIntent(requireContext()));
    }

    /**
     * Considers only VOCABULARY-line rows with a positive due count. On ties the earlier row is
     * kept, because the comparison is strict.
     */
    private static StudyProgressSummary bestDueVocabulary(List<StudyProgressSummary> rows) {
        StudyProgressSummary best = null;
        for (StudyProgressSummary row : rows) {
            if (row.getLine() == StudyLine.VOCABULARY && row.getDueCount() > 0
                    && (best == null || row.getDueCount() > best.getDueCount())) best = row;
        }
        return best;
    }

    /**
     * Returns the first book with the largest positive due count, or null if none has any due.
     */
    private static WordBookProgressSummary bestDueWordBook(
        List<WordBookProgressSummary> rows
    ) {
        WordBookProgressSummary best = null;
        for (WordBookProgressSummary row : rows) {
            if (row.getDueCount() > 0 && (best == null
                    || row.getDueCount() > best.getDueCount())) best = row;
        }
        return best;
    }

    private static int totalDue(List<StudyProgressSummary> rows) {
        int total = 0;
        for (StudyProgressSummary row : rows) total += row.getDueCount();
        return total;
    }

    private static int totalWordBookDue(List<WordBookProgressSummary> rows) {
        int total = 0;
        for (WordBookProgressSummary row : rows) total += row.getDueCount();
        return total;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment does not load; onHiddenChanged starts the load when it becomes
        // visible.
        if (!isHidden()) refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) disposables.clear();
        else if (isResumed()) refresh();
    }

    @Override public void onPause() { disposables.clear(); super.onPause(); }

    /**
     * The binding is nulled after the subscription is cleared, and render and showError also
     * return when it is null.
     */
    @Override public void onDestroyView() { disposables.clear(); super.onDestroyView(); binding = null; }

    @Override protected int getLayoutId() { return 0; }

    /**
     * An immutable holder for one load result. A null list throws inside the zip function, which
     * routes the load to showError.
     */
    private static final class ReviewSnapshot {
        private final List<StudyProgressSummary> vocabulary;
        private final List<StudyProgressSummary> kana;
        private final List<WordBookProgressSummary> wordBooks;

        private ReviewSnapshot(List<StudyProgressSummary> vocabulary,
            List<StudyProgressSummary> kana, List<WordBookProgressSummary> wordBooks) {
            this.vocabulary = Objects.requireNonNull(vocabulary);
            this.kana = Objects.requireNonNull(kana);
            this.wordBooks = Objects.requireNonNull(wordBooks);
        }
    }
}
