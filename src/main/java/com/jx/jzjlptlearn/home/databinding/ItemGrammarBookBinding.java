/*
 * Resolves a grammar book card into an image and three text views. Bind casts the given root to
 * ConstraintLayout, looks up the image, description, stats and title in that order, and builds the
 * instance from them. A missing id ends bind with a NullPointerException naming it.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Binding for item_grammar_book. The card is the root itself.
 */
public final class ItemGrammarBookBinding implements ViewBinding {
  /**
   * Returned by getRoot. After bind it is the same object as cardGrammarBook.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardGrammarBook;

  @NonNull
  public final ImageView imageGrammarBook;

  @NonNull
  public final TextView tvGrammarBookDescription;

  @NonNull
  public final TextView tvGrammarBookStats;

  @NonNull
  public final TextView tvGrammarBookTitle;

  private ItemGrammarBookBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardGrammarBook, @NonNull ImageView imageGrammarBook,
      @NonNull TextView tvGrammarBookDescription, @NonNull TextView tvGrammarBookStats,
      @NonNull TextView tvGrammarBookTitle) {
    this.rootView = rootView;
    this.cardGrammarBook = cardGrammarBook;
    this.imageGrammarBook = imageGrammarBook;
    this.tvGrammarBookDescription = tvGrammarBookDescription;
    this.tvGrammarBookStats = tvGrammarBookStats;
    this.tvGrammarBookTitle = tvGrammarBookTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarBookBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent only supplies LayoutParams during inflation. attachToParent true calls
   * addView on it, so it must not be null then.
   */
  @NonNull
  public static ItemGrammarBookBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grammar_book, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarBookBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast comes first, so a root of another type fails with ClassCastException before any
      // child id is checked.
      ConstraintLayout cardGrammarBook = (ConstraintLayout) rootView;

      // Worked case: if the image and description are found but tv_grammar_book_stats is not, id
      // holds the stats id when the break jumps out, and the title is never searched.
      id = R.id.image_grammar_book;
      ImageView imageGrammarBook = ViewBindings.findChildViewById(rootView, id);
      if (imageGrammarBook == null) {
        break missingId;
      }

      id = R.id.tv_grammar_book_description;
      TextView tvGrammarBookDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarBookDescription == null) {
        break missingId;
      }

      id = R.id.tv_grammar_book_stats;
      TextView tvGrammarBookStats = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarBookStats == null) {
        break missingId;
      }

      id = R.id.tv_grammar_book_title;
      TextView tvGrammarBookTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarBookTitle == null) {
        break missingId;
      }

      return new ItemGrammarBookBinding((ConstraintLayout) rootView, cardGrammarBook,
          imageGrammarBook, tvGrammarBookDescription, tvGrammarBookStats, tvGrammarBookTitle);
    }
    // In that case the message ends in id/tv_grammar_book_stats, as produced by getResourceName.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
