/*
 * Wraps one grammar-section item layout and exposes its root card and three text views as typed,
 * non-null fields. Both inflate methods inflate the layout and then call bind, and callers that
 * already hold the view can call bind directly. bind finds each child by id and passes everything
 * to the private constructor. The binding only keeps the view references, so callers set text and
 * listeners through the public fields.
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

public final class ItemGrammarSectionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout cardGrammarSection;

  @NonNull
  public final TextView tvGrammarSectionCount;

  @NonNull
  public final TextView tvGrammarSectionName;

  @NonNull
  public final TextView tvGrammarSectionVip;

  private ItemGrammarSectionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout cardGrammarSection, @NonNull TextView tvGrammarSectionCount,
      @NonNull TextView tvGrammarSectionName, @NonNull TextView tvGrammarSectionVip) {
    this.rootView = rootView;
    this.cardGrammarSection = cardGrammarSection;
    this.tvGrammarSectionCount = tvGrammarSectionCount;
    this.tvGrammarSectionName = tvGrammarSectionName;
    this.tvGrammarSectionVip = tvGrammarSectionVip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarSectionBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout params from a parent and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGrammarSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches, so it returns the item root rather than the parent. The parent
    // still supplies layout params. When attachToParent is true, parent must be non-null, because
    // addView is called on it.
    View root = inflater.inflate(R.layout.item_grammar_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarSectionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // This casts the root itself, so a root that is not a ConstraintLayout throws
      // ClassCastException before any child lookup.
      ConstraintLayout cardGrammarSection = (ConstraintLayout) rootView;

      id = R.id.tv_grammar_section_count;
      TextView tvGrammarSectionCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarSectionCount == null) {
        break missingId;
      }

      id = R.id.tv_grammar_section_name;
      TextView tvGrammarSectionName = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarSectionName == null) {
        break missingId;
      }

      id = R.id.tv_grammar_section_vip;
      TextView tvGrammarSectionVip = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarSectionVip == null) {
        break missingId;
      }

      return new ItemGrammarSectionBinding((ConstraintLayout) rootView, cardGrammarSection,
          tvGrammarSectionCount, tvGrammarSectionName, tvGrammarSectionVip);
    }
    // If tv_grammar_section_name is missing, id still holds that id at the break, so the message
    // names it. tv_grammar_section_vip is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
