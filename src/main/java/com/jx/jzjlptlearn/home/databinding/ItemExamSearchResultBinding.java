/*
 * Gives typed access to an exam search result row. Bind uses the root view both as the root and as
 * the card, then resolves five TextViews by id and hands all of them to the private constructor.
 * The first id that cannot be found ends bind with a NullPointerException naming it, so a returned
 * instance has every field set.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Holds the views of one exam search result row.
 */
public final class ItemExamSearchResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. After bind it holds the same object as cardExamSearchResult.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled by casting the root rather than by an id lookup, so card and root are one view.
   */
  @NonNull
  public final ConstraintLayout cardExamSearchResult;

  @NonNull
  public final TextView tvExamSearchResultChoices;

  @NonNull
  public final TextView tvExamSearchResultLevel;

  @NonNull
  public final TextView tvExamSearchResultMeta;

  @NonNull
  public final TextView tvExamSearchResultPrompt;

  @NonNull
  public final TextView tvExamSearchResultVip;

  private ItemExamSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardExamSearchResult, @NonNull TextView tvExamSearchResultChoices,
      @NonNull TextView tvExamSearchResultLevel, @NonNull TextView tvExamSearchResultMeta,
      @NonNull TextView tvExamSearchResultPrompt, @NonNull TextView tvExamSearchResultVip) {
    this.rootView = rootView;
    this.cardExamSearchResult = cardExamSearchResult;
    this.tvExamSearchResultChoices = tvExamSearchResultChoices;
    this.tvExamSearchResultLevel = tvExamSearchResultLevel;
    this.tvExamSearchResultMeta = tvExamSearchResultMeta;
    this.tvExamSearchResultPrompt = tvExamSearchResultPrompt;
    this.tvExamSearchResultVip = tvExamSearchResultVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemExamSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies LayoutParams while inflating. addView is called on it when
   * attachToParent is true, so that case needs a non-null parent.
   */
  @NonNull
  public static ItemExamSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the row root itself, which bind must cast
    // and search.
    View root = inflater.inflate(R.layout.item_exam_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemExamSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Runs before any id is checked. A row root of another type fails here with
      // ClassCastException even if every child exists.
      ConstraintLayout cardExamSearchResult = (ConstraintLayout) rootView;

      // Lookups run choices, level, meta, prompt, vip. If both meta and vip are missing, the error
      // names tv_exam_search_result_meta, the first one reached.
      id = R.id.tv_exam_search_result_choices;
      TextView tvExamSearchResultChoices = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSearchResultChoices == null) {
        break missingId;
      }

      id = R.id.tv_exam_search_result_level;
      TextView tvExamSearchResultLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSearchResultLevel == null) {
        break missingId;
      }

      id = R.id.tv_exam_search_result_meta;
      TextView tvExamSearchResultMeta = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSearchResultMeta == null) {
        break missingId;
      }

      id = R.id.tv_exam_search_result_prompt;
      TextView tvExamSearchResultPrompt = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSearchResultPrompt == null) {
        break missingId;
      }

      id = R.id.tv_exam_search_result_vip;
      TextView tvExamSearchResultVip = ViewBindings.findChildViewById(rootView, id);
      if (tvExamSearchResultVip == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The same root object is passed
      // twice, as root and as card.
      return new ItemExamSearchResultBinding((ConstraintLayout) rootView, cardExamSearchResult,
        tvExamSearchResultChoices, tvExamSearchResultLevel, tvExamSearchResultMeta,
        tvExamSearchResultPrompt, tvExamSearchResultVip);
    }
    // Names the id that failed. With only the VIP label absent, the message ends in
    // id/tv_exam_search_result_vip.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
