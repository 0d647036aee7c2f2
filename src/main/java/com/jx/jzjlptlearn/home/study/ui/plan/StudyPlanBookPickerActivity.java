/*
 * Lets the user choose a word book for a study plan, then hands it to StudyPlanSettingsActivity.
 * The starting selection comes from saved state or, on first launch, from the stored plan.
 * refreshBooks loads vocabulary and word-book progress together and matches the selection against
 * the full catalog. renderBooks shows the books that pass the current ALL, JLPT or THEME filter.
 * refreshGeneration makes results from stale or post-destroy loads do nothing. When settings
 * returns RESULT_OK, this screen finishes with RESULT_OK as well.
 */
package com.jx.jzjlptlearn.home.study.ui.plan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityStudyPlanBookPickerBinding;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.access.StudyFeatureGate;
import com.jx.jzjlptlearn.home.study.learning.progress.StudyProgressSummary;
import com.jx.jzjlptlearn.home.study.learning.progress.WordBookProgressSummary;
import com.jx.jzjlptlearn.home.study.settings.StudySettingsStore;
import com.jx.jzjlptlearn.home.study.ui.StudyUiSchedulers;
import com.jx.jzjlptlearn.home.study.wordbook.StudyWordBookAdapter;
import com.jx.jzjlptlearn.home.study.wordbook.WordBookCatalog;
import com.jx.jzjlptlearn.home.study.wordbook.WordBookDefinition;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public final class StudyPlanBookPickerActivity extends AppCompatActivity {

    /**
     * Matched in onActivityResult to recognise the settings screen's result.
     */
    private static final int REQUEST_PLAN_SETTINGS = 301;

    private final CompositeDisposable disposables = new CompositeDisposable();

    private ActivityStudyPlanBookPickerBinding binding;
    private StudyPlanBookPickerAdapter adapter;
    private StudyFeatureGraph graph;
    /**
     * May hold an id that has no matching item yet, as when it is restored before the first load
     * resolves it.
     */
    private String selectedBookId;
    /**
     * Non-null only after a load found the book or the user tapped one; the Next button is enabled
     * only then.
     */
    private StudyWordBookAdapter.Item selectedItem;
    private Filter selectedFilter = Filter.ALL;
    /**
     * Last loaded progress, reused when the filter changes so no reload is needed; null until the
     * first successful load.
     */
    private CatalogSnapshot snapshot;
    /**
     * Incremented by each refresh and by onDestroy; callbacks compare it with their captured
     * value.
     */
    private int refreshGeneration;

    @NonNull
    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, StudyPlanBookPickerActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#BEDCC3"));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityStudyPlanBookPickerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        graph = StudyFeatureGraph.get(this);
        final StudySettingsStore.StudyPlan plan = graph.getSettingsStore()
                .getStudyPlan();
        // Saved state takes precedence over the stored plan, even when the saved id is null.
        selectedBookId = savedInstanceState != null
                ? savedInstanceState.getString("selected_book_id")
                : plan != null ? plan.getBookId() : null;
        if (savedInstanceState != null) {
            // valueOf throws if the string is not a Filter name; onSaveInstanceState writes it
            // with name().
            selectedFilter = Filter.valueOf(savedInstanceState.getString(
                    "selected_filter", Filter.ALL.name()));
        }
        // Taps in the list call selectBook.
        adapter = new StudyPlanBookPickerAdapter(this, this::selectBook);
        adapter.setSelectedBookId(selectedBookId);
        binding.listPlanPickerBooks.setLayoutManager(new LinearLayoutManager(this));
        binding.listPlanPickerBooks.setAdapter(adapter);
        binding.listPlanPickerBooks.setHasFixedSize(true);

        binding.btnPlanPickerBack.setOnClickListener(view -> finish());
        binding.btnPlanPickerRetry.setOnClickListener(view -> refreshBooks());
        binding.btnPlanPickerNext.setOnClickListener(view -> openPlanSettings());
        binding.btnPlanPickerFilterAll.setOnClickListener(view ->
                selectFilter(Filter.ALL));
        binding.btnPlanPickerFilterJlpt.setOnClickListener(view ->
                selectFilter(Filter.JLPT));
        binding.btnPlanPickerFilterTheme.setOnClickListener(view ->
                selectFilter(Filter.THEME));
        // Disables Next before loading, since selectedItem is still null.
        updateNextButton();
        refreshBooks();
    }

    private void selectBook(@NonNull StudyWordBookAdapter.Item item) {
        // When the premium gate returns false, the selection is left unchanged.
        if (!StudyFeatureGate.allowOrOpenPay(this, item.getBook().isPremium())) {
            return;
        }
        selectedItem = item;
        selectedBookId = item.getBook().getBookId();
        adapter.setSelectedBookId(selectedBookId);
        updateNextButton();
    }

    private void selectFilter(@NonNull Filter filter) {
        selectedFilter = filter;
        // Keeps the toggle group in step with the filter; renderBooks does nothing until a
        // snapshot exists.
        binding.groupPlanPickerFilters.check(filter == Filter.ALL
                ? R.id.btn_plan_picker_filter_all
                : filter == Filter.JLPT
                ? R.id.btn_plan_picker_filter_jlpt
                : R.id.btn_plan_picker_filter_theme);
        renderBooks();
    }

    private void refreshBooks() {
        // Results from an older request are ignored once a newer one starts.
        final int generation = ++refreshGeneration;
        // Disposes any earlier request still pending before a new one starts.
        disposables.clear();
        showLoading();
        // Both queries use one timestamp so their progress figures match.
        final long nowMillis = System.currentTimeMillis();
        // zip emits only when both queries succeed; if either fails, the error branch runs.
        disposables.add(Single.zip(
                graph.getProgressService().getVocabularyProgress(nowMillis),
                graph.getProgressService().getWordBookProgress(nowMillis),
                CatalogSnapshot::new)
                .observeOn(StudyUiSchedulers.main())
                .subscribe(catalogSnapshot -> {
                    // binding is null after onDestroy, so late results are dropped.
                    if (generation != refreshGeneration || binding == null) {
                        return;
                    }
                    snapshot = catalogSnapshot;
                    // Items are built from the whole catalog, not the filtered list, so a selected
                    // book hidden by the filter stays selected.
                    final List<StudyWordBookAdapter.Item> items =
                            StudyWordBookAdapter.buildItems(WordBookCatalog.getBooks(),
                                    catalogSnapshot.jlpt, catalogSnapshot.theme);
                    selectedItem = findItem(items, selectedBookId);
                    // A previously chosen book that is no longer in the catalog is cleared.
                    if (selectedItem == null) {
                        selectedBookId = null;
                    }
                    renderBooks();
                    updateNextButton();
                }, throwable -> showError(generation)));
    }

    private void renderBooks() {
        if (binding == null || snapshot == null) {
            return;
        }
        final List<WordBookDefinition> filteredBooks = new ArrayList<>();
        for (WordBookDefinition book : WordBookCatalog.getBooks()) {
            // JLPT means every book that is not a theme book.
            if (selectedFilter == Filter.ALL
                    || (selectedFilter == Filter.JLPT && !book.isTheme())
                    || (selectedFilter == Filter.THEME && book.isTheme())) {
                filteredBooks.add(book);
            }
        }
        final List<StudyWordBookAdapter.Item> items =
                StudyWordBookAdapter.buildItems(filteredBooks,
                        snapshot.jlpt, snapshot.theme);
        adapter.replace(items);
        adapter.setSelectedBookId(selectedBookId);
        // Each successful render hides both the loading and error views.
        binding.studyPlanPickerLoading.setVisibility(View.GONE);
        binding.studyPlanPickerError.setVisibility(View.GONE);
        binding.listPlanPickerBooks.setVisibility(View.VISIBLE);
    }

    private void showLoading() {
        binding.studyPlanPickerLoading.setVisibility(View.VISIBLE);
        binding.studyPlanPickerError.setVisibility(View.GONE);
        binding.listPlanPickerBooks.setVisibility(View.GONE);
    }

    private void showError(int generation) {
        // Errors from superseded requests or after destroy are ignored.
        if (binding == null || generation != refreshGeneration) {
            return;
        }
        binding.studyPlanPickerLoading.setVisibility(View.GONE);
        binding.listPlanPickerBooks.setVisibility(View.GONE);
        binding.studyPlanPickerError.setVisibility(View.VISIBLE);
    }

    private void updateNextButton() {
        final boolean enabled = selectedItem != null;
        binding.btnPlanPickerNext.setEnabled(enabled);
        // Disabled Next is dimmed to 45% opacity.
        binding.btnPlanPickerNext.setAlpha(enabled ? 1f : 0.45f);
    }

    private void openPlanSettings() {
        // With no selection, screen readers hear the required-selection message and nothing opens.
        if (selectedItem == null) {
            binding.btnPlanPickerNext.announceForAccessibility(
                    getString(R.string.study_plan_picker_selection_required));
            return;
        }
        // The premium gate is checked again because the selection may have come from the stored
        // plan rather than a tap.
        if (!StudyFeatureGate.allowOrOpenPay(this,
                selectedItem.getBook().isPremium())) {
            return;
        }
        startActivityForResult(StudyPlanSettingsActivity.createIntent(this,
                        selectedItem.getBook().getBookId(),
                        selectedItem.getTotalCount(),
                        selectedItem.getLearnedCount()),
                REQUEST_PLAN_SETTINGS);
    }

    /**
     * Linear search by book id; returns null for a null id or when no item matches.
     */
    private static StudyWordBookAdapter.Item findItem(
            @NonNull List<StudyWordBookAdapter.Item> items,
            @Nullable String bookId) {
        if (bookId == null) {
            return null;
        }
        for (StudyWordBookAdapter.Item item : items) {
            if (bookId.equals(item.getBook().getBookId())) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from settings closes the picker; any other result leaves it open.
        if (requestCode == REQUEST_PLAN_SETTINGS && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        outState.putString("selected_book_id", selectedBookId);
        outState.putString("selected_filter", selectedFilter.name());
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        // Bumping the generation makes any callback still in flight a no-op, in addition to the
        // disposal below.
        refreshGeneration++;
        disposables.clear();
        if (binding != null) {
            // Detaches the adapter so the list no longer refers to it.
            binding.listPlanPickerBooks.setAdapter(null);
        }
        adapter = null;
        binding = null;
        super.onDestroy();
    }

    /**
     * Pairs the two progress lists; its constructor acts as the zip combiner.
     */
    private static final class CatalogSnapshot {
        private final List<StudyProgressSummary> jlpt;
        private final List<WordBookProgressSummary> theme;

        private CatalogSnapshot(@NonNull List<StudyProgressSummary> jlpt,
                                @NonNull List<WordBookProgressSummary> theme) {
            this.jlpt = jlpt;
            this.theme = theme;
        }
    }

    private enum Filter {
        ALL,
        JLPT,
        THEME
    }
}
