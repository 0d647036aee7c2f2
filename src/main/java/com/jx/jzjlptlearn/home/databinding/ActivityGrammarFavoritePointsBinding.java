/*
 * Binds the five views of the grammar favorite points layout: a back button, an app bar container,
 * the point list and two text views for title and empty state. inflate delegates to bind, which
 * looks all five ids up and either returns a populated instance or throws naming the first absent
 * one.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Binding for activity_grammar_favorite_points: the points of one favorite folder.
 */
public final class ActivityGrammarFavoritePointsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnGrammarFavoritePointsBack;

  @NonNull
  public final LinearLayout grammarFavoritePointsAppBar;

  /**
   * Only the RecyclerView itself is held; it gets no adapter or layout manager here, so the owner
   * must set both before any items show.
   */
  @NonNull
  public final RecyclerView listGrammarFavoritePoints;

  @NonNull
  public final TextView tvGrammarFavoritePointsEmpty;

  @NonNull
  public final TextView tvGrammarFavoritePointsTitle;

  /**
   * Private, with bind its sole caller; the two TextView parameters, empty and title, are easy to
   * swap unnoticed because they share a type.
   */
  private ActivityGrammarFavoritePointsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnGrammarFavoritePointsBack,
      @NonNull LinearLayout grammarFavoritePointsAppBar,
      @NonNull RecyclerView listGrammarFavoritePoints,
      @NonNull TextView tvGrammarFavoritePointsEmpty,
      @NonNull TextView tvGrammarFavoritePointsTitle) {
    this.rootView = rootView;
    this.btnGrammarFavoritePointsBack = btnGrammarFavoritePointsBack;
    this.grammarFavoritePointsAppBar = grammarFavoritePointsAppBar;
    this.listGrammarFavoritePoints = listGrammarFavoritePoints;
    this.tvGrammarFavoritePointsEmpty = tvGrammarFavoritePointsEmpty;
    this.tvGrammarFavoritePointsTitle = tvGrammarFavoritePointsTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrammarFavoritePointsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached variant: no parent, nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrammarFavoritePointsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate returns the layout root because attachToRoot is false; with a non-null parent that
    // root still gets matching layout params.
    View root = inflater.inflate(R.layout.activity_grammar_favorite_points, parent, false);
    // parent must not be null when this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrammarFavoritePointsBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out with id still set to the failed resource id; completing all five
    // lookups returns from inside the block instead.
    missingId: {
      id = R.id.btn_grammar_favorite_points_back;
      ImageButton btnGrammarFavoritePointsBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarFavoritePointsBack == null) {
        break missingId;
      }

      id = R.id.grammar_favorite_points_app_bar;
      LinearLayout grammarFavoritePointsAppBar = ViewBindings.findChildViewById(rootView, id);
      if (grammarFavoritePointsAppBar == null) {
        break missingId;
      }

      id = R.id.list_grammar_favorite_points;
      RecyclerView listGrammarFavoritePoints = ViewBindings.findChildViewById(rootView, id);
      if (listGrammarFavoritePoints == null) {
        break missingId;
      }

      id = R.id.tv_grammar_favorite_points_empty;
      TextView tvGrammarFavoritePointsEmpty = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarFavoritePointsEmpty == null) {
        break missingId;
      }

      id = R.id.tv_grammar_favorite_points_title;
      TextView tvGrammarFavoritePointsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarFavoritePointsTitle == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, throwing ClassCastException for any other root type.
      return new ActivityGrammarFavoritePointsBinding((ConstraintLayout) rootView,
          btnGrammarFavoritePointsBack, grammarFavoritePointsAppBar, listGrammarFavoritePoints,
          tvGrammarFavoritePointsEmpty, tvGrammarFavoritePointsTitle);
    }
    // For example, a layout without tv_grammar_favorite_points_empty passes the first three
    // lookups and throws with a message ending in id/tv_grammar_favorite_points_empty.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
