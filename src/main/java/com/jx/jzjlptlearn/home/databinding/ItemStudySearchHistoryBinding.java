/*
 * Wraps one search-history row with a LinearLayout root and a single query text view. Both inflate
 * overloads inflate the row and call bind, which finds the text view by id or throws naming it.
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

public final class ItemStudySearchHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSearchHistoryQuery;

  private ItemStudySearchHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvSearchHistoryQuery) {
    this.rootView = rootView;
    this.tvSearchHistoryQuery = tvSearchHistoryQuery;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudySearchHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudySearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the row itself. The optional addView needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.item_study_search_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudySearchHistoryBinding bind(@NonNull View rootView) {
    // The id sits outside the labeled block so the throw after it can still read it. With a single
    // lookup, a failure always names the query text view's id.
    int id;
    missingId: {
      id = R.id.tv_search_history_query;
      TextView tvSearchHistoryQuery = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchHistoryQuery == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only after the lookup succeeds, so a wrong root type
      // fails here.
      return new ItemStudySearchHistoryBinding((LinearLayout) rootView, tvSearchHistoryQuery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
