/*
 * Gives typed, non-null access to the grammar note editor dialog's title, note input, counter,
 * error text, and submit and cancel buttons. Both inflate overloads funnel into bind, which
 * searches the root for six required children by id in a fixed order. It returns a binding only
 * after all six are found. Otherwise it throws a NullPointerException carrying the resource name
 * of the first child that is absent.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class DialogGrammarNoteEditorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGrammarNoteDialogCancel;

  @NonNull
  public final Button btnGrammarNoteDialogSubmit;

  @NonNull
  public final EditText inputGrammarNote;

  @NonNull
  public final TextView tvGrammarNoteDialogCounter;

  @NonNull
  public final TextView tvGrammarNoteDialogError;

  @NonNull
  public final TextView tvGrammarNoteDialogTitle;

  /**
   * Private so that instances come only from bind, after its null checks.
   */
  private DialogGrammarNoteEditorBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGrammarNoteDialogCancel, @NonNull Button btnGrammarNoteDialogSubmit,
      @NonNull EditText inputGrammarNote, @NonNull TextView tvGrammarNoteDialogCounter,
      @NonNull TextView tvGrammarNoteDialogError, @NonNull TextView tvGrammarNoteDialogTitle) {
    this.rootView = rootView;
    this.btnGrammarNoteDialogCancel = btnGrammarNoteDialogCancel;
    this.btnGrammarNoteDialogSubmit = btnGrammarNoteDialogSubmit;
    this.inputGrammarNote = inputGrammarNote;
    this.tvGrammarNoteDialogCounter = tvGrammarNoteDialogCounter;
    this.tvGrammarNoteDialogError = tvGrammarNoteDialogError;
    this.tvGrammarNoteDialogTitle = tvGrammarNoteDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrammarNoteEditorBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, nothing is attached and the root takes no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrammarNoteEditorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false; with true the inflater returns the parent, and bind would then
    // look for children under the wrong view.
    View root = inflater.inflate(R.layout.dialog_grammar_note_editor, parent, false);
    // attachToParent true assumes a non-null parent, as addView is invoked on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrammarNoteEditorBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Only the first missing view is reported: if the counter and the error text are both absent,
    // the block exits at the counter and the message names tv_grammar_note_dialog_counter.
    missingId: {
      id = R.id.btn_grammar_note_dialog_cancel;
      Button btnGrammarNoteDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarNoteDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_grammar_note_dialog_submit;
      Button btnGrammarNoteDialogSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarNoteDialogSubmit == null) {
        break missingId;
      }

      id = R.id.input_grammar_note;
      EditText inputGrammarNote = ViewBindings.findChildViewById(rootView, id);
      if (inputGrammarNote == null) {
        break missingId;
      }

      id = R.id.tv_grammar_note_dialog_counter;
      TextView tvGrammarNoteDialogCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarNoteDialogCounter == null) {
        break missingId;
      }

      id = R.id.tv_grammar_note_dialog_error;
      TextView tvGrammarNoteDialogError = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarNoteDialogError == null) {
        break missingId;
      }

      id = R.id.tv_grammar_note_dialog_title;
      TextView tvGrammarNoteDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarNoteDialogTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, after all six lookups
      // succeeded.
      return new DialogGrammarNoteEditorBinding((LinearLayout) rootView, btnGrammarNoteDialogCancel,
          btnGrammarNoteDialogSubmit, inputGrammarNote, tvGrammarNoteDialogCounter,
          tvGrammarNoteDialogError, tvGrammarNoteDialogTitle);
    }
    // Converts the failing integer id to its full package:type/entry name so the error is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
