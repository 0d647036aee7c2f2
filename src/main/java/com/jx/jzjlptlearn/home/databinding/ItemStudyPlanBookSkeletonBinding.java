/*
 * Wraps a placeholder item layout with no id lookups, so the binding holds only its LinearLayout
 * root. Both inflate overloads end in bind, which casts the root and builds the binding.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jx.jzjlptlearn.home.R;

public final class ItemStudyPlanBookSkeletonBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ItemStudyPlanBookSkeletonBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyPlanBookSkeletonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyPlanBookSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds to the parent only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_study_plan_book_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyPlanBookSkeletonBinding bind(@NonNull View rootView) {
    // No child lookup would hit a null root, so this check is what rejects a null argument, naming
    // rootView in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a LinearLayout throws ClassCastException here.
    return new ItemStudyPlanBookSkeletonBinding((LinearLayout) rootView);
  }
}
