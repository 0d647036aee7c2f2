/*
 * Filters the grammar catalog from GrammarCatalogRepository as the user types, and opens
 * GrammarDetailActivity for a tapped result. Every text change, the search action and the first
 * pass in onCreate all go through updateResults. It chooses the visible state in a fixed order: a
 * catalog load error first, then history or the prompt for an empty query, then the empty group or
 * the result list. A text change alone never writes to SearchHistoryStore; reusing a history entry
 * does.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityGrammarSearchBinding;
import com.jx.jzjlptlearn.home.study.ui.search.SearchHistoryStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Searches every grammar point of the catalog by pattern, meaning and tags. showOnly keeps exactly
 * one of history, prompt, empty, error or results visible; queries go into the GRAMMAR history on
 * the search action or when a result is opened.
 */
public final class GrammarSearchActivity extends AppCompatActivity {

    private ActivityGrammarSearchBinding binding;
    private GrammarCatalogRepository repository;
    private SearchHistoryStore historyStore;
    private GrammarSearchResultAdapter adapter;

    static Intent createIntent(Context context) {
        return new Intent(context, GrammarSearchActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar style goes on before setContentView, as GrammarScreenStyle.apply
        // requires.
        GrammarScreenStyle.apply(this);
        binding = ActivityGrammarSearchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        repository = GrammarCatalogRepository.get(this);
        historyStore = new SearchHistoryStore(this);
        // Records the query text untrimmed, as typed, before leaving for the detail page.
        adapter = new GrammarSearchResultAdapter(getLayoutInflater(), point -> {
            recordCurrentQuery();
            hideKeyboard();
            startActivity(GrammarDetailActivity.createIntent(this, point.id));
        });
        binding.listGrammarSearchResults.setLayoutManager(new LinearLayoutManager(this));
        binding.listGrammarSearchResults.setAdapter(adapter);
        binding.btnGrammarSearchBack.setOnClickListener(view -> finish());
        // Setting empty text fires afterTextChanged, so the history or the prompt comes back
        // without any further call.
        binding.btnGrammarSearchClear.setOnClickListener(view -> binding.inputGrammarSearch.setText(""));
        binding.inputGrammarSearch.addTextChangedListener(new TextWatcher() {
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
        // Only the search action is consumed; returning false leaves every other editor action to
        // its default handling.
        binding.inputGrammarSearch.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId != EditorInfo.IME_ACTION_SEARCH) {
                return false;
            }
            recordCurrentQuery();
            // The text watcher has already run this for the current text, so running it again
            // shows the same state.
            updateResults();
            hideKeyboard();
            return true;
        });
        // The input is still empty here, so the screen opens on the load error, the history list
        // or the prompt.
        updateResults();
    }

    private void updateResults() {
        // Trimmed, so input of only spaces counts as empty, and " te " searches for "te".
        String query = binding.inputGrammarSearch.getText().toString().trim();
        binding.btnGrammarSearchClear.setVisibility(query.isEmpty() ? View.GONE : View.VISIBLE);
        // A catalog load error takes precedence over the query, so the error group shows even
        // while the input is empty.
        if (repository.getLoadError() != null) {
            showOnly(binding.groupGrammarSearchError);
            return;
        }
        if (query.isEmpty()) {
            // The adapter is emptied so that old results are not kept behind the history view.
            adapter.replace(Collections.emptyList());
            showInitialState();
            return;
        }
        List<GrammarCatalogRepository.Point> results = search(query);
        adapter.replace(results);
        if (results.isEmpty()) {
            showOnly(binding.groupGrammarSearchEmpty);
            return;
        }
        showOnly(binding.listGrammarSearchResults);
        // The count is set after showOnly, because showOnly hides the count line in every state.
        binding.tvGrammarSearchResultCount.setText(
                getString(R.string.study_grammar_search_result_count, results.size()));
        binding.tvGrammarSearchResultCount.setVisibility(View.VISIBLE);
    }

    /**
     * Case-insensitive substring match on the pattern, meaning, explanation, tags and the
     * classification text, in catalog order.
     */
    private List<GrammarCatalogRepository.Point> search(String query) {
        // The needle and the haystack are both lowercased with Locale.ROOT, so matching does not
        // depend on the device language; "NI" matches a tag "ni".
        String needle = query.toLowerCase(Locale.ROOT);
        List<GrammarCatalogRepository.Point> results = new ArrayList<>();
        for (GrammarCatalogRepository.Point point : repository.allPoints()) {
            // The fields are joined with newlines, so a needle without a newline cannot match
            // across two fields: a summary ending in "ab" and an explanation starting with "cd" do
            // not match "abcd". Each point is added at most once.
            String haystack = (point.title + "\n" + point.summary + "\n" + point.explanation + "\n"
                    + String.join("\n", point.tags) + "\n" + point.classificationText)
                    .toLowerCase(Locale.ROOT);
            if (haystack.contains(needle)) {
                results.add(point);
            }
        }
        return results;
    }

    private void showOnly(View visibleState) {
        binding.studySearchHistory.setVisibility(
                visibleState == binding.studySearchHistory ? View.VISIBLE : View.GONE);
        binding.listGrammarSearchResults.setVisibility(
                visibleState == binding.listGrammarSearchResults ? View.VISIBLE : View.GONE);
        binding.groupGrammarSearchPrompt.setVisibility(
                visibleState == binding.groupGrammarSearchPrompt ? View.VISIBLE : View.GONE);
        binding.groupGrammarSearchEmpty.setVisibility(
                visibleState == binding.groupGrammarSearchEmpty ? View.VISIBLE : View.GONE);
        binding.groupGrammarSearchError.setVisibility(
                visibleState == binding.groupGrammarSearchError ? View.VISIBLE : View.GONE);
        // updateResults shows the count line again, and only in the results state.
        binding.tvGrammarSearchResultCount.setVisibility(View.GONE);
    }

    private void showInitialState() {
        // An empty history shows the prompt instead of an empty list.
        List<String> history = historyStore.get(SearchHistoryStore.Scope.GRAMMAR);
        if (history.isEmpty()) {
            showOnly(binding.groupGrammarSearchPrompt);
            return;
        }
        // Clearing the history reruns showInitialState, which shows the prompt once the stored
        // list is empty.
        binding.studySearchHistory.bind(history, this::reuseHistoryQuery, () -> {
            historyStore.clear(SearchHistoryStore.Scope.GRAMMAR);
            showInitialState();
        });
        showOnly(binding.studySearchHistory);
    }

    private void reuseHistoryQuery(String query) {
        // The entry is recorded again before setText. setText fires the text watcher, which runs
        // the search.
        historyStore.record(SearchHistoryStore.Scope.GRAMMAR, query);
        binding.inputGrammarSearch.setText(query);
        // Puts the cursor after the inserted query.
        binding.inputGrammarSearch.setSelection(query.length());
        hideKeyboard();
    }

    private void recordCurrentQuery() {
        historyStore.record(SearchHistoryStore.Scope.GRAMMAR,
                binding.inputGrammarSearch.getText().toString());
    }

    private void hideKeyboard() {
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // getSystemService may return null, so the call is guarded.
        if (manager != null) {
            manager.hideSoftInputFromWindow(binding.inputGrammarSearch.getWindowToken(), 0);
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // Detaches the adapter from the RecyclerView before the binding reference is dropped.
            binding.listGrammarSearchResults.setAdapter(null);
        }
        adapter = null;
        historyStore = null;
        repository = null;
        binding = null;
        super.onDestroy();
    }
}
