/*
 * Binds the item_exam_choice layout, whose root is itself a single TextView, so the root and the
 * only public field are the same view. inflate creates the layout and hands it to bind, which does
 * no ID lookup and only casts the root.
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

public final class ItemExamChoiceBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, because bind assigns the one cast root to both.
   */
  @NonNull
  public final TextView tvExamChoice;

  private ItemExamChoiceBinding(@NonNull TextView rootView, @NonNull TextView tvExamChoice) {
    this.rootView = rootView;
    this.tvExamChoice = tvExamChoice;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamChoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemExamChoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the XML layout params are resolved against it; attaching
    // happens below when requested.
    View root = inflater.inflate(R.layout.item_exam_choice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamChoiceBinding bind(@NonNull View rootView) {
    // Checked explicitly because no lookup dereferences rootView; a null root would otherwise pass
    // silently through the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws a ClassCastException here.
    TextView tvExamChoice = (TextView) rootView;

    return new ItemExamChoiceBinding((TextView) rootView, tvExamChoice);
  }
}
