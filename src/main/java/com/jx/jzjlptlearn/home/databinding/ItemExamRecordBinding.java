/*
 * Gives typed handles to three text views in the item_exam_record layout, whose root is a
 * ConstraintLayout. inflate creates the layout and passes its root to bind. bind resolves the
 * views in the order meta, score, title, and throws a NullPointerException naming the first one it
 * cannot find.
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

public final class ItemExamRecordBinding implements ViewBinding {
  /**
   * Returned by getRoot. The layout root must be a ConstraintLayout, because bind casts to it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView tvExamRecordMeta;

  @NonNull
  public final TextView tvExamRecordScore;

  @NonNull
  public final TextView tvExamRecordTitle;

  private ItemExamRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView tvExamRecordMeta, @NonNull TextView tvExamRecordScore,
      @NonNull TextView tvExamRecordTitle) {
    this.rootView = rootView;
    this.tvExamRecordMeta = tvExamRecordMeta;
    this.tvExamRecordScore = tvExamRecordScore;
    this.tvExamRecordTitle = tvExamRecordTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the returned view is the layout root, not the parent.
    View root = inflater.inflate(R.layout.item_exam_record, parent, false);
    // parent must be non-null here, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamRecordBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Labeled block: a break leaves id on the missing view. For example, if only
    // tv_exam_record_score is absent, meta is found first, id becomes the score ID, and the title
    // lookup never runs.
    missingId: {
      id = R.id.tv_exam_record_meta;
      TextView tvExamRecordMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvExamRecordMeta == null) {
        break missingId;
      }

      id = R.id.tv_exam_record_score;
      TextView tvExamRecordScore = ViewBindings.findChildViewById(rootView, id);
      if (tvExamRecordScore == null) {
        break missingId;
      }

      id = R.id.tv_exam_record_title;
      TextView tvExamRecordTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamRecordTitle == null) {
        break missingId;
      }

      // Reached only if all three lookups succeed, and the root is cast only here. A root of the
      // wrong class therefore throws a ClassCastException rather than the missing-view error.
      return new ItemExamRecordBinding((ConstraintLayout) rootView, tvExamRecordMeta,
          tvExamRecordScore, tvExamRecordTitle);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
