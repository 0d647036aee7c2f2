/*
 * Holds typed references to the views of the fragment_main layout, so callers can reach each one
 * without repeated lookups. A caller gets an instance in one of two ways: either overload of
 * inflate builds the tree from R.layout.fragment_main and hands it to bind, or the caller passes
 * an existing tree straight to bind. bind looks up every required child by id in a fixed order and
 * builds the object only when all of them are found; otherwise it throws, naming the first id that
 * was absent. The fields are final, so they keep pointing at the views found at bind time and are
 * not refreshed if the tree changes later.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * ViewBinding requires getRoot. Every public field is non-null once an instance exists, because
 * the private constructor is reached only after bind has checked each lookup for null.
 */
public final class FragmentMainBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. It is the view passed to bind, cast to
   * ConstraintLayout, so the layout's top-level element must be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each field's type matches the local variable that bind assigns the lookup to. Because
   * findChildViewById is generic, a layout element of a different class throws ClassCastException
   * at that assignment, not the missing-view exception.
   */
  @NonNull
  public final LinearLayout actionHomeKanaLearning;

  @NonNull
  public final LinearLayout actionHomeKanaTable;

  @NonNull
  public final LinearLayout actionHomeReview;

  @NonNull
  public final LinearLayout actionHomeTodayReview;

  @NonNull
  public final LinearLayout actionHomeWordSearch;

  @NonNull
  public final LinearLayout btnHomeAdjustPlan;

  @NonNull
  public final LinearLayout btnHomeChangeBook;

  @NonNull
  public final TextView btnHomeCreatePlan;

  @NonNull
  public final TextView btnHomeStartLearning;

  @NonNull
  public final ConstraintLayout cardHomePlan;

  @NonNull
  public final ConstraintLayout cardHomeShortcuts;

  @NonNull
  public final ConstraintLayout cardHomeTodayPlan;

  /**
   * Typed as plain View, so an element of any view class under divider_home_today_plan satisfies
   * the lookup; the same holds for vMainFgTop.
   */
  @NonNull
  public final View dividerHomeTodayPlan;

  @NonNull
  public final FrameLayout frameHomeTodayBookCover;

  @NonNull
  public final LinearLayout groupHomeActivePlan;

  @NonNull
  public final LinearLayout groupHomeShortcuts;

  @NonNull
  public final LinearLayout groupHomeTodayActions;

  @NonNull
  public final LinearLayout groupHomeTodayStats;

  @NonNull
  public final LinearLayout groupHomeTopActions;

  @NonNull
  public final ImageView imageHomeTodayBook;

  @NonNull
  public final ProgressBar progressHomeTodayBook;

  @NonNull
  public final NestedScrollView scrollHome;

  @NonNull
  public final TextView tvHomeHeroKana;

  @NonNull
  public final TextView tvHomePlanSubtitle;

  @NonNull
  public final TextView tvHomePlanTag;

  @NonNull
  public final TextView tvHomePlanTitle;

  @NonNull
  public final TextView tvHomeShortcutTitle;

  @NonNull
  public final TextView tvHomeTodayBookProgress;

  @NonNull
  public final TextView tvHomeTodayBookSubtitle;

  @NonNull
  public final TextView tvHomeTodayBookTitle;

  @NonNull
  public final TextView tvHomeTodayNewCount;

  @NonNull
  public final TextView tvHomeTodayReviewCount;

  @NonNull
  public final TextView tvHomeTodayTitle;

  @NonNull
  public final View vMainFgTop;

  /**
   * Private, so instances come only from bind, which passes only non-null lookups. The parameter
   * order must match the argument order in the return at the end of bind: many neighbouring
   * parameters share a type, so a swap would still compile and silently bind the wrong views.
   */
  private FragmentMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionHomeKanaLearning, @NonNull LinearLayout actionHomeKanaTable,
      @NonNull LinearLayout actionHomeReview, @NonNull LinearLayout actionHomeTodayReview,
      @NonNull LinearLayout actionHomeWordSearch, @NonNull LinearLayout btnHomeAdjustPlan,
      @NonNull LinearLayout btnHomeChangeBook, @NonNull TextView btnHomeCreatePlan,
      @NonNull TextView btnHomeStartLearning, @NonNull ConstraintLayout cardHomePlan,
      @NonNull ConstraintLayout cardHomeShortcuts, @NonNull ConstraintLayout cardHomeTodayPlan,
      @NonNull View dividerHomeTodayPlan, @NonNull FrameLayout frameHomeTodayBookCover,
      @NonNull LinearLayout groupHomeActivePlan, @NonNull LinearLayout groupHomeShortcuts,
      @NonNull LinearLayout groupHomeTodayActions, @NonNull LinearLayout groupHomeTodayStats,
      @NonNull LinearLayout groupHomeTopActions, @NonNull ImageView imageHomeTodayBook,
      @NonNull ProgressBar progressHomeTodayBook, @NonNull NestedScrollView scrollHome,
      @NonNull TextView tvHomeHeroKana, @NonNull TextView tvHomePlanSubtitle,
      @NonNull TextView tvHomePlanTag, @NonNull TextView tvHomePlanTitle,
      @NonNull TextView tvHomeShortcutTitle, @NonNull TextView tvHomeTodayBookProgress,
      @NonNull TextView tvHomeTodayBookSubtitle, @NonNull TextView tvHomeTodayBookTitle,
      @NonNull TextView tvHomeTodayNewCount, @NonNull TextView tvHomeTodayReviewCount,
      @NonNull TextView tvHomeTodayTitle, @NonNull View vMainFgTop) {
    this.rootView = rootView;
    this.actionHomeKanaLearning = actionHomeKanaLearning;
    this.actionHomeKanaTable = actionHomeKanaTable;
    this.actionHomeReview = actionHomeReview;
    this.actionHomeTodayReview = actionHomeTodayReview;
    this.actionHomeWordSearch = actionHomeWordSearch;
    this.btnHomeAdjustPlan = btnHomeAdjustPlan;
    this.btnHomeChangeBook = btnHomeChangeBook;
    this.btnHomeCreatePlan = btnHomeCreatePlan;
    this.btnHomeStartLearning = btnHomeStartLearning;
    this.cardHomePlan = cardHomePlan;
    this.cardHomeShortcuts = cardHomeShortcuts;
    this.cardHomeTodayPlan = cardHomeTodayPlan;
    this.dividerHomeTodayPlan = dividerHomeTodayPlan;
    this.frameHomeTodayBookCover = frameHomeTodayBookCover;
    this.groupHomeActivePlan = groupHomeActivePlan;
    this.groupHomeShortcuts = groupHomeShortcuts;
    this.groupHomeTodayActions = groupHomeTodayActions;
    this.groupHomeTodayStats = groupHomeTodayStats;
    this.groupHomeTopActions = groupHomeTopActions;
    this.imageHomeTodayBook = imageHomeTodayBook;
    this.progressHomeTodayBook = progressHomeTodayBook;
    this.scrollHome = scrollHome;
    this.tvHomeHeroKana = tvHomeHeroKana;
    this.tvHomePlanSubtitle = tvHomePlanSubtitle;
    this.tvHomePlanTag = tvHomePlanTag;
    this.tvHomePlanTitle = tvHomePlanTitle;
    this.tvHomeShortcutTitle = tvHomeShortcutTitle;
    this.tvHomeTodayBookProgress = tvHomeTodayBookProgress;
    this.tvHomeTodayBookSubtitle = tvHomeTodayBookSubtitle;
    this.tvHomeTodayBookTitle = tvHomeTodayBookTitle;
    this.tvHomeTodayNewCount = tvHomeTodayNewCount;
    this.tvHomeTodayReviewCount = tvHomeTodayReviewCount;
    this.tvHomeTodayTitle = tvHomeTodayTitle;
    this.vMainFgTop = vMainFgTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the same view that was passed to bind; after inflate with attachToParent true, it is
    // already a child of that parent.
    return rootView;
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed as the inflater's attach flag. The parent is still used so the root
    // receives layout params suited to it. Attaching separately below means the inflater returns
    // the layout's own root rather than the parent, which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_main, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    // Both inflate overloads end here, so they share bind's checks and its failure message.
    return bind(root);
  }

  @NonNull
  public static FragmentMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a failure can name the missing view.
    int id;
    // The labeled block lets every failed lookup jump to one error path with a single break. Only
    // the return at the end of the block leaves the method normally, so reaching the code after
    // the block always means some lookup returned null.
    missingId: {
      id = R.id.action_home_kana_learning;
      // findChildViewById searches the views under rootView for the id and returns null when none
      // matches. Lookups run in this order and stop at the first miss, so if several views are
      // absent, only the first in this sequence is reported.
      LinearLayout actionHomeKanaLearning = ViewBindings.findChildViewById(rootView, id);
      if (actionHomeKanaLearning == null) {
        break missingId;
      }

      id = R.id.action_home_kana_table;
      LinearLayout actionHomeKanaTable = ViewBindings.findChildViewById(rootView, id);
      if (actionHomeKanaTable == null) {
        break missingId;
      }

      id = R.id.action_home_review;
      LinearLayout actionHomeReview = ViewBindings.findChildViewById(rootView, id);
      if (actionHomeReview == null) {
        break missingId;
      }

      id = R.id.action_home_today_review;
      LinearLayout actionHomeTodayReview = ViewBindings.findChildViewById(rootView, id);
      if (actionHomeTodayReview == null) {
        break missingId;
      }

      id = R.id.action_home_word_search;
      LinearLayout actionHomeWordSearch = ViewBindings.findChildViewById(rootView, id);
      if (actionHomeWordSearch == null) {
        break missingId;
      }

      id = R.id.btn_home_adjust_plan;
      LinearLayout btnHomeAdjustPlan = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeAdjustPlan == null) {
        break missingId;
      }

      id = R.id.btn_home_change_book;
      LinearLayout btnHomeChangeBook = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeChangeBook == null) {
        break missingId;
      }

      id = R.id.btn_home_create_plan;
      TextView btnHomeCreatePlan = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeCreatePlan == null) {
        break missingId;
      }

      id = R.id.btn_home_start_learning;
      TextView btnHomeStartLearning = ViewBindings.findChildViewById(rootView, id);
      if (btnHomeStartLearning == null) {
        break missingId;
      }

      id = R.id.card_home_plan;
      // Example: if the layout lacks card_home_plan, the nine lookups before it succeed and id is
      // set to R.id.card_home_plan. This lookup returns null, so the break skips the remaining
      // lookups and the constructor, and the exception message ends with that id's resource name.
      ConstraintLayout cardHomePlan = ViewBindings.findChildViewById(rootView, id);
      if (cardHomePlan == null) {
        break missingId;
      }

      id = R.id.card_home_shortcuts;
      ConstraintLayout cardHomeShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeShortcuts == null) {
        break missingId;
      }

      id = R.id.card_home_today_plan;
      ConstraintLayout cardHomeTodayPlan = ViewBindings.findChildViewById(rootView, id);
      if (cardHomeTodayPlan == null) {
        break missingId;
      }

      id = R.id.divider_home_today_plan;
      View dividerHomeTodayPlan = ViewBindings.findChildViewById(rootView, id);
      if (dividerHomeTodayPlan == null) {
        break missingId;
      }

      id = R.id.frame_home_today_book_cover;
      FrameLayout frameHomeTodayBookCover = ViewBindings.findChildViewById(rootView, id);
      if (frameHomeTodayBookCover == null) {
        break missingId;
      }

      id = R.id.group_home_active_plan;
      LinearLayout groupHomeActivePlan = ViewBindings.findChildViewById(rootView, id);
      if (groupHomeActivePlan == null) {
        break missingId;
      }

      id = R.id.group_home_shortcuts;
      LinearLayout groupHomeShortcuts = ViewBindings.findChildViewById(rootView, id);
      if (groupHomeShortcuts == null) {
        break missingId;
      }

      id = R.id.group_home_today_actions;
      LinearLayout groupHomeTodayActions = ViewBindings.findChildViewById(rootView, id);
      if (groupHomeTodayActions == null) {
        break missingId;
      }

      id = R.id.group_home_today_stats;
      LinearLayout groupHomeTodayStats = ViewBindings.findChildViewById(rootView, id);
      if (groupHomeTodayStats == null) {
        break missingId;
      }

      id = R.id.group_home_top_actions;
      LinearLayout groupHomeTopActions = ViewBindings.findChildViewById(rootView, id);
      if (groupHomeTopActions == null) {
        break missingId;
      }

      id = R.id.image_home_today_book;
      ImageView imageHomeTodayBook = ViewBindings.findChildViewById(rootView, id);
      if (imageHomeTodayBook == null) {
        break missingId;
      }

      id = R.id.progress_home_today_book;
      ProgressBar progressHomeTodayBook = ViewBindings.findChildViewById(rootView, id);
      if (progressHomeTodayBook == null) {
        break missingId;
      }

      id = R.id.scroll_home;
      NestedScrollView scrollHome = ViewBindings.findChildViewById(rootView, id);
      if (scrollHome == null) {
        break missingId;
      }

      id = R.id.tv_home_hero_kana;
      TextView tvHomeHeroKana = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeHeroKana == null) {
        break missingId;
      }

      id = R.id.tv_home_plan_subtitle;
      TextView tvHomePlanSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePlanSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_home_plan_tag;
      TextView tvHomePlanTag = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePlanTag == null) {
        break missingId;
      }

      id = R.id.tv_home_plan_title;
      TextView tvHomePlanTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomePlanTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_shortcut_title;
      TextView tvHomeShortcutTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeShortcutTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_today_book_progress;
      TextView tvHomeTodayBookProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTodayBookProgress == null) {
        break missingId;
      }

      id = R.id.tv_home_today_book_subtitle;
      TextView tvHomeTodayBookSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTodayBookSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_home_today_book_title;
      TextView tvHomeTodayBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTodayBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_home_today_new_count;
      TextView tvHomeTodayNewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTodayNewCount == null) {
        break missingId;
      }

      id = R.id.tv_home_today_review_count;
      TextView tvHomeTodayReviewCount = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTodayReviewCount == null) {
        break missingId;
      }

      id = R.id.tv_home_today_title;
      TextView tvHomeTodayTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeTodayTitle == null) {
        break missingId;
      }

      id = R.id.v_main_fg_top;
      View vMainFgTop = ViewBindings.findChildViewById(rootView, id);
      if (vMainFgTop == null) {
        break missingId;
      }

      // Reached only when all 34 lookups found a view. This cast is the only check on the class of
      // rootView itself and throws ClassCastException if it is not a ConstraintLayout.
      return new FragmentMainBinding((ConstraintLayout) rootView, actionHomeKanaLearning,
          actionHomeKanaTable, actionHomeReview, actionHomeTodayReview, actionHomeWordSearch,
          btnHomeAdjustPlan, btnHomeChangeBook, btnHomeCreatePlan, btnHomeStartLearning,
          cardHomePlan, cardHomeShortcuts, cardHomeTodayPlan, dividerHomeTodayPlan,
          frameHomeTodayBookCover, groupHomeActivePlan, groupHomeShortcuts, groupHomeTodayActions,
          groupHomeTodayStats, groupHomeTopActions, imageHomeTodayBook, progressHomeTodayBook,
          scrollHome, tvHomeHeroKana, tvHomePlanSubtitle, tvHomePlanTag, tvHomePlanTitle,
          tvHomeShortcutTitle, tvHomeTodayBookProgress, tvHomeTodayBookSubtitle,
          tvHomeTodayBookTitle, tvHomeTodayNewCount, tvHomeTodayReviewCount, tvHomeTodayTitle,
          vMainFgTop);
    }
    // id still holds the value set just before the failing lookup. getResourceName turns it into
    // the package:type/entry form, for example one ending in id/card_home_plan. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is reported as a NullPointerException, so no partly filled binding is ever
    // returned to a caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
