/*
 * Gives typed, non-null access to the favorite folder dialog's title, input label, folder-name
 * input, error text, and confirm and cancel buttons. inflate builds the layout and passes its root
 * to bind, which finds the six required children by id beneath the root. An instance exists only
 * when every lookup succeeded, so code using the public fields can rely on them without null
 * checks. A layout lacking any of them makes bind throw instead.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Holds no state beyond the view references, which are set once in the constructor and never
 * reassigned.
 */
public final class DialogGrammarFavoriteFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGrammarFavoriteDialogCancel;

  @NonNull
  public final Button btnGrammarFavoriteDialogConfirm;

  @NonNull
  public final EditText inputGrammarFavoriteFolderName;

  @NonNull
  public final TextView tvGrammarFavoriteDialogError;

  @NonNull
  public final TextView tvGrammarFavoriteDialogInputLabel;

  @NonNull
  public final TextView tvGrammarFavoriteDialogTitle;

  private DialogGrammarFavoriteFolderBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGrammarFavoriteDialogCancel,
      @NonNull Button btnGrammarFavoriteDialogConfirm,
      @NonNull EditText inputGrammarFavoriteFolderName,
      @NonNull TextView tvGrammarFavoriteDialogError,
      @NonNull TextView tvGrammarFavoriteDialogInputLabel,
      @NonNull TextView tvGrammarFavoriteDialogTitle) {
    this.rootView = rootView;
    this.btnGrammarFavoriteDialogCancel = btnGrammarFavoriteDialogCancel;
    this.btnGrammarFavoriteDialogConfirm = btnGrammarFavoriteDialogConfirm;
    this.inputGrammarFavoriteFolderName = inputGrammarFavoriteFolderName;
    this.tvGrammarFavoriteDialogError = tvGrammarFavoriteDialogError;
    this.tvGrammarFavoriteDialogInputLabel = tvGrammarFavoriteDialogInputLabel;
    this.tvGrammarFavoriteDialogTitle = tvGrammarFavoriteDialogTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrammarFavoriteFolderBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is left detached and has no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrammarFavoriteFolderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, supplies the root's layout params. attachToRoot is false so this
    // call returns the layout root, which bind requires, rather than the parent.
    View root = inflater.inflate(R.layout.dialog_grammar_favorite_folder, parent, false);
    // Calling with true and a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrammarFavoriteFolderBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each step sets id before searching, so a break leaves it on the missing view. If the two
    // buttons and the input are found but the error text is not, the message ends in
    // id/tv_grammar_favorite_dialog_error and the label and title are never searched.
    missingId: {
      id = R.id.btn_grammar_favorite_dialog_cancel;
      Button btnGrammarFavoriteDialogCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarFavoriteDialogCancel == null) {
        break missingId;
      }

      id = R.id.btn_grammar_favorite_dialog_confirm;
      Button btnGrammarFavoriteDialogConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarFavoriteDialogConfirm == null) {
        break missingId;
      }

      id = R.id.input_grammar_favorite_folder_name;
      EditText inputGrammarFavoriteFolderName = ViewBindings.findChildViewById(rootView, id);
      if (inputGrammarFavoriteFolderName == null) {
        break missingId;
      }

      id = R.id.tv_grammar_favorite_dialog_error;
      TextView tvGrammarFavoriteDialogError = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarFavoriteDialogError == null) {
        break missingId;
      }

      id = R.id.tv_grammar_favorite_dialog_input_label;
      TextView tvGrammarFavoriteDialogInputLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarFavoriteDialogInputLabel == null) {
        break missingId;
      }

      id = R.id.tv_grammar_favorite_dialog_title;
      TextView tvGrammarFavoriteDialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarFavoriteDialogTitle == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; the cast is not guarded and throws
      // ClassCastException otherwise.
      return new DialogGrammarFavoriteFolderBinding((LinearLayout) rootView,
          btnGrammarFavoriteDialogCancel, btnGrammarFavoriteDialogConfirm,
          inputGrammarFavoriteFolderName, tvGrammarFavoriteDialogError,
          tvGrammarFavoriteDialogInputLabel, tvGrammarFavoriteDialogTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
