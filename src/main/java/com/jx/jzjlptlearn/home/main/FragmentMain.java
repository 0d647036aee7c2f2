/*
 * Home screen fragment that reads the saved study plan, looks up its word book in the catalog, and
 * shows either a create-plan card or the active plan with today's new-card and review counts.
 * renderStudyPlan drives this: it binds the stored plan counts at once, then starts RxJava loads
 * whose zipped result rebinds the view on the main scheduler. The loads cover book progress,
 * pending new cards and reviews due across vocabulary, kana and word books. currentPlan,
 * currentBook and the two count fields hold the last rendered state, which the click handlers
 * read. The lifecycle callbacks clear in-flight loads on pause, hide and view destruction, and
 * render again on resume or when shown.
 */
package com.jx.jzjlptlearn.home.main;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.TouchDelegate;
import android.view.View;

import com.jx.jzjlptlearn.common.base.fragment.BaseBindingFragment;
import com.jx.jzjlptlearn.common.utils.UtilsSystem;
import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.FragmentMainBinding;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.access.StudyFeatureGate;
import com.jx.jzjlptlearn.home.study.learning.core.StudyDayKey;
import com.jx.jzjlptlearn.home.study.learning.core.StudyLine;
import com.jx.jzjlptlearn.home.study.learning.core.StudySession;
import com.jx.jzjlptlearn.home.study.learning.persistence.StudySessionStore;
import com.jx.jzjlptlearn.home.study.learning.progress.StudyProgressSummary;
import com.jx.jzjlptlearn.home.study.learning.progress.WordBookProgressSummary;
import com.jx.jzjlptlearn.home.study.plan.StudyPlanDurationPolicy;
import com.jx.jzjlptlearn.home.study.settings.StudySettingsStore;
import com.jx.jzjlptlearn.home.study.ui.StudyUiSchedulers;
import com.jx.jzjlptlearn.home.study.ui.kana.KanaTableActivity;
import com.jx.jzjlptlearn.home.study.ui.learning.StudySessionActivity;
import com.jx.jzjlptlearn.home.study.ui.plan.StudyPlanBookPickerActivity;
import com.jx.jzjlptlearn.home.study.ui.plan.StudyPlanSettingsActivity;
import com.jx.jzjlptlearn.home.study.ui.review.StudyReviewActivity;
import com.jx.jzjlptlearn.home.study.ui.search.WordSearchActivity;
import com.jx.jzjlptlearn.home.study.wordbook.StudyWordBookAdapter;
import com.jx.jzjlptlearn.home.study.wordbook.StudyWordBookDetailActivity;
import com.jx.jzjlptlearn.home.study.wordbook.WordBookCatalog;
import com.jx.jzjlptlearn.home.study.wordbook.WordBookDefinition;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.TimeZone;

public final class FragmentMain extends BaseBindingFragment<FragmentMainBinding> {

