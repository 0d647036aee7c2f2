/*
 * Gives typed access to nine child views of the item_exam_paper layout, whose root is a
 * ConstraintLayout. inflate builds the layout and passes its root to bind. bind finds each child
 * by ID in field order and then either returns a full binding or throws with the name of the first
 * absent ID. Because the constructor is private and bind fills every argument, every field of a
 * returned binding is non-null.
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

public final class ItemExamPaperBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to ConstraintLayout, so the layout root must be
   * of that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * This and groupExamPaperContent are nested ConstraintLayouts, so bind needs both IDs to resolve
   * to that class.
   */
  @NonNull
  public final ConstraintLayout examPaperBadge;

  @NonNull
  public final ConstraintLayout groupExamPaperContent;

  @NonNull
  public final TextView tvExamPaperBadgeBrand;

  @NonNull
  public final TextView tvExamPaperDetail;

  @NonNull
  public final TextView tvExamPaperLevel;

  @NonNull
  public final TextView tvExamPaperMeta;

  @NonNull
  public final TextView tvExamPaperStatus;

  @NonNull
  public final TextView tvExamPaperTitle;

  @NonNull
  public final TextView tvExamPaperVip;

  /**
   * Private, so the only way in is bind, which has already verified all nine children.
   */
  private ItemExamPaperBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout examPaperBadge,
      @NonNull ConstraintLayout groupExamPaperContent, @NonNull TextView tvExamPaperBadgeBrand,
      @NonNull TextView tvExamPaperDetail, @NonNull TextView tvExamPaperLevel,
      @NonNull TextView tvExamPaperMeta, @NonNull TextView tvExamPaperStatus,
      @NonNull TextView tvExamPaperTitle, @NonNull TextView tvExamPaperVip) {
    this.rootView = rootView;
    this.examPaperBadge = examPaperBadge;
    this.groupExamPaperContent = groupExamPaperContent;
    this.tvExamPaperBadgeBrand = tvExamPaperBadgeBrand;
    this.tvExamPaperDetail = tvExamPaperDetail;
    this.tvExamPaperLevel = tvExamPaperLevel;
    this.tvExamPaperMeta = tvExamPaperMeta;
    this.tvExamPaperStatus = tvExamPaperStatus;
    this.tvExamPaperTitle = tvExamPaperTitle;
    this.tvExamPaperVip = tvExamPaperVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamPaperBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamPaperBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false, so the inflater returns the layout's own root, which is the view bind
    // must search.
    View root = inflater.inflate(R.layout.item_exam_paper, parent, false);
    // A true flag with a null parent fails at addView, because parent is used directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamPaperBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so a missing view can be reported by name.
    int id;
    // Labeled block that exits with id still set to the failing resource. For example, if
    // tv_exam_paper_meta is missing, the five lookups before it succeed, id then holds that ID,
    // and the break skips the last three lookups and the return.
    missingId: {
      id = R.id.exam_paper_badge;
      // The search covers descendants of the root only. A child of the wrong class throws a
      // ClassCastException at this assignment.
      ConstraintLayout examPaperBadge = ViewBindings.findChildViewById(rootView, id);
      if (examPaperBadge == null) {
        break missingId;
      }

      id = R.id.group_exam_paper_content;
      ConstraintLayout groupExamPaperContent = ViewBindings.findChildViewById(rootView, id);
      if (groupExamPaperContent == null) {
        break missingId;
      }

      id = R.id.tv_exam_paper_badge_brand;
      TextView tvExamPaperBadgeBrand = ViewBindings.findChildViewById(rootView, id);
      if (tvExamPaperBadgeBrand == null) {
        break missingId;
      }

      id = R.id.tv_exam_paper_detail;
      TextView tvExamPaperDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvExamPaperDetail == null) {
        break missingId;
      }

      id = R.id.tv_exam_paper_level;
      TextView tvExamPaperLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvExamPaperLevel == null) {
        break missingId;
      }

      id = R.id.tv_exam_paper_meta;
      TextView tvExamPaperMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvExamPaperMeta == null) {
        break missingId;
      }

      id = R.id.tv_exam_paper_status;
      TextView tvExamPaperStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvExamPaperStatus == null) {
        break missingId;
      }

      id = R.id.tv_exam_paper_title;
      TextView tvExamPaperTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvExamPaperTitle == null) {
        break missingId;
      }

      id = R.id.tv_exam_paper_vip;
      TextView tvExamPaperVip = ViewBindings.findChildViewById(rootView, id);
      if (tvExamPaperVip == null) {
        break missingId;
      }

      // Runs only when all nine lookups succeeded; the root is cast only at this point.
      return new ItemExamPaperBinding((ConstraintLayout) rootView, examPaperBadge,
          groupExamPaperContent, tvExamPaperBadgeBrand, tvExamPaperDetail, tvExamPaperLevel,
          tvExamPaperMeta, tvExamPaperStatus, tvExamPaperTitle, tvExamPaperVip);
    }
    // Reached only through a break. The numeric ID is turned into its resource name so the message
    // says which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
