/*
 * Gives typed access to the grammar search screen's layout: a ConstraintLayout root and twelve
 * required child views, from the back and clear buttons and the query field to the result list,
 * search history and the empty, error and prompt groups. The two inflate overloads create the view
 * tree, and bind also accepts one that is already inflated; every path ends in bind, which looks
 * up each id in a fixed order. The private constructor runs only after every lookup has succeeded,
 * so a finished binding never holds a null view. Its fields are final and set once, so they keep
 * pointing at the views found at bind time.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.study.ui.search.StudySearchHistoryView;

public final class ActivityGrammarSearchBinding implements ViewBinding {
    /**
     * Set from the view handed to bind after a cast to ConstraintLayout; getRoot returns it, and
     * callers pass it to setContentView or attach it themselves.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageButton btnGrammarSearchBack;

    @NonNull
    public final ImageButton btnGrammarSearchClear;

    @NonNull
    public final LinearLayout grammarSearchAppBar;

    @NonNull
    public final FrameLayout grammarSearchContent;

    @NonNull
    public final FrameLayout grammarSearchInputSurface;

    @NonNull
    public final LinearLayout groupGrammarSearchEmpty;

    @NonNull
    public final LinearLayout groupGrammarSearchError;

    @NonNull
    public final LinearLayout groupGrammarSearchPrompt;

    @NonNull
    public final EditText inputGrammarSearch;

    @NonNull
    public final RecyclerView listGrammarSearchResults;

    /**
     * The lookup result is assigned to this custom type, so a view of another class at this id
     * fails with ClassCastException in bind, not with the missing-view error.
     */
    @NonNull
    public final StudySearchHistoryView studySearchHistory;

    @NonNull
    public final TextView tvGrammarSearchResultCount;

    /**
     * Private, so bind is the only way in, and the constructor trusts its arguments without
     * checking them again.
     */
    private ActivityGrammarSearchBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageButton btnGrammarSearchBack, @NonNull ImageButton btnGrammarSearchClear,
            @NonNull LinearLayout grammarSearchAppBar, @NonNull FrameLayout grammarSearchContent,
            @NonNull FrameLayout grammarSearchInputSurface, @NonNull LinearLayout groupGrammarSearchEmpty,
            @NonNull LinearLayout groupGrammarSearchError, @NonNull LinearLayout groupGrammarSearchPrompt,
            @NonNull EditText inputGrammarSearch, @NonNull RecyclerView listGrammarSearchResults,
            @NonNull StudySearchHistoryView studySearchHistory, @NonNull TextView tvGrammarSearchResultCount) {
        this.rootView = rootView;
        this.btnGrammarSearchBack = btnGrammarSearchBack;
        this.btnGrammarSearchClear = btnGrammarSearchClear;
        this.grammarSearchAppBar = grammarSearchAppBar;
        this.grammarSearchContent = grammarSearchContent;
        this.grammarSearchInputSurface = grammarSearchInputSurface;
        this.groupGrammarSearchEmpty = groupGrammarSearchEmpty;
        this.groupGrammarSearchError = groupGrammarSearchError;
        this.groupGrammarSearchPrompt = groupGrammarSearchPrompt;
        this.inputGrammarSearch = inputGrammarSearch;
        this.listGrammarSearchResults = listGrammarSearchResults;
        this.studySearchHistory = studySearchHistory;
        this.tvGrammarSearchResultCount = tvGrammarSearchResultCount;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGrammarSearchBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no LayoutParams from a container and stays detached
        // until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGrammarSearchBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent goes to the inflater with attachToRoot false, so the root's layout_
        // attributes are read into the LayoutParams type of that parent while the attach step
        // stays under this method's control.
        View root = inflater.inflate(R.layout.activity_grammar_search, parent, false);
        if (attachToParent) {
            // If attachToParent is true, parent must not be null, or this call throws a
            // NullPointerException.
            parent.addView(root);
        }
        // Binding runs after the attach, so if a view is missing the exception comes with the root
        // already added to the parent.
        return bind(root);
    }

    @NonNull
    public static ActivityGrammarSearchBinding bind(@NonNull View rootView) {
        // Each lookup leaves the block on a missing view, keeping its id for the error message.
        int id;
        missingId: {
            // The order of the checks decides which id gets reported: if both the back and clear
            // buttons are absent, the message names only btn_grammar_search_back.
            id = R.id.btn_grammar_search_back;
            ImageButton btnGrammarSearchBack = ViewBindings.findChildViewById(rootView, id);
            if (btnGrammarSearchBack == null) {
                break missingId;
            }

            id = R.id.btn_grammar_search_clear;
            ImageButton btnGrammarSearchClear = ViewBindings.findChildViewById(rootView, id);
            if (btnGrammarSearchClear == null) {
                break missingId;
            }

            id = R.id.grammar_search_app_bar;
            LinearLayout grammarSearchAppBar = ViewBindings.findChildViewById(rootView, id);
            if (grammarSearchAppBar == null) {
                break missingId;
            }

            id = R.id.grammar_search_content;
            FrameLayout grammarSearchContent = ViewBindings.findChildViewById(rootView, id);
            if (grammarSearchContent == null) {
                break missingId;
            }

            id = R.id.grammar_search_input_surface;
            FrameLayout grammarSearchInputSurface = ViewBindings.findChildViewById(rootView, id);
            if (grammarSearchInputSurface == null) {
                break missingId;
            }

            id = R.id.group_grammar_search_empty;
            LinearLayout groupGrammarSearchEmpty = ViewBindings.findChildViewById(rootView, id);
            if (groupGrammarSearchEmpty == null) {
                break missingId;
            }

            id = R.id.group_grammar_search_error;
            LinearLayout groupGrammarSearchError = ViewBindings.findChildViewById(rootView, id);
            if (groupGrammarSearchError == null) {
                break missingId;
            }

            id = R.id.group_grammar_search_prompt;
            LinearLayout groupGrammarSearchPrompt = ViewBindings.findChildViewById(rootView, id);
            if (groupGrammarSearchPrompt == null) {
                break missingId;
            }

            id = R.id.input_grammar_search;
            EditText inputGrammarSearch = ViewBindings.findChildViewById(rootView, id);
            if (inputGrammarSearch == null) {
                break missingId;
            }

            id = R.id.list_grammar_search_results;
            RecyclerView listGrammarSearchResults = ViewBindings.findChildViewById(rootView, id);
            if (listGrammarSearchResults == null) {
                break missingId;
            }

            id = R.id.study_search_history;
            StudySearchHistoryView studySearchHistory = ViewBindings.findChildViewById(rootView, id);
            if (studySearchHistory == null) {
                break missingId;
            }

            id = R.id.tv_grammar_search_result_count;
            TextView tvGrammarSearchResultCount = ViewBindings.findChildViewById(rootView, id);
            if (tvGrammarSearchResultCount == null) {
                break missingId;
            }

            // The root is cast only once all twelve lookups have succeeded, so a root of the wrong
            // type shows up as a ClassCastException here rather than as a missing-view error.
            return new ActivityGrammarSearchBinding((ConstraintLayout) rootView, btnGrammarSearchBack,
                    btnGrammarSearchClear, grammarSearchAppBar, grammarSearchContent,
                    grammarSearchInputSurface, groupGrammarSearchEmpty, groupGrammarSearchError,
                    groupGrammarSearchPrompt, inputGrammarSearch, listGrammarSearchResults,
                    studySearchHistory, tvGrammarSearchResultCount);
        }
        // Reached only through a break, with id still holding the lookup that failed;
        // getResourceName turns it into the package:id/entry form used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
