/*
 * Holds typed references to the views of the study plan book picker screen, so callers reach them
 * without their own id lookups. inflate builds the layout and passes its root to bind, and bind
 * can also be applied to a tree inflated elsewhere. bind looks up 17 required views by id in a
 * fixed order. It either returns an instance with every field set or throws, naming the first id
 * it could not find. The root is a ConstraintLayout, returned by getRoot.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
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

public final class ActivityStudyPlanBookPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnPlanPickerBack;

  @NonNull
  public final RadioButton btnPlanPickerFilterAll;

  @NonNull
  public final RadioButton btnPlanPickerFilterJlpt;

  @NonNull
  public final RadioButton btnPlanPickerFilterTheme;

  @NonNull
  public final Button btnPlanPickerNext;

  @NonNull
  public final Button btnPlanPickerRetry;

  @NonNull
  public final FrameLayout framePlanPickerStates;

  @NonNull
  public final LinearLayout groupPlanPickerBottomAction;

  @NonNull
  public final RadioGroup groupPlanPickerFilters;

  /**
   * Only the list view itself is bound here; nothing in this class sets its adapter.
   */
  @NonNull
  public final RecyclerView listPlanPickerBooks;

  @NonNull
  public final LinearLayout planPickerAppBar;

  @NonNull
  public final LinearLayout planPickerIntro;

  @NonNull
  public final LinearLayout studyPlanPickerError;

  @NonNull
  public final LinearLayout studyPlanPickerLoading;

  @NonNull
  public final TextView tvPlanPickerError;

  /**
   * Bound as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View vPlanPickerDivider;

  @NonNull
  public final View vPlanPickerTop;

  /**
   * Argument order must match bind's call exactly. Neighbours often share a type (three
   * RadioButtons, two Buttons, five LinearLayouts, two Views), so a swap compiles but wires the
   * wrong view.
   */
  private ActivityStudyPlanBookPickerBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnPlanPickerBack, @NonNull RadioButton btnPlanPickerFilterAll,
      @NonNull RadioButton btnPlanPickerFilterJlpt,
      @NonNull RadioButton btnPlanPickerFilterTheme, @NonNull Button btnPlanPickerNext,
      @NonNull Button btnPlanPickerRetry, @NonNull FrameLayout framePlanPickerStates,
      @NonNull LinearLayout groupPlanPickerBottomAction,
      @NonNull RadioGroup groupPlanPickerFilters, @NonNull RecyclerView listPlanPickerBooks,
      @NonNull LinearLayout planPickerAppBar, @NonNull LinearLayout planPickerIntro,
      @NonNull LinearLayout studyPlanPickerError, @NonNull LinearLayout studyPlanPickerLoading,
      @NonNull TextView tvPlanPickerError, @NonNull View vPlanPickerDivider,
      @NonNull View vPlanPickerTop) {
    this.rootView = rootView;
    this.btnPlanPickerBack = btnPlanPickerBack;
    this.btnPlanPickerFilterAll = btnPlanPickerFilterAll;
    this.btnPlanPickerFilterJlpt = btnPlanPickerFilterJlpt;
    this.btnPlanPickerFilterTheme = btnPlanPickerFilterTheme;
    this.btnPlanPickerNext = btnPlanPickerNext;
    this.btnPlanPickerRetry = btnPlanPickerRetry;
    this.framePlanPickerStates = framePlanPickerStates;
    this.groupPlanPickerBottomAction = groupPlanPickerBottomAction;
    this.groupPlanPickerFilters = groupPlanPickerFilters;
    this.listPlanPickerBooks = listPlanPickerBooks;
    this.planPickerAppBar = planPickerAppBar;
    this.planPickerIntro = planPickerIntro;
    this.studyPlanPickerError = studyPlanPickerError;
    this.studyPlanPickerLoading = studyPlanPickerLoading;
    this.tvPlanPickerError = tvPlanPickerError;
    this.vPlanPickerDivider = vPlanPickerDivider;
    this.vPlanPickerTop = vPlanPickerTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyPlanBookPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not resolved into LayoutParams; use the
    // three-argument form for a view placed in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyPlanBookPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in this call and is done by hand below, because an attaching
    // inflate returns the parent, while bind needs the new root.
    View root = inflater.inflate(R.layout.activity_study_plan_book_picker, parent, false);
    // When attachToParent is true, a null parent makes addView throw NullPointerException before
    // any view is bound.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout whose descendants carry all 17 ids. The final cast throws
   * ClassCastException for any other root type.
   */
  @NonNull
  public static ActivityStudyPlanBookPickerBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A break skips the return at the end of this block, so code after the block runs only when a
    // lookup failed, with id left at that lookup's id.
    missingId: {
      // Order matters for the report. If btn_plan_picker_next and v_plan_picker_top are both
      // missing, the block exits at the fifth lookup, btn_plan_picker_next, and v_plan_picker_top
      // is never checked.
      id = R.id.btn_plan_picker_back;
      ImageButton btnPlanPickerBack = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanPickerBack == null) {
        break missingId;
      }

      id = R.id.btn_plan_picker_filter_all;
      RadioButton btnPlanPickerFilterAll = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanPickerFilterAll == null) {
        break missingId;
      }

      id = R.id.btn_plan_picker_filter_jlpt;
      RadioButton btnPlanPickerFilterJlpt = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanPickerFilterJlpt == null) {
        break missingId;
      }

      id = R.id.btn_plan_picker_filter_theme;
      RadioButton btnPlanPickerFilterTheme = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanPickerFilterTheme == null) {
        break missingId;
      }

      id = R.id.btn_plan_picker_next;
      Button btnPlanPickerNext = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanPickerNext == null) {
        break missingId;
      }

      id = R.id.btn_plan_picker_retry;
      Button btnPlanPickerRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnPlanPickerRetry == null) {
        break missingId;
      }

      id = R.id.frame_plan_picker_states;
      FrameLayout framePlanPickerStates = ViewBindings.findChildViewById(rootView, id);
      if (framePlanPickerStates == null) {
        break missingId;
      }

      id = R.id.group_plan_picker_bottom_action;
      LinearLayout groupPlanPickerBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (groupPlanPickerBottomAction == null) {
        break missingId;
      }

      id = R.id.group_plan_picker_filters;
      RadioGroup groupPlanPickerFilters = ViewBindings.findChildViewById(rootView, id);
      if (groupPlanPickerFilters == null) {
        break missingId;
      }

      id = R.id.list_plan_picker_books;
      RecyclerView listPlanPickerBooks = ViewBindings.findChildViewById(rootView, id);
      if (listPlanPickerBooks == null) {
        break missingId;
      }

      id = R.id.plan_picker_app_bar;
      LinearLayout planPickerAppBar = ViewBindings.findChildViewById(rootView, id);
      if (planPickerAppBar == null) {
        break missingId;
      }

      id = R.id.plan_picker_intro;
      LinearLayout planPickerIntro = ViewBindings.findChildViewById(rootView, id);
      if (planPickerIntro == null) {
        break missingId;
      }

      id = R.id.study_plan_picker_error;
      LinearLayout studyPlanPickerError = ViewBindings.findChildViewById(rootView, id);
      if (studyPlanPickerError == null) {
        break missingId;
      }

      id = R.id.study_plan_picker_loading;
      LinearLayout studyPlanPickerLoading = ViewBindings.findChildViewById(rootView, id);
      if (studyPlanPickerLoading == null) {
        break missingId;
      }

      id = R.id.tv_plan_picker_error;
      TextView tvPlanPickerError = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanPickerError == null) {
        break missingId;
      }

      id = R.id.v_plan_picker_divider;
      View vPlanPickerDivider = ViewBindings.findChildViewById(rootView, id);
      if (vPlanPickerDivider == null) {
        break missingId;
      }

      id = R.id.v_plan_picker_top;
      View vPlanPickerTop = ViewBindings.findChildViewById(rootView, id);
      if (vPlanPickerTop == null) {
        break missingId;
      }

      // Reached only once every one of the 17 lookups has returned a non-null view.
      return new ActivityStudyPlanBookPickerBinding((ConstraintLayout) rootView, btnPlanPickerBack,
          btnPlanPickerFilterAll, btnPlanPickerFilterJlpt, btnPlanPickerFilterTheme,
          btnPlanPickerNext, btnPlanPickerRetry, framePlanPickerStates, groupPlanPickerBottomAction,
          groupPlanPickerFilters, listPlanPickerBooks, planPickerAppBar, planPickerIntro,
          studyPlanPickerError, studyPlanPickerLoading, tvPlanPickerError, vPlanPickerDivider,
          vPlanPickerTop);
    }
    // getResourceName returns the package:type/entry form, so a missing list is reported as ending
    // in id/list_plan_picker_books.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, means a returned binding always has every field
    // set.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
