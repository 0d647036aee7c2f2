/*
 * Binds the views of the activity_exam_overview layout to typed final fields: the three mode radio
 * buttons and their RadioGroup, the back and start buttons, the app bar, and text views for
 * titles, duration, question count, score, rule and the mode and resume hints. Callers get an
 * instance from either inflate overload, which both pass the inflated root to bind, or call bind
 * on a view they already hold. bind looks up each id in turn and constructs the binding only when
 * all are present; otherwise it throws with the name of the first absent id.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Each field is final and assigned once in the private constructor, so the set of referenced views
 * is fixed for the life of the binding.
 */
public final class ActivityExamOverviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; its ConstraintLayout type comes from the cast in bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RadioButton btnExamModeAnalysis;

  @NonNull
  public final RadioButton btnExamModeExam;

  @NonNull
  public final RadioButton btnExamModePractice;

  @NonNull
  public final ImageButton btnExamOverviewBack;

  @NonNull
  public final Button btnExamOverviewStart;

  @NonNull
  public final LinearLayout examOverviewAppBar;

  @NonNull
  public final RadioGroup groupExamOverviewModes;

  @NonNull
  public final TextView tvExamOverviewAppBarTitle;

  @NonNull
  public final TextView tvExamOverviewDuration;

  @NonNull
  public final TextView tvExamOverviewModeHint;

  @NonNull
  public final TextView tvExamOverviewQuestionCount;

  @NonNull
  public final TextView tvExamOverviewResumeHint;

  @NonNull
  public final TextView tvExamOverviewRule;

  @NonNull
  public final TextView tvExamOverviewScore;

  @NonNull
  public final TextView tvExamOverviewTitle;

  /**
   * Reachable only from bind, after every view has been found non-null.
   */
  private ActivityExamOverviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RadioButton btnExamModeAnalysis, @NonNull RadioButton btnExamModeExam,
      @NonNull RadioButton btnExamModePractice, @NonNull ImageButton btnExamOverviewBack,
      @NonNull Button btnExamOverviewStart, @NonNull LinearLayout examOverviewAppBar,
      @NonNull RadioGroup groupExamOverviewModes, @NonNull TextView tvExamOverviewAppBarTitle,
      @NonNull TextView tvExamOverviewDuration, @NonNull TextView tvExamOverviewModeHint,
      @NonNull TextView tvExamOverviewQuestionCount, @NonNull TextView tvExamOverviewResumeHint,
      @NonNull TextView tvExamOverviewRule, @NonNull TextView tvExamOverviewScore,
      @NonNull TextView tvExamOverviewTitle) {
    this.rootView = rootView;
    this.btnExamModeAnalysis = btnExamModeAnalysis;
    this.btnExamModeExam = btnExamModeExam;
    this.btnExamModePractice = btnExamModePractice;
    this.btnExamOverviewBack = btnExamOverviewBack;
    this.btnExamOverviewStart = btnExamOverviewStart;
    this.examOverviewAppBar = examOverviewAppBar;
    this.groupExamOverviewModes = groupExamOverviewModes;
    this.tvExamOverviewAppBarTitle = tvExamOverviewAppBarTitle;
    this.tvExamOverviewDuration = tvExamOverviewDuration;
    this.tvExamOverviewModeHint = tvExamOverviewModeHint;
    this.tvExamOverviewQuestionCount = tvExamOverviewQuestionCount;
    this.tvExamOverviewResumeHint = tvExamOverviewResumeHint;
    this.tvExamOverviewRule = tvExamOverviewRule;
    this.tvExamOverviewScore = tvExamOverviewScore;
    this.tvExamOverviewTitle = tvExamOverviewTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamOverviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attaching, so the returned root has no parent layout params
    // until the caller places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamOverviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the inflater returns this layout's root instead of the
    // parent, while a non-null parent still supplies layout params.
    View root = inflater.inflate(R.layout.activity_exam_overview, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Both overloads share bind, so any missing view surfaces here as the same exception.
    return bind(root);
  }

  @NonNull
  public static ActivityExamOverviewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so the first missing view can be reported by name.
    int id;
    // Any null lookup jumps past the end of this labeled block to the throw, so the constructor
    // runs only when all fifteen lookups succeeded.
    missingId: {
      // Assigning id before each lookup lets the error path report whichever lookup failed first;
      // e.g. a missing tv_exam_overview_score leaves id at R.id.tv_exam_overview_score.
      id = R.id.btn_exam_mode_analysis;
      RadioButton btnExamModeAnalysis = ViewBindings.findChildViewById(rootView, id);
      if (btnExamModeAnalysis == null) {
        break missingId;
      }

      id = R.id.btn_exam_mode_exam;
      RadioButton btnExamModeExam = ViewBindings.findChildViewById(rootView, id);
      if (btnExamModeExam == null) {
        break missingId;
      }

      id = R.id.btn_exam_mode_practice;
      RadioButton btnExamModePractice = ViewBindings.findChildViewById(rootView, id);
      if (btnExamModePractice == null) {
        break missingId;
      }

      id = R.id.btn_exam_overview_back;
      ImageButton btnExamOverviewBack = ViewBindings.findChildViewById(rootView, id);
      if (btnExamOverviewBack == null) {
        break missingId;
      }

      id = R.id.btn_exam_overview_start;
      Button btnExamOverviewStart = ViewBindings.findChildViewById(rootView, id);
      if (btnExamOverviewStart == null) {
        break missingId;
      }

      id = R.id.exam_overview_app_bar;
      LinearLayout examOverviewAppBar = ViewBindings.findChildViewById(rootView, id);
      if (examOverviewAppBar == null) {
        break missingId;
      }

      id = R.id.group_exam_overview_modes;
      RadioGroup groupExamOverviewModes = ViewBindings.findChildViewById(rootView, id);
      if (groupExamOverviewModes == null) {
        break missingId;
      }

      id = R.id.tv_exam_overview_app_bar_title;
      TextView tvExamOverviewAppBarTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamOverviewAppBarTitle == null) {
        break missingId;
      }

      id = R.id.tv_exam_overview_duration;
      TextView tvExamOverviewDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvExamOverviewDuration == null) {
        break missingId;
      }

      id = R.id.tv_exam_overview_mode_hint;
      TextView tvExamOverviewModeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExamOverviewModeHint == null) {
        break missingId;
      }

      id = R.id.tv_exam_overview_question_count;
      TextView tvExamOverviewQuestionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvExamOverviewQuestionCount == null) {
        break missingId;
      }

      id = R.id.tv_exam_overview_resume_hint;
      TextView tvExamOverviewResumeHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExamOverviewResumeHint == null) {
        break missingId;
      }

      id = R.id.tv_exam_overview_rule;
      TextView tvExamOverviewRule = ViewBindings.findChildViewById(rootView, id);
      if (tvExamOverviewRule == null) {
        break missingId;
      }

      id = R.id.tv_exam_overview_score;
      TextView tvExamOverviewScore = ViewBindings.findChildViewById(rootView, id);
      if (tvExamOverviewScore == null) {
        break missingId;
      }

      id = R.id.tv_exam_overview_title;
      TextView tvExamOverviewTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamOverviewTitle == null) {
        break missingId;
      }

      // A non-ConstraintLayout root would make this cast throw ClassCastException instead of the
      // missing-view error.
      return new ActivityExamOverviewBinding((ConstraintLayout) rootView, btnExamModeAnalysis,
          btnExamModeExam, btnExamModePractice, btnExamOverviewBack, btnExamOverviewStart,
          examOverviewAppBar, groupExamOverviewModes, tvExamOverviewAppBarTitle,
          tvExamOverviewDuration, tvExamOverviewModeHint, tvExamOverviewQuestionCount,
          tvExamOverviewResumeHint, tvExamOverviewRule, tvExamOverviewScore, tvExamOverviewTitle);
    }
    // Turns the id left by the failing lookup into its resource name, in package:id/entry form,
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown rather than returning null, which keeps the @NonNull contract of bind and both
    // inflate overloads.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
