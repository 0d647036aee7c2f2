/*
 * Wraps one kana cell item whose root is a LinearLayout and exposes that root and three text views
 * as non-null fields. Both inflate overloads end in bind, which resolves each child by id in a
 * fixed order and fails on the first one it cannot find. A binding exists only when every view is
 * present, so its fields can be used without null checks.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class ItemStudyKanaCellBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout kanaCellRoot;

  @NonNull
  public final TextView tvKanaCellMain;

  @NonNull
  public final TextView tvKanaCellSecondary;

  @NonNull
  public final TextView tvKanaCellStatus;

  private ItemStudyKanaCellBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout kanaCellRoot, @NonNull TextView tvKanaCellMain,
      @NonNull TextView tvKanaCellSecondary, @NonNull TextView tvKanaCellStatus) {
    this.rootView = rootView;
    this.kanaCellRoot = kanaCellRoot;
    this.tvKanaCellMain = tvKanaCellMain;
    this.tvKanaCellSecondary = tvKanaCellSecondary;
    this.tvKanaCellStatus = tvKanaCellStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyKanaCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment. The root's own layout params from the XML are
    // not applied against a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyKanaCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so the returned view is the cell root, then attaches by hand when asked.
    // A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.item_study_kana_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyKanaCellBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // A root that is not a LinearLayout throws ClassCastException here, before any id lookup.
      LinearLayout kanaCellRoot = (LinearLayout) rootView;

      id = R.id.tv_kana_cell_main;
      // findChildViewById searches rootView's descendants for this id and returns null when none
      // matches. That null is what triggers the break below.
      TextView tvKanaCellMain = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaCellMain == null) {
        break missingId;
      }

      id = R.id.tv_kana_cell_secondary;
      TextView tvKanaCellSecondary = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaCellSecondary == null) {
        break missingId;
      }

      id = R.id.tv_kana_cell_status;
      TextView tvKanaCellStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaCellStatus == null) {
        break missingId;
      }

      return new ItemStudyKanaCellBinding((LinearLayout) rootView, kanaCellRoot, tvKanaCellMain,
          tvKanaCellSecondary, tvKanaCellStatus);
    }
    // The message uses the full resource name of the id that failed, not its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
