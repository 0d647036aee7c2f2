/*
 * Wraps one search-result row and exposes its LinearLayout root and six text views as non-null
 * fields. Both inflate overloads inflate the row unattached, attach it on request, and call bind.
 * bind looks up the six views in a fixed order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException with the resource name of the first missing id. The
 * binding holds references only, so callers fill the word, kana, definition, level, status and vip
 * views through the fields after binding.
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

public final class ItemStudySearchResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout studySearchResultRoot;

  @NonNull
  public final TextView tvSearchResultDefinition;

  @NonNull
  public final TextView tvSearchResultKana;

  @NonNull
  public final TextView tvSearchResultLevel;

  @NonNull
  public final TextView tvSearchResultStatus;

  @NonNull
  public final TextView tvSearchResultVip;

  @NonNull
  public final TextView tvSearchResultWord;

  private ItemStudySearchResultBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout studySearchResultRoot, @NonNull TextView tvSearchResultDefinition,
      @NonNull TextView tvSearchResultKana, @NonNull TextView tvSearchResultLevel,
      @NonNull TextView tvSearchResultStatus, @NonNull TextView tvSearchResultVip,
      @NonNull TextView tvSearchResultWord) {
    this.rootView = rootView;
    this.studySearchResultRoot = studySearchResultRoot;
    this.tvSearchResultDefinition = tvSearchResultDefinition;
    this.tvSearchResultKana = tvSearchResultKana;
    this.tvSearchResultLevel = tvSearchResultLevel;
    this.tvSearchResultStatus = tvSearchResultStatus;
    this.tvSearchResultVip = tvSearchResultVip;
    this.tvSearchResultWord = tvSearchResultWord;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudySearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudySearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false to the inflater makes it return the row rather than the parent. A true
    // attachToParent requires a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.item_study_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudySearchResultBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This casts the root first, so a root that is not a LinearLayout throws ClassCastException
      // before any lookup.
      LinearLayout studySearchResultRoot = (LinearLayout) rootView;

      // The lookup order fixes which id is reported. If both the definition and word views are
      // missing, the break happens at the definition, so only that id appears in the error.
      id = R.id.tv_search_result_definition;
      TextView tvSearchResultDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultDefinition == null) {
        break missingId;
      }

      id = R.id.tv_search_result_kana;
      TextView tvSearchResultKana = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultKana == null) {
        break missingId;
      }

      id = R.id.tv_search_result_level;
      TextView tvSearchResultLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultLevel == null) {
        break missingId;
      }

      id = R.id.tv_search_result_status;
      TextView tvSearchResultStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultStatus == null) {
        break missingId;
      }

      id = R.id.tv_search_result_vip;
      TextView tvSearchResultVip = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultVip == null) {
        break missingId;
      }

      id = R.id.tv_search_result_word;
      TextView tvSearchResultWord = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchResultWord == null) {
        break missingId;
      }

      // Reaching this point means all six lookups returned non-null views, which holds up every
      // field's @NonNull.
      return new ItemStudySearchResultBinding((LinearLayout) rootView, studySearchResultRoot,
          tvSearchResultDefinition, tvSearchResultKana, tvSearchResultLevel, tvSearchResultStatus,
          tvSearchResultVip, tvSearchResultWord);
    }
    // The resource name gives the id's entry name, which is easier to trace than the integer id in
    // the failure message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
