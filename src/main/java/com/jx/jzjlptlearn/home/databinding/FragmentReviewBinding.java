/*
 * Holds typed references to the views of the fragment_review layout, so callers reach them as
 * fields instead of repeated ID lookups. An inflate method creates the layout and passes its root
 * to bind. bind looks up eighteen child views by ID and either builds the binding or throws,
 * naming the first view it could not find. The fields are final once set, so a binding stays tied
 * to the one view tree it was built from; a new tree needs a new inflate or bind.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class FragmentReviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the given view to ConstraintLayout, so the layout's
   * root must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnReviewBack;

  @NonNull
  public final TextView btnReviewRetry;

  @NonNull
  public final LinearLayout btnReviewStart;

  @NonNull
  public final FrameLayout iconReviewSummary;

  @NonNull
  public final LinearLayout reviewAppBar;

  /**
   * bind assigns the lookup result directly to this type. If the view with this ID is of another
   * class, bind fails with a ClassCastException rather than the missing-view message.
   */
  @NonNull
  public final NestedScrollView reviewContent;

  @NonNull
  public final LinearLayout reviewEmpty;

  @NonNull
  public final LinearLayout reviewError;

  @NonNull
  public final LinearLayout reviewLoading;

  @NonNull
  public final LinearLayout rowReviewKana;

  @NonNull
  public final LinearLayout rowReviewVocab;

  @NonNull
  public final TextView tvReviewDueCount;

  @NonNull
  public final TextView tvReviewDueLabel;

  @NonNull
  public final TextView tvReviewKanaCount;

  @NonNull
  public final TextView tvReviewSubtitle;

  @NonNull
  public final TextView tvReviewTitle;

  @NonNull
  public final TextView tvReviewVocabCount;

  /**
   * This is the only field left as a plain View, so a view of any class with this ID satisfies
   * bind.
   */
  @NonNull
  public final View vReviewTop;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before calling here.
   */
  private FragmentReviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnReviewBack, @NonNull TextView btnReviewRetry,
      @NonNull LinearLayout btnReviewStart, @NonNull FrameLayout iconReviewSummary,
      @NonNull LinearLayout reviewAppBar, @NonNull NestedScrollView reviewContent,
      @NonNull LinearLayout reviewEmpty, @NonNull LinearLayout reviewError,
      @NonNull LinearLayout reviewLoading, @NonNull LinearLayout rowReviewKana,
      @NonNull LinearLayout rowReviewVocab, @NonNull TextView tvReviewDueCount,
      @NonNull TextView tvReviewDueLabel, @NonNull TextView tvReviewKanaCount,
      @NonNull TextView tvReviewSubtitle, @NonNull TextView tvReviewTitle,
      @NonNull TextView tvReviewVocabCount, @NonNull View vReviewTop) {
    this.rootView = rootView;
    this.btnReviewBack = btnReviewBack;
    this.btnReviewRetry = btnReviewRetry;
    this.btnReviewStart = btnReviewStart;
    this.iconReviewSummary = iconReviewSummary;
    this.reviewAppBar = reviewAppBar;
    this.reviewContent = reviewContent;
    this.reviewEmpty = reviewEmpty;
    this.reviewError = reviewError;
    this.reviewLoading = reviewLoading;
    this.rowReviewKana = rowReviewKana;
    this.rowReviewVocab = rowReviewVocab;
    this.tvReviewDueCount = tvReviewDueCount;
    this.tvReviewDueLabel = tvReviewDueLabel;
    this.tvReviewKanaCount = tvReviewKanaCount;
    this.tvReviewSubtitle = tvReviewSubtitle;
    this.tvReviewTitle = tvReviewTitle;
    this.tvReviewVocabCount = tvReviewVocabCount;
    this.vReviewTop = vReviewTop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the view that bind received, cast once to ConstraintLayout, for the whole life of
    // this binding.
    return rootView;
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so nothing is attached and the XML layout params are not resolved against
    // any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false and attaches by hand below. With true, the inflater would return the
    // parent instead of the layout root, and bind would search the wrong tree.
    View root = inflater.inflate(R.layout.fragment_review, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReviewBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the failing
    // resource, which skips the return. The lookups run in field-name order, so only the first
    // absent view is reported. For example, if both review_error and tv_review_title are missing,
    // the message names review_error.
    missingId: {
      id = R.id.btn_review_back;
      // findChildViewById searches the views below the root, not the root itself, so a child with
      // this ID may be nested at any depth.
      ImageButton btnReviewBack = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewBack == null) {
        break missingId;
      }

      id = R.id.btn_review_retry;
      TextView btnReviewRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewRetry == null) {
        break missingId;
      }

      id = R.id.btn_review_start;
      LinearLayout btnReviewStart = ViewBindings.findChildViewById(rootView, id);
      if (btnReviewStart == null) {
        break missingId;
      }

      id = R.id.icon_review_summary;
      FrameLayout iconReviewSummary = ViewBindings.findChildViewById(rootView, id);
      if (iconReviewSummary == null) {
        break missingId;
      }

      id = R.id.review_app_bar;
      LinearLayout reviewAppBar = ViewBindings.findChildViewById(rootView, id);
      if (reviewAppBar == null) {
        break missingId;
      }

      id = R.id.review_content;
      NestedScrollView reviewContent = ViewBindings.findChildViewById(rootView, id);
      if (reviewContent == null) {
        break missingId;
      }

      id = R.id.review_empty;
      LinearLayout reviewEmpty = ViewBindings.findChildViewById(rootView, id);
      if (reviewEmpty == null) {
        break missingId;
      }

      id = R.id.review_error;
      LinearLayout reviewError = ViewBindings.findChildViewById(rootView, id);
      if (reviewError == null) {
        break missingId;
      }

      id = R.id.review_loading;
      LinearLayout reviewLoading = ViewBindings.findChildViewById(rootView, id);
      if (reviewLoading == null) {
        break missingId;
      }

      id = R.id.row_review_kana;
      LinearLayout rowReviewKana = ViewBindings.findChildViewById(rootView, id);
      if (rowReviewKana == null) {
        break missingId;
      }

      id = R.id.row_review_vocab;
      LinearLayout rowReviewVocab = ViewBindings.findChildViewById(rootView, id);
      if (rowReviewVocab == null) {
        break missingId;
      }

      id = R.id.tv_review_due_count;
      TextView tvReviewDueCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDueCount == null) {
        break missingId;
      }

      id = R.id.tv_review_due_label;
      TextView tvReviewDueLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewDueLabel == null) {
        break missingId;
      }

      id = R.id.tv_review_kana_count;
      TextView tvReviewKanaCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewKanaCount == null) {
        break missingId;
      }

      id = R.id.tv_review_subtitle;
      TextView tvReviewSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_review_title;
      TextView tvReviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewTitle == null) {
        break missingId;
      }

      id = R.id.tv_review_vocab_count;
      TextView tvReviewVocabCount = ViewBindings.findChildViewById(rootView, id);
      if (tvReviewVocabCount == null) {
        break missingId;
      }

      id = R.id.v_review_top;
      View vReviewTop = ViewBindings.findChildViewById(rootView, id);
      if (vReviewTop == null) {
        break missingId;
      }

      // The root is cast only after every child lookup succeeds. A root of the wrong class
      // therefore surfaces here as a ClassCastException, not as a missing-view error.
      return new FragmentReviewBinding((ConstraintLayout) rootView, btnReviewBack, btnReviewRetry,
          btnReviewStart, iconReviewSummary, reviewAppBar, reviewContent, reviewEmpty, reviewError,
          reviewLoading, rowReviewKana, rowReviewVocab, tvReviewDueCount, tvReviewDueLabel,
          tvReviewKanaCount, tvReviewSubtitle, tvReviewTitle, tvReviewVocabCount, vReviewTop);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, which makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked exception, so callers of bind need no try block; concat appends the resource
    // name to the fixed prefix.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
