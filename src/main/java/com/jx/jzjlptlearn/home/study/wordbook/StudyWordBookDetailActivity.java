/*
 * Shows the detail page for one word book, either a JLPT level book or a theme book, with its
 * progress, a short word preview and any open study session. onResume calls refresh, which starts
 * a new generation, drops the previous load and zips either the level sources or the theme sources
 * into one snapshot. render or renderTheme applies that snapshot only if its generation is still
 * current, then renderStudyAction stores the loaded session in currentVocabularySession.
 * openStudy, openLesson and the frequency chip handlers read that field to choose between resuming
 * a session and starting a new one. onDestroy bumps the generation and nulls binding so that late
 * results are dropped.
 */
package com.jx.jzjlptlearn.home.study.wordbook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityStudyWordBookDetailBinding;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.access.StudyFeatureGate;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordBookLessonEntity;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordEntity;
import com.jx.jzjlptlearn.home.study.learning.core.StudyFrequencyMask;
import com.jx.jzjlptlearn.home.study.learning.core.StudyLine;
import com.jx.jzjlptlearn.home.study.learning.core.StudySession;
import com.jx.jzjlptlearn.home.study.learning.progress.StudyProgressSummary;
import com.jx.jzjlptlearn.home.study.learning.progress.WordBookProgressSummary;
import com.jx.jzjlptlearn.home.study.resource.StudyFontManager;
import com.jx.jzjlptlearn.home.study.ui.StudyUiSchedulers;
import com.jx.jzjlptlearn.home.study.ui.learning.StudySessionActivity;
import com.jx.jzjlptlearn.home.study.ui.search.StudyWordDetailActivity;
import com.jx.jzjlptlearn.home.study.ui.search.WordSearchActivity;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.List;

/** Shared detail page for JLPT level books and theme books. */
public final class StudyWordBookDetailActivity extends AppCompatActivity {
    /**
     * Intent extra key that createIntent writes and onCreate reads; a missing or unknown id leaves
     * book null, and refresh then shows the unknown-book error.
     */
    private static final String EXTRA_BOOK_ID =
            "com.jx.jzjlptlearn.home.study.wordbook.BOOK_ID";
    /**
     * Page size for the preview list, passed with offset 0 to both the level word page query and
     * the theme word page query.
     */
    private static final int PREVIEW_LIMIT = 8;

    /**
     * Holds only the current refresh subscription; it is cleared at the start of each refresh and
     * in onDestroy. Font loading is kept apart in fontDisposable so that clearing here never
     * cancels it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private ActivityStudyWordBookDetailBinding binding;
    private StudyFeatureGraph graph;
    private Disposable fontDisposable;
    private WordBookDefinition book;
    private StudyWordBookPreviewAdapter previewAdapter;
    private StudyWordBookLessonAdapter lessonAdapter;
    /**
     * Each refresh captures the incremented value, and results are applied only while it still
     * matches. Example: the first resume makes it 1 and a retry makes it 2; any result still
     * tagged 1 is ignored by render, renderTheme and showError.
     */
    private int refreshGeneration;
    /**
     * Session found by the latest render, or null when there is none; for theme books it holds the
     * word-book session loaded by refreshTheme.
     */
    private StudySession currentVocabularySession;
    /**
     * True once the chips have been seeded from the stored mask, so that seeding happens at most
     * once per activity instance.
     */
    private boolean frequencySelectionInitialized;
    /**
     * Raised while applySavedFrequencySelection checks chips from code, so that the chip listeners
     * skip those callbacks.
     */
    private boolean syncingFrequencyControls;

