/*
 * Binds the exam records layout to typed references. inflate hands the inflated root to bind,
 * which requires a back button, a RecyclerView list and two text views under a ConstraintLayout
 * root, and throws NullPointerException naming the first id it cannot find.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Holds the views of the exam records screen.
 */
public final class ActivityExamRecordsBinding implements ViewBinding {
  /**
   * Exposed through getRoot; the cast in bind requires it to be a ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnExamRecordsBack;

  @NonNull
  public final RecyclerView listExamRecords;

  @NonNull
  public final TextView tvExamRecordsEmpty;

  @NonNull
  public final TextView tvExamRecordsTitle;

  /**
   * Private and reached only through bind, so all four view fields are non-null in any instance.
   */
  private ActivityExamRecordsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnExamRecordsBack, @NonNull RecyclerView listExamRecords,
      @NonNull TextView tvExamRecordsEmpty, @NonNull TextView tvExamRecordsTitle) {
    this.rootView = rootView;
    this.btnExamRecordsBack = btnExamRecordsBack;
    this.listExamRecords = listExamRecords;
    this.tvExamRecordsEmpty = tvExamRecordsEmpty;
    this.tvExamRecordsTitle = tvExamRecordsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityExamRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityExamRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent for layout params but never attaches there, so the inflater
    // returns the layout's own root for bind.
    View root = inflater.inflate(R.layout.activity_exam_records, parent, false);
    // A null parent with attachToParent true throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityExamRecordsBinding bind(@NonNull View rootView) {
    // Holds the id last tried, so the error below names the first view that was not found.
    int id;
    missingId: {
      id = R.id.btn_exam_records_back;
      ImageButton btnExamRecordsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnExamRecordsBack == null) {
        break missingId;
      }

      id = R.id.list_exam_records;
      // Looked up below the root only; a missing list stops the block before the two text views
      // are tried.
      RecyclerView listExamRecords = ViewBindings.findChildViewById(rootView, id);
      if (listExamRecords == null) {
        break missingId;
      }

      id = R.id.tv_exam_records_empty;
      TextView tvExamRecordsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvExamRecordsEmpty == null) {
        break missingId;
      }

      id = R.id.tv_exam_records_title;
      TextView tvExamRecordsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamRecordsTitle == null) {
        break missingId;
      }

      return new ActivityExamRecordsBinding((ConstraintLayout) rootView, btnExamRecordsBack,
        listExamRecords, tvExamRecordsEmpty, tvExamRecordsTitle);
    }
    // Reported by full resource name in package:id/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
