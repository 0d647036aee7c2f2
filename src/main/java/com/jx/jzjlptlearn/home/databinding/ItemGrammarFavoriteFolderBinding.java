/*
 * Resolves a favorite folder card into a menu button and three text views. Bind looks up the
 * button, casts the root to ConstraintLayout for the card, and then looks up count, default and
 * name. The first missing id stops bind with a NullPointerException naming it, and all fields are
 * set on any instance it returns.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Binding for item_grammar_favorite_folder. The card is the root itself.
 */
public final class ItemGrammarFavoriteFolderBinding implements ViewBinding {
  /**
   * Returned by getRoot. After bind it is the same object as cardGrammarFavoriteFolder.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The first lookup in bind, done before the root is cast.
   */
  @NonNull
  public final ImageButton btnGrammarFavoriteFolderMore;

  @NonNull
  public final ConstraintLayout cardGrammarFavoriteFolder;

  @NonNull
  public final TextView tvGrammarFavoriteFolderCount;

  @NonNull
  public final TextView tvGrammarFavoriteFolderDefault;

  @NonNull
  public final TextView tvGrammarFavoriteFolderName;

  private ItemGrammarFavoriteFolderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnGrammarFavoriteFolderMore,
      @NonNull ConstraintLayout cardGrammarFavoriteFolder,
      @NonNull TextView tvGrammarFavoriteFolderCount,
      @NonNull TextView tvGrammarFavoriteFolderDefault,
      @NonNull TextView tvGrammarFavoriteFolderName) {
    this.rootView = rootView;
    this.btnGrammarFavoriteFolderMore = btnGrammarFavoriteFolderMore;
    this.cardGrammarFavoriteFolder = cardGrammarFavoriteFolder;
    this.tvGrammarFavoriteFolderCount = tvGrammarFavoriteFolderCount;
    this.tvGrammarFavoriteFolderDefault = tvGrammarFavoriteFolderDefault;
    this.tvGrammarFavoriteFolderName = tvGrammarFavoriteFolderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarFavoriteFolderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, addView is called on parent, so parent must then be non-null.
   * Otherwise parent only lends LayoutParams.
   */
  @NonNull
  public static ItemGrammarFavoriteFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grammar_favorite_folder, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarFavoriteFolderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Because this lookup runs first, a root missing the button fails with a
      // NullPointerException naming btn_grammar_favorite_folder_more, even if that root is also
      // not a ConstraintLayout.
      id = R.id.btn_grammar_favorite_folder_more;
      ImageButton btnGrammarFavoriteFolderMore = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarFavoriteFolderMore == null) {
        break missingId;
      }

      // Reached only once the button exists. A root of another type fails here with
      // ClassCastException, before count, default or name are checked.
      ConstraintLayout cardGrammarFavoriteFolder = (ConstraintLayout) rootView;

      // Remaining lookups run count, default, name. With count and name both missing, only
      // tv_grammar_favorite_folder_count is reported.
      id = R.id.tv_grammar_favorite_folder_count;
      TextView tvGrammarFavoriteFolderCount = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarFavoriteFolderCount == null) {
        break missingId;
      }

      id = R.id.tv_grammar_favorite_folder_default;
      TextView tvGrammarFavoriteFolderDefault = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarFavoriteFolderDefault == null) {
        break missingId;
      }

      id = R.id.tv_grammar_favorite_folder_name;
      TextView tvGrammarFavoriteFolderName = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarFavoriteFolderName == null) {
        break missingId;
      }

      return new ItemGrammarFavoriteFolderBinding((ConstraintLayout) rootView,
          btnGrammarFavoriteFolderMore, cardGrammarFavoriteFolder, tvGrammarFavoriteFolderCount,
          tvGrammarFavoriteFolderDefault, tvGrammarFavoriteFolderName);
    }
    // Turns the failed integer id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
