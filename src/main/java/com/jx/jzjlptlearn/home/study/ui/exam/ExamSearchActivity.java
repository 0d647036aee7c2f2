/*
 * Searches the full exam question catalog and opens a single question for review. A background
 * thread loads the catalog and the free-year map. After that, every text change runs
 * ExamQuestionSearch over the in-memory list. The catalogLoaded and loadFailed flags decide
 * whether updateResults shows error, loading, history or prompt, no results, or the result list,
 * and showOnly keeps exactly one of these states visible. Queries are saved to SearchHistoryStore
 * when a result is opened, when the search key is pressed, or when a history entry is reused.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzjlptlearn.common.handler.MainThreadHandler;
import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityExamSearchBinding;
import com.jx.jzjlptlearn.home.study.access.StudyFeatureGate;
import com.jx.jzjlptlearn.home.study.ui.search.SearchHistoryStore;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ExamSearchActivity extends AppCompatActivity {

    private ActivityExamSearchBinding binding;
    private ExamSearchResultAdapter adapter;
    private SearchHistoryStore historyStore;
    /**
     * Holds the whole catalog once loaded. It is replaced only on the main thread.
     */
    private List<JtestQuestionRepository.Question> allQuestions = Collections.emptyList();
    private boolean catalogLoaded;
    private boolean loadFailed;

    static Intent createIntent(@NonNull Context context) {
        return new Intent(context, ExamSearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExamUi.applyScreenStyle(this);
        binding = ActivityExamSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        historyStore = new SearchHistoryStore(this);

        // If the feature gate refuses a premium question, nothing else happens, so the query is
        // recorded only when a result actually opens.
        adapter = new ExamSearchResultAdapter(getLayoutInflater(), (question, premium) -> {
            if (!StudyFeatureGate.allowOrOpenPay(this, premium)) {
                return;
            }
            recordCurrentQuery();
            hideKeyboard();
            startActivity(ExamQuestionActivity.createQuestionReviewIntent(
                    this, question.getId()));
        });
        binding.listExamSearchResults.setLayoutManager(new LinearLayoutManager(this));
        binding.listExamSearchResults.setAdapter(adapter);

        binding.btnExamSearchBack.setOnClickListener(view -> finish());
        binding.btnExamSearchClear.setOnClickListener(view -> binding.inputExamSearch.setText(""));
        binding.btnExamSearchEmptyClear.setOnClickListener(view -> binding.inputExamSearch.setText(""));
        binding.btnExamSearchRetry.setOnClickListener(view -> loadCatalog());
        // afterTextChanged runs on every edit, including the setText calls from the clear buttons
        // and from history reuse. This keeps the results in step with the field.
        binding.inputExamSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                updateResults();
            }
        });
        // Only the search key is handled. Other editor actions return false so their default
        // handling still runs.
        binding.inputExamSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            recordCurrentQuery();
            updateResults();
            hideKeyboard();
            return true;
        });
        loadCatalog();
        // The keyboard is raised automatically only when there is no exam search history.
        if (historyStore.get(SearchHistoryStore.Scope.EXAM).isEmpty()) {
            focusSearchInput();
        }
    }

    private void loadCatalog() {
        // Resetting both flags lets the retry button move the screen from the error state back to
        // loading.
        catalogLoaded = false;
        loadFailed = false;
        showOnly(binding.groupExamSearchLoading);
        Context appContext = getApplicationContext();
        // Reading the catalog and working out free years happen off the main thread. Results are
        // posted back through the main looper, which does not wait for the view to be attached.
        Thread loader = new Thread(() -> {
            try {
                List<JtestQuestionRepository.Question> questions =
                        JtestQuestionRepository.get(appContext).getQuestions();
                Map<String, Integer> freeYears = ExamMembershipPolicy.freePublicationYears(questions);
                MainThreadHandler.post(() -> {
                    // The binding check skips the update when the activity was destroyed while the
                    // thread was running.
                    if (binding == null) {
                        return;
                    }
                    allQuestions = questions;
                    // The free years are set before catalogLoaded, so the first rendered results
                    // already show correct premium badges.
                    adapter.setFreePublicationYears(freeYears);
                    catalogLoaded = true;
                    updateResults();
                });
            } catch (RuntimeException error) {
                MainThreadHandler.post(() -> {
                    if (binding == null) {
                        return;
                    }
                    loadFailed = true;
                    showOnly(binding.groupExamSearchError);
                });
            }
        }, "exam-question-search-loader");
        loader.start();
    }

    private void updateResults() {
        if (binding == null) {
            return;
        }
        // Trimming makes a query of only spaces count as empty, which shows history instead of
        // searching.
        String query = binding.inputExamSearch.getText().toString().trim();
        binding.btnExamSearchClear.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);

        // The checks run in priority order: a failure wins over loading, and loading wins over an
        // empty query. Typing during a load therefore keeps the loading state.
        if (loadFailed) {
            showOnly(binding.groupExamSearchError);
            return;
        }
        if (!catalogLoaded) {
            showOnly(binding.groupExamSearchLoading);
            return;
        }
        if (query.isEmpty()) {
            adapter.replace(Collections.emptyList());
            showInitialState();
            return;
        }

        List<JtestQuestionRepository.Question> results = ExamQuestionSearch.search(allQuestions, query);
        adapter.replace(results);
        if (results.isEmpty()) {
            showOnly(binding.groupExamSearchEmpty);
            return;
        }
        showOnly(binding.listExamSearchResults);
        binding.tvExamSearchResultCount.setText(getString(
                R.string.study_exam_search_result_count,
                results.size()));
        // This comes after showOnly, because showOnly always hides the count.
        binding.tvExamSearchResultCount.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the given state view and hides the other five, plus the result count. Passing a view
     * that is not one of the six hides them all.
     */
    private void showOnly(@NonNull View visibleState) {
        binding.studySearchHistory.setVisibility(visibleState == binding.studySearchHistory
                ? View.VISIBLE : View.GONE);
        binding.listExamSearchResults.setVisibility(visibleState == binding.listExamSearchResults
                ? View.VISIBLE : View.GONE);
        binding.groupExamSearchPrompt.setVisibility(visibleState == binding.groupExamSearchPrompt
                ? View.VISIBLE : View.GONE);
        binding.groupExamSearchLoading.setVisibility(visibleState == binding.groupExamSearchLoading
                ? View.VISIBLE : View.GONE);
        binding.groupExamSearchEmpty.setVisibility(visibleState == binding.groupExamSearchEmpty
                ? View.VISIBLE : View.GONE);
        binding.groupExamSearchError.setVisibility(visibleState == binding.groupExamSearchError
                ? View.VISIBLE : View.GONE);
        binding.tvExamSearchResultCount.setVisibility(View.GONE);
    }

    private void showInitialState() {
        if (binding == null || historyStore == null) {
            return;
        }
        List<String> history = historyStore.get(SearchHistoryStore.Scope.EXAM);
        if (history.isEmpty()) {
            showOnly(binding.groupExamSearchPrompt);
            return;
        }
        // The clear callback wipes the exam history and then calls this method again. With the
        // history now empty, that call falls through to the prompt state.
        binding.studySearchHistory.bind(history, this::reuseHistoryQuery, () -> {
            historyStore.clear(SearchHistoryStore.Scope.EXAM);
            showInitialState();
        });
        showOnly(binding.studySearchHistory);
    }

    /**
     * Recording the reused query moves it within the history. setText then triggers the watcher,
     * which runs the search, and the cursor is placed at the end of the text.
     */
    private void reuseHistoryQuery(@NonNull String query) {
        if (binding == null || historyStore == null) {
            return;
        }
        historyStore.record(SearchHistoryStore.Scope.EXAM, query);
        binding.inputExamSearch.setText(query);
        binding.inputExamSearch.setSelection(query.length());
        hideKeyboard();
    }

    private void recordCurrentQuery() {
        if (binding == null || historyStore == null) {
            return;
        }
        historyStore.record(SearchHistoryStore.Scope.EXAM,
                binding.inputExamSearch.getText().toString());
    }

    private void focusSearchInput() {
        binding.inputExamSearch.requestFocus();
        // The keyboard is shown 180 ms after focus is requested. The binding check covers the case
        // where the activity is destroyed in between.
        binding.inputExamSearch.postDelayed(() -> {
            if (binding == null) {
                return;
            }
            InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            if (manager != null) {
                manager.showSoftInput(binding.inputExamSearch, InputMethodManager.SHOW_IMPLICIT);
            }
        }, 180L);
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager != null && binding != null) {
            manager.hideSoftInputFromWindow(binding.inputExamSearch.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // Detaching the adapter releases it from the RecyclerView before the references below
            // are cleared.
            binding.listExamSearchResults.setAdapter(null);
        }
        allQuestions = Collections.emptyList();
        adapter = null;
        historyStore = null;
        binding = null;
        super.onDestroy();
    }
}
