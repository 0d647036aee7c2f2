/*
 * Gives typed access to four text views in the item_exam_saved_question layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind. bind finds answer,
 * level, note and prompt by ID in that order, and either builds the binding or throws naming the
 * first view that is absent. Every field is final and non-null, so a returned binding never holds
 * a partial set of views.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class ItemExamSavedQuestionBinding implements ViewBinding {
  /**
   * Returned by getRoot for the life of the binding. bind casts the given view to
   * ConstraintLayout, so the layout root must be of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvExamSavedQuestionAnswer;

  @NonNull
  public final TextView tvExamSavedQuestionLevel;

  @NonNull
  public final TextView tvExamSavedQuestionNote;

  @NonNull
  public final TextView tvExamSavedQuestionPrompt;

  /**
   * Private, so instances come only from bind, after all four children have been found.
   */
  private ItemExamSavedQuestionBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvExamSavedQuestionAnswer, @NonNull TextView tvExamSavedQuestionLevel,
      @NonNull TextView tvExamSavedQuestionNote, @NonNull TextView tvExamSavedQuestionPrompt) {
    this.rootView = rootView;
    this.tvExamSavedQuestionAnswer = tvExamSavedQuestionAnswer;
    this.tvExamSavedQuestionLevel = tvExamSavedQuestionLevel;
    this.tvExamSavedQuestionNote = tvExamSavedQuestionNote;
    this.tvExamSavedQuestionPrompt = tvExamSavedQuestionPrompt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamSavedQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamSavedQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false so the inflater returns the layout root; when attaching is requested, it is
    // done by hand, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_exam_saved_question, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamSavedQuestionBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Labeled block: any null lookup breaks out with id still naming that view, skipping the
    // remaining lookups and the return.
    missingId: {
      // Lookups run in field-name order, so this ID is checked first. For example, if both answer
      // and prompt are missing, the message names tv_exam_saved_question_answer.
      id = R.id.tv_exam_saved_question_answer;
      // findChildViewById searches below the root, not the root itself. A view of another class
      // with this ID throws a ClassCastException at this assignment.
      TextView tvExamSavedQuestionAnswer = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSavedQuestionAnswer == null) {
        break missingId;
      }

      id = R.id.tv_exam_saved_question_level;
      TextView tvExamSavedQuestionLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSavedQuestionLevel == null) {
        break missingId;
      }

      id = R.id.tv_exam_saved_question_note;
      TextView tvExamSavedQuestionNote = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSavedQuestionNote == null) {
        break missingId;
      }

      id = R.id.tv_exam_saved_question_prompt;
      TextView tvExamSavedQuestionPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSavedQuestionPrompt == null) {
        break missingId;
      }

      // Runs only after all four lookups succeeded; the root is cast only here.
      return new ItemExamSavedQuestionBinding((ConstraintLayout) rootView,
          tvExamSavedQuestionAnswer, tvExamSavedQuestionLevel, tvExamSavedQuestionNote,
          tvExamSavedQuestionPrompt);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so the message
    // identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    // An unchecked NullPointerException, so callers of bind need no try block.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
