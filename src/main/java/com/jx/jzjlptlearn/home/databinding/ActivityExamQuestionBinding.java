/*
 * Binds the exam question screen's layout to typed view references. inflate builds the layout and
 * hands its root to bind, which looks up each required view by id under the root and passes them
 * all to the private constructor. A binding exists only when all 18 views were found and the root
 * is a ConstraintLayout, so the public fields can be read without null checks. The first id that
 * is not found stops the lookup and is reported by resource name in a NullPointerException.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Holds the views of the exam question screen.
 */
public final class ActivityExamQuestionBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot with the narrower ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Each public field is the view whose id matches its name; it is set once and never changed
   * after construction.
   */
  @NonNull
  public final LinearLayout actionExamQuestionFavorite;

  @NonNull
  public final LinearLayout actionExamQuestionNext;

  @NonNull
  public final LinearLayout actionExamQuestionNote;

  @NonNull
  public final LinearLayout actionExamQuestionPrevious;

  @NonNull
  public final ImageButton btnExamQuestionBack;

  @NonNull
  public final Button btnExamQuestionSheet;

  @NonNull
  public final Button btnExamQuestionSubmit;

  @NonNull
  public final LinearLayout containerExamChoices;

  @NonNull
  public final ImageView iconExamQuestionFavorite;

  @NonNull
  public final ImageView imageExamQuestionOriginal;

  /**
   * Only the ScrollView itself is bound; the views inside it are reached through their own fields
   * whatever their nesting, since lookup covers every descendant of the root.
   */
  @NonNull
  public final ScrollView scrollExamQuestion;

  @NonNull
  public final TextView tvExamQuestionAnswerHint;

  @NonNull
  public final TextView tvExamQuestionFavorite;

  @NonNull
  public final TextView tvExamQuestionInstruction;

  @NonNull
  public final TextView tvExamQuestionPosition;

  @NonNull
  public final TextView tvExamQuestionProgress;

  @NonNull
  public final TextView tvExamQuestionPrompt;

  @NonNull
  public final TextView tvExamQuestionTimer;

  /**
   * Private and called only from bind, so every instance holds a full set of non-null views.
   */
  private ActivityExamQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionExamQuestionFavorite,
      @NonNull LinearLayout actionExamQuestionNext, @NonNull LinearLayout actionExamQuestionNote,
      @NonNull LinearLayout actionExamQuestionPrevious, @NonNull ImageButton btnExamQuestionBack,
      @NonNull Button btnExamQuestionSheet, @NonNull Button btnExamQuestionSubmit,
      @NonNull LinearLayout containerExamChoices, @NonNull ImageView iconExamQuestionFavorite,
      @NonNull ImageView imageExamQuestionOriginal, @NonNull ScrollView scrollExamQuestion,
      @NonNull TextView tvExamQuestionAnswerHint, @NonNull TextView tvExamQuestionFavorite,
      @NonNull TextView tvExamQuestionInstruction, @NonNull TextView tvExamQuestionPosition,
      @NonNull TextView tvExamQuestionProgress, @NonNull TextView tvExamQuestionPrompt,
      @NonNull TextView tvExamQuestionTimer) {
    this.rootView = rootView;
    this.actionExamQuestionFavorite = actionExamQuestionFavorite;
    this.actionExamQuestionNext = actionExamQuestionNext;
    this.actionExamQuestionNote = actionExamQuestionNote;
    this.actionExamQuestionPrevious = actionExamQuestionPrevious;
    this.btnExamQuestionBack = btnExamQuestionBack;
    this.btnExamQuestionSheet = btnExamQuestionSheet;
    this.btnExamQuestionSubmit = btnExamQuestionSubmit;
    this.containerExamChoices = containerExamChoices;
    this.iconExamQuestionFavorite = iconExamQuestionFavorite;
    this.imageExamQuestionOriginal = imageExamQuestionOriginal;
    this.scrollExamQuestion = scrollExamQuestion;
    this.tvExamQuestionAnswerHint = tvExamQuestionAnswerHint;
    this.tvExamQuestionFavorite = tvExamQuestionFavorite;
    this.tvExamQuestionInstruction = tvExamQuestionInstruction;
    this.tvExamQuestionPosition = tvExamQuestionPosition;
    this.tvExamQuestionProgress = tvExamQuestionProgress;
    this.tvExamQuestionPrompt = tvExamQuestionPrompt;
    this.tvExamQuestionTimer = tvExamQuestionTimer;
  }

  /**
   * Returns the same ConstraintLayout for the life of the binding, the view to place on screen.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater builds no layout params for the root, so its layout_width and
   * layout_height attributes are dropped.
   */
  @NonNull
  public static ActivityExamQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params from it, while attaching stays false so
    // the inflater returns the layout's own top view for bind rather than the parent.
    View root = inflater.inflate(R.layout.activity_exam_question, parent, false);
    // attachToParent true with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamQuestionBinding bind(@NonNull View rootView) {
    // id always holds the id most recently looked up, so after a break it names the first missing
    // view.
    int id;
    // Labelled block: any missing view breaks out to the error code after it, and the return is
    // reached only when every lookup succeeded.
    missingId: {
      id = R.id.action_exam_question_favorite;
      // findChildViewById returns null for a root that is not a ViewGroup and searches only below
      // the root, so the root's own id is never matched.
      LinearLayout actionExamQuestionFavorite = ViewBindings.findChildViewById(rootView, id);
      if (actionExamQuestionFavorite == null) {
        break missingId;
      }

      id = R.id.action_exam_question_next;
      LinearLayout actionExamQuestionNext = ViewBindings.findChildViewById(rootView, id);
      if (actionExamQuestionNext == null) {
        break missingId;
      }

      id = R.id.action_exam_question_note;
      LinearLayout actionExamQuestionNote = ViewBindings.findChildViewById(rootView, id);
      if (actionExamQuestionNote == null) {
        break missingId;
      }

      id = R.id.action_exam_question_previous;
      LinearLayout actionExamQuestionPrevious = ViewBindings.findChildViewById(rootView, id);
      if (actionExamQuestionPrevious == null) {
        break missingId;
      }

      id = R.id.btn_exam_question_back;
      ImageButton btnExamQuestionBack = ViewBindings.findChildViewById(rootView, id);
      if (btnExamQuestionBack == null) {
        break missingId;
      }

      id = R.id.btn_exam_question_sheet;
      Button btnExamQuestionSheet = ViewBindings.findChildViewById(rootView, id);
      if (btnExamQuestionSheet == null) {
        break missingId;
      }

      id = R.id.btn_exam_question_submit;
      Button btnExamQuestionSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnExamQuestionSubmit == null) {
        break missingId;
      }

      // Lookups run in the same order as the constructor's parameters; reordering them changes
      // only which missing id is reported when several are absent.
      id = R.id.container_exam_choices;
      LinearLayout containerExamChoices = ViewBindings.findChildViewById(rootView, id);
      if (containerExamChoices == null) {
        break missingId;
      }

      id = R.id.icon_exam_question_favorite;
      ImageView iconExamQuestionFavorite = ViewBindings.findChildViewById(rootView, id);
      if (iconExamQuestionFavorite == null) {
        break missingId;
      }

      id = R.id.image_exam_question_original;
      ImageView imageExamQuestionOriginal = ViewBindings.findChildViewById(rootView, id);
      if (imageExamQuestionOriginal == null) {
        break missingId;
      }

      id = R.id.scroll_exam_question;
      ScrollView scrollExamQuestion = ViewBindings.findChildViewById(rootView, id);
      if (scrollExamQuestion == null) {
        break missingId;
      }

      id = R.id.tv_exam_question_answer_hint;
      TextView tvExamQuestionAnswerHint = ViewBindings.findChildViewById(rootView, id);
      if (tvExamQuestionAnswerHint == null) {
        break missingId;
      }

      id = R.id.tv_exam_question_favorite;
      TextView tvExamQuestionFavorite = ViewBindings.findChildViewById(rootView, id);
      if (tvExamQuestionFavorite == null) {
        break missingId;
      }

      id = R.id.tv_exam_question_instruction;
      TextView tvExamQuestionInstruction = ViewBindings.findChildViewById(rootView, id);
      if (tvExamQuestionInstruction == null) {
        break missingId;
      }

      id = R.id.tv_exam_question_position;
      TextView tvExamQuestionPosition = ViewBindings.findChildViewById(rootView, id);
      if (tvExamQuestionPosition == null) {
        break missingId;
      }

      id = R.id.tv_exam_question_progress;
      TextView tvExamQuestionProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvExamQuestionProgress == null) {
        break missingId;
      }

      id = R.id.tv_exam_question_prompt;
      TextView tvExamQuestionPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvExamQuestionPrompt == null) {
        break missingId;
      }

      id = R.id.tv_exam_question_timer;
      TextView tvExamQuestionTimer = ViewBindings.findChildViewById(rootView, id);
      if (tvExamQuestionTimer == null) {
        break missingId;
      }

      // The root is not type-checked until this cast, so a root that is not a ConstraintLayout
      // fails with ClassCastException only after all views were found.
      return new ActivityExamQuestionBinding((ConstraintLayout) rootView,
        actionExamQuestionFavorite, actionExamQuestionNext, actionExamQuestionNote,
        actionExamQuestionPrevious, btnExamQuestionBack, btnExamQuestionSheet,
        btnExamQuestionSubmit, containerExamChoices, iconExamQuestionFavorite,
        imageExamQuestionOriginal, scrollExamQuestion, tvExamQuestionAnswerHint,
        tvExamQuestionFavorite, tvExamQuestionInstruction, tvExamQuestionPosition,
        tvExamQuestionProgress, tvExamQuestionPrompt, tvExamQuestionTimer);
    }
    // getResourceName gives the full package:type/entry name, such as
    // package:id/tv_exam_question_timer, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException rather than a null return, so a layout lacking a view fails at bind
    // time rather than on first use of the field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