    /**
     * Holds each load started by renderStudyPlan; clearing it disposes them so a late result
     * cannot bind into a paused, hidden or destroyed view.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private StudyFeatureGraph graph;
    private StudySettingsStore settingsStore;
    /**
     * Last plan and book found by renderStudyPlan; both are null when no plan exists or its book
     * id is not in the catalog, which turns the plan and book click handlers into no-ops.
     */
    private StudySettingsStore.StudyPlan currentPlan;
    private WordBookDefinition currentBook;
    /**
     * Clamped totals from the last bindActivePlan call, passed on to the plan settings screen.
     */
    private int currentTotalCount;
    private int currentLearnedCount;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Context context) {
        // renderStudyPlan needs both the graph and the settings store and returns early while
        // either is null.
        graph = StudyFeatureGraph.get(context);
        settingsStore = graph.getSettingsStore();
    }

    @Override
    protected void initView(View view) {
        // Applies the top view at once and again after layout via post; the posted call checks
        // binding and activity because the view may be destroyed or detached before it runs.
        UtilsSystem.setTopView(binding.vMainFgTop, getActivity());
        binding.vMainFgTop.post(() -> {
            if (binding != null && getActivity() != null) {
                UtilsSystem.setTopView(binding.vMainFgTop, getActivity());
            }
        });
        bindClickEvents();
        configureAccessibility();
        expandSearchTouchTarget();
        // Runs last so the first frame already shows the stored plan; onResume and onHiddenChanged
        // repeat the same call.
        renderStudyPlan();
    }

    private void bindClickEvents() {
        binding.actionHomeWordSearch.setOnClickListener(v ->
                startActivity(WordSearchActivity.createIntent(requireContext())));
        // Creating a plan and changing the book both open the book picker; the plan is read again
        // from the settings store when onResume next runs.
        binding.btnHomeCreatePlan.setOnClickListener(v -> openPlanPicker());
        binding.btnHomeChangeBook.setOnClickListener(v -> openPlanPicker());
        binding.btnHomeAdjustPlan.setOnClickListener(v -> openCurrentPlanSettings());
        binding.btnHomeStartLearning.setOnClickListener(v -> startCurrentPlan());
        binding.actionHomeKanaLearning.setOnClickListener(v ->
                startActivity(StudySessionActivity.createKanaIntent(requireContext())));
        binding.actionHomeKanaTable.setOnClickListener(v ->
                startActivity(KanaTableActivity.createIntent(requireContext())));
        // Both review entries open the same screen; setReviewActionsEnabled disables them while
        // nothing is due.
        binding.actionHomeTodayReview.setOnClickListener(v -> openReview());
        binding.actionHomeReview.setOnClickListener(v -> openReview());
        binding.frameHomeTodayBookCover.setOnClickListener(v -> openCurrentBook());
        binding.tvHomeTodayBookTitle.setOnClickListener(v -> openCurrentBook());
    }

    private void configureAccessibility() {
        binding.actionHomeWordSearch.setContentDescription(getString(R.string.study_home_plan_search_description));
        binding.btnHomeCreatePlan.setContentDescription(getString(R.string.study_home_plan_action_description));
        binding.actionHomeKanaLearning.setContentDescription(getString(R.string.study_home_plan_kana_learning));
        binding.actionHomeKanaTable.setContentDescription(getString(R.string.study_home_plan_kana_table));
        binding.actionHomeReview.setContentDescription(getString(R.string.study_home_plan_review));
        binding.actionHomeTodayReview.setContentDescription(getString(R.string.study_home_plan_review));
    }

    // Grows the search action's touch area by 4dp above and below.
    private void expandSearchTouchTarget() {
        // Posted so the hit rect is read after layout has given the view its bounds.
        binding.actionHomeWordSearch.post(() -> {
            if (binding == null || getActivity() == null) {
                return;
            }
            View parent = (View) binding.actionHomeWordSearch.getParent();
            Rect bounds = new Rect();
            binding.actionHomeWordSearch.getHitRect(bounds);
            // Converts 4dp to pixels, e.g. density 2.75 gives round(11.0) = 11 px added to the top
            // and to the bottom.
            int expansion = Math.round(
                    4 * getResources().getDisplayMetrics().density);
            bounds.top -= expansion;
            bounds.bottom += expansion;
            // A view holds a single touch delegate, so this replaces any delegate already set on
            // the parent.
            parent.setTouchDelegate(new TouchDelegate(bounds, binding.actionHomeWordSearch));
        });
    }

    private void openReview() {
        startActivity(StudyReviewActivity.createIntent(requireContext()));
    }

    /**
     * Does nothing until a plan's book has been rendered; the gate is given whether the book is
     * premium, and a false result stops here before the detail screen opens.
     */
    private void openCurrentBook() {
        if (currentBook == null) {
            return;
        }
        if (!StudyFeatureGate.allowOrOpenPay(requireContext(), currentBook.isPremium())) {
            return;
        }
        startActivity(StudyWordBookDetailActivity.createIntent(
                requireContext(), currentBook.getBookId()));
    }

    private void openPlanPicker() {
        startActivity(StudyPlanBookPickerActivity.createIntent(requireContext()));
    }

    /**
     * Needs both a plan and a book; passes the clamped counts from the last bind rather than the
     * raw plan values.
     */
    private void openCurrentPlanSettings() {
        if (currentPlan == null || currentBook == null) {
            return;
        }
        startActivity(StudyPlanSettingsActivity.createIntent(
                requireContext(), currentBook.getBookId(), currentTotalCount,
                currentLearnedCount));
    }

    /**
     * Theme books start a word-book session by id, and every other book starts a vocabulary
     * session for its level, matching the session keys used in loadPendingNewCount.
     */
    private void startCurrentPlan() {
        if (currentBook == null) {
            return;
        }
        if (!StudyFeatureGate.allowOrOpenPay(requireContext(), currentBook.isPremium())) {
            return;
        }
        if (currentBook.isTheme()) {
            startActivity(StudySessionActivity.createWordBookIntent(
                    requireContext(), currentBook.getBookId(), null));
            return;
        }
        startActivity(StudySessionActivity.createVocabularyIntent(
                requireContext(), currentBook.getLevel()));
    }

    private void renderStudyPlan() {
        // Guards calls made before initData or after onDestroyView, each of which leaves a
        // required field null.
        if (binding == null || settingsStore == null || graph == null) {
            return;
        }
        // Disposes loads from an earlier render so only the newest results reach the view.
        disposables.clear();
        StudySettingsStore.StudyPlan plan = settingsStore.getStudyPlan();
        // A plan whose book id is missing from the catalog is handled the same as no plan at all.
        WordBookDefinition book = plan == null
                ? null
                : WordBookCatalog.findById(plan.getBookId());

        if (plan == null || book == null) {
            currentPlan = null;
            currentBook = null;
            currentTotalCount = 0;
            currentLearnedCount = 0;
            setReviewActionsEnabled(false);
            binding.tvHomeTodayReviewCount.setText("0");
            binding.cardHomePlan.setVisibility(View.VISIBLE);
            binding.groupHomeActivePlan.setVisibility(View.GONE);
            // Even without a plan, the review count shows the total due across all study lines;
            // the callback rechecks currentPlan so it cannot overwrite counts once a plan has been
            // bound.
            disposables.add(loadTotalReviewDue(System.currentTimeMillis())
                    .observeOn(StudyUiSchedulers.main())
                    .subscribe(
                            reviewDueCount -> {
                                if (binding != null && currentPlan == null) {
                                    binding.tvHomeTodayReviewCount.setText(
                                            String.valueOf(reviewDueCount));
                                    setReviewActionsEnabled(reviewDueCount > 0);
                                }
                            },
                            throwable -> Log.w(TAG,
                                    "Unable to refresh review progress", throwable)));
            return;
        }

        currentPlan = plan;
        currentBook = book;
        binding.cardHomePlan.setVisibility(View.GONE);
        binding.groupHomeActivePlan.setVisibility(View.VISIBLE);
        // Binds the stored plan counts at once, with 0 reviews due and an unknown pending count,
        // so the card has content before the async progress arrives; e.g. 20 a day with 5 words
        // left shows 5 new until loadPendingNewCount refines it.
        bindActivePlan(plan, book, new PlanProgress(
                plan.getTotalCount(), plan.getLearnedCount(), 0, 0));
        // Captured for the callback, which drops the result if a later render switched currentBook
        // to a different book in between.
        String bookId = book.getBookId();
        WordBookDefinition planBook = book;
        disposables.add(loadPlanProgress(
                plan, book, System.currentTimeMillis())
                .observeOn(StudyUiSchedulers.main())
                .subscribe(
                        progress -> {
                            if (binding != null
                                    && currentBook != null
                                    && bookId.equals(currentBook.getBookId())) {
                                bindActivePlan(plan, planBook, progress);
                            }
                        },
                        throwable -> Log.w(TAG,
                                "Unable to refresh home plan progress", throwable)));
    }

    /**
     * Theme books read their own word-book progress; other books read vocabulary progress and pick
     * the summary for the book's level. The three sources are zipped, so one failure fails the
     * whole load and only the error is logged. The book's own due count stays in dueCount, while
     * the displayed reviewDueCount becomes the total due across all lines.
     */
    private Single<PlanProgress> loadPlanProgress(
            StudySettingsStore.StudyPlan plan,
            WordBookDefinition book,
            long nowMillisUtc) {
        Single<PlanProgress> sourceProgress;
        if (book.isTheme()) {
            sourceProgress = graph.getProgressService()
                    .getWordBookProgress(book.getBookId(), nowMillisUtc)
                    .map(PlanProgress::fromWordBook);
        } else {
            sourceProgress = graph.getProgressService()
                    .getVocabularyProgress(nowMillisUtc)
                    .map(progress -> findJlptProgress(progress, book, plan));
        }
        return Single.zip(
                sourceProgress,
                loadPendingNewCount(plan, book, nowMillisUtc),
                loadTotalReviewDue(nowMillisUtc),
                (progress, pendingNewCount, reviewDueCount) ->
                        PlanProgress.withHomeCounts(
                                progress,
                                pendingNewCount,
                                reviewDueCount));
    }

    /**
     * An unfinished saved session is used when the book is a theme book or the session level
     * matches the book level, and then its pending new count wins. Otherwise the count is the
     * daily target minus the new cards already recorded for this day and session key, floored at
     * 0: dailyCount 20 with 7 keys gives 13, and with 25 keys gives 0.
     */
    private Single<Integer> loadPendingNewCount(
            StudySettingsStore.StudyPlan plan,
            WordBookDefinition book,
            long nowMillisUtc) {
        String sessionKey = book.isTheme()
                ? StudySessionStore.wordBookSessionKey(book.getBookId())
                : StudyLine.VOCABULARY.name();
        // Day boundaries follow the device's default time zone, while the timestamp itself is UTC
        // millis.
        StudyDayKey dayKey = StudyDayKey.from(
                nowMillisUtc, TimeZone.getDefault());
        return graph.getSessionStore().load(sessionKey)
                .filter(session -> (book.isTheme()
                                || session.getLevel() == book.getLevel())
                        && !session.isCompleted())
                .map(StudySession::getPendingNewCount)
                .switchIfEmpty(graph.getSessionStore()
                        .getDailyNewCardKeys(dayKey, sessionKey)
                        .map(keys -> Math.max(
                                0, plan.getDailyCount() - keys.size())));
    }

    /**
     * Sums the due counts of every vocabulary, kana and word-book summary; an empty list adds 0.
     */
    private Single<Integer> loadTotalReviewDue(long nowMillisUtc) {
        return Single.zip(
                graph.getProgressService()
                        .getVocabularyProgress(nowMillisUtc),
                graph.getProgressService().getKanaProgress(nowMillisUtc),
                graph.getProgressService()
                        .getWordBookProgress(nowMillisUtc),
                (vocabulary, kana, wordBooks) ->
                        totalDue(vocabulary)
                                + totalDue(kana)
                                + totalWordBookDue(wordBooks));
    }

    /**
     * Returns the first summary whose level equals the book level; if none matches, falls back to
     * the plan's stored counts with 0 due.
     */
    private PlanProgress findJlptProgress(
            List<StudyProgressSummary> vocabulary,
            WordBookDefinition book,
            StudySettingsStore.StudyPlan plan) {
        for (StudyProgressSummary summary : vocabulary) {
            if (summary.getLevel() == book.getLevel()) {
                return PlanProgress.fromJlpt(summary);
            }
        }
        return new PlanProgress(plan.getTotalCount(), plan.getLearnedCount(), 0);
    }

    /**
     * Counts are clamped first: negatives become 0 and learned never exceeds total. Today's new
     * count is the daily target capped by the words left, forced to 0 once the completion time is
     * reached, then capped by pendingNewCount when known. Example: total 100, learned 95, daily
     * 20, pending 2 gives remaining 5, uncapped 5, today 2; with pending unknown (-1) it stays 5.
     */
    private void bindActivePlan(
            StudySettingsStore.StudyPlan plan,
            WordBookDefinition book,
            PlanProgress progress) {
        int totalCount = Math.max(0, progress.totalCount);
        int learnedCount = Math.min(totalCount, Math.max(0, progress.learnedCount));
        int reviewDueCount = Math.max(0, progress.reviewDueCount);
        int remainingCount = Math.max(0, totalCount - learnedCount);
        int daysLeft = StudyPlanDurationPolicy.remainingDaysUntil(
                System.currentTimeMillis(), plan.getCompletionAt());
        // A daysLeft of 0 is read as the plan's completion time having been reached.
        boolean reachedCompletionTime = daysLeft == 0;
        int uncappedTodayNewCount = reachedCompletionTime
                ? 0
                : Math.min(plan.getDailyCount(), remainingCount);
        int todayNewCount = progress.pendingNewCount >= 0
                ? Math.min(uncappedTodayNewCount, progress.pendingNewCount)
                : uncappedTodayNewCount;
        currentTotalCount = totalCount;
        currentLearnedCount = learnedCount;

        binding.tvHomeTodayNewCount.setText(String.valueOf(todayNewCount));
        binding.tvHomeTodayReviewCount.setText(String.valueOf(reviewDueCount));
        setReviewActionsEnabled(reviewDueCount > 0);
        binding.imageHomeTodayBook.setImageResource(StudyWordBookAdapter.coverResource(book));
        binding.tvHomeTodayBookTitle.setText(
                getString(R.string.study_home_today_book_title, book.getName()));
        binding.tvHomeTodayBookSubtitle.setText(getString(
                R.string.study_home_today_book_subtitle,
                plan.getDailyCount(), daysLeft));
        binding.tvHomeTodayBookProgress.setText(getString(
                R.string.study_home_today_book_progress,
                learnedCount, totalCount));
        // A max of at least 1 keeps the bar valid for an empty book, which then shows 0 of 1.
        binding.progressHomeTodayBook.setMax(Math.max(1, totalCount));
        binding.progressHomeTodayBook.setProgress(learnedCount);

        binding.frameHomeTodayBookCover.setContentDescription(
                getString(R.string.study_home_today_open_book_description, book.getName()));
        binding.tvHomeTodayBookTitle.setContentDescription(
                getString(R.string.study_home_today_open_book_description, book.getName()));
        bindStartAction(todayNewCount, remainingCount, reachedCompletionTime);
        binding.cardHomeTodayPlan.setContentDescription(getString(
                R.string.study_home_today_summary_description,
                book.getName(), todayNewCount, reviewDueCount));
    }

    /**
     * Label checks are ordered: a finished book takes precedence over a passed completion time,
     * which takes precedence over today's quota being used up. The button is enabled only when
     * todayNewCount is positive, so as called from bindActivePlan it is disabled after the
     * completion time, where that count is 0 or less.
     */
    private void bindStartAction(
            int todayNewCount,
            int remainingCount,
            boolean reachedCompletionTime) {
        boolean canStartNewCards = todayNewCount > 0;
        int textResource;
        int contentDescriptionResource;
        if (remainingCount == 0) {
            textResource = R.string.study_home_today_book_completed;
            contentDescriptionResource = R.string.study_home_today_book_completed_description;
        } else if (reachedCompletionTime) {
            textResource = R.string.study_home_today_plan_ended;
            contentDescriptionResource = R.string.study_home_today_plan_ended_description;
        } else if (!canStartNewCards) {
            textResource = R.string.study_home_today_completed;
            contentDescriptionResource = R.string.study_home_today_completed_description;
        } else {
            textResource = R.string.study_home_today_start;
            contentDescriptionResource = R.string.study_home_today_start_description;
        }
        binding.btnHomeStartLearning.setEnabled(canStartNewCards);
        binding.btnHomeStartLearning.setAlpha(canStartNewCards ? 1f : 0.55f);
        binding.btnHomeStartLearning.setText(textResource);
        binding.btnHomeStartLearning.setContentDescription(
                getString(contentDescriptionResource));
    }

    /**
     * Review buttons stay enabled only when something is due; 0.5 alpha marks them as disabled.
     */
    private void setReviewActionsEnabled(boolean enabled) {
        float alpha = enabled ? 1f : 0.5f;
        binding.actionHomeTodayReview.setEnabled(enabled);
        binding.actionHomeTodayReview.setAlpha(alpha);
        binding.actionHomeReview.setEnabled(enabled);
        binding.actionHomeReview.setAlpha(alpha);
    }

    private static int totalDue(List<StudyProgressSummary> progress) {
        int total = 0;
        for (StudyProgressSummary summary : progress) {
            total += summary.getDueCount();
        }
        return total;
    }

    private static int totalWordBookDue(List<WordBookProgressSummary> progress) {
        int total = 0;
        for (WordBookProgressSummary summary : progress) {
            total += summary.getDueCount();
        }
        return total;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment skips rendering here and waits for onHiddenChanged to show it again.
        if (!isHidden()) {
            renderStudyPlan();
        }
    }

    @Override
    public void onPause() {
        // Stops loads while paused; onResume starts fresh ones.
        disposables.clear();
        super.onPause();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Hiding drops pending loads; showing renders again only when resumed, since otherwise
        // onResume will do it.
        if (hidden) {
            disposables.clear();
        } else if (isResumed()) {
            renderStudyPlan();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes loads and forgets the plan before binding is nulled; callbacks and posted
        // runnables check binding for null because it can be cleared here first.
        disposables.clear();
        currentPlan = null;
        currentBook = null;
        super.onDestroyView();
        binding = null;
    }

    /**
     * Immutable counts for one render. A pendingNewCount of -1 means unknown and leaves today's
     * new count uncapped. The three-argument form copies dueCount into reviewDueCount, and
     * withHomeCounts keeps total, learned and dueCount but swaps in the pending count and the
     * all-lines review total.
     */
    private static final class PlanProgress {
        private static final int UNKNOWN_PENDING_NEW_COUNT = -1;

        private final int totalCount;
        private final int learnedCount;
        private final int dueCount;
        private final int reviewDueCount;
        private final int pendingNewCount;

        private PlanProgress(int totalCount, int learnedCount, int dueCount) {
            this(totalCount, learnedCount, dueCount,
                    dueCount, UNKNOWN_PENDING_NEW_COUNT);
        }

        private PlanProgress(
                int totalCount,
                int learnedCount,
                int dueCount,
                int reviewDueCount) {
            this(totalCount, learnedCount, dueCount,
                    reviewDueCount, UNKNOWN_PENDING_NEW_COUNT);
        }

        private PlanProgress(
                int totalCount,
                int learnedCount,
                int dueCount,
                int reviewDueCount,
                int pendingNewCount) {
            this.totalCount = totalCount;
            this.learnedCount = learnedCount;
            this.dueCount = dueCount;
            this.reviewDueCount = reviewDueCount;
            this.pendingNewCount = pendingNewCount;
        }

        private static PlanProgress withHomeCounts(
                PlanProgress base,
                int pendingNewCount,
                int reviewDueCount) {
            return new PlanProgress(
                    base.totalCount,
                    base.learnedCount,
                    base.dueCount,
                    reviewDueCount,
                    pendingNewCount);
        }

        private static PlanProgress fromJlpt(StudyProgressSummary progress) {
            return new PlanProgress(
                    progress.getTotalCount(),
                    progress.getLearnedCount(),
                    progress.getDueCount());
        }

        private static PlanProgress fromWordBook(WordBookProgressSummary progress) {
            return new PlanProgress(
                    progress.getTotalCount(),
                    progress.getLearnedCount(),
                    progress.getDueCount());
        }
    }
}
