/*
 * Gives typed, non-null access to the confirmation dialog's title and message text and its action
 * and cancel buttons. inflate builds the view tree and hands its root to bind, which looks up the
 * four required children by id. bind returns an instance only after every lookup succeeds; the
 * first failed lookup ends in a NullPointerException instead.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class DialogExamConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExamConfirmationAction;

  @NonNull
  public final Button btnExamConfirmationCancel;

  @NonNull
  public final TextView tvExamConfirmationMessage;

  @NonNull
  public final TextView tvExamConfirmationTitle;

  private DialogExamConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnExamConfirmationAction, @NonNull Button btnExamConfirmationCancel,
      @NonNull TextView tvExamConfirmationMessage, @NonNull TextView tvExamConfirmationTitle) {
    this.rootView = rootView;
    this.btnExamConfirmationAction = btnExamConfirmationAction;
    this.btnExamConfirmationCancel = btnExamConfirmationCancel;
    this.tvExamConfirmationMessage = tvExamConfirmationMessage;
    this.tvExamConfirmationTitle = tvExamConfirmationTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is inflated detached and without layout params
    // from any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, because with true the inflater returns the
    // parent, and bind must receive the layout's own root.
    View root = inflater.inflate(R.layout.dialog_exam_confirmation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamConfirmationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The action button is checked first and the title last; if both message and title are
    // missing, only the message id is reported, since the block exits at the first null.
    missingId: {
      id = R.id.btn_exam_confirmation_action;
      Button btnExamConfirmationAction = ViewBindings.findChildViewById(rootView, id);
      if (btnExamConfirmationAction == null) {
        break missingId;
      }

      id = R.id.btn_exam_confirmation_cancel;
      Button btnExamConfirmationCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnExamConfirmationCancel == null) {
        break missingId;
      }

      id = R.id.tv_exam_confirmation_message;
      TextView tvExamConfirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvExamConfirmationMessage == null) {
        break missingId;
      }

      id = R.id.tv_exam_confirmation_title;
      TextView tvExamConfirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamConfirmationTitle == null) {
        break missingId;
      }

      // rootView is cast, not checked, so a layout whose root is not a LinearLayout fails here
      // with ClassCastException.
      return new DialogExamConfirmationBinding((LinearLayout) rootView, btnExamConfirmationAction,
          btnExamConfirmationCancel, tvExamConfirmationMessage, tvExamConfirmationTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
