/*
 * Runs a word search screen whose query text, level filter or Word Book scope feeds a repository
 * search and whose results show review status and premium state. Typing, the level filter and the
 * retry button all go through scheduleSearch, which cancels pending and in-flight work and posts
 * performSearch. performSearch builds an RxJava chain (search, then progress lookup, then item
 * building) and posts the outcome back to the main handler. A generation counter shared by these
 * paths drops results from any request superseded after it started. onDestroy nulls the binding,
 * which every posted callback checks before touching views.
 */
package com.jx.jzjlptlearn.home.study.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityStudyWordSearchBinding;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.access.StudyFeatureGate;
import com.jx.jzjlptlearn.home.study.data.StudyRepository;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordBookItemEntity;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordEntity;
import com.jx.jzjlptlearn.home.study.data.user.StudyProgressEntity;
import com.jx.jzjlptlearn.home.study.data.user.WordBookProgressEntity;
import com.jx.jzjlptlearn.home.study.resource.StudyFontManager;
import com.jx.jzjlptlearn.home.study.wordbook.WordBookCatalog;
import com.jx.jzjlptlearn.home.study.wordbook.WordBookDefinition;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Word search screen with a JLPT level filter or a Word Book scope, debounced input,
 * stale-result rejection and font loading.
 */
public final class WordSearchActivity extends AppCompatActivity {
    /**
     * Intent extra keys; only the presence of the book id extra decides between global and Word
     * Book search for the whole life of the activity.
     */
    private static final String EXTRA_LEVEL = "com.jx.jzjlptlearn.home.study.ui.search.LEVEL";
    private static final String EXTRA_BOOK_ID = "com.jx.jzjlptlearn.home.study.ui.search.BOOK_ID";

    /**
     * Delay after the last text edit before searching; each edit reposts the search, so typing
     * "taberu" quickly produces one request 300 ms after the final letter.
     */
    private static final long SEARCH_DEBOUNCE_MILLIS = 300L;
    /**
     * Passed as the page size with offset 0, so at most this many results are requested and no
     * further pages are loaded.
     */
    private static final int SEARCH_LIMIT = 50;

    private ActivityStudyWordSearchBinding binding;
    private StudyRepository repository;
    private SearchHistoryStore historyStore;
    private StudySearchResultAdapter resultAdapter;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Disposable fontDisposable;
    private Disposable searchDisposable;
    private String bookId;

    /**
     * Incremented on every cancel and every new request; a posted result is applied only if its
     * captured value still equals this field.
     */
    private int requestGeneration;
    /**
     * Kept as one instance so removeCallbacks can find and remove a pending post of it.
     */
    private final Runnable scheduledSearch = this::performSearch;

    public static Intent createIntent(Context context) {
        return new Intent(context, WordSearchActivity.class);
    }

    /** Opens search with an initial JLPT tab preselected. */
    public static Intent createIntent(Context context, int level) {
        // Only levels 1 to 5 map to filter buttons in applyInitialLevel, so anything else is
        // rejected here rather than silently ignored.
        if (level < 1 || level > 5) {
            throw new IllegalArgumentException("level must be between 1 and 5");
        }
        return createIntent(context).putExtra(EXTRA_LEVEL, level);
    }

