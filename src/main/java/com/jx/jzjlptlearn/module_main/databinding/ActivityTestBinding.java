/*
 * View binding for the activity_test layout that resolves two Buttons by id and keeps them with
 * the ConstraintLayout root. TestActivity attaches its navigation listeners to these fields.
 */
package com.jx.jzjlptlearn.module_main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.module_main.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button jumpFirstActivity;

  @NonNull
  public final Button jumpMainActivity;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button jumpFirstActivity, @NonNull Button jumpMainActivity) {
    this.rootView = rootView;
    this.jumpFirstActivity = jumpFirstActivity;
    this.jumpMainActivity = jumpMainActivity;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly. The root is added to parent afterwards only when
    // attachToParent is true, so bind always sees the inflated root.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order jump_first_activity, then jump_main_activity; whichever fails first
    // is left in id and named in the exception below.
    missingId: {
      id = R.id.jump_first_activity;
      Button jumpFirstActivity = ViewBindings.findChildViewById(rootView, id);
      if (jumpFirstActivity == null) {
        break missingId;
      }

      id = R.id.jump_main_activity;
      Button jumpMainActivity = ViewBindings.findChildViewById(rootView, id);
      if (jumpMainActivity == null) {
        break missingId;
      }

      // Both views were found, so every field of the returned object is non-null. The root must be
      // a ConstraintLayout or the cast throws.
      return new ActivityTestBinding((ConstraintLayout) rootView, jumpFirstActivity,
          jumpMainActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
