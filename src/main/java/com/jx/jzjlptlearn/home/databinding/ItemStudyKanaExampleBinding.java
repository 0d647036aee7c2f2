/*
 * Wraps one kana example item with a LinearLayout root and two text views. Both inflate overloads
 * inflate the layout and hand it to bind, which looks up the two views by id. bind builds the
 * binding only if both are found and otherwise throws with the name of the missing id.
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

public final class ItemStudyKanaExampleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvKanaExampleReading;

  @NonNull
  public final TextView tvKanaExampleSurface;

  private ItemStudyKanaExampleBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvKanaExampleReading, @NonNull TextView tvKanaExampleSurface) {
    this.rootView = rootView;
    this.tvKanaExampleReading = tvKanaExampleReading;
    this.tvKanaExampleSurface = tvKanaExampleSurface;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyKanaExampleBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item is neither attached nor given parent-based layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyKanaExampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The third argument stays false so the call returns the item root. Attaching is done
    // separately, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.item_study_kana_example, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyKanaExampleBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // No field aliases the root here, so there is no cast before the lookups. A root of the
      // wrong type surfaces only at the cast in the return, after both lookups succeed.
      id = R.id.tv_kana_example_reading;
      TextView tvKanaExampleReading = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaExampleReading == null) {
        break missingId;
      }

      id = R.id.tv_kana_example_surface;
      TextView tvKanaExampleSurface = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaExampleSurface == null) {
        break missingId;
      }

      // The reading view is the first constructor argument after the root and the surface view is
      // second, matching the field order.
      return new ItemStudyKanaExampleBinding((LinearLayout) rootView, tvKanaExampleReading,
          tvKanaExampleSurface);
    }
    // If the reading view is missing, id still holds its id, and the surface lookup never runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
