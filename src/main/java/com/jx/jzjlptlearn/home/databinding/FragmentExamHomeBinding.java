/*
 * Exposes the fragment_exam_home layout as 26 typed child views plus a ConstraintLayout root. The
 * inflate overloads inflate that layout and delegate to bind. bind resolves every child by id in a
 * fixed order, and the first absent one aborts with a NullPointerException carrying its resource
 * name. Only when all are found does bind pass them positionally to the private constructor. The
 * fields are final and set once, so the holder mirrors one inflated tree for its whole life.
 * Because the layout element types are fixed here, changing an element's tag in the layout means
 * changing the matching field type too.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class FragmentExamHomeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionExamHomeFavorites;

  /**
   * Unlike the other action_* fields, which are LinearLayouts, this one is a ConstraintLayout. The
   * layout element must stay that type or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout actionExamHomeHistory;

  @NonNull
  public final LinearLayout actionExamHomeLevel;

  @NonNull
  public final LinearLayout actionExamHomeLibrary;

  /**
   * A TextView, not a LinearLayout like the other action_* fields.
   */
  @NonNull
  public final TextView actionExamHomeNext;

  @NonNull
  public final LinearLayout actionExamHomeNotes;

  @NonNull
  public final LinearLayout actionExamHomeRandom;

  @NonNull
  public final LinearLayout actionExamHomeSearch;

  @NonNull
  public final LinearLayout actionExamHomeStart;

  @NonNull
  public final LinearLayout actionExamHomeWrong;

  @NonNull
  public final ConstraintLayout cardExamHomeEmpty;

  @NonNull
  public final ConstraintLayout cardExamHomeToday;

  /**
   * Typed as plain View, so the element behind this id may be any View subclass without changing
   * this class.
   */
  @NonNull
  public final View dividerExamHomeToday;

  @NonNull
  public final LinearLayout groupExamHomeFeedback;

  @NonNull
  public final LinearLayout groupExamHomeOptions;

  /**
   * A FrameLayout; bind casts to this type, so the layout element must match it.
   */
  @NonNull
  public final FrameLayout iconExamHomeHistory;

  @NonNull
  public final ImageView ivExamHomeLevelArrow;

  @NonNull
  public final TextView tvExamHomeContinueAction;

  @NonNull
  public final TextView tvExamHomeContinueSubtitle;

  @NonNull
  public final TextView tvExamHomeContinueTitle;

  @NonNull
  public final TextView tvExamHomeEmpty;

  @NonNull
  public final TextView tvExamHomeFeedback;

  @NonNull
  public final TextView tvExamHomeLevel;

  @NonNull
  public final TextView tvExamHomeQuestion;

  @NonNull
  public final TextView tvExamHomeToday;

  /**
   * Also a plain View, which accepts any element type in the layout.
   */
  @NonNull
  public final View vExamHomeTop;

  /**
   * Private, so instances come only from bind, which passes every argument only after its null
   * check. The parameters are positional and many share a type (ten LinearLayouts, ten TextViews),
   * so reordering them would compile but wire the wrong view into a field.
   */
  private FragmentExamHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionExamHomeFavorites,
      @NonNull ConstraintLayout actionExamHomeHistory, @NonNull LinearLayout actionExamHomeLevel,
      @NonNull LinearLayout actionExamHomeLibrary, @NonNull TextView actionExamHomeNext,
      @NonNull LinearLayout actionExamHomeNotes, @NonNull LinearLayout actionExamHomeRandom,
      @NonNull LinearLayout actionExamHomeSearch, @NonNull LinearLayout actionExamHomeStart,
      @NonNull LinearLayout actionExamHomeWrong,
      @NonNull ConstraintLayout cardExamHomeEmpty,
      @NonNull ConstraintLayout cardExamHomeToday, @NonNull View dividerExamHomeToday,
      @NonNull LinearLayout groupExamHomeFeedback, @NonNull LinearLayout groupExamHomeOptions,
      @NonNull FrameLayout iconExamHomeHistory, @NonNull ImageView ivExamHomeLevelArrow,
      @NonNull TextView tvExamHomeContinueAction,
      @NonNull TextView tvExamHomeContinueSubtitle,
      @NonNull TextView tvExamHomeContinueTitle, @NonNull TextView tvExamHomeEmpty,
      @NonNull TextView tvExamHomeFeedback, @NonNull TextView tvExamHomeLevel,
      @NonNull TextView tvExamHomeQuestion, @NonNull TextView tvExamHomeToday,
      @NonNull View vExamHomeTop) {
    this.rootView = rootView;
    this.actionExamHomeFavorites = actionExamHomeFavorites;
    this.actionExamHomeHistory = actionExamHomeHistory;
    this.actionExamHomeLevel = actionExamHomeLevel;
    this.actionExamHomeLibrary = actionExamHomeLibrary;
    this.actionExamHomeNext = actionExamHomeNext;
    this.actionExamHomeNotes = actionExamHomeNotes;
    this.actionExamHomeRandom = actionExamHomeRandom;
    this.actionExamHomeSearch = actionExamHomeSearch;
    this.actionExamHomeStart = actionExamHomeStart;
    this.actionExamHomeWrong = actionExamHomeWrong;
    this.cardExamHomeEmpty = cardExamHomeEmpty;
    this.cardExamHomeToday = cardExamHomeToday;
    this.dividerExamHomeToday = dividerExamHomeToday;
    this.groupExamHomeFeedback = groupExamHomeFeedback;
    this.groupExamHomeOptions = groupExamHomeOptions;
    this.iconExamHomeHistory = iconExamHomeHistory;
    this.ivExamHomeLevelArrow = ivExamHomeLevelArrow;
    this.tvExamHomeContinueAction = tvExamHomeContinueAction;
    this.tvExamHomeContinueSubtitle = tvExamHomeContinueSubtitle;
    this.tvExamHomeContinueTitle = tvExamHomeContinueTitle;
    this.tvExamHomeEmpty = tvExamHomeEmpty;
    this.tvExamHomeFeedback = tvExamHomeFeedback;
    this.tvExamHomeLevel = tvExamHomeLevel;
    this.tvExamHomeQuestion = tvExamHomeQuestion;
    this.tvExamHomeToday = tvExamHomeToday;
    this.vExamHomeTop = vExamHomeTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentExamHomeBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates an unattached tree; the caller attaches getRoot wherever it belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentExamHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation. Attaching is a separate addView
    // step, which throws NullPointerException if attachToParent is true and parent is null.
    View root = inflater.inflate(R.layout.fragment_exam_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentExamHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each of the 26 steps sets id, looks the view up, and breaks on null. On a break, id names
    // the first missing view in this order. Example: if only tv_exam_home_feedback is absent, the
    // 22 lookups before it succeed, id becomes R.id.tv_exam_home_feedback, the last four never
    // run, and that name appears in the exception.
    missingId: {
      id = R.id.action_exam_home_favorites;
      // findChildViewById returns a generic type that is cast to the declared local type. A layout
      // element with this id but a different class therefore throws ClassCastException here, not a
      // null.
      LinearLayout actionExamHomeFavorites = ViewBindings.findChildViewById(rootView, id);
      if (actionExamHomeFavorites == null) {
        break missingId;
      }

      id = R.id.action_exam_home_history;
      // Cast to ConstraintLayout, matching the field type; it differs from the other action_*
      // lookups.
      ConstraintLayout actionExamHomeHistory = ViewBindings.findChildViewById(rootView, id);
      if (actionExamHomeHistory == null) {
        break missingId;
      }

      id = R.id.action_exam_home_level;
      LinearLayout actionExamHomeLevel = ViewBindings.findChildViewById(rootView, id);
      if (actionExamHomeLevel == null) {
        break missingId;
      }

      id = R.id.action_exam_home_library;
      LinearLayout actionExamHomeLibrary = ViewBindings.findChildViewById(rootView, id);
      if (actionExamHomeLibrary == null) {
        break missingId;
      }

      id = R.id.action_exam_home_next;
      // Cast to TextView; the element with this id must be a TextView or a subclass of it.
      TextView actionExamHomeNext = ViewBindings.findChildViewById(rootView, id);
      if (actionExamHomeNext == null) {
        break missingId;
      }

      id = R.id.action_exam_home_notes;
      LinearLayout actionExamHomeNotes = ViewBindings.findChildViewById(rootView, id);
      if (actionExamHomeNotes == null) {
        break missingId;
      }

      id = R.id.action_exam_home_random;
      LinearLayout actionExamHomeRandom = ViewBindings.findChildViewById(rootView, id);
      if (actionExamHomeRandom == null) {
        break missingId;
      }

      id = R.id.action_exam_home_search;
      LinearLayout actionExamHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionExamHomeSearch == null) {
        break missingId;
      }

      id = R.id.action_exam_home_start;
      LinearLayout actionExamHomeStart = ViewBindings.findChildViewById(rootView, id);
      if (actionExamHomeStart == null) {
        break missingId;
      }

      id = R.id.action_exam_home_wrong;
      LinearLayout actionExamHomeWrong = ViewBindings.findChildViewById(rootView, id);
      if (actionExamHomeWrong == null) {
        break missingId;
      }

      id = R.id.card_exam_home_empty;
      // Both card lookups expect ConstraintLayout elements.
      ConstraintLayout cardExamHomeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cardExamHomeEmpty == null) {
        break missingId;
      }

      id = R.id.card_exam_home_today;
      ConstraintLayout cardExamHomeToday = ViewBindings.findChildViewById(rootView, id);
      if (cardExamHomeToday == null) {
        break missingId;
      }

      id = R.id.divider_exam_home_today;
      // No cast beyond View, so this lookup fails only when the id is absent.
      View dividerExamHomeToday = ViewBindings.findChildViewById(rootView, id);
      if (dividerExamHomeToday == null) {
        break missingId;
      }

      id = R.id.group_exam_home_feedback;
      LinearLayout groupExamHomeFeedback = ViewBindings.findChildViewById(rootView, id);
      if (groupExamHomeFeedback == null) {
        break missingId;
      }

      id = R.id.group_exam_home_options;
      LinearLayout groupExamHomeOptions = ViewBindings.findChildViewById(rootView, id);
      if (groupExamHomeOptions == null) {
        break missingId;
      }

      id = R.id.icon_exam_home_history;
      // Expects a FrameLayout at icon_exam_home_history.
      FrameLayout iconExamHomeHistory = ViewBindings.findChildViewById(rootView, id);
      if (iconExamHomeHistory == null) {
        break missingId;
      }

      id = R.id.iv_exam_home_level_arrow;
      ImageView ivExamHomeLevelArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivExamHomeLevelArrow == null) {
        break missingId;
      }

      id = R.id.tv_exam_home_continue_action;
      // The three tv_exam_home_continue_* lookups each need a TextView.
      TextView tvExamHomeContinueAction = ViewBindings.findChildViewById(rootView, id);
      if (tvExamHomeContinueAction == null) {
        break missingId;
      }

      id = R.id.tv_exam_home_continue_subtitle;
      TextView tvExamHomeContinueSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamHomeContinueSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_exam_home_continue_title;
      TextView tvExamHomeContinueTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamHomeContinueTitle == null) {
        break missingId;
      }

      id = R.id.tv_exam_home_empty;
      TextView tvExamHomeEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvExamHomeEmpty == null) {
        break missingId;
      }

      id = R.id.tv_exam_home_feedback;
      TextView tvExamHomeFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvExamHomeFeedback == null) {
        break missingId;
      }

      id = R.id.tv_exam_home_level;
      TextView tvExamHomeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvExamHomeLevel == null) {
        break missingId;
      }

      id = R.id.tv_exam_home_question;
      TextView tvExamHomeQuestion = ViewBindings.findChildViewById(rootView, id);
      if (tvExamHomeQuestion == null) {
        break missingId;
      }

      id = R.id.tv_exam_home_today;
      TextView tvExamHomeToday = ViewBindings.findChildViewById(rootView, id);
      if (tvExamHomeToday == null) {
        break missingId;
      }

      id = R.id.v_exam_home_top;
      // This is the last lookup; passing its null check means all 26 children are present.
      View vExamHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (vExamHomeTop == null) {
        break missingId;
      }

      // The argument order follows the constructor's parameter list exactly. The root cast
      // requires fragment_exam_home's top element to be a ConstraintLayout.
      return new FragmentExamHomeBinding((ConstraintLayout) rootView, actionExamHomeFavorites,
          actionExamHomeHistory, actionExamHomeLevel, actionExamHomeLibrary, actionExamHomeNext,
          actionExamHomeNotes, actionExamHomeRandom, actionExamHomeSearch, actionExamHomeStart,
          actionExamHomeWrong, cardExamHomeEmpty, cardExamHomeToday, dividerExamHomeToday,
          groupExamHomeFeedback, groupExamHomeOptions, iconExamHomeHistory, ivExamHomeLevelArrow,
          tvExamHomeContinueAction, tvExamHomeContinueSubtitle, tvExamHomeContinueTitle,
          tvExamHomeEmpty, tvExamHomeFeedback, tvExamHomeLevel, tvExamHomeQuestion, tvExamHomeToday,
          vExamHomeTop);
    }
    // getResourceName turns the failing int id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
