/*
 * Gives typed, non-null access to the grammar favorite confirmation dialog's title, message, and
 * confirm and cancel buttons. The inflate overloads build the layout and pass its root to bind,
 * which looks up the four children by id in a fixed order. bind either returns a binding holding
 * all of them or throws a NullPointerException naming the first one absent.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class DialogGrammarFavoriteConfirmationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnGrammarFavoriteConfirmAction;

  @NonNull
  public final Button btnGrammarFavoriteConfirmCancel;

  @NonNull
  public final TextView tvGrammarFavoriteConfirmMessage;

  @NonNull
  public final TextView tvGrammarFavoriteConfirmTitle;

  private DialogGrammarFavoriteConfirmationBinding(@NonNull LinearLayout rootView,
      @NonNull Button btnGrammarFavoriteConfirmAction,
      @NonNull Button btnGrammarFavoriteConfirmCancel,
      @NonNull TextView tvGrammarFavoriteConfirmMessage,
      @NonNull TextView tvGrammarFavoriteConfirmTitle) {
    this.rootView = rootView;
    this.btnGrammarFavoriteConfirmAction = btnGrammarFavoriteConfirmAction;
    this.btnGrammarFavoriteConfirmCancel = btnGrammarFavoriteConfirmCancel;
    this.tvGrammarFavoriteConfirmMessage = tvGrammarFavoriteConfirmMessage;
    this.tvGrammarFavoriteConfirmTitle = tvGrammarFavoriteConfirmTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogGrammarFavoriteConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means no container layout params and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogGrammarFavoriteConfirmationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the return value as the layout root; with true the
    // inflater would return the parent and bind would search the wrong view.
    View root = inflater.inflate(R.layout.dialog_grammar_favorite_confirmation, parent, false);
    // parent must be non-null whenever this is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogGrammarFavoriteConfirmationBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run action, cancel, message, title; when the message is absent the title is never
    // looked up, so the error names tv_grammar_favorite_confirm_message even if the title is
    // absent too.
    missingId: {
      id = R.id.btn_grammar_favorite_confirm_action;
      Button btnGrammarFavoriteConfirmAction = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarFavoriteConfirmAction == null) {
        break missingId;
      }

      id = R.id.btn_grammar_favorite_confirm_cancel;
      Button btnGrammarFavoriteConfirmCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarFavoriteConfirmCancel == null) {
        break missingId;
      }

      id = R.id.tv_grammar_favorite_confirm_message;
      TextView tvGrammarFavoriteConfirmMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarFavoriteConfirmMessage == null) {
        break missingId;
      }

      id = R.id.tv_grammar_favorite_confirm_title;
      TextView tvGrammarFavoriteConfirmTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarFavoriteConfirmTitle == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; a different root type throws ClassCastException
      // after all lookups succeeded.
      return new DialogGrammarFavoriteConfirmationBinding((LinearLayout) rootView,
          btnGrammarFavoriteConfirmAction, btnGrammarFavoriteConfirmCancel,
          tvGrammarFavoriteConfirmMessage, tvGrammarFavoriteConfirmTitle);
    }
    // id here is the one whose lookup returned null, turned into its package:type/entry resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
