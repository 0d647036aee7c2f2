/*
 * Wraps an inflated fragment_file layout and holds a typed, final reference to each of its 14
 * child views plus the ConstraintLayout root. Callers either inflate through one of the inflate
 * overloads or hand an existing view tree to bind; both paths end in bind, the only place an
 * instance is built. bind looks each view up by ID in a fixed order and stops at the first one
 * absent. Nothing is mutable after construction, so a returned binding always holds non-null
 * references to every listed view.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Each public field is a view found under the root during bind; once the binding exists, callers
 * can use them without any further lookup or null check.
 */
public final class FragmentFileBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout
   * rather than as a plain View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton btnWordBookFilterAll;

  @NonNull
  public final RadioButton btnWordBookFilterJlpt;

  @NonNull
  public final RadioButton btnWordBookFilterTheme;

  @NonNull
  public final Button btnWordBookRetry;

  @NonNull
  public final FrameLayout frameWordBookStates;

  @NonNull
  public final RadioGroup groupWordBookFilters;

  @NonNull
  public final RecyclerView listStudyWordBooks;

  @NonNull
  public final LinearLayout studyWordBookEmpty;

  @NonNull
  public final LinearLayout studyWordBookError;

  @NonNull
  public final LinearLayout studyWordBookLoading;

  @NonNull
  public final TextView tvWordBookError;

  @NonNull
  public final TextView tvWordBookPageTitle;

  @NonNull
  public final View vFileTop;

  @NonNull
  public final View vWordBookFilterDivider;

  /**
   * Private, so instances come only from bind, after every lookup has succeeded; the arguments are
   * stored as given.
   */
  private FragmentFileBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton btnWordBookFilterAll, @NonNull RadioButton btnWordBookFilterJlpt,
      @NonNull RadioButton btnWordBookFilterTheme, @NonNull Button btnWordBookRetry,
      @NonNull FrameLayout frameWordBookStates, @NonNull RadioGroup groupWordBookFilters,
      @NonNull RecyclerView listStudyWordBooks, @NonNull LinearLayout studyWordBookEmpty,
      @NonNull LinearLayout studyWordBookError, @NonNull LinearLayout studyWordBookLoading,
      @NonNull TextView tvWordBookError, @NonNull TextView tvWordBookPageTitle,
      @NonNull View vFileTop, @NonNull View vWordBookFilterDivider) {
    this.rootView = rootView;
    this.btnWordBookFilterAll = btnWordBookFilterAll;
    this.btnWordBookFilterJlpt = btnWordBookFilterJlpt;
    this.btnWordBookFilterTheme = btnWordBookFilterTheme;
    this.btnWordBookRetry = btnWordBookRetry;
    this.frameWordBookStates = frameWordBookStates;
    this.groupWordBookFilters = groupWordBookFilters;
    this.listStudyWordBooks = listStudyWordBooks;
    this.studyWordBookEmpty = studyWordBookEmpty;
    this.studyWordBookError = studyWordBookError;
    this.studyWordBookLoading = studyWordBookLoading;
    this.tvWordBookError = tvWordBookError;
    this.tvWordBookPageTitle = tvWordBookPageTitle;
    this.vFileTop = vFileTop;
    this.vWordBookFilterDivider = vWordBookFilterDivider;
  }

  /**
   * Returns the same view that was passed to bind, so it is the inflated layout root and never the
   * parent it may have been added to.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attaching; the root then gets no layout params
   * from any parent.
   */
  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // LayoutInflater is always told not to attach: with attach set to true it returns the parent
    // instead of the layout root, and bind would then search and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_file, parent, false);
    if (attachToParent) {
      // Attaching is done here by hand after inflating, so the returned root is still the layout's
      // own root when it reaches bind.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFileBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // id is set before each lookup, so when a lookup yields null and the block is left, id still
      // holds the resource ID that failed.
      id = R.id.btn_word_book_filter_all;
      RadioButton btnWordBookFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (btnWordBookFilterAll == null) {
        break missingId;
      }

      id = R.id.btn_word_book_filter_jlpt;
      RadioButton btnWordBookFilterJlpt = ViewBindings.findChildViewById(rootView, id);
      if (btnWordBookFilterJlpt == null) {
        break missingId;
      }

      id = R.id.btn_word_book_filter_theme;
      RadioButton btnWordBookFilterTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnWordBookFilterTheme == null) {
        break missingId;
      }

      id = R.id.btn_word_book_retry;
      Button btnWordBookRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnWordBookRetry == null) {
        break missingId;
      }

      id = R.id.frame_word_book_states;
      FrameLayout frameWordBookStates = ViewBindings.findChildViewById(rootView, id);
      if (frameWordBookStates == null) {
        break missingId;
      }

      id = R.id.group_word_book_filters;
      RadioGroup groupWordBookFilters = ViewBindings.findChildViewById(rootView, id);
      if (groupWordBookFilters == null) {
        break missingId;
      }

      id = R.id.list_study_word_books;
      RecyclerView listStudyWordBooks = ViewBindings.findChildViewById(rootView, id);
      if (listStudyWordBooks == null) {
        break missingId;
      }

      id = R.id.study_word_book_empty;
      LinearLayout studyWordBookEmpty = ViewBindings.findChildViewById(rootView, id);
      if (studyWordBookEmpty == null) {
        break missingId;
      }

      id = R.id.study_word_book_error;
      LinearLayout studyWordBookError = ViewBindings.findChildViewById(rootView, id);
      if (studyWordBookError == null) {
        break missingId;
      }

      id = R.id.study_word_book_loading;
      LinearLayout studyWordBookLoading = ViewBindings.findChildViewById(rootView, id);
      if (studyWordBookLoading == null) {
        break missingId;
      }

      id = R.id.tv_word_book_error;
      TextView tvWordBookError = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookError == null) {
        break missingId;
      }

      id = R.id.tv_word_book_page_title;
      TextView tvWordBookPageTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookPageTitle == null) {
        break missingId;
      }

      id = R.id.v_file_top;
      View vFileTop = ViewBindings.findChildViewById(rootView, id);
      if (vFileTop == null) {
        break missingId;
      }

      id = R.id.v_word_book_filter_divider;
      View vWordBookFilterDivider = ViewBindings.findChildViewById(rootView, id);
      if (vWordBookFilterDivider == null) {
        break missingId;
      }

      // Reached only when all 14 lookups found a view; the cast throws ClassCastException if the
      // root passed in is not a ConstraintLayout.
      return new FragmentFileBinding((ConstraintLayout) rootView, btnWordBookFilterAll,
          btnWordBookFilterJlpt, btnWordBookFilterTheme, btnWordBookRetry, frameWordBookStates,
          groupWordBookFilters, listStudyWordBooks, studyWordBookEmpty, studyWordBookError,
          studyWordBookLoading, tvWordBookError, tvWordBookPageTitle, vFileTop,
          vWordBookFilterDivider);
    }
    // For example, if only the retry button is absent, the first four lookups pass, the fourth
    // fails, and the message ends with that ID's name in the package:type/entry form returned by
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
