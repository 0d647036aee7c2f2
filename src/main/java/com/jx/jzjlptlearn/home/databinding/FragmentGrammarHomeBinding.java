/*
 * Wraps an inflated fragment_grammar_home layout and holds a typed, final reference to each of its
 * 25 child views plus the ConstraintLayout root. The two inflate overloads and bind share one
 * path: inflate builds the view tree and passes its root to bind. bind alone constructs the
 * object. It looks up every required ID in a fixed order and throws on the first one it cannot
 * find. The result is an immutable set of non-null view references that callers reach through
 * public fields. getRoot hands back the root for placing in a container.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * The public fields mix LinearLayout, Button, ConstraintLayout, View, ImageView, NestedScrollView
 * and TextView types; each field's declared type is the type its lookup in bind is assigned to.
 */
public final class FragmentGrammarHomeBinding implements ViewBinding {
  /**
   * Private and read only through getRoot, which returns the same object that bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout actionGrammarHomeAddPlan;

  @NonNull
  public final Button actionGrammarHomeChangeBook;

  @NonNull
  public final LinearLayout actionGrammarHomeFavorites;

  @NonNull
  public final LinearLayout actionGrammarHomeLevel;

  @NonNull
  public final LinearLayout actionGrammarHomeLibrary;

  @NonNull
  public final LinearLayout actionGrammarHomeNotes;

  @NonNull
  public final LinearLayout actionGrammarHomeSearch;

  @NonNull
  public final Button actionGrammarHomeStartPlan;

  @NonNull
  public final ConstraintLayout cardGrammarHomePlanActive;

  @NonNull
  public final ConstraintLayout cardGrammarHomePlanEmpty;

  @NonNull
  public final ConstraintLayout cardGrammarHomeToday;

  @NonNull
  public final View dividerGrammarHomePlan;

  @NonNull
  public final View dividerGrammarHomeToday;

  @NonNull
  public final ImageView imageGrammarHomePlanCover;

  @NonNull
  public final ImageView ivGrammarHomeLevelArrow;

  @NonNull
  public final NestedScrollView scrollGrammarHome;

  @NonNull
  public final TextView tvGrammarHomeExplanation;

  @NonNull
  public final TextView tvGrammarHomeLevel;

  @NonNull
  public final TextView tvGrammarHomePattern;

  @NonNull
  public final TextView tvGrammarHomePlanEmpty;

  @NonNull
  public final TextView tvGrammarHomePlanLearnedLabel;

  @NonNull
  public final TextView tvGrammarHomePlanProgress;

  @NonNull
  public final TextView tvGrammarHomePlanTitle;

  @NonNull
  public final TextView tvGrammarHomeTodayTitle;

  @NonNull
  public final View vGrammarHomeTop;

  /**
   * Private, so a binding can only come from bind once all 25 lookups have succeeded; each
   * argument is stored unchanged in the field of the same name.
   */
  private FragmentGrammarHomeBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionGrammarHomeAddPlan, @NonNull Button actionGrammarHomeChangeBook,
      @NonNull LinearLayout actionGrammarHomeFavorites,
      @NonNull LinearLayout actionGrammarHomeLevel,
      @NonNull LinearLayout actionGrammarHomeLibrary, @NonNull LinearLayout actionGrammarHomeNotes,
      @NonNull LinearLayout actionGrammarHomeSearch, @NonNull Button actionGrammarHomeStartPlan,
      @NonNull ConstraintLayout cardGrammarHomePlanActive,
      @NonNull ConstraintLayout cardGrammarHomePlanEmpty,
      @NonNull ConstraintLayout cardGrammarHomeToday, @NonNull View dividerGrammarHomePlan,
      @NonNull View dividerGrammarHomeToday, @NonNull ImageView imageGrammarHomePlanCover,
      @NonNull ImageView ivGrammarHomeLevelArrow, @NonNull NestedScrollView scrollGrammarHome,
      @NonNull TextView tvGrammarHomeExplanation, @NonNull TextView tvGrammarHomeLevel,
      @NonNull TextView tvGrammarHomePattern, @NonNull TextView tvGrammarHomePlanEmpty,
      @NonNull TextView tvGrammarHomePlanLearnedLabel,
      @NonNull TextView tvGrammarHomePlanProgress, @NonNull TextView tvGrammarHomePlanTitle,
      @NonNull TextView tvGrammarHomeTodayTitle, @NonNull View vGrammarHomeTop) {
    this.rootView = rootView;
    this.actionGrammarHomeAddPlan = actionGrammarHomeAddPlan;
    this.actionGrammarHomeChangeBook = actionGrammarHomeChangeBook;
    this.actionGrammarHomeFavorites = actionGrammarHomeFavorites;
    this.actionGrammarHomeLevel = actionGrammarHomeLevel;
    this.actionGrammarHomeLibrary = actionGrammarHomeLibrary;
    this.actionGrammarHomeNotes = actionGrammarHomeNotes;
    this.actionGrammarHomeSearch = actionGrammarHomeSearch;
    this.actionGrammarHomeStartPlan = actionGrammarHomeStartPlan;
    this.cardGrammarHomePlanActive = cardGrammarHomePlanActive;
    this.cardGrammarHomePlanEmpty = cardGrammarHomePlanEmpty;
    this.cardGrammarHomeToday = cardGrammarHomeToday;
    this.dividerGrammarHomePlan = dividerGrammarHomePlan;
    this.dividerGrammarHomeToday = dividerGrammarHomeToday;
    this.imageGrammarHomePlanCover = imageGrammarHomePlanCover;
    this.ivGrammarHomeLevelArrow = ivGrammarHomeLevelArrow;
    this.scrollGrammarHome = scrollGrammarHome;
    this.tvGrammarHomeExplanation = tvGrammarHomeExplanation;
    this.tvGrammarHomeLevel = tvGrammarHomeLevel;
    this.tvGrammarHomePattern = tvGrammarHomePattern;
    this.tvGrammarHomePlanEmpty = tvGrammarHomePlanEmpty;
    this.tvGrammarHomePlanLearnedLabel = tvGrammarHomePlanLearnedLabel;
    this.tvGrammarHomePlanProgress = tvGrammarHomePlanProgress;
    this.tvGrammarHomePlanTitle = tvGrammarHomePlanTitle;
    this.tvGrammarHomeTodayTitle = tvGrammarHomeTodayTitle;
    this.vGrammarHomeTop = vGrammarHomeTop;
  }

  /**
   * Gives the inflated layout root, not any parent it was attached to by inflate.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attaching, so the root is built
   * without a parent's layout params.
   */
  @NonNull
  public static FragmentGrammarHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGrammarHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the returned view the layout root; with true,
    // LayoutInflater would return the parent and bind would look up IDs and cast the wrong view.
    View root = inflater.inflate(R.layout.fragment_grammar_home, parent, false);
    // When attaching is asked for, the root is added to the parent here, after inflating, so the
    // view handed to bind is still the layout root.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGrammarHomeBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    missingId: {
      // Lookups run in this fixed order, and id is updated before each one, so after a break it
      // names the first absent view in this order even if several are absent.
      id = R.id.action_grammar_home_add_plan;
      LinearLayout actionGrammarHomeAddPlan = ViewBindings.findChildViewById(rootView, id);
      if (actionGrammarHomeAddPlan == null) {
        break missingId;
      }

      id = R.id.action_grammar_home_change_book;
      Button actionGrammarHomeChangeBook = ViewBindings.findChildViewById(rootView, id);
      if (actionGrammarHomeChangeBook == null) {
        break missingId;
      }

      id = R.id.action_grammar_home_favorites;
      LinearLayout actionGrammarHomeFavorites = ViewBindings.findChildViewById(rootView, id);
      if (actionGrammarHomeFavorites == null) {
        break missingId;
      }

      id = R.id.action_grammar_home_level;
      LinearLayout actionGrammarHomeLevel = ViewBindings.findChildViewById(rootView, id);
      if (actionGrammarHomeLevel == null) {
        break missingId;
      }

      id = R.id.action_grammar_home_library;
      LinearLayout actionGrammarHomeLibrary = ViewBindings.findChildViewById(rootView, id);
      if (actionGrammarHomeLibrary == null) {
        break missingId;
      }

      id = R.id.action_grammar_home_notes;
      LinearLayout actionGrammarHomeNotes = ViewBindings.findChildViewById(rootView, id);
      if (actionGrammarHomeNotes == null) {
        break missingId;
      }

      id = R.id.action_grammar_home_search;
      LinearLayout actionGrammarHomeSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionGrammarHomeSearch == null) {
        break missingId;
      }

      id = R.id.action_grammar_home_start_plan;
      Button actionGrammarHomeStartPlan = ViewBindings.findChildViewById(rootView, id);
      if (actionGrammarHomeStartPlan == null) {
        break missingId;
      }

      // findChildViewById is generic in its return type, so the cast to ConstraintLayout happens
      // at this assignment; a view with this ID but of another class makes it throw
      // ClassCastException rather than break out.
      id = R.id.card_grammar_home_plan_active;
      ConstraintLayout cardGrammarHomePlanActive = ViewBindings.findChildViewById(rootView, id);
      if (cardGrammarHomePlanActive == null) {
        break missingId;
      }

      id = R.id.card_grammar_home_plan_empty;
      ConstraintLayout cardGrammarHomePlanEmpty = ViewBindings.findChildViewById(rootView, id);
      if (cardGrammarHomePlanEmpty == null) {
        break missingId;
      }

      id = R.id.card_grammar_home_today;
      ConstraintLayout cardGrammarHomeToday = ViewBindings.findChildViewById(rootView, id);
      if (cardGrammarHomeToday == null) {
        break missingId;
      }

      id = R.id.divider_grammar_home_plan;
      View dividerGrammarHomePlan = ViewBindings.findChildViewById(rootView, id);
      if (dividerGrammarHomePlan == null) {
        break missingId;
      }

      id = R.id.divider_grammar_home_today;
      View dividerGrammarHomeToday = ViewBindings.findChildViewById(rootView, id);
      if (dividerGrammarHomeToday == null) {
        break missingId;
      }

      id = R.id.image_grammar_home_plan_cover;
      ImageView imageGrammarHomePlanCover = ViewBindings.findChildViewById(rootView, id);
      if (imageGrammarHomePlanCover == null) {
        break missingId;
      }

      id = R.id.iv_grammar_home_level_arrow;
      ImageView ivGrammarHomeLevelArrow = ViewBindings.findChildViewById(rootView, id);
      if (ivGrammarHomeLevelArrow == null) {
        break missingId;
      }

      // Same rule for the scroll view: the found view must be a NestedScrollView or the assignment
      // throws instead of reporting a missing ID.
      id = R.id.scroll_grammar_home;
      NestedScrollView scrollGrammarHome = ViewBindings.findChildViewById(rootView, id);
      if (scrollGrammarHome == null) {
        break missingId;
      }

      id = R.id.tv_grammar_home_explanation;
      TextView tvGrammarHomeExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarHomeExplanation == null) {
        break missingId;
      }

      id = R.id.tv_grammar_home_level;
      TextView tvGrammarHomeLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarHomeLevel == null) {
        break missingId;
      }

      id = R.id.tv_grammar_home_pattern;
      TextView tvGrammarHomePattern = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarHomePattern == null) {
        break missingId;
      }

      id = R.id.tv_grammar_home_plan_empty;
      TextView tvGrammarHomePlanEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarHomePlanEmpty == null) {
        break missingId;
      }

      id = R.id.tv_grammar_home_plan_learned_label;
      TextView tvGrammarHomePlanLearnedLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarHomePlanLearnedLabel == null) {
        break missingId;
      }

      id = R.id.tv_grammar_home_plan_progress;
      TextView tvGrammarHomePlanProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarHomePlanProgress == null) {
        break missingId;
      }

      id = R.id.tv_grammar_home_plan_title;
      TextView tvGrammarHomePlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarHomePlanTitle == null) {
        break missingId;
      }

      id = R.id.tv_grammar_home_today_title;
      TextView tvGrammarHomeTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarHomeTodayTitle == null) {
        break missingId;
      }

      // Last lookup; leaving the block here means every earlier ID, from the add-plan action
      // onward, was already found.
      id = R.id.v_grammar_home_top;
      View vGrammarHomeTop = ViewBindings.findChildViewById(rootView, id);
      if (vGrammarHomeTop == null) {
        break missingId;
      }

      // Reached only with all 25 views found; the root must itself be a ConstraintLayout or this
      // cast throws ClassCastException.
      return new FragmentGrammarHomeBinding((ConstraintLayout) rootView, actionGrammarHomeAddPlan,
          actionGrammarHomeChangeBook, actionGrammarHomeFavorites, actionGrammarHomeLevel,
          actionGrammarHomeLibrary, actionGrammarHomeNotes, actionGrammarHomeSearch,
          actionGrammarHomeStartPlan, cardGrammarHomePlanActive, cardGrammarHomePlanEmpty,
          cardGrammarHomeToday, dividerGrammarHomePlan, dividerGrammarHomeToday,
          imageGrammarHomePlanCover, ivGrammarHomeLevelArrow, scrollGrammarHome,
          tvGrammarHomeExplanation, tvGrammarHomeLevel, tvGrammarHomePattern,
          tvGrammarHomePlanEmpty, tvGrammarHomePlanLearnedLabel, tvGrammarHomePlanProgress,
          tvGrammarHomePlanTitle, tvGrammarHomeTodayTitle, vGrammarHomeTop);
    }
    // For example, if only the plan title text view is absent, twenty lookups pass, the
    // twenty-first breaks out with id set to that ID, and getResourceName gives its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name instead of as a
    // null field, so no binding with a missing view ever reaches a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
