/*
 * Binds the grammar-favorite toast layout: a LinearLayout root, an icon, the FrameLayout behind
 * the icon, and a title. inflate builds the layout from its resource and hands it to bind. A view
 * that was already inflated can also go to bind directly. bind finds all three children by id
 * before it creates the binding, so callers can use every field without null checks.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class ToastGrammarFavoriteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView ivGrammarFavoriteToastIcon;

  @NonNull
  public final FrameLayout toastGrammarFavoriteIconSurface;

  @NonNull
  public final TextView tvGrammarFavoriteToastTitle;

  private ToastGrammarFavoriteBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivGrammarFavoriteToastIcon,
      @NonNull FrameLayout toastGrammarFavoriteIconSurface,
      @NonNull TextView tvGrammarFavoriteToastTitle) {
    this.rootView = rootView;
    this.ivGrammarFavoriteToastIcon = ivGrammarFavoriteToastIcon;
    this.toastGrammarFavoriteIconSurface = toastGrammarFavoriteIconSurface;
    this.tvGrammarFavoriteToastTitle = tvGrammarFavoriteToastTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToastGrammarFavoriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToastGrammarFavoriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is never left to the inflater. It happens through addView below, so a true flag
    // needs a real parent.
    View root = inflater.inflate(R.layout.toast_grammar_favorite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToastGrammarFavoriteBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The lookups run icon, surface, title. A break leaves id holding the first absent view, and
    // that id is the one turned into the error message.
    missingId: {
      id = R.id.iv_grammar_favorite_toast_icon;
      ImageView ivGrammarFavoriteToastIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivGrammarFavoriteToastIcon == null) {
        break missingId;
      }

      id = R.id.toast_grammar_favorite_icon_surface;
      // The lookup's result type comes from the variable it is assigned to. A view of another
      // class under this id would therefore throw ClassCastException here, not take the null
      // branch.
      FrameLayout toastGrammarFavoriteIconSurface = ViewBindings.findChildViewById(rootView, id);
      if (toastGrammarFavoriteIconSurface == null) {
        break missingId;
      }

      id = R.id.tv_grammar_favorite_toast_title;
      TextView tvGrammarFavoriteToastTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarFavoriteToastTitle == null) {
        break missingId;
      }

      // The root is cast only at this point, after all three children are found.
      return new ToastGrammarFavoriteBinding((LinearLayout) rootView, ivGrammarFavoriteToastIcon,
          toastGrammarFavoriteIconSurface, tvGrammarFavoriteToastTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
