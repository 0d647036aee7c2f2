/*
 * Wraps the grammar favorites screen layout so callers reach its add button, back button, app bar
 * and folder list through typed fields instead of repeated id lookups. A caller gets an instance
 * only in two ways: from inflate, which builds the layout and passes its root to bind, or from
 * bind on a root it already has. bind resolves each required view by id and then either builds the
 * holder or throws, so once an instance exists every public field is set once and is never null.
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

public final class ActivityGrammarFavoritesBinding implements ViewBinding {
  /**
   * The root is private and is handed out only through getRoot. bind casts it to ConstraintLayout,
   * so a layout whose root is any other type fails there with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnGrammarFavoritesAdd;

  @NonNull
  public final ImageButton btnGrammarFavoritesBack;

  @NonNull
  public final LinearLayout grammarFavoritesAppBar;

  @NonNull
  public final RecyclerView listGrammarFavoriteFolders;

  private ActivityGrammarFavoritesBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGrammarFavoritesAdd, @NonNull ImageButton btnGrammarFavoritesBack,
      @NonNull LinearLayout grammarFavoritesAppBar,
      @NonNull RecyclerView listGrammarFavoriteFolders) {
    this.rootView = rootView;
    this.btnGrammarFavoritesAdd = btnGrammarFavoritesAdd;
    this.btnGrammarFavoritesBack = btnGrammarFavoritesBack;
    this.grammarFavoritesAppBar = grammarFavoritesAppBar;
    this.listGrammarFavoriteFolders = listGrammarFavoriteFolders;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrammarFavoritesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrammarFavoritesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated against parent with attach set to false, so it can still take layout
    // params from parent while the attach is put off until the step below. When attachToParent is
    // true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_grammar_favorites, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrammarFavoritesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup writes its id into id before searching. A break out of this labeled block
    // therefore leaves id holding the first view that was not found, in the order checked below.
    missingId: {
      id = R.id.btn_grammar_favorites_add;
      TextView btnGrammarFavoritesAdd = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarFavoritesAdd == null) {
        break missingId;
      }

      id = R.id.btn_grammar_favorites_back;
      ImageButton btnGrammarFavoritesBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarFavoritesBack == null) {
        break missingId;
      }

      id = R.id.grammar_favorites_app_bar;
      LinearLayout grammarFavoritesAppBar = ViewBindings.findChildViewById(rootView, id);
      if (grammarFavoritesAppBar == null) {
        break missingId;
      }

      id = R.id.list_grammar_favorite_folders;
      RecyclerView listGrammarFavoriteFolders = ViewBindings.findChildViewById(rootView, id);
      if (listGrammarFavoriteFolders == null) {
        break missingId;
      }

      return new ActivityGrammarFavoritesBinding((ConstraintLayout) rootView,
          btnGrammarFavoritesAdd, btnGrammarFavoritesBack, grammarFavoritesAppBar,
          listGrammarFavoriteFolders);
    }
    // Control reaches this line only after a lookup returned null. getResourceName turns the
    // numeric id into its package:type/entry name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
