/*
 * Holds typed references to the views of the activity_study_word_book_detail layout, so callers
 * reach them as fields instead of repeated id lookups. Either inflate overload inflates the layout
 * and passes the root to bind; a caller can also pass an already-inflated root to bind directly.
 * bind looks up each required id beneath the root in a fixed order. It constructs the binding only
 * when every lookup succeeds, and otherwise throws, naming the first missing id. An instance holds
 * nothing beyond the final view references.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Implements ViewBinding, so generic code can get the root through getRoot without knowing this
 * layout's concrete views.
 */
public final class ActivityStudyWordBookDetailBinding implements ViewBinding {
  /**
   * Root of the inflated layout. It is kept private and exposed only through getRoot. bind fills
   * it by casting the supplied root view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Public fields are final and set once by the constructor, so a binding always refers to the
   * views of the one hierarchy it was bound from. A re-inflated layout needs a new instance.
   */
  @NonNull
  public final ImageButton btnWordBookBack;

  @NonNull
  public final Button btnWordBookDetailRetry;

  @NonNull
  public final Button btnWordBookSearch;

  @NonNull
  public final Button btnWordBookStudy;

  @NonNull
  public final LinearLayout cardWordBookDetailContent;

  @NonNull
  public final LinearLayout cardWordBookDetailIdentity;

  @NonNull
  public final LinearLayout cardWordBookDetailProgress;

  @NonNull
  public final LinearLayout cardWordBookLessons;

  @NonNull
  public final LinearLayout cardWordBookPreview;

  /**
   * The three frequency CheckBox fields are separate views with no group between them. Any
   * combination can be checked at once, and nothing in this class links their states.
   */
  @NonNull
  public final CheckBox chipWordBookFrequencyHigh;

  @NonNull
  public final CheckBox chipWordBookFrequencyLow;

  @NonNull
  public final CheckBox chipWordBookFrequencyMedium;

  /**
   * This frame and the loading, error and content containers are separate non-null fields. This
   * class shows or hides none of them, so switching between them is up to the caller.
   */
  @NonNull
  public final FrameLayout frameWordBookDetailStates;

  @NonNull
  public final LinearLayout groupWordBookBottomAction;

  @NonNull
  public final LinearLayout groupWordBookFrequency;

  @NonNull
  public final ImageView imageWordBookDetail;

  /**
   * This class sets neither an adapter nor a layout manager on either RecyclerView field.
   */
  @NonNull
  public final RecyclerView listWordBookLessons;

  @NonNull
  public final RecyclerView listWordBookPreview;

  @NonNull
  public final ProgressBar progressWordBookDetail;

  @NonNull
  public final NestedScrollView studyWordBookDetailContent;

  @NonNull
  public final LinearLayout studyWordBookDetailError;

  @NonNull
  public final LinearLayout studyWordBookDetailLoading;

  @NonNull
  public final TextView tvWordBookDetailBadge;

  @NonNull
  public final TextView tvWordBookDetailContentCount;

  @NonNull
  public final TextView tvWordBookDetailContentDescription;

  @NonNull
  public final TextView tvWordBookDetailDescription;

  @NonNull
  public final TextView tvWordBookDetailDue;

  @NonNull
  public final TextView tvWordBookDetailError;

  @NonNull
  public final TextView tvWordBookDetailLearned;

  @NonNull
  public final TextView tvWordBookDetailMastered;

  @NonNull
  public final TextView tvWordBookDetailTitle;

  @NonNull
  public final TextView tvWordBookDetailTotal;

  @NonNull
  public final TextView tvWordBookDetailVip;

  @NonNull
  public final TextView tvWordBookSessionNote;

  /**
   * Typed as plain View because bind requests it with View as the target type, so other view
   * methods need a cast.
   */
  @NonNull
  public final View vWordBookDetailTop;

  @NonNull
  public final LinearLayout wordBookDetailAppBar;