    /**
     * Builds the launch intent; the id is resolved through WordBookCatalog.findById in onCreate.
     */
    public static Intent createIntent(Context context, String bookId) {
        return new Intent(context, StudyWordBookDetailActivity.class)
                .putExtra(EXTRA_BOOK_ID, bookId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#BEDCC3"));
        getWindow().setNavigationBarColor(Color.parseColor("#EEF4F8"));
        int systemUiFlags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, so it is added to the flags
        // only on those versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            systemUiFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);
        binding = ActivityStudyWordBookDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        graph = StudyFeatureGraph.get(this);
        // May be null when the extra is missing or unknown; refresh, render and every click
        // handler check for a null book before using it.
        book = WordBookCatalog.findById(getIntent().getStringExtra(EXTRA_BOOK_ID));
        // Starting as true after recreation means the stored mask is applied only on a fresh
        // launch, never over a recreated screen.
        frequencySelectionInitialized = savedInstanceState != null;
        previewAdapter = new StudyWordBookPreviewAdapter(
                getLayoutInflater(), this::openWordDetail);
        binding.listWordBookPreview.setLayoutManager(new LinearLayoutManager(this));
        binding.listWordBookPreview.setAdapter(previewAdapter);
        binding.listWordBookPreview.setNestedScrollingEnabled(false);
        lessonAdapter = new StudyWordBookLessonAdapter(this, this::openLesson);
        binding.listWordBookLessons.setLayoutManager(new LinearLayoutManager(this));
        binding.listWordBookLessons.setAdapter(lessonAdapter);
        binding.listWordBookLessons.setNestedScrollingEnabled(false);
        binding.btnWordBookBack.setOnClickListener(view -> finish());
        // Retry reruns refresh, which starts a new generation and shows the loading state again.
        binding.btnWordBookDetailRetry.setOnClickListener(view -> refresh());
        // Search is gated the same way as studying: when allowOrOpenPay returns false, nothing
        // starts. Theme books search inside their book id, while level books search by level.
        binding.btnWordBookSearch.setOnClickListener(view -> {
            if (book == null
                    || !StudyFeatureGate.allowOrOpenPay(this, book.isPremium())) {
                return;
            }
            startActivity(book.isTheme()
                    ? WordSearchActivity.createBookIntent(this, book.getBookId())
                    : WordSearchActivity.createIntent(this, book.getLevel()));
        });
        binding.btnWordBookStudy.setOnClickListener(view -> openStudy());
        // All three chips share one handler, which rebuilds the mask from every chip instead of
        // using only the button that changed.
        binding.chipWordBookFrequencyHigh.setOnCheckedChangeListener(
                (button, checked) -> onFrequencySelectionChanged());
        binding.chipWordBookFrequencyMedium.setOnCheckedChangeListener(
                (button, checked) -> onFrequencySelectionChanged());
        binding.chipWordBookFrequencyLow.setOnCheckedChangeListener(
                (button, checked) -> onFrequencySelectionChanged());
        // Fonts load once per creation, while the loading state stays visible until the refresh
        // triggered by onResume renders.
        loadTypefaces();
        showLoading();
    }

    /**
     * Disposes any earlier font load, fetches the font manager, then zips its Japanese and
     * Simplified Chinese typefaces into a FontPair on the main scheduler. A failure leaves the
     * preview adapter without these typefaces.
     */
    private void loadTypefaces() {
        dispose(fontDisposable);
        fontDisposable = graph.getFontManager()
                .flatMap(fonts -> Single.zip(
                        fonts.getTypeface(StudyFontManager.FontRole.JAPANESE),
                        fonts.getTypeface(StudyFontManager.FontRole.SIMPLIFIED_CHINESE),
                        FontPair::new))
                .observeOn(StudyUiSchedulers.main())
                .subscribe(fonts -> {
                    // binding is null after onDestroy, so a delivery that arrives late is skipped.
                    if (binding != null) {
                        previewAdapter.setTypefaces(fonts.japanese, fonts.chinese);
                    }
                }, error -> {
                    // Font loading failures are ignored.
                });
    }

    /**
     * Entry point for every load, reached from onResume and the retry button; it bails out before
     * any load when the view is gone or the book is unknown.
     */
    private void refresh() {
        if (binding == null) {
            return;
        }
        if (book == null) {
            showError(getString(R.string.study_word_book_unknown_book));
            return;
        }
        // The generation is captured before clearing and subscribing, so that both the success
        // path and the error path of this load are tagged with it.
        final int generation = ++refreshGeneration;
        disposables.clear();
        showLoading();
        if (book.isTheme()) {
            refreshTheme(generation);
            return;
        }
        // The session source may finish without a value. Mapping it into SessionSlot and
        // defaulting to an empty slot turns that case into a value, so the Single can join the zip
        // even though RxJava streams cannot emit null.
        Single<SessionSlot> session = graph.getScheduler()
                .loadSession(StudyLine.VOCABULARY)
                .map(SessionSlot::of)
                .defaultIfEmpty(SessionSlot.empty())
                .toSingle();
        // zip emits only after progress, preview and session have all succeeded, and any single
        // failure goes to the error path. Progress arrives for every level, and render then picks
        // the matching summary.
        disposables.add(Single.zip(
                graph.getProgressService()
                        .getVocabularyProgress(System.currentTimeMillis()),
                graph.getRepository().getWordPage(book.getLevel(), null, PREVIEW_LIMIT, 0),
                session,
                DetailSnapshot::new)
                .observeOn(StudyUiSchedulers.main())
                .subscribe(snapshot -> render(generation, snapshot),
                        error -> showError(generation, error)));
    }

    /**
     * Mirrors the level branch with five sources, all keyed by the book id. Errors reach the same
     * generation-checked showError.
     */
    private void refreshTheme(int generation) {
        Single<SessionSlot> session = graph.getScheduler()
                .loadWordBookSession(book.getBookId())
                .map(SessionSlot::of)
                .defaultIfEmpty(SessionSlot.empty())
                .toSingle();
        // A single timestamp is shared, so book progress and lesson progress are computed for the
        // same instant.
        long nowMillis = System.currentTimeMillis();
        disposables.add(Single.zip(
                graph.getProgressService().getWordBookProgress(book.getBookId(), nowMillis),
                graph.getRepository().getWordBookLessons(book.getBookId()),
                graph.getProgressService().getWordBookLessonProgress(book.getBookId(), nowMillis),
                graph.getRepository().getWordBookWordPage(
                        book.getBookId(), null, PREVIEW_LIMIT, 0),
                session,
                ThemeSnapshot::new)
                .observeOn(StudyUiSchedulers.main())
                .subscribe(snapshot -> renderTheme(generation, snapshot),
                        error -> showError(generation, error)));
    }

    /**
     * Stale or post-destroy snapshots are dropped; otherwise the page is filled in theme form. The
     * badge shows the lesson count, the lesson card is visible and the frequency chips are hidden.
     */
    private void renderTheme(int generation, ThemeSnapshot snapshot) {
        if (binding == null || generation != refreshGeneration || book == null) {
            return;
        }
        WordBookProgressSummary progress = snapshot.progress;
        binding.imageWordBookDetail.setImageResource(
                StudyWordBookAdapter.coverResource(book));
        binding.tvWordBookDetailBadge.setText(getString(
                R.string.study_word_book_theme_badge, snapshot.lessons.size()));
        binding.tvWordBookDetailVip.setVisibility(book.isPremium()
                ? View.VISIBLE : View.GONE);
        binding.tvWordBookDetailTitle.setText(book.getName());
        binding.tvWordBookDetailDescription.setText(
                themeDescription(book.getBookId()));
        bindProgress(progress.getTotalCount(), progress.getLearnedCount(),
                progress.getMasteredCount(), progress.getDueCount());
        binding.groupWordBookFrequency.setVisibility(View.GONE);
        binding.cardWordBookLessons.setVisibility(View.VISIBLE);
        binding.btnWordBookSearch.setText(R.string.study_word_book_search_theme);
        binding.tvWordBookDetailContentDescription.setText(
                R.string.study_word_book_detail_content_body);
        // The lesson list and its per-lesson progress are replaced together from the same
        // snapshot.
        lessonAdapter.replace(snapshot.lessons, snapshot.lessonProgress);
        previewAdapter.replace(snapshot.preview);
        // progress is a WordBookProgressSummary here, so the theme overload of renderStudyAction
        // is the one chosen.
        renderStudyAction(progress, snapshot.session.session);
        binding.studyWordBookDetailLoading.setVisibility(View.GONE);
        binding.studyWordBookDetailError.setVisibility(View.GONE);
        binding.studyWordBookDetailContent.setVisibility(View.VISIBLE);
        binding.groupWordBookBottomAction.setVisibility(View.VISIBLE);
    }

    /**
     * Fills the page in level form after the same staleness checks. If no progress summary exists
     * for the book's level, the error state is shown instead.
     */
    private void render(int generation, DetailSnapshot snapshot) {
        if (binding == null || generation != refreshGeneration || book == null) {
            return;
        }
        // Example: for a level 3 book, this picks the summary whose getLevel() is 3.
        StudyProgressSummary progress = findProgress(snapshot.progress, book.getLevel());
        if (progress == null) {
            showError(getString(R.string.study_word_book_load_error));
            return;
        }
        binding.imageWordBookDetail.setImageResource(
                StudyWordBookAdapter.coverResource(book));
        binding.tvWordBookDetailBadge.setText(getString(
                R.string.study_word_book_level_badge, book.getLevel()));
        binding.tvWordBookDetailVip.setVisibility(book.isPremium()
                ? View.VISIBLE : View.GONE);
        binding.tvWordBookDetailTitle.setText(book.getName());
        binding.tvWordBookDetailDescription.setText(descriptionResource(book.getLevel()));
        bindProgress(progress.getTotalCount(), progress.getLearnedCount(),
                progress.getMasteredCount(), progress.getDueCount());
        binding.cardWordBookLessons.setVisibility(View.GONE);
        binding.btnWordBookSearch.setText(R.string.study_word_book_search_level);
        // Frequency chips appear only for books of level 3 or below, matching the level checks in
        // openStudy and the frequency helpers.
        binding.groupWordBookFrequency.setVisibility(
                book.getLevel() <= 3 ? View.VISIBLE : View.GONE);
        // Seeding happens after the first successful render only, so later refreshes keep whatever
        // chips the user has changed since.
        if (book.getLevel() <= 3 && !frequencySelectionInitialized) {
            applySavedFrequencySelection();
            frequencySelectionInitialized = true;
        }
        previewAdapter.replace(snapshot.preview);
        renderStudyAction(progress, snapshot.session.session);
        binding.studyWordBookDetailLoading.setVisibility(View.GONE);
        binding.studyWordBookDetailError.setVisibility(View.GONE);
        binding.studyWordBookDetailContent.setVisibility(View.VISIBLE);
        binding.groupWordBookBottomAction.setVisibility(View.VISIBLE);
    }

    /**
     * Level overload. Without a session, the label depends on whether anything has been learned,
     * and for level 3 or below the button is enabled only for a non-zero chip mask. With a
     * session, the chips are locked and the label depends on its state. Example: an open level 2
     * session seen from a level 3 book gives continue_level with 2 and the cross-level note with 2
     * and 3.
     */
    private void renderStudyAction(StudyProgressSummary progress, StudySession session) {
        currentVocabularySession = session;
        if (session == null) {
            binding.btnWordBookStudy.setText(progress.getLearnedCount() == 0
                    ? R.string.study_word_book_start
                    : R.string.study_word_book_continue);
            binding.tvWordBookSessionNote.setVisibility(View.GONE);
            setFrequencyControlsEnabled(true);
            if (book.getLevel() <= 3) {
                updateFrequencyActionState();
            } else {
                // Books above level 3 have no chips, so the button is always enabled here.
                binding.btnWordBookStudy.setEnabled(true);
            }
        } else {
            // Chips are locked because resuming a session uses that session and ignores the chip
            // selection.
            setFrequencyControlsEnabled(false);
            binding.btnWordBookStudy.setEnabled(true);
            binding.tvWordBookSessionNote.setVisibility(View.VISIBLE);
            if (session.isCompleted()) {
                binding.btnWordBookStudy.setText(R.string.study_word_book_view_result);
                binding.tvWordBookSessionNote.setText(
                        getString(R.string.study_word_book_session_note_completed));
                // A completed session skips the same-level and cross-level wording below.
                return;
            }
            if (session.getLevel() == book.getLevel()) {
                binding.btnWordBookStudy.setText(
                        R.string.study_word_book_continue_round);
                binding.tvWordBookSessionNote.setText(getString(
                        R.string.study_word_book_session_note_same_level,
                        session.getLevel()));
            } else {
                binding.btnWordBookStudy.setText(getString(
                        R.string.study_word_book_continue_level, session.getLevel()));
                binding.tvWordBookSessionNote.setText(getString(
                        R.string.study_word_book_session_note_cross_level,
                        session.getLevel(), book.getLevel()));
            }
        }
    }

    /**
     * Theme overload: the chips are hidden for theme books and the button is always enabled. The
     * label is start or continue without a session, and view-result or continue-round with one.
     */
    private void renderStudyAction(WordBookProgressSummary progress, StudySession session) {
        currentVocabularySession = session;
        setFrequencyControlsEnabled(false);
        binding.btnWordBookStudy.setEnabled(true);
        if (session == null) {
            binding.btnWordBookStudy.setText(progress.getLearnedCount() == 0
                    ? R.string.study_word_book_start
                    : R.string.study_word_book_continue);
            binding.tvWordBookSessionNote.setVisibility(View.GONE);
            return;
        }
        binding.tvWordBookSessionNote.setVisibility(View.VISIBLE);
        if (session.isCompleted()) {
            binding.btnWordBookStudy.setText(R.string.study_word_book_view_result);
            binding.tvWordBookSessionNote.setText(
                    R.string.study_word_book_session_note_completed);
        } else {
            binding.btnWordBookStudy.setText(
                    R.string.study_word_book_continue_round);
            binding.tvWordBookSessionNote.setText(
                    R.string.study_word_book_session_note);
        }
    }

    /**
     * The headline and the bar both measure mastered words against the total. The bar's maximum is
     * at least 1, so an empty book with total 0 shows max 1 and progress 0 instead of a zero
     * maximum.
     */
    private void bindProgress(int total, int learned, int mastered, int due) {
        binding.tvWordBookDetailTotal.setText(getString(
                R.string.study_word_book_detail_progress_total, mastered, total));
        binding.tvWordBookDetailContentCount.setText(getString(
                R.string.study_word_book_detail_content_count, total));
        binding.tvWordBookDetailLearned.setText(String.valueOf(learned));
        binding.tvWordBookDetailMastered.setText(String.valueOf(mastered));
        binding.tvWordBookDetailDue.setText(String.valueOf(due));
        binding.progressWordBookDetail.setMax(Math.max(1, total));
        binding.progressWordBookDetail.setProgress(mastered);
    }

    /**
     * Order matters: first the access gate, then theme books, then resuming any open vocabulary
     * session, then a chip-filtered start for level 3 or below, and finally a plain level start.
     */
    private void openStudy() {
        if (book == null
                || !StudyFeatureGate.allowOrOpenPay(this, book.isPremium())) {
            return;
        }
        if (book.isTheme()) {
            startActivity(currentVocabularySession == null
                    ? StudySessionActivity.createWordBookIntent(
                    this, book.getBookId(), null)
                    : StudySessionActivity.createWordBookResumeIntent(
                    this, book.getBookId()));
            return;
        }
        // Resuming goes by study line, not by book, so a session begun at another level is resumed
        // as that level, which matches the cross-level label.
        if (currentVocabularySession != null) {
            startActivity(StudySessionActivity.createResumeIntent(
                    this, StudyLine.VOCABULARY));
            return;
        }
        if (book.getLevel() <= 3) {
            // Example: with high and low checked, the mask is 1 | 4 = 5, which is passed to
            // StudyFrequencyMask.fromBits.
            int mask = selectedFrequencyBits();
            // Covers a zero mask even though updateFrequencyActionState already disables the
            // button in that case.
            if (mask == 0) {
                showFrequencyRequiredMessage();
                return;
            }
            startActivity(StudySessionActivity.createVocabularyIntent(
                    this, book.getLevel(), StudyFrequencyMask.fromBits(mask)));
            return;
        }
        startActivity(StudySessionActivity.createVocabularyIntent(
                this, book.getLevel()));
    }

    /**
     * Only theme books open lessons. While a session is open, tapping any lesson resumes that
     * session instead of starting the tapped lesson.
     */
    private void openLesson(StudyWordBookLessonEntity lesson) {
        if (book == null || !book.isTheme()
                || !StudyFeatureGate.allowOrOpenPay(this, book.isPremium())) {
            return;
        }
        startActivity(currentVocabularySession == null
                ? StudySessionActivity.createWordBookIntent(
                this, book.getBookId(), lesson.getLessonId())
                : StudySessionActivity.createWordBookResumeIntent(
                this, book.getBookId()));
    }

    /**
     * Preview taps pass the same access gate, then open the word detail by its note id.
     */
    private void openWordDetail(StudyWordEntity word) {
        if (book == null
                || !StudyFeatureGate.allowOrOpenPay(this, book.isPremium())) {
            return;
        }
        startActivity(StudyWordDetailActivity.createIntent(
                this, word.getNoteId()));
    }

    /**
     * Loads the stored mask for this level and checks each chip from its bit. The syncing flag
     * keeps these three changes from reaching the handler, and render calls renderStudyAction
     * afterwards to update the button.
     */
    private void applySavedFrequencySelection() {
        int mask = graph.getSettingsStore().getFrequencyMask(book.getLevel());
        syncingFrequencyControls = true;
        // Bits: 1 = high, 2 = medium, 4 = low frequency.
        binding.chipWordBookFrequencyHigh.setChecked(
                (mask & 1) != 0);
        binding.chipWordBookFrequencyMedium.setChecked(
                (mask & 2) != 0);
        binding.chipWordBookFrequencyLow.setChecked(
                (mask & 4) != 0);
        syncingFrequencyControls = false;
    }

    /**
     * Inverse of applySavedFrequencySelection: rebuilds the bit mask from the current chip states,
     * giving 0 when none are checked.
     */
    private int selectedFrequencyBits() {
        int mask = 0;
        if (binding.chipWordBookFrequencyHigh.isChecked()) {
            mask |= 1;
        }
        if (binding.chipWordBookFrequencyMedium.isChecked()) {
            mask |= 2;
        }
        if (binding.chipWordBookFrequencyLow.isChecked()) {
            mask |= 4;
        }
        return mask;
    }

    /**
     * Ignored while chips are being set from code, and while an open session locks them.
     */
    private void onFrequencySelectionChanged() {
        if (syncingFrequencyControls || currentVocabularySession != null) {
            return;
        }
        updateFrequencyActionState();
    }

    /**
     * Only level books of level 3 or below without a session react here. The button is enabled
     * exactly when at least one chip is checked; otherwise the required-selection message is
     * shown.
     */
    private void updateFrequencyActionState() {
        if (binding == null || book == null || book.getLevel() > 3
                || currentVocabularySession != null) {
            return;
        }
        boolean enabled = selectedFrequencyBits() != 0;
        binding.btnWordBookStudy.setEnabled(enabled);
        if (enabled) {
            binding.tvWordBookSessionNote.setVisibility(View.GONE);
        } else {
            showFrequencyRequiredMessage();
        }
    }

    /**
     * Also disables the button, so the zero-mask path in openStudy and the chip path both end in
     * the same state.
     */
    private void showFrequencyRequiredMessage() {
        binding.tvWordBookSessionNote.setText(
                R.string.study_word_book_frequency_required);
        binding.tvWordBookSessionNote.setVisibility(View.VISIBLE);
        binding.btnWordBookStudy.setEnabled(false);
    }

    /**
     * Does nothing for an unknown book or a book above level 3, whose chips are hidden.
     */
    private void setFrequencyControlsEnabled(boolean enabled) {
        if (book == null || book.getLevel() > 3) {
            return;
        }
        binding.chipWordBookFrequencyHigh.setEnabled(enabled);
        binding.chipWordBookFrequencyMedium.setEnabled(enabled);
        binding.chipWordBookFrequencyLow.setEnabled(enabled);
    }

    /**
     * The study button is disabled while loading, so it cannot act on a stale session field.
     */
    private void showLoading() {
        if (binding == null) {
            return;
        }
        binding.studyWordBookDetailLoading.setVisibility(View.VISIBLE);
        binding.studyWordBookDetailContent.setVisibility(View.GONE);
        binding.studyWordBookDetailError.setVisibility(View.GONE);
        binding.groupWordBookBottomAction.setVisibility(View.GONE);
        binding.btnWordBookStudy.setEnabled(false);
    }

    /**
     * Only a failure from the current generation replaces the screen with the generic load error.
     */
    private void showError(int generation, Throwable error) {
        if (binding != null && generation == refreshGeneration) {
            showError(getString(R.string.study_word_book_load_error));
        }
    }

    /**
     * Also used directly for an unknown book and a missing level summary; those callers are not
     * generation-checked.
     */
    private void showError(String message) {
        if (binding == null) {
            return;
        }
        binding.tvWordBookDetailError.setText(message);
        binding.studyWordBookDetailLoading.setVisibility(View.GONE);
        binding.studyWordBookDetailContent.setVisibility(View.GONE);
        binding.studyWordBookDetailError.setVisibility(View.VISIBLE);
        binding.groupWordBookBottomAction.setVisibility(View.GONE);
        binding.btnWordBookStudy.setEnabled(false);
    }

    /**
     * Returns the first summary whose level matches, or null when none does, which render turns
     * into the error state.
     */
    @Nullable
    private static StudyProgressSummary findProgress(
            List<StudyProgressSummary> progress, int level) {
        for (StudyProgressSummary summary : progress) {
            if (summary.getLevel() == level) {
                return summary;
            }
        }
        return null;
    }

    /**
     * Levels 5 to 2 each have their own text, while level 1 and any other value fall through to
     * the N1 description.
     */
    private static int descriptionResource(int level) {
        switch (level) {
            case 5:
                return R.string.study_word_book_n5_description;
            case 4:
                return R.string.study_word_book_n4_description;
            case 3:
                return R.string.study_word_book_n3_description;
            case 2:
                return R.string.study_word_book_n2_description;
            case 1:
            default:
                return R.string.study_word_book_n1_description;
        }
    }

    /**
     * Matches two ids exactly, with the literal on the left so a null id is allowed; any other id,
     * null included, gets the food description.
     */
    private static int themeDescription(String bookId) {
        if ("theme.life.300".equals(bookId)) {
            return R.string.study_word_book_life_description;
        }
        if ("theme.travel.300".equals(bookId)) {
            return R.string.study_word_book_travel_description;
        }
        return R.string.study_word_book_food_description;
    }

    /**
     * Refreshing on every resume means that coming back from a study or pay screen shows current
     * progress and session state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    /**
     * The generation is bumped and subscriptions are disposed before binding is nulled. Adapters
     * are detached from the lists, and render, refresh and the font callback all check for a null
     * binding.
     */
    @Override
    protected void onDestroy() {
        refreshGeneration++;
        disposables.clear();
        dispose(fontDisposable);
        fontDisposable = null;
        if (binding != null) {
            binding.listWordBookPreview.setAdapter(null);
            binding.listWordBookLessons.setAdapter(null);
        }
        previewAdapter = null;
        lessonAdapter = null;
        binding = null;
        super.onDestroy();
    }

    /**
     * Tolerates null and already disposed handles.
     */
    private static void dispose(@Nullable Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    /**
     * Holds both typefaces as a single zip result for loadTypefaces.
     */
    private static final class FontPair {
        private final Typeface japanese;
        private final Typeface chinese;

        private FontPair(Typeface japanese, Typeface chinese) {
            this.japanese = japanese;
            this.chinese = chinese;
        }
    }

    /**
     * Combiner for the level zip; the constructor arguments follow the order of the zip sources.
     */
    private static final class DetailSnapshot {
        private final List<StudyProgressSummary> progress;
        private final List<StudyWordEntity> preview;
        private final SessionSlot session;

        private DetailSnapshot(List<StudyProgressSummary> progress,
                               List<StudyWordEntity> preview,
                               SessionSlot session) {
            this.progress = progress;
            this.preview = preview;
            this.session = session;
        }
    }

    /**
     * Combiner for the theme zip; the five constructor arguments follow the source order in
     * refreshTheme.
     */
    private static final class ThemeSnapshot {
        private final WordBookProgressSummary progress;
        private final List<StudyWordBookLessonEntity> lessons;
        private final List<WordBookProgressSummary> lessonProgress;
        private final List<StudyWordEntity> preview;
        private final SessionSlot session;

        private ThemeSnapshot(WordBookProgressSummary progress,
                              List<StudyWordBookLessonEntity> lessons,
                              List<WordBookProgressSummary> lessonProgress,
                              List<StudyWordEntity> preview,
                              SessionSlot session) {
            this.progress = progress;
            this.lessons = lessons;
            this.lessonProgress = lessonProgress;
            this.preview = preview;
            this.session = session;
        }
    }

    /**
     * Wraps a session that may be absent, since an RxJava stream cannot emit null; the empty slot
     * carries null through the zip to renderStudyAction.
     */
    private static final class SessionSlot {
        @Nullable
        private final StudySession session;

        private SessionSlot(@Nullable StudySession session) {
            this.session = session;
        }

        @NonNull
        private static SessionSlot of(@NonNull StudySession session) {
            return new SessionSlot(session);
        }

        @NonNull
        private static SessionSlot empty() {
            return new SessionSlot(null);
        }
    }
}