    /** Opens search scoped to a Word Book instead of the global JLPT word index. */
    public static Intent createBookIntent(Context context, String bookId) {
        // A whitespace-only id is rejected as well as null, because the activity treats any
        // non-null extra as Word Book mode.
        if (bookId == null || bookId.trim().isEmpty()) {
            throw new IllegalArgumentException("bookId must not be blank");
        }
        return createIntent(context).putExtra(EXTRA_BOOK_ID, bookId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#BEDCC3"));
        getWindow().setNavigationBarColor(Color.parseColor("#EEF4F8"));
        int decorFlags = android.view.View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // The light navigation bar flag needs API 26, so older devices only get dark status bar
        // icons.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) decorFlags |= android.view.View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        getWindow().getDecorView().setSystemUiVisibility(decorFlags);
        binding = ActivityStudyWordSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        repository = StudyFeatureGraph.get(this).getRepository();
        historyStore = new SearchHistoryStore(this);
        bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        resultAdapter = new StudySearchResultAdapter(getLayoutInflater());
        binding.listStudySearchResults.setAdapter(resultAdapter);
        // Applied only on a fresh start so a checked filter restored from saved state is not
        // overwritten by the intent's level.
        if (savedInstanceState == null) applyInitialLevel(getIntent());
        // The level filter is not used when searching inside a Word Book.
        if (bookId != null) binding.filterSearchLevel.setVisibility(android.view.View.GONE);

        binding.btnStudySearchBack.setOnClickListener(view -> finish());
        // Retry uses no delay because the query is already complete.
        binding.btnSearchRetry.setOnClickListener(view -> scheduleSearch(0L));
        binding.listStudySearchResults.setOnItemClickListener((parent, view, position, id) -> {
            StudySearchResultAdapter.Item item = resultAdapter.getItem(position);
            // Returns early when the gate blocks a premium item; neither the query is recorded nor
            // the detail screen opened.
            if (!StudyFeatureGate.allowOrOpenPay(this, item.isPremium())) return;
            // The query is saved to history only when the user actually opens a result, not on
            // every keystroke.
            recordCurrentQuery();
            startActivity(StudyWordDetailActivity.createIntent(this, item.getWord().getNoteId()));
        });
        // A filter change searches at once with the current text.
        binding.filterSearchLevel.setOnCheckedChangeListener((group, checkedId) -> scheduleSearch(0L));
        binding.inputStudySearch.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) { }
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) { }
            @Override public void afterTextChanged(Editable s) { scheduleSearch(SEARCH_DEBOUNCE_MILLIS); }
        });
        binding.inputStudySearch.setOnEditorActionListener((view, actionId, event) -> {
            // Returning false for other editor actions leaves them to the default handling.
            if (actionId != EditorInfo.IME_ACTION_SEARCH) return false;
            recordCurrentQuery();
            scheduleSearch(0L);
            // The keyboard is hidden after scheduling so the results area is not covered.
            hideKeyboard();
            return true;
        });

        showInitialState();
        loadTypefaces();
    }

    /**
     * Waits for the font manager, then loads the Japanese and Simplified Chinese typefaces
     * together with zip, so the adapter gets both or neither.
     */
    private void loadTypefaces() {
        dispose(fontDisposable);
        fontDisposable = StudyFeatureGraph.get(this).getFontManager()
                .flatMap(fonts -> Single.zip(
                        fonts.getTypeface(StudyFontManager.FontRole.JAPANESE),
                        fonts.getTypeface(StudyFontManager.FontRole.SIMPLIFIED_CHINESE),
                        FontPair::new))
                .subscribe(fonts -> mainHandler.post(() -> {
                    if (binding == null) return;
                    resultAdapter.setTypefaces(fonts.japanese, fonts.chinese);
                }), failure -> { });
    }

    /**
     * Removing the pending post and cancelling the in-flight request come first, so at most one
     * search is ever waiting or running.
     */
    private void scheduleSearch(long delayMillis) {
        mainHandler.removeCallbacks(scheduledSearch);
        cancelCurrentSearch();
        // A blank query skips the delay and shows history or the hint right away, with the old
        // results cleared.
        if (currentQuery().isEmpty()) {
            resultAdapter.replace(null);
            showInitialState();
            return;
        }
        // Negative delays are clamped to zero.
        mainHandler.postDelayed(scheduledSearch, Math.max(0L, delayMillis));
    }

    /**
     * Reads the query again at run time, since the text may have changed while the post was
     * pending.
     */
    private void performSearch() {
        String query = currentQuery();
        if (query.isEmpty()) {
            showInitialState();
            return;
        }
        // Captures this request's generation; cancelCurrentSearch already bumped the counter, so a
        // request started as generation 5 ignores a late result tagged 3.
        int generation = ++requestGeneration;
        showLoading();
        Single<List<StudySearchResultAdapter.Item>> search = bookId == null
                ? repository.searchWords(query, selectedLevel(), SEARCH_LIMIT, 0).flatMap(this::attachProgress)
                : repository.searchWordBookWords(bookId, query, SEARCH_LIMIT, 0).flatMap(this::attachProgress);
        // Both outcomes hop to the main thread and carry the generation so stale results or errors
        // are dropped in applyResults and showSearchError.
        searchDisposable = search.subscribe(
                items -> mainHandler.post(() -> applyResults(generation, items)),
                failure -> mainHandler.post(() -> showSearchError(generation)));
    }

    /**
     * An empty search result skips the progress query entirely; otherwise Word Book mode uses book
     * progress and global mode uses progress keyed by note id.
     */
    private Single<List<StudySearchResultAdapter.Item>> attachProgress(List<StudyWordEntity> words) {
        if (words.isEmpty()) return Single.just(new ArrayList<>());
        List<String> noteIds = new ArrayList<>(words.size());
        for (StudyWordEntity word : words) noteIds.add(word.getNoteId());
        if (bookId != null) return attachWordBookProgress(words);
        return repository.getStudyProgressByNoteIds(noteIds)
                .map(progress -> buildItems(words, progress));
    }

    private Single<List<StudySearchResultAdapter.Item>> attachWordBookProgress(List<StudyWordEntity> words) {
        // Loads every item of the book and maps note id to item id, because book progress rows are
        // keyed by item id and search results by note id.
        return repository.getWordBookItems(bookId, null).flatMap(items -> {
            Map<String, String> itemIdByNote = new HashMap<>();
            List<String> itemIds = new ArrayList<>();
            for (StudyWordBookItemEntity item : items) itemIdByNote.put(item.getNoteId(), item.getItemId());
            for (StudyWordEntity word : words) {
                String itemId = itemIdByNote.get(word.getNoteId());
                // Words with no matching book item add no id here and later fall through to the
                // "new" label.
                if (itemId != null) itemIds.add(itemId);
            }
            // Inside a Word Book the book's own progress rows are used instead of global progress.
            return repository.getWordBookProgressByItemIds(itemIds)
                    .map(progress -> buildWordBookItems(words, itemIdByNote, progress));
        });
    }

    private List<StudySearchResultAdapter.Item> buildWordBookItems(List<StudyWordEntity> words,
                                                                   Map<String, String> itemIdByNote,
                                                                   List<WordBookProgressEntity> progress) {
        // If several rows share an item id, the last one wins.
        Map<String, WordBookProgressEntity> byItem = new HashMap<>();
        for (WordBookProgressEntity row : progress) byItem.put(row.getItemId(), row);
        long now = System.currentTimeMillis();
        List<StudySearchResultAdapter.Item> result = new ArrayList<>(words.size());
        WordBookDefinition book = WordBookCatalog.findById(bookId);
        // Premium comes from the book definition and applies to every result; a book id missing
        // from the catalog counts as not premium.
        boolean premiumBook = book != null && book.isPremium();
        for (StudyWordEntity word : words) {
            WordBookProgressEntity row = byItem.get(itemIdByNote.get(word.getNoteId()));
            String status = statusLabel(row == null ? null : row.getStatus(),
                    row == null ? Long.MAX_VALUE : row.getNextReviewAt(), now);
            result.add(new StudySearchResultAdapter.Item(word, getString(R.string.study_search_level_badge, word.getLevel()), status, premiumBook));
        }
        return result;
    }

    private List<StudySearchResultAdapter.Item> buildItems(List<StudyWordEntity> words,
                                                          List<StudyProgressEntity> progress) {
        Map<String, StudyProgressEntity> progressByNote = new HashMap<>();
        for (StudyProgressEntity row : progress) progressByNote.put(row.getNoteId(), row);
        long now = System.currentTimeMillis();
        List<StudySearchResultAdapter.Item> result = new ArrayList<>(words.size());
        for (StudyWordEntity word : words) {
            StudyProgressEntity row = progressByNote.get(word.getNoteId());
            result.add(new StudySearchResultAdapter.Item(
                    word,
                    getString(R.string.study_search_level_badge, word.getLevel()),
                    statusLabel(row, now),
                    word.getLevel() < 5));
        }
        return result;
    }

    private String statusLabel(StudyProgressEntity progress, long now) {
        return statusLabel(progress == null ? null : progress.getStatus(),
                progress == null ? Long.MAX_VALUE : progress.getNextReviewAt(), now);
    }

    /**
     * Order matters: a null or "NEW" status is always "new", then any other row whose review time
     * has passed is "due" before its own status is checked. For example, a "MASTERED" row with
     * nextReviewAt at or before now shows "due", not "mastered". Unknown statuses fall back to
     * "learning".
     */
    private String statusLabel(String status, long nextReviewAt, long now) {
        if (status == null || "NEW".equals(status)) {
            return getString(R.string.study_search_status_new);
        }
        if (nextReviewAt <= now) return getString(R.string.study_search_status_due);
        if ("MASTERED".equals(status)) return getString(R.string.study_search_status_mastered);
        if ("REVIEW".equals(status)) return getString(R.string.study_search_status_review);
        return getString(R.string.study_search_status_learning);
    }

    private void applyResults(int generation, List<StudySearchResultAdapter.Item> items) {
        // The binding check covers results posted after onDestroy, and the generation check drops
        // results from a request replaced after it started.
        if (binding == null || generation != requestGeneration) return;
        resultAdapter.replace(items);
        if (items.isEmpty()) {
            showEmpty();
        } else {
            showOnly(binding.listStudySearchResults);
            // showOnly hides the count, so it is shown again here.
            binding.tvSearchResultCount.setText(getString(R.string.study_search_result_count, items.size()));
            binding.tvSearchResultCount.setVisibility(android.view.View.VISIBLE);
        }
    }

    private void showSearchError(int generation) {
        if (binding == null || generation != requestGeneration) return;
        // Old results are cleared so the list never shows data from an earlier query under an
        // error.
        resultAdapter.replace(null);
        showOnly(binding.studySearchError);
    }

    private void showInitialState() {
        // Guards against calls after onDestroy, such as a history clear callback arriving late.
        if (binding == null || historyStore == null) return;
        List<String> searches = historyStore.get(SearchHistoryStore.Scope.WORD);
        if (searches.isEmpty()) {
            showOnly(binding.studySearchHint);
        } else {
            binding.studySearchHistory.bind(searches, this::reuseHistoryQuery,
                    () -> { historyStore.clear(SearchHistoryStore.Scope.WORD); showInitialState(); });
            showOnly(binding.studySearchHistory);
        }
    }

    private void reuseHistoryQuery(String query) {
        if (binding == null || historyStore == null) return;
        // Recorded again so the chosen entry is stored once more as a search.
        historyStore.record(SearchHistoryStore.Scope.WORD, query);
        // setText fires afterTextChanged and posts a debounced search; the scheduleSearch(0) below
        // removes that post and searches at once.
        binding.inputStudySearch.setText(query);
        // Moves the cursor to the end of the inserted text.
        binding.inputStudySearch.setSelection(query.length());
        scheduleSearch(0L);
        hideKeyboard();
    }

    private void recordCurrentQuery() {
        // The query is trimmed; what the store does with an empty string is up to the store.
        if (historyStore != null) historyStore.record(SearchHistoryStore.Scope.WORD, currentQuery());
    }

    private void showLoading() {
        showOnly(binding.studySearchLoading);
    }

    private void showEmpty() {
        showOnly(binding.studySearchEmpty);
    }

    /**
     * Exactly one of the six state panels stays visible; the result count is always hidden and
     * only applyResults shows it again.
     */
    private void showOnly(android.view.View visible) {
        binding.studySearchHistory.setVisibility(visible == binding.studySearchHistory ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.studySearchHint.setVisibility(visible == binding.studySearchHint ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.studySearchLoading.setVisibility(visible == binding.studySearchLoading ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.listStudySearchResults.setVisibility(visible == binding.listStudySearchResults ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.studySearchEmpty.setVisibility(visible == binding.studySearchEmpty ? android.view.View.VISIBLE : android.view.View.GONE);
        binding.studySearchError.setVisibility(visible == binding.studySearchError ? android.view.View.VISIBLE : android.view.View.GONE);
        // The footer belongs only to a non-empty list result.
        binding.tvSearchResultCount.setVisibility(android.view.View.GONE);
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        if (manager != null && binding != null) {
            manager.hideSoftInputFromWindow(binding.inputStudySearch.getWindowToken(), 0);
        }
    }

    private String currentQuery() {
        // Trimming means whitespace-only input counts as empty and shows the initial state instead
        // of searching.
        return binding == null ? "" : binding.inputStudySearch.getText().toString().trim();
    }

    /**
     * Returns null when no level button is checked, and that null is what searchWords receives as
     * the level.
     */
    private Integer selectedLevel() {
        int checked = binding.filterSearchLevel.getCheckedRadioButtonId();
        if (checked == R.id.filter_search_n5) return 5;
        if (checked == R.id.filter_search_n4) return 4;
        if (checked == R.id.filter_search_n3) return 3;
        if (checked == R.id.filter_search_n2) return 2;
        if (checked == R.id.filter_search_n1) return 1;
        return null;
    }

    private void applyInitialLevel(Intent intent) {
        if (intent == null || !intent.hasExtra(EXTRA_LEVEL)) return;
        int checkedId;
        // A value outside 1 to 5 returns without changing the filter.
        switch (intent.getIntExtra(EXTRA_LEVEL, 0)) {
            case 1: checkedId = R.id.filter_search_n1; break;
            case 2: checkedId = R.id.filter_search_n2; break;
            case 3: checkedId = R.id.filter_search_n3; break;
            case 4: checkedId = R.id.filter_search_n4; break;
            case 5: checkedId = R.id.filter_search_n5; break;
            default: return;
        }
        binding.filterSearchLevel.check(checkedId);
    }

    private void cancelCurrentSearch() {
        // Bumping the generation invalidates results already posted to the handler but not yet
        // run, which disposal alone cannot stop.
        ++requestGeneration;
        dispose(searchDisposable);
        searchDisposable = null;
    }

    private static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    @Override
    protected void onDestroy() {
        // Drops pending searches and posted result or font callbacks before the binding is
        // cleared.
        mainHandler.removeCallbacksAndMessages(null);
        cancelCurrentSearch();
        dispose(fontDisposable);
        fontDisposable = null;
        historyStore = null;
        binding = null;
        super.onDestroy();
    }

    /**
     * Holds the two typefaces from the zip so they can be passed to the adapter together.
     */
    private static final class FontPair {
        private final Typeface japanese;
        private final Typeface chinese;

        private FontPair(Typeface japanese, Typeface chinese) {
            this.japanese = japanese;
            this.chinese = chinese;
        }
    }
}
