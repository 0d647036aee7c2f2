/*
 * Wraps one inflated exam result layout so callers reach its back, retry and two review buttons
 * and its seven result text views through typed final fields instead of repeated id lookups.
 * Control enters through either inflate overload, which inflates the layout and passes its root to
 * bind; bind can also be called on a view that is already inflated. bind resolves all eleven ids
 * before it constructs anything, so an instance exists only when every child view was found, and
 * otherwise it throws. getRoot hands back that root for the caller to install or attach.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Holds the views of the exam result screen.
 */
public final class ActivityExamResultBinding implements ViewBinding {
  /**
   * Root of the inflated layout, kept private and reached through getRoot; its type is
   * ConstraintLayout because bind casts the root view to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnExamResultBack;

  @NonNull
  public final Button btnExamResultRetry;

  @NonNull
  public final Button btnExamResultReviewAll;

  @NonNull
  public final Button btnExamResultReviewWrong;

  @NonNull
  public final TextView tvExamResultAccuracy;

  @NonNull
  public final TextView tvExamResultCorrect;

  @NonNull
  public final TextView tvExamResultIncorrect;

  @NonNull
  public final TextView tvExamResultPaperTitle;

  @NonNull
  public final TextView tvExamResultScore;

  @NonNull
  public final TextView tvExamResultScoreHint;

  @NonNull
  public final TextView tvExamResultUnanswered;

  /**
   * Private, so bind is the only path to an instance and each field refers to a view found under
   * rootView; the seven TextView parameters share one type, so bind must pass them in this exact
   * order or views get swapped without a compile error.
   */
  private ActivityExamResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnExamResultBack, @NonNull Button btnExamResultRetry,
      @NonNull Button btnExamResultReviewAll, @NonNull Button btnExamResultReviewWrong,
      @NonNull TextView tvExamResultAccuracy, @NonNull TextView tvExamResultCorrect,
      @NonNull TextView tvExamResultIncorrect, @NonNull TextView tvExamResultPaperTitle,
      @NonNull TextView tvExamResultScore, @NonNull TextView tvExamResultScoreHint,
      @NonNull TextView tvExamResultUnanswered) {
    this.rootView = rootView;
    this.btnExamResultBack = btnExamResultBack;
    this.btnExamResultRetry = btnExamResultRetry;
    this.btnExamResultReviewAll = btnExamResultReviewAll;
    this.btnExamResultReviewWrong = btnExamResultReviewWrong;
    this.tvExamResultAccuracy = tvExamResultAccuracy;
    this.tvExamResultCorrect = tvExamResultCorrect;
    this.tvExamResultIncorrect = tvExamResultIncorrect;
    this.tvExamResultPaperTitle = tvExamResultPaperTitle;
    this.tvExamResultScore = tvExamResultScore;
    this.tvExamResultScoreHint = tvExamResultScoreHint;
    this.tvExamResultUnanswered = tvExamResultUnanswered;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamResultBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching: the result is a detached root, and LayoutInflater has no parent
    // ViewGroup from which to build layout params for it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build fitting layout params for the root, while
    // attachToRoot false makes inflate return the layout's own root rather than parent, which is
    // the view bind needs.
    View root = inflater.inflate(R.layout.activity_exam_result, parent, false);
    // Attaching is done by hand after inflation; a caller who passes true must also pass a
    // non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamResultBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, it still holds the id whose
    // lookup failed.
    int id;
    // Each lookup sets id first and breaks out of this block on a null result, skipping every
    // later lookup; only the first absent view in this order is reported.
    missingId: {
      id = R.id.btn_exam_result_back;
      ImageButton btnExamResultBack = ViewBindings.findChildViewById(rootView, id);
      if (btnExamResultBack == null) {
        break missingId;
      }

      id = R.id.btn_exam_result_retry;
      Button btnExamResultRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnExamResultRetry == null) {
        break missingId;
      }

      id = R.id.btn_exam_result_review_all;
      Button btnExamResultReviewAll = ViewBindings.findChildViewById(rootView, id);
      if (btnExamResultReviewAll == null) {
        break missingId;
      }

      id = R.id.btn_exam_result_review_wrong;
      Button btnExamResultReviewWrong = ViewBindings.findChildViewById(rootView, id);
      if (btnExamResultReviewWrong == null) {
        break missingId;
      }

      id = R.id.tv_exam_result_accuracy;
      TextView tvExamResultAccuracy = ViewBindings.findChildViewById(rootView, id);
      if (tvExamResultAccuracy == null) {
        break missingId;
      }

      id = R.id.tv_exam_result_correct;
      TextView tvExamResultCorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvExamResultCorrect == null) {
        break missingId;
      }

      id = R.id.tv_exam_result_incorrect;
      TextView tvExamResultIncorrect = ViewBindings.findChildViewById(rootView, id);
      if (tvExamResultIncorrect == null) {
        break missingId;
      }

      id = R.id.tv_exam_result_paper_title;
      TextView tvExamResultPaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamResultPaperTitle == null) {
        break missingId;
      }

      id = R.id.tv_exam_result_score;
      TextView tvExamResultScore = ViewBindings.findChildViewById(rootView, id);
      if (tvExamResultScore == null) {
        break missingId;
      }

      id = R.id.tv_exam_result_score_hint;
      TextView tvExamResultScoreHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExamResultScoreHint == null) {
        break missingId;
      }

      id = R.id.tv_exam_result_unanswered;
      TextView tvExamResultUnanswered = ViewBindings.findChildViewById(rootView, id);
      if (tvExamResultUnanswered == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the cast throws ClassCastException if
      // the root is not a ConstraintLayout.
      return new ActivityExamResultBinding((ConstraintLayout) rootView, btnExamResultBack,
        btnExamResultRetry, btnExamResultReviewAll, btnExamResultReviewWrong, tvExamResultAccuracy,
        tvExamResultCorrect, tvExamResultIncorrect, tvExamResultPaperTitle, tvExamResultScore,
        tvExamResultScoreHint, tvExamResultUnanswered);
    }
    // For example, if only tv_exam_result_score is absent, the first eight lookups succeed, id
    // still holds R.id.tv_exam_result_score at the break, and the message ends with a name of the
    // form package:id/tv_exam_result_score.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
