/*
 * Gives typed, non-null access to the answer-sheet dialog's close and submit buttons, its grid and
 * its summary text. Both inflate overloads end in bind, which finds each required child by id
 * under the root. It builds an instance only when all four exist, so the public fields never need
 * null checks.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class DialogExamAnswerSheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnExamAnswerSheetClose;

  @NonNull
  public final Button btnExamAnswerSheetSubmit;

  @NonNull
  public final GridLayout gridExamAnswerSheet;

  @NonNull
  public final TextView tvExamAnswerSheetSummary;

  private DialogExamAnswerSheetBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnExamAnswerSheetClose, @NonNull Button btnExamAnswerSheetSubmit,
      @NonNull GridLayout gridExamAnswerSheet, @NonNull TextView tvExamAnswerSheetSummary) {
    this.rootView = rootView;
    this.btnExamAnswerSheetClose = btnExamAnswerSheetClose;
    this.btnExamAnswerSheetSubmit = btnExamAnswerSheetSubmit;
    this.gridExamAnswerSheet = gridExamAnswerSheet;
    this.tvExamAnswerSheetSummary = tvExamAnswerSheetSummary;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogExamAnswerSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogExamAnswerSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params come from it. attachToRoot stays false
    // because with true the inflater would return the parent instead of the layout root that bind
    // needs.
    View root = inflater.inflate(R.layout.dialog_exam_answer_sheet, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogExamAnswerSheetBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // id keeps the last id tried, so the message below names the first missing view in this order;
    // if the close button exists but submit does not, it ends in id/btn_exam_answer_sheet_submit.
    missingId: {
      id = R.id.btn_exam_answer_sheet_close;
      Button btnExamAnswerSheetClose = ViewBindings.findChildViewById(rootView, id);
      if (btnExamAnswerSheetClose == null) {
        break missingId;
      }

      id = R.id.btn_exam_answer_sheet_submit;
      Button btnExamAnswerSheetSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnExamAnswerSheetSubmit == null) {
        break missingId;
      }

      id = R.id.grid_exam_answer_sheet;
      GridLayout gridExamAnswerSheet = ViewBindings.findChildViewById(rootView, id);
      if (gridExamAnswerSheet == null) {
        break missingId;
      }

      id = R.id.tv_exam_answer_sheet_summary;
      TextView tvExamAnswerSheetSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvExamAnswerSheetSummary == null) {
        break missingId;
      }

      // Requires the layout root to be a LinearLayout, otherwise this cast throws
      // ClassCastException.
      return new DialogExamAnswerSheetBinding((LinearLayout) rootView, btnExamAnswerSheetClose,
          btnExamAnswerSheetSubmit, gridExamAnswerSheet, tvExamAnswerSheetSummary);
    }
    // getResourceName gives the full package:type/entry name, which is clearer in a crash report
    // than the raw integer id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
