/*
 * Resolves a grammar search result card into four TextViews. Bind casts the root to
 * ConstraintLayout for the card, looks up level, metadata, summary and title in that order, and
 * passes them to the private constructor. The first missing id ends bind with a
 * NullPointerException naming it, so a returned instance never has a null field.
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
 * Binding for item_grammar_search_result. The card is the root itself.
 */
public final class ItemGrammarSearchResultBinding implements ViewBinding {
  /**
   * Returned by getRoot. After bind it is the same object as cardGrammarSearchResult.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardGrammarSearchResult;

  @NonNull
  public final TextView tvGrammarSearchResultLevel;

  @NonNull
  public final TextView tvGrammarSearchResultMetadata;

  @NonNull
  public final TextView tvGrammarSearchResultSummary;

  @NonNull
  public final TextView tvGrammarSearchResultTitle;

  private ItemGrammarSearchResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardGrammarSearchResult,
      @NonNull TextView tvGrammarSearchResultLevel, @NonNull TextView tvGrammarSearchResultMetadata,
      @NonNull TextView tvGrammarSearchResultSummary,
      @NonNull TextView tvGrammarSearchResultTitle) {
    this.rootView = rootView;
    this.cardGrammarSearchResult = cardGrammarSearchResult;
    this.tvGrammarSearchResultLevel = tvGrammarSearchResultLevel;
    this.tvGrammarSearchResultMetadata = tvGrammarSearchResultMetadata;
    this.tvGrammarSearchResultSummary = tvGrammarSearchResultSummary;
    this.tvGrammarSearchResultTitle = tvGrammarSearchResultTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies LayoutParams. addView is called on it when attachToParent is
   * true, so that case needs a non-null parent.
   */
  @NonNull
  public static ItemGrammarSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the card root itself, which bind must cast and
    // search.
    View root = inflater.inflate(R.layout.item_grammar_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Done before any lookup. A root of another type fails with ClassCastException even if every
      // child id is present.
      ConstraintLayout cardGrammarSearchResult = (ConstraintLayout) rootView;

      // Worked case: with only the summary missing, level and metadata pass, id is set to the
      // summary id, and the break skips the title lookup.
      id = R.id.tv_grammar_search_result_level;
      TextView tvGrammarSearchResultLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarSearchResultLevel == null) {
        break missingId;
      }

      id = R.id.tv_grammar_search_result_metadata;
      TextView tvGrammarSearchResultMetadata = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarSearchResultMetadata == null) {
        break missingId;
      }

      id = R.id.tv_grammar_search_result_summary;
      TextView tvGrammarSearchResultSummary = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarSearchResultSummary == null) {
        break missingId;
      }

      id = R.id.tv_grammar_search_result_title;
      TextView tvGrammarSearchResultTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarSearchResultTitle == null) {
        break missingId;
      }

      return new ItemGrammarSearchResultBinding((ConstraintLayout) rootView,
          cardGrammarSearchResult, tvGrammarSearchResultLevel, tvGrammarSearchResultMetadata,
          tvGrammarSearchResultSummary, tvGrammarSearchResultTitle);
    }
    // That case yields a message ending in id/tv_grammar_search_result_summary, taken from
    // getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
