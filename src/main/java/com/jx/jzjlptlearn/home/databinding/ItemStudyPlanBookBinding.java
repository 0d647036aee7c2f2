/*
 * Wraps one plan-book item and exposes its root card, an image, a radio button and four text views
 * as non-null fields. Both inflate overloads inflate the layout unattached, optionally add it to
 * the parent, and call bind. bind resolves six children in a fixed order and stops at the first
 * missing one. It then throws a NullPointerException carrying that id's resource name, so no
 * partly filled binding is ever returned. Selection state lives in the RadioButton itself, and the
 * binding only keeps the reference.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class ItemStudyPlanBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardPlanBook;

  @NonNull
  public final ImageView imagePlanBook;

  @NonNull
  public final RadioButton optionPlanBook;

  @NonNull
  public final TextView tvPlanBookDescription;

  @NonNull
  public final TextView tvPlanBookStats;

  @NonNull
  public final TextView tvPlanBookTitle;

  @NonNull
  public final TextView tvPlanBookVip;

  private ItemStudyPlanBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardPlanBook, @NonNull ImageView imagePlanBook,
      @NonNull RadioButton optionPlanBook, @NonNull TextView tvPlanBookDescription,
      @NonNull TextView tvPlanBookStats, @NonNull TextView tvPlanBookTitle,
      @NonNull TextView tvPlanBookVip) {
    this.rootView = rootView;
    this.cardPlanBook = cardPlanBook;
    this.imagePlanBook = imagePlanBook;
    this.optionPlanBook = optionPlanBook;
    this.tvPlanBookDescription = tvPlanBookDescription;
    this.tvPlanBookStats = tvPlanBookStats;
    this.tvPlanBookTitle = tvPlanBookTitle;
    this.tvPlanBookVip = tvPlanBookVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyPlanBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyPlanBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so the result is the item root. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.item_study_plan_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPlanBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This casts before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-view error.
      ConstraintLayout cardPlanBook = (ConstraintLayout) rootView;

      id = R.id.image_plan_book;
      ImageView imagePlanBook = ViewBindings.findChildViewById(rootView, id);
      if (imagePlanBook == null) {
        break missingId;
      }

      id = R.id.option_plan_book;
      // This lookup runs second. A missing image stops bind before reaching it, so the error names
      // the image id.
      RadioButton optionPlanBook = ViewBindings.findChildViewById(rootView, id);
      if (optionPlanBook == null) {
        break missingId;
      }

      id = R.id.tv_plan_book_description;
      TextView tvPlanBookDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanBookDescription == null) {
        break missingId;
      }

      id = R.id.tv_plan_book_stats;
      TextView tvPlanBookStats = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanBookStats == null) {
        break missingId;
      }

      id = R.id.tv_plan_book_title;
      TextView tvPlanBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_plan_book_vip;
      TextView tvPlanBookVip = ViewBindings.findChildViewById(rootView, id);
      if (tvPlanBookVip == null) {
        // This lookup runs last. Reaching the constructor means all six children were found.
        break missingId;
      }

      return new ItemStudyPlanBookBinding((ConstraintLayout) rootView, cardPlanBook, imagePlanBook,
          optionPlanBook, tvPlanBookDescription, tvPlanBookStats, tvPlanBookTitle, tvPlanBookVip);
    }
    // For example, if only tv_plan_book_stats is missing, id holds that id here. Title and vip
    // were never looked up, and the message names the stats id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
