/*
 * Shows the word-book catalog with study progress, filtered by the ALL, JLPT or THEME buttons, and
 * reloads progress on every resume. A refresh zips vocabulary and word-book progress into a
 * snapshot, delivered on the main scheduler, and rendering filters the catalog against the current
 * filter. Refresh, render, showError and onDestroyView share a generation counter so results from
 * superseded or torn-down loads are dropped. The last snapshot is cached so a filter change
 * re-renders without reloading, and initData must set the graph before a refresh does anything.
 */
package com.jx.jzjlptlearn.home.file;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzjlptlearn.common.base.fragment.BaseBindingFragment;
import com.jx.jzjlptlearn.common.utils.UtilsSystem;
import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.FragmentFileBinding;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.access.StudyFeatureGate;
import com.jx.jzjlptlearn.home.study.learning.progress.StudyProgressSummary;
import com.jx.jzjlptlearn.home.study.learning.progress.WordBookProgressSummary;
import com.jx.jzjlptlearn.home.study.ui.StudyUiSchedulers;
import com.jx.jzjlptlearn.home.study.wordbook.StudyWordBookAdapter;
import com.jx.jzjlptlearn.home.study.wordbook.StudyWordBookDetailActivity;
import com.jx.jzjlptlearn.home.study.wordbook.WordBookCatalog;
import com.jx.jzjlptlearn.home.study.wordbook.WordBookDefinition;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class FragmentFile extends BaseBindingFragment<FragmentFileBinding> {
    private final CompositeDisposable disposables = new CompositeDisposable();
    private StudyFeatureGraph graph;
    private StudyWordBookAdapter adapter;
    private Filter selectedFilter = Filter.ALL;
    /**
     * Incremented by each refresh and by onDestroyView; callbacks compare the value they captured,
     * so only the newest load may touch the views.
     */
    private int refreshGeneration;
    /**
     * Null until the first successful load and cleared when the view is destroyed.
     */
    private CatalogSnapshot lastSnapshot;

    @Override
    protected void initView(View rootView) {
        UtilsSystem.setTopView(binding.vFileTop, getActivity());
        // Re-applies the top view after layout, only if the view is still attached and the
        // activity still exists, since either may be gone by then.
        binding.vFileTop.post(() -> {
            if (binding != null && binding.vFileTop.isAttachedToWindow() && getActivity() != null) {
                UtilsSystem.setTopView(binding.vFileTop, getActivity());
            }
        });
        adapter = new StudyWordBookAdapter(requireContext(), item -> openBook(item.getBook()));
        binding.listStudyWordBooks.setLayoutManager(new LinearLayoutManager(requireContext()));
        binding.listStudyWordBooks.setAdapter(adapter);
        binding.listStudyWordBooks.setHasFixedSize(true);
        binding.btnWordBookFilterAll.setOnClickListener(view -> selectFilter(Filter.ALL));
        binding.btnWordBookFilterJlpt.setOnClickListener(view -> selectFilter(Filter.JLPT));
        binding.btnWordBookFilterTheme.setOnClickListener(view -> selectFilter(Filter.THEME));
        binding.btnWordBookRetry.setOnClickListener(view -> refreshWordBooks());
        // No snapshot exists yet, so this only checks the ALL button; the list stays hidden behind
        // the loading state until the refresh from onResume finishes.
        selectFilter(Filter.ALL);
        showLoading();
    }

    private void openBook(WordBookDefinition book) {
        // When the gate returns false, no detail screen is started.
        if (!StudyFeatureGate.allowOrOpenPay(requireContext(), book.isPremium())) {
            return;
        }
        startActivity(StudyWordBookDetailActivity.createIntent(requireContext(), book.getBookId()));
    }

    @Override
    protected void initData(Context requireContext) {
        graph = StudyFeatureGraph.get(requireContext);
    }

    private void selectFilter(Filter filter) {
        if (binding == null) {
            return;
        }
        selectedFilter = filter;
        // THEME is the fallback id for any filter other than ALL or JLPT.
        binding.groupWordBookFilters.check(filter == Filter.ALL
                ? R.id.btn_word_book_filter_all
                : filter == Filter.JLPT
                ? R.id.btn_word_book_filter_jlpt
                : R.id.btn_word_book_filter_theme);
        CatalogSnapshot snapshot = lastSnapshot;
        if (snapshot != null) {
            // Passing the current generation lets the cached snapshot pass the staleness check;
            // for example, with refreshGeneration at 3 this calls renderWordBooks(3, snapshot),
            // which is accepted.
            renderWordBooks(refreshGeneration, snapshot);
        }
    }

    private void refreshWordBooks() {
        if (binding == null || graph == null) {
            return;
        }
        // Pre-increment, so if the counter was 2 this load captures 3, and a later refresh raising
        // it to 4 makes any late result from load 3 be ignored.
        int generation = ++refreshGeneration;
        // clear() disposes a pending load but, unlike dispose(), leaves the container usable for
        // the add below.
        disposables.clear();
        showLoading();
        // One timestamp is shared by both progress queries.
        long timestamp = System.currentTimeMillis();
        // zip emits only once both sources succeed; an error from either goes to showError.
        disposables.add(Single.zip(
                        graph.getProgressService().getVocabularyProgress(timestamp),
                        graph.getProgressService().getWordBookProgress(timestamp),
                        CatalogSnapshot::new
                )
                .observeOn(StudyUiSchedulers.main())
                .subscribe(snapshot -> renderWordBooks(generation, snapshot),
                        throwable -> showError(generation)));
    }

    private void renderWordBooks(int generation, CatalogSnapshot snapshot) {
        // Results from a superseded refresh are ignored
        if (binding == null || generation != refreshGeneration) {
            return;
        }
        // Cached before filtering, so later filter switches can re-render from it.
        lastSnapshot = snapshot;
        List<WordBookDefinition> filteredBooks = new ArrayList<>();
        for (WordBookDefinition book : WordBookCatalog.getBooks()) {
            // JLPT selects every book that is not a theme book.
            if (selectedFilter == Filter.ALL
                    || (selectedFilter == Filter.THEME && book.isTheme())
                    || (selectedFilter == Filter.JLPT && !book.isTheme())) {
                filteredBooks.add(book);
            }
        }
        adapter.replace(StudyWordBookAdapter.buildItems(filteredBooks, snapshot.jlpt, snapshot.theme));
        binding.studyWordBookLoading.setVisibility(View.GONE);
        binding.studyWordBookError.setVisibility(View.GONE);
        // Counted after replace, so an empty result shows the empty view instead of the list.
        boolean empty = adapter.getItemCount() == 0;
        binding.studyWordBookEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        binding.listStudyWordBooks.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    private void showLoading() {
        if (binding == null) {
            return;
        }
        binding.studyWordBookLoading.setVisibility(View.VISIBLE);
        binding.studyWordBookEmpty.setVisibility(View.GONE);
        binding.studyWordBookError.setVisibility(View.GONE);
        binding.listStudyWordBooks.setVisibility(View.GONE);
    }

    private void showError(int generation) {
        // An error from a superseded load must not hide a newer list or loading state.
        if (binding == null || generation != refreshGeneration) {
            return;
        }
        binding.studyWordBookLoading.setVisibility(View.GONE);
        binding.studyWordBookEmpty.setVisibility(View.GONE);
        binding.listStudyWordBooks.setVisibility(View.GONE);
        binding.studyWordBookError.setVisibility(View.VISIBLE);
        binding.tvWordBookError.setText(R.string.study_word_book_load_error);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshWordBooks();
    }

    @Override
    public void onDestroyView() {
        // Bumping the generation rejects any callback already queued on the main thread, while
        // clear() disposes loads still in flight.
        refreshGeneration++;
        disposables.clear();
        if (binding != null) {
            // Detaches the adapter from the RecyclerView before the references are dropped.
            binding.listStudyWordBooks.setAdapter(null);
        }
        adapter = null;
        lastSnapshot = null;
        binding = null;
        super.onDestroyView();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    private enum Filter {
        ALL,
        JLPT,
        THEME
    }

    /**
     * Pairs the two progress lists from one zipped load; both are passed to buildItems together
     * with the filtered books.
     */
    private static final class CatalogSnapshot {
        private final List<StudyProgressSummary> jlpt;
        private final List<WordBookProgressSummary> theme;

        private CatalogSnapshot(List<StudyProgressSummary> jlpt, List<WordBookProgressSummary> theme) {
            this.jlpt = jlpt;
            this.theme = theme;
        }
    }
}
