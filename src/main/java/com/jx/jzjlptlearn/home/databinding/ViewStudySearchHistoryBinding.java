/*
 * Binds the search history panel: a ScrollView root that holds a clear button and the list
 * container that history rows go into. inflate creates the panel, and bind fills the fields after
 * checking that both children exist. A missing child is reported by its resource name through a
 * NullPointerException, never through a null field.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class ViewStudySearchHistoryBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnSearchHistoryClear;

  @NonNull
  public final LinearLayout listSearchHistory;

  private ViewStudySearchHistoryBinding(@NonNull ScrollView rootView,
      @NonNull TextView btnSearchHistoryClear, @NonNull LinearLayout listSearchHistory) {
    this.rootView = rootView;
    this.btnSearchHistoryClear = btnSearchHistoryClear;
    this.listSearchHistory = listSearchHistory;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewStudySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewStudySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Because false is passed, the panel gets the parent's layout params without being attached.
    // The attachToParent flag alone decides attaching below.
    View root = inflater.inflate(R.layout.view_study_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewStudySearchHistoryBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The clear button is checked before the list. When both are absent, only the button's id
    // reaches the error.
    missingId: {
      id = R.id.btn_search_history_clear;
      TextView btnSearchHistoryClear = ViewBindings.findChildViewById(rootView, id);
      if (btnSearchHistoryClear == null) {
        break missingId;
      }

      id = R.id.list_search_history;
      // The result must be a LinearLayout. A different view class under this id throws
      // ClassCastException on assignment.
      LinearLayout listSearchHistory = ViewBindings.findChildViewById(rootView, id);
      if (listSearchHistory == null) {
        break missingId;
      }

      // The root must be a ScrollView, or this cast fails after both lookups have succeeded.
      return new ViewStudySearchHistoryBinding((ScrollView) rootView, btnSearchHistoryClear,
          listSearchHistory);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
