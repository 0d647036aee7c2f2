/*
 * Wraps the activity_test view tree in a typed holder. Both inflate overloads build the tree and
 * pass its root to bind, which looks up the button by id once and keeps it in a final field, so
 * callers reach it without further lookups.
 */
package com.jx.jzjlptlearn.login.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.login.R;

/**
 * View binding for activity_test as the login launcher sees it: its one button is required, and
 * the root must be a ConstraintLayout.
 */
public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button jumpLoginActivity;

  private ActivityTestBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button jumpLoginActivity) {
    this.rootView = rootView;
    this.jumpLoginActivity = jumpLoginActivity;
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
    // Inflating with attachToRoot false and adding the root afterwards means bind always receives
    // the layout's own root, not the parent that a true flag would return.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block gives one exit for a failed lookup. Because id still holds the id being
    // searched, the exception message names the resource of the view that was absent.
    missingId: {
      id = R.id.jump_login_activity;
      Button jumpLoginActivity = ViewBindings.findChildViewById(rootView, id);
      if (jumpLoginActivity == null) {
        break missingId;
      }

      return new ActivityTestBinding((ConstraintLayout) rootView, jumpLoginActivity);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
