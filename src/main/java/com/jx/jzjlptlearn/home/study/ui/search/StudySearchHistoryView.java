/*
 * Shows a list of past queries and a clear button that asks for confirmation first. bind rebuilds
 * one row per query, each reporting its own text to the listener. The clear button runs the
 * caller's action only after the dialog's positive button is pressed. The view never removes its
 * rows itself, so the caller must call bind again to show the new state.
 */
package com.jx.jzjlptlearn.home.study.ui.search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ViewStudySearchHistoryBinding;

import java.util.List;
import java.util.Objects;

/** Renders a search history list with a confirmed clear action. */
public final class StudySearchHistoryView extends FrameLayout {

    public interface OnQuerySelectedListener {
        void onQuerySelected(@NonNull String query);
    }

    /**
     * Inflated once in the constructor and attached to this FrameLayout.
     */
    private ViewStudySearchHistoryBinding binding;

    public StudySearchHistoryView(@NonNull Context context) {
        this(context, null);
    }

    public StudySearchHistoryView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StudySearchHistoryView(
        @NonNull Context context,
        @Nullable AttributeSet attrs,
        int defStyleAttr
    ) {
        super(context, attrs, defStyleAttr);
        binding = ViewStudySearchHistoryBinding.inflate(LayoutInflater.from(context), this, true);
    }

    public void bind(
        @NonNull List<String> queries,
        @NonNull OnQuerySelectedListener queryListener,
        @NonNull Runnable clearAction
    ) {
        Objects.requireNonNull(queries, "queries");
        Objects.requireNonNull(queryListener, "queryListener");
        Objects.requireNonNull(clearAction, "clearAction");
        // bind may be called repeatedly, and old rows are removed so the list matches the given
        // queries exactly.
        binding.listSearchHistory.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String query : queries) {
            // Inflated with attachToRoot false so layout params come from the list, then added
            // explicitly below.
            View row = inflater.inflate(
                R.layout.item_study_search_history,
                binding.listSearchHistory,
                false
            );
            ((TextView) row.findViewById(R.id.tv_search_history_query)).setText(query);
            // Each row gets a spoken description built from the query through a string resource.
            row.setContentDescription(getResources().getString(
                R.string.study_search_history_item_description,
                query
            ));
            // The lambda captures this row's query, so each row reports its own text.
            row.setOnClickListener(clicked -> queryListener.onQuerySelected(query));
            binding.listSearchHistory.addView(row);
        }

        // Each bind replaces the previous clear handler. The cancel button has no listener and
        // only closes the dialog.
        binding.btnSearchHistoryClear.setOnClickListener(clicked ->
            new AlertDialog.Builder(getContext())
                .setTitle(R.string.study_search_history_clear_dialog_title)
                .setMessage(R.string.study_search_history_clear_dialog_message)
                .setNegativeButton(R.string.study_search_history_clear_cancel, null)
                .setPositiveButton(
                    R.string.study_search_history_clear_confirm,
                    (dialog, which) -> clearAction.run()
                )
                .show()
        );
    }
}
