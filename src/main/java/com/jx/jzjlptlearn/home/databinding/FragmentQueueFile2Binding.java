/*
 * Wraps the fragment_queue_file2 layout, whose root is a FrameLayout, in a binding that has no
 * child view fields; inflate inflates the layout and hands the root to bind, which only checks it
 * for null and casts it.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jx.jzjlptlearn.home.R;

public final class FragmentQueueFile2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentQueueFile2Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentQueueFile2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentQueueFile2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_queue_file2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentQueueFile2Binding bind(@NonNull View rootView) {
    // bind looks up no child IDs, so this is its only guard, and a null root fails with an
    // exception whose message is rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any root type other than FrameLayout throws ClassCastException here.
    return new FragmentQueueFile2Binding((FrameLayout) rootView);
  }
}
