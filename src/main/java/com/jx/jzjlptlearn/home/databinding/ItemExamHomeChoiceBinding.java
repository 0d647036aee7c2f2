/*
 * Binds the item_exam_home_choice layout, whose root is a single TextView, and exposes no child
 * fields at all. inflate creates the layout and passes it to bind, which null-checks the root and
 * casts it.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jx.jzjlptlearn.home.R;

public final class ItemExamHomeChoiceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * The only state is the root view; callers reach the text through getRoot.
   */
  private ItemExamHomeChoiceBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamHomeChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamHomeChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_exam_home_choice, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamHomeChoiceBinding bind(@NonNull View rootView) {
    // There is no lookup here to catch a null root, so it is rejected explicitly. A root of
    // another class fails at the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemExamHomeChoiceBinding((TextView) rootView);
  }
}