  private ActivityStudyWordBookDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnWordBookBack, @NonNull Button btnWordBookDetailRetry,
      @NonNull Button btnWordBookSearch, @NonNull Button btnWordBookStudy,
      @NonNull LinearLayout cardWordBookDetailContent,
      @NonNull LinearLayout cardWordBookDetailIdentity,
      @NonNull LinearLayout cardWordBookDetailProgress, @NonNull LinearLayout cardWordBookLessons,
      @NonNull LinearLayout cardWordBookPreview, @NonNull CheckBox chipWordBookFrequencyHigh,
      @NonNull CheckBox chipWordBookFrequencyLow, @NonNull CheckBox chipWordBookFrequencyMedium,
      @NonNull FrameLayout frameWordBookDetailStates,
      @NonNull LinearLayout groupWordBookBottomAction,
      @NonNull LinearLayout groupWordBookFrequency, @NonNull ImageView imageWordBookDetail,
      @NonNull RecyclerView listWordBookLessons, @NonNull RecyclerView listWordBookPreview,
      @NonNull ProgressBar progressWordBookDetail,
      @NonNull NestedScrollView studyWordBookDetailContent,
      @NonNull LinearLayout studyWordBookDetailError,
      @NonNull LinearLayout studyWordBookDetailLoading, @NonNull TextView tvWordBookDetailBadge,
      @NonNull TextView tvWordBookDetailContentCount,
      @NonNull TextView tvWordBookDetailContentDescription,
      @NonNull TextView tvWordBookDetailDescription, @NonNull TextView tvWordBookDetailDue,
      @NonNull TextView tvWordBookDetailError, @NonNull TextView tvWordBookDetailLearned,
      @NonNull TextView tvWordBookDetailMastered, @NonNull TextView tvWordBookDetailTitle,
      @NonNull TextView tvWordBookDetailTotal, @NonNull TextView tvWordBookDetailVip,
      @NonNull TextView tvWordBookSessionNote, @NonNull View vWordBookDetailTop,
      @NonNull LinearLayout wordBookDetailAppBar) {
    // Assignments only; nothing is checked here because bind has already checked each reference.
    this.rootView = rootView;
    this.btnWordBookBack = btnWordBookBack;
    this.btnWordBookDetailRetry = btnWordBookDetailRetry;
    this.btnWordBookSearch = btnWordBookSearch;
    this.btnWordBookStudy = btnWordBookStudy;
    this.cardWordBookDetailContent = cardWordBookDetailContent;
    this.cardWordBookDetailIdentity = cardWordBookDetailIdentity;
    this.cardWordBookDetailProgress = cardWordBookDetailProgress;
    this.cardWordBookLessons = cardWordBookLessons;
    this.cardWordBookPreview = cardWordBookPreview;
    this.chipWordBookFrequencyHigh = chipWordBookFrequencyHigh;
    this.chipWordBookFrequencyLow = chipWordBookFrequencyLow;
    this.chipWordBookFrequencyMedium = chipWordBookFrequencyMedium;
    this.frameWordBookDetailStates = frameWordBookDetailStates;
    this.groupWordBookBottomAction = groupWordBookBottomAction;
    this.groupWordBookFrequency = groupWordBookFrequency;
    this.imageWordBookDetail = imageWordBookDetail;
    this.listWordBookLessons = listWordBookLessons;
    this.listWordBookPreview = listWordBookPreview;
    this.progressWordBookDetail = progressWordBookDetail;
    this.studyWordBookDetailContent = studyWordBookDetailContent;
    this.studyWordBookDetailError = studyWordBookDetailError;
    this.studyWordBookDetailLoading = studyWordBookDetailLoading;
    this.tvWordBookDetailBadge = tvWordBookDetailBadge;
    this.tvWordBookDetailContentCount = tvWordBookDetailContentCount;
    this.tvWordBookDetailContentDescription = tvWordBookDetailContentDescription;
    this.tvWordBookDetailDescription = tvWordBookDetailDescription;
    this.tvWordBookDetailDue = tvWordBookDetailDue;
    this.tvWordBookDetailError = tvWordBookDetailError;
    this.tvWordBookDetailLearned = tvWordBookDetailLearned;
    this.tvWordBookDetailMastered = tvWordBookDetailMastered;
    this.tvWordBookDetailTitle = tvWordBookDetailTitle;
    this.tvWordBookDetailTotal = tvWordBookDetailTotal;
    this.tvWordBookDetailVip = tvWordBookDetailVip;
    this.tvWordBookSessionNote = tvWordBookSessionNote;
    this.vWordBookDetailTop = vWordBookDetailTop;
    this.wordBookDetailAppBar = wordBookDetailAppBar;
  }

  /**
   * Returns the same view that was passed to bind. For the inflate overloads, that is the freshly
   * inflated layout root.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent and no attachment. With no parent, LayoutInflater
   * ignores the root's layout_ attributes, and the root gets no parent-derived layout params.
   */
  @NonNull
  public static ActivityStudyWordBookDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation always uses attachToRoot false, even when attachToParent is true. The parent only
   * supplies layout params during inflation, and the attach is done afterwards by addView.
   */
  @NonNull
  public static ActivityStudyWordBookDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets LayoutInflater build layout params of the parent's type for the root.
    // False makes inflate return the layout root rather than the parent, and bind needs that root,
    // because it casts it to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_study_word_book_detail, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException. The view is attached before bind runs, so it stays in the parent even
    // if bind then throws for a missing id.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view, but the root must be a ConstraintLayout containing every required id, or
   * bind throws. Lookups run in field declaration order, so when several ids are missing, only the
   * first in that order is reported.
   */
  @NonNull
  public static ActivityStudyWordBookDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported after the block.
    int id;
    // The labeled block lets every null check exit to the same error path with a single break,
    // leaving id set to the failed lookup. For example, if the back button is found but the retry
    // button is absent, id holds btn_word_book_detail_retry at the break, and that name ends up in
    // the message.
    missingId: {
      id = R.id.btn_word_book_back;
      // findChildViewById searches beneath rootView and returns null when no view has the id. Its
      // generic result is cast to the declared local type at this assignment. A view of an
      // incompatible class carrying this id therefore fails with ClassCastException instead of
      // reaching the null check.
      ImageButton btnWordBookBack = ViewBindings.findChildViewById(rootView, id);
      if (btnWordBookBack == null) {
        break missingId;
      }

      id = R.id.btn_word_book_detail_retry;
      Button btnWordBookDetailRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnWordBookDetailRetry == null) {
        break missingId;
      }

      id = R.id.btn_word_book_search;
      Button btnWordBookSearch = ViewBindings.findChildViewById(rootView, id);
      if (btnWordBookSearch == null) {
        break missingId;
      }

      // Each button is required even if the screen hides it. A layout variant without this id
      // makes bind throw rather than leaving the field null.
      id = R.id.btn_word_book_study;
      Button btnWordBookStudy = ViewBindings.findChildViewById(rootView, id);
      if (btnWordBookStudy == null) {
        break missingId;
      }

      id = R.id.card_word_book_detail_content;
      LinearLayout cardWordBookDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (cardWordBookDetailContent == null) {
        break missingId;
      }

      id = R.id.card_word_book_detail_identity;
      LinearLayout cardWordBookDetailIdentity = ViewBindings.findChildViewById(rootView, id);
      if (cardWordBookDetailIdentity == null) {
        break missingId;
      }

      id = R.id.card_word_book_detail_progress;
      LinearLayout cardWordBookDetailProgress = ViewBindings.findChildViewById(rootView, id);
      if (cardWordBookDetailProgress == null) {
        break missingId;
      }

      id = R.id.card_word_book_lessons;
      LinearLayout cardWordBookLessons = ViewBindings.findChildViewById(rootView, id);
      if (cardWordBookLessons == null) {
        break missingId;
      }

      id = R.id.card_word_book_preview;
      LinearLayout cardWordBookPreview = ViewBindings.findChildViewById(rootView, id);
      if (cardWordBookPreview == null) {
        break missingId;
      }

      // The frequency lookups run high, low, medium, following field order, so if two are missing,
      // high is reported before low.
      id = R.id.chip_word_book_frequency_high;
      CheckBox chipWordBookFrequencyHigh = ViewBindings.findChildViewById(rootView, id);
      if (chipWordBookFrequencyHigh == null) {
        break missingId;
      }

      id = R.id.chip_word_book_frequency_low;
      CheckBox chipWordBookFrequencyLow = ViewBindings.findChildViewById(rootView, id);
      if (chipWordBookFrequencyLow == null) {
        break missingId;
      }

      id = R.id.chip_word_book_frequency_medium;
      CheckBox chipWordBookFrequencyMedium = ViewBindings.findChildViewById(rootView, id);
      if (chipWordBookFrequencyMedium == null) {
        break missingId;
      }

      id = R.id.frame_word_book_detail_states;
      FrameLayout frameWordBookDetailStates = ViewBindings.findChildViewById(rootView, id);
      if (frameWordBookDetailStates == null) {
        break missingId;
      }

      id = R.id.group_word_book_bottom_action;
      LinearLayout groupWordBookBottomAction = ViewBindings.findChildViewById(rootView, id);
      if (groupWordBookBottomAction == null) {
        break missingId;
      }

      id = R.id.group_word_book_frequency;
      LinearLayout groupWordBookFrequency = ViewBindings.findChildViewById(rootView, id);
      if (groupWordBookFrequency == null) {
        break missingId;
      }

      id = R.id.image_word_book_detail;
      ImageView imageWordBookDetail = ViewBindings.findChildViewById(rootView, id);
      if (imageWordBookDetail == null) {
        break missingId;
      }

      // Both lists are required, so the layout must contain the lessons and preview RecyclerViews
      // together for bind to succeed.
      id = R.id.list_word_book_lessons;
      RecyclerView listWordBookLessons = ViewBindings.findChildViewById(rootView, id);
      if (listWordBookLessons == null) {
        break missingId;
      }

      id = R.id.list_word_book_preview;
      RecyclerView listWordBookPreview = ViewBindings.findChildViewById(rootView, id);
      if (listWordBookPreview == null) {
        break missingId;
      }

      id = R.id.progress_word_book_detail;
      ProgressBar progressWordBookDetail = ViewBindings.findChildViewById(rootView, id);
      if (progressWordBookDetail == null) {
        break missingId;
      }

      // The content, error and loading containers are each required, so the layout must hold all
      // three for bind to succeed.
      id = R.id.study_word_book_detail_content;
      NestedScrollView studyWordBookDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (studyWordBookDetailContent == null) {
        break missingId;
      }

      id = R.id.study_word_book_detail_error;
      LinearLayout studyWordBookDetailError = ViewBindings.findChildViewById(rootView, id);
      if (studyWordBookDetailError == null) {
        break missingId;
      }

      id = R.id.study_word_book_detail_loading;
      LinearLayout studyWordBookDetailLoading = ViewBindings.findChildViewById(rootView, id);
      if (studyWordBookDetailLoading == null) {
        break missingId;
      }

      id = R.id.tv_word_book_detail_badge;
      TextView tvWordBookDetailBadge = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookDetailBadge == null) {
        break missingId;
      }

      id = R.id.tv_word_book_detail_content_count;
      TextView tvWordBookDetailContentCount = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookDetailContentCount == null) {
        break missingId;
      }

      id = R.id.tv_word_book_detail_content_description;
      TextView tvWordBookDetailContentDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookDetailContentDescription == null) {
        break missingId;
      }

      id = R.id.tv_word_book_detail_description;
      TextView tvWordBookDetailDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookDetailDescription == null) {
        break missingId;
      }

      id = R.id.tv_word_book_detail_due;
      TextView tvWordBookDetailDue = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookDetailDue == null) {
        break missingId;
      }

      id = R.id.tv_word_book_detail_error;
      TextView tvWordBookDetailError = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookDetailError == null) {
        break missingId;
      }

      id = R.id.tv_word_book_detail_learned;
      TextView tvWordBookDetailLearned = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookDetailLearned == null) {
        break missingId;
      }

      id = R.id.tv_word_book_detail_mastered;
      TextView tvWordBookDetailMastered = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookDetailMastered == null) {
        break missingId;
      }

      id = R.id.tv_word_book_detail_title;
      TextView tvWordBookDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_word_book_detail_total;
      TextView tvWordBookDetailTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookDetailTotal == null) {
        break missingId;
      }

      id = R.id.tv_word_book_detail_vip;
      TextView tvWordBookDetailVip = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookDetailVip == null) {
        break missingId;
      }

      id = R.id.tv_word_book_session_note;
      TextView tvWordBookSessionNote = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookSessionNote == null) {
        break missingId;
      }

      // Requested as a plain View, so a view of any class with this id passes the lookup.
      id = R.id.v_word_book_detail_top;
      View vWordBookDetailTop = ViewBindings.findChildViewById(rootView, id);
      if (vWordBookDetailTop == null) {
        break missingId;
      }

      // Last lookup; reaching the return below means all thirty-six child views were found.
      id = R.id.word_book_detail_app_bar;
      LinearLayout wordBookDetailAppBar = ViewBindings.findChildViewById(rootView, id);
      if (wordBookDetailAppBar == null) {
        break missingId;
      }

      // The cast to ConstraintLayout happens only after every lookup succeeds. A root of another
      // type that still contains every id fails here with ClassCastException, not with the
      // missing-view message.
      return new ActivityStudyWordBookDetailBinding((ConstraintLayout) rootView, btnWordBookBack,
          btnWordBookDetailRetry, btnWordBookSearch, btnWordBookStudy, cardWordBookDetailContent,
          cardWordBookDetailIdentity, cardWordBookDetailProgress, cardWordBookLessons,
          cardWordBookPreview, chipWordBookFrequencyHigh, chipWordBookFrequencyLow,
          chipWordBookFrequencyMedium, frameWordBookDetailStates, groupWordBookBottomAction,
          groupWordBookFrequency, imageWordBookDetail, listWordBookLessons, listWordBookPreview,
          progressWordBookDetail, studyWordBookDetailContent, studyWordBookDetailError,
          studyWordBookDetailLoading, tvWordBookDetailBadge, tvWordBookDetailContentCount,
          tvWordBookDetailContentDescription, tvWordBookDetailDescription, tvWordBookDetailDue,
          tvWordBookDetailError, tvWordBookDetailLearned, tvWordBookDetailMastered,
          tvWordBookDetailTitle, tvWordBookDetailTotal, tvWordBookDetailVip, tvWordBookSessionNote,
          vWordBookDetailTop, wordBookDetailAppBar);
    }
    // Runs only after a break, with id holding the failed lookup. getResourceName turns the
    // integer id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a missing view fail at bind time rather than as a later null dereference
    // on a field declared non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
