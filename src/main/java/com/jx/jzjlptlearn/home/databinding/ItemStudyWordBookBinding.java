/*
 * Wraps one word-book item and exposes its root card, an image and four text views as non-null
 * fields. Both inflate overloads inflate the layout unattached, add it to the parent on request,
 * and call bind. bind resolves five children by id in a fixed order and builds the binding through
 * the private constructor only if all are found. Otherwise it throws with the resource name of the
 * first missing id, so callers never see a partly filled binding.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class ItemStudyWordBookBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardWordBook;

  @NonNull
  public final ImageView imageWordBook;

  @NonNull
  public final TextView tvWordBookDescription;

  @NonNull
  public final TextView tvWordBookStats;

  @NonNull
  public final TextView tvWordBookTitle;

  @NonNull
  public final TextView tvWordBookVip;

  private ItemStudyWordBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardWordBook, @NonNull ImageView imageWordBook,
      @NonNull TextView tvWordBookDescription, @NonNull TextView tvWordBookStats,
      @NonNull TextView tvWordBookTitle, @NonNull TextView tvWordBookVip) {
    this.rootView = rootView;
    this.cardWordBook = cardWordBook;
    this.imageWordBook = imageWordBook;
    this.tvWordBookDescription = tvWordBookDescription;
    this.tvWordBookStats = tvWordBookStats;
    this.tvWordBookTitle = tvWordBookTitle;
    this.tvWordBookVip = tvWordBookVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyWordBookBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment. The item gets no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyWordBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the item root. When attachToParent is true,
    // parent must not be null, because addView is called on it.
    View root = inflater.inflate(R.layout.item_study_word_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyWordBookBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This casts before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of reporting a missing view.
      ConstraintLayout cardWordBook = (ConstraintLayout) rootView;

      id = R.id.image_word_book;
      // The ImageView type is enforced at this assignment. A view with this id of another type
      // throws ClassCastException rather than returning null.
      ImageView imageWordBook = ViewBindings.findChildViewById(rootView, id);
      if (imageWordBook == null) {
        break missingId;
      }

      id = R.id.tv_word_book_description;
      TextView tvWordBookDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookDescription == null) {
        break missingId;
      }

      id = R.id.tv_word_book_stats;
      TextView tvWordBookStats = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookStats == null) {
        break missingId;
      }

      id = R.id.tv_word_book_title;
      TextView tvWordBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookTitle == null) {
        break missingId;
      }

      id = R.id.tv_word_book_vip;
      TextView tvWordBookVip = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookVip == null) {
        break missingId;
      }

      // All five lookups have returned non-null views at this point, so every public field holds a
      // real view.
      return new ItemStudyWordBookBinding((ConstraintLayout) rootView, cardWordBook, imageWordBook,
          tvWordBookDescription, tvWordBookStats, tvWordBookTitle, tvWordBookVip);
    }
    // For example, if tv_word_book_title is missing, id holds that id here, the vip lookup never
    // ran, and the message names the title id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
