/*
 * Gives typed, non-null access to the note dialog's text input and its save and cancel buttons.
 * Both inflate overloads end in bind, which resolves the three required children under the root by
 * id and constructs the binding only when none is missing.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class DialogExamNoteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExamNoteCancel;

  @NonNull
  public final Button btnExamNoteSave;

  @NonNull
  public final EditText inputExamNote;

  private DialogExamNoteBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnExamNoteCancel, @NonNull Button btnExamNoteSave,
      @NonNull EditText inputExamNote) {
    this.rootView = rootView;
    this.btnExamNoteCancel = btnExamNoteCancel;
    this.btnExamNoteSave = btnExamNoteSave;
    this.inputExamNote = inputExamNote;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets its layout params apply to the root, while attaching is left to the
    // step below so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.dialog_exam_note, parent, false);
    // Requires a non-null parent when true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamNoteBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id is reassigned before each lookup, so after a break it names the view that was not found,
    // e.g. input_exam_note when both buttons exist but the input does not.
    missingId: {
      id = R.id.btn_exam_note_cancel;
      Button btnExamNoteCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnExamNoteCancel == null) {
        break missingId;
      }

      id = R.id.btn_exam_note_save;
      Button btnExamNoteSave = ViewBindings.findChildViewById(rootView, id);
      if (btnExamNoteSave == null) {
        break missingId;
      }

      id = R.id.input_exam_note;
      EditText inputExamNote = ViewBindings.findChildViewById(rootView, id);
      if (inputExamNote == null) {
        break missingId;
      }

      return new DialogExamNoteBinding((LinearLayout) rootView, btnExamNoteCancel, btnExamNoteSave,
          inputExamNote);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
