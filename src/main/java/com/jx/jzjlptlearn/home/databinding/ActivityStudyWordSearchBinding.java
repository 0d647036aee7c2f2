/*
 * Gives typed access to the views of the word search screen layout. The inflate overloads build
 * the view tree from R.layout.activity_study_word_search and pass its root to bind. bind looks up
 * all 17 required children by id and builds the binding only when each one is found. A missing
 * child ends in a NullPointerException naming the first absent id, so a returned binding never
 * holds a null field. The level RadioGroup and its six RadioButtons are kept as separate
 * references. The list, hint, empty, error and loading containers are all required, though nothing
 * here sets which one shows.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.study.ui.search.StudySearchHistoryView;

public final class ActivityStudyWordSearchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSearchRetry;

  @NonNull
  public final ImageButton btnStudySearchBack;

  /**
   * The all-levels button and the N1 to N5 buttons are held apart from their group. bind checks
   * filter_search_all before filter_search_level, so when both are missing only the former is
   * named.
   */
  @NonNull
  public final RadioButton filterSearchAll;

  @NonNull
  public final RadioGroup filterSearchLevel;

  @NonNull
  public final RadioButton filterSearchN1;

  @NonNull
  public final RadioButton filterSearchN2;

  @NonNull
  public final RadioButton filterSearchN3;

  @NonNull
  public final RadioButton filterSearchN4;

  @NonNull
  public final RadioButton filterSearchN5;

  @NonNull
  public final EditText inputStudySearch;

  @NonNull
  public final ListView listStudySearchResults;

  @NonNull
  public final LinearLayout studySearchEmpty;

  @NonNull
  public final LinearLayout studySearchError;

  @NonNull
  public final LinearLayout studySearchHint;

  /**
   * Typed as the app's StudySearchHistoryView. A view of another class under this id makes the
   * assignment in bind throw ClassCastException before the null check runs.
   */
  @NonNull
  public final StudySearchHistoryView studySearchHistory;

  @NonNull
  public final LinearLayout studySearchLoading;

  @NonNull
  public final TextView tvSearchResultCount;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityStudyWordSearchBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnSearchRetry, @NonNull ImageButton btnStudySearchBack,
      @NonNull RadioButton filterSearchAll, @NonNull RadioGroup filterSearchLevel,
      @NonNull RadioButton filterSearchN1, @NonNull RadioButton filterSearchN2,
      @NonNull RadioButton filterSearchN3, @NonNull RadioButton filterSearchN4,
      @NonNull RadioButton filterSearchN5, @NonNull EditText inputStudySearch,
      @NonNull ListView listStudySearchResults, @NonNull LinearLayout studySearchEmpty,
      @NonNull LinearLayout studySearchError, @NonNull LinearLayout studySearchHint,
      @NonNull StudySearchHistoryView studySearchHistory, @NonNull LinearLayout studySearchLoading,
      @NonNull TextView tvSearchResultCount) {
    this.rootView = rootView;
    this.btnSearchRetry = btnSearchRetry;
    this.btnStudySearchBack = btnStudySearchBack;
    this.filterSearchAll = filterSearchAll;
    this.filterSearchLevel = filterSearchLevel;
    this.filterSearchN1 = filterSearchN1;
    this.filterSearchN2 = filterSearchN2;
    this.filterSearchN3 = filterSearchN3;
    this.filterSearchN4 = filterSearchN4;
    this.filterSearchN5 = filterSearchN5;
    this.inputStudySearch = inputStudySearch;
    this.listStudySearchResults = listStudySearchResults;
    this.studySearchEmpty = studySearchEmpty;
    this.studySearchError = studySearchError;
    this.studySearchHint = studySearchHint;
    this.studySearchHistory = studySearchHistory;
    this.studySearchLoading = studySearchLoading;
    this.tvSearchResultCount = tvSearchResultCount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind was given, for setContentView or for adding to a
    // container.
    return rootView;
  }

  @NonNull
  public static ActivityStudyWordSearchBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root's layout_ attributes are not turned into layout params by
    // the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyWordSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, so it returns the layout root rather than the
    // parent. The parent still lets it build matching layout params.
    View root = inflater.inflate(R.layout.activity_study_word_search, parent, false);
    // A true flag with a null parent calls addView on null and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before binding, so a missing view throws after parent already holds the
    // root.
    return bind(root);
  }

  @NonNull
  public static ActivityStudyWordSearchBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Checks run in a fixed order, and only the first absent view is reported. For example, with
    // input_study_search and tv_search_result_count both missing, the message names
    // input_study_search.
    missingId: {
      id = R.id.btn_search_retry;
      Button btnSearchRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchRetry == null) {
        break missingId;
      }

      id = R.id.btn_study_search_back;
      ImageButton btnStudySearchBack = ViewBindings.findChildViewById(rootView, id);
      if (btnStudySearchBack == null) {
        break missingId;
      }

      id = R.id.filter_search_all;
      RadioButton filterSearchAll = ViewBindings.findChildViewById(rootView, id);
      if (filterSearchAll == null) {
        break missingId;
      }

      id = R.id.filter_search_level;
      RadioGroup filterSearchLevel = ViewBindings.findChildViewById(rootView, id);
      if (filterSearchLevel == null) {
        break missingId;
      }

      id = R.id.filter_search_n1;
      RadioButton filterSearchN1 = ViewBindings.findChildViewById(rootView, id);
      if (filterSearchN1 == null) {
        break missingId;
      }

      id = R.id.filter_search_n2;
      RadioButton filterSearchN2 = ViewBindings.findChildViewById(rootView, id);
      if (filterSearchN2 == null) {
        break missingId;
      }

      id = R.id.filter_search_n3;
      RadioButton filterSearchN3 = ViewBindings.findChildViewById(rootView, id);
      if (filterSearchN3 == null) {
        break missingId;
      }

      id = R.id.filter_search_n4;
      RadioButton filterSearchN4 = ViewBindings.findChildViewById(rootView, id);
      if (filterSearchN4 == null) {
        break missingId;
      }

      id = R.id.filter_search_n5;
      RadioButton filterSearchN5 = ViewBindings.findChildViewById(rootView, id);
      if (filterSearchN5 == null) {
        break missingId;
      }

      id = R.id.input_study_search;
      EditText inputStudySearch = ViewBindings.findChildViewById(rootView, id);
      if (inputStudySearch == null) {
        break missingId;
      }

      id = R.id.list_study_search_results;
      ListView listStudySearchResults = ViewBindings.findChildViewById(rootView, id);
      if (listStudySearchResults == null) {
        break missingId;
      }

      id = R.id.study_search_empty;
      LinearLayout studySearchEmpty = ViewBindings.findChildViewById(rootView, id);
      if (studySearchEmpty == null) {
        break missingId;
      }

      id = R.id.study_search_error;
      LinearLayout studySearchError = ViewBindings.findChildViewById(rootView, id);
      if (studySearchError == null) {
        break missingId;
      }

      id = R.id.study_search_hint;
      LinearLayout studySearchHint = ViewBindings.findChildViewById(rootView, id);
      if (studySearchHint == null) {
        break missingId;
      }

      id = R.id.study_search_history;
      StudySearchHistoryView studySearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (studySearchHistory == null) {
        break missingId;
      }

      id = R.id.study_search_loading;
      LinearLayout studySearchLoading = ViewBindings.findChildViewById(rootView, id);
      if (studySearchLoading == null) {
        break missingId;
      }

      id = R.id.tv_search_result_count;
      TextView tvSearchResultCount = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultCount == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException even though every
      // child was found.
      return new ActivityStudyWordSearchBinding((LinearLayout) rootView, btnSearchRetry,
          btnStudySearchBack, filterSearchAll, filterSearchLevel, filterSearchN1, filterSearchN2,
          filterSearchN3, filterSearchN4, filterSearchN5, inputStudySearch, listStudySearchResults,
          studySearchEmpty, studySearchError, studySearchHint, studySearchHistory,
          studySearchLoading, tvSearchResultCount);
    }
    // Reached only by a break. The id still holding the failed lookup is turned into its resource
    // name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
