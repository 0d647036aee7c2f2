/*
 * Collects the views of one exam search layout into typed final fields: a query input with back
 * and clear buttons, a result list with a count label, a search history view, and four
 * LinearLayout groups for prompt, loading, empty and error states with their own clear and retry
 * buttons. The inflate overloads inflate the layout and forward the root to bind, which finds all
 * twelve children by id in a fixed order and constructs the instance only if none is absent. The
 * class only looks views up; it sets no visibility, text or listeners.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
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

/**
 * Holds the views of the exam search screen.
 */
public final class ActivityExamSearchBinding implements ViewBinding {
  /**
   * Typed as ConstraintLayout to match the cast in bind; callers get it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnExamSearchBack;

  @NonNull
  public final ImageButton btnExamSearchClear;

  @NonNull
  public final Button btnExamSearchEmptyClear;

  @NonNull
  public final Button btnExamSearchRetry;

  @NonNull
  public final LinearLayout groupExamSearchEmpty;

  @NonNull
  public final LinearLayout groupExamSearchError;

  @NonNull
  public final LinearLayout groupExamSearchLoading;

  @NonNull
  public final LinearLayout groupExamSearchPrompt;

  @NonNull
  public final EditText inputExamSearch;

  @NonNull
  public final RecyclerView listExamSearchResults;

  @NonNull
  public final StudySearchHistoryView studySearchHistory;

  @NonNull
  public final TextView tvExamSearchResultCount;

  /**
   * Only bind calls this, after every lookup succeeded; the four LinearLayout groups and the
   * Button and ImageButton pairs share types, so swapping two arguments here or in bind compiles
   * but wires the wrong view.
   */
  private ActivityExamSearchBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnExamSearchBack, @NonNull ImageButton btnExamSearchClear,
      @NonNull Button btnExamSearchEmptyClear, @NonNull Button btnExamSearchRetry,
      @NonNull LinearLayout groupExamSearchEmpty, @NonNull LinearLayout groupExamSearchError,
      @NonNull LinearLayout groupExamSearchLoading, @NonNull LinearLayout groupExamSearchPrompt,
      @NonNull EditText inputExamSearch, @NonNull RecyclerView listExamSearchResults,
      @NonNull StudySearchHistoryView studySearchHistory,
      @NonNull TextView tvExamSearchResultCount) {
    this.rootView = rootView;
    this.btnExamSearchBack = btnExamSearchBack;
    this.btnExamSearchClear = btnExamSearchClear;
    this.btnExamSearchEmptyClear = btnExamSearchEmptyClear;
    this.btnExamSearchRetry = btnExamSearchRetry;
    this.groupExamSearchEmpty = groupExamSearchEmpty;
    this.groupExamSearchError = groupExamSearchError;
    this.groupExamSearchLoading = groupExamSearchLoading;
    this.groupExamSearchPrompt = groupExamSearchPrompt;
    this.inputExamSearch = inputExamSearch;
    this.listExamSearchResults = listExamSearchResults;
    this.studySearchHistory = studySearchHistory;
    this.tvExamSearchResultCount = tvExamSearchResultCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent; the caller attaches the returned root
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is told not to attach so it returns the layout root, not parent; parent still
    // supplies layout params for that root when it is non-null.
    View root = inflater.inflate(R.layout.activity_exam_search, parent, false);
    // When true, parent must be non-null, because the root is added with parent.addView right
    // here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamSearchBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it names the view that was not found.
    int id;
    // The labeled block turns twelve null checks into one exit: any null lookup breaks to the
    // throw below, and normal completion returns from inside the block.
    missingId: {
      id = R.id.btn_exam_search_back;
      ImageButton btnExamSearchBack = ViewBindings.findChildViewById(rootView, id);
      if (btnExamSearchBack == null) {
        break missingId;
      }

      id = R.id.btn_exam_search_clear;
      ImageButton btnExamSearchClear = ViewBindings.findChildViewById(rootView, id);
      if (btnExamSearchClear == null) {
        break missingId;
      }

      id = R.id.btn_exam_search_empty_clear;
      Button btnExamSearchEmptyClear = ViewBindings.findChildViewById(rootView, id);
      if (btnExamSearchEmptyClear == null) {
        break missingId;
      }

      id = R.id.btn_exam_search_retry;
      Button btnExamSearchRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnExamSearchRetry == null) {
        break missingId;
      }

      id = R.id.group_exam_search_empty;
      LinearLayout groupExamSearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupExamSearchEmpty == null) {
        break missingId;
      }

      id = R.id.group_exam_search_error;
      LinearLayout groupExamSearchError = ViewBindings.findChildViewById(rootView, id);
      if (groupExamSearchError == null) {
        break missingId;
      }

      id = R.id.group_exam_search_loading;
      LinearLayout groupExamSearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (groupExamSearchLoading == null) {
        break missingId;
      }

      id = R.id.group_exam_search_prompt;
      LinearLayout groupExamSearchPrompt = ViewBindings.findChildViewById(rootView, id);
      if (groupExamSearchPrompt == null) {
        break missingId;
      }

      id = R.id.input_exam_search;
      EditText inputExamSearch = ViewBindings.findChildViewById(rootView, id);
      if (inputExamSearch == null) {
        break missingId;
      }

      id = R.id.list_exam_search_results;
      RecyclerView listExamSearchResults = ViewBindings.findChildViewById(rootView, id);
      if (listExamSearchResults == null) {
        break missingId;
      }

      id = R.id.study_search_history;
      // findChildViewById is generic, so a view with this id that is not a StudySearchHistoryView
      // fails on this assignment with ClassCastException rather than yielding null.
      StudySearchHistoryView studySearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (studySearchHistory == null) {
        break missingId;
      }

      id = R.id.tv_exam_search_result_count;
      TextView tvExamSearchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSearchResultCount == null) {
        break missingId;
      }

      // All lookups succeeded; the root is cast to ConstraintLayout, which throws
      // ClassCastException for a root of another type.
      return new ActivityExamSearchBinding((ConstraintLayout) rootView, btnExamSearchBack,
        btnExamSearchClear, btnExamSearchEmptyClear, btnExamSearchRetry, groupExamSearchEmpty,
        groupExamSearchError, groupExamSearchLoading, groupExamSearchPrompt, inputExamSearch,
        listExamSearchResults, studySearchHistory, tvExamSearchResultCount);
    }
    // Turns the failed id into its resource name for the message; for instance, a layout lacking
    // input_exam_search stops after eight found views with id equal to R.id.input_exam_search, and
    // the exception text ends in id/input_exam_search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
