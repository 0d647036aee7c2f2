/*
 * Resolves a grammar note card into two action TextViews and four text fields. Bind looks up
 * delete and open, casts the root to ConstraintLayout for the card, then looks up body, level,
 * title and updated. The first missing id stops bind with a NullPointerException naming it, so any
 * returned instance has all seven fields set.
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
 * Binding for item_grammar_note. The card is the root itself.
 */
public final class ItemGrammarNoteBinding implements ViewBinding {
  /**
   * Returned by getRoot. After bind it is the same object as cardGrammarNote.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as TextView, so the view with this id must be a TextView or subclass for the
   * assignment in bind to succeed.
   */
  @NonNull
  public final TextView btnGrammarNoteDelete;

  @NonNull
  public final TextView btnGrammarNoteOpen;

  @NonNull
  public final ConstraintLayout cardGrammarNote;

  @NonNull
  public final TextView tvGrammarNoteBody;

  @NonNull
  public final TextView tvGrammarNoteLevel;

  @NonNull
  public final TextView tvGrammarNoteTitle;

  @NonNull
  public final TextView tvGrammarNoteUpdated;

  private ItemGrammarNoteBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnGrammarNoteDelete, @NonNull TextView btnGrammarNoteOpen,
      @NonNull ConstraintLayout cardGrammarNote, @NonNull TextView tvGrammarNoteBody,
      @NonNull TextView tvGrammarNoteLevel, @NonNull TextView tvGrammarNoteTitle,
      @NonNull TextView tvGrammarNoteUpdated) {
    this.rootView = rootView;
    this.btnGrammarNoteDelete = btnGrammarNoteDelete;
    this.btnGrammarNoteOpen = btnGrammarNoteOpen;
    this.cardGrammarNote = cardGrammarNote;
    this.tvGrammarNoteBody = tvGrammarNoteBody;
    this.tvGrammarNoteLevel = tvGrammarNoteLevel;
    this.tvGrammarNoteTitle = tvGrammarNoteTitle;
    this.tvGrammarNoteUpdated = tvGrammarNoteUpdated;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGrammarNoteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Parent only supplies LayoutParams while inflating. attachToParent true calls addView on it, so
   * it must then be non-null.
   */
  @NonNull
  public static ItemGrammarNoteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_grammar_note, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGrammarNoteBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The two action views are looked up before the root is cast, so their absence is reported
      // even when the root type is also wrong.
      id = R.id.btn_grammar_note_delete;
      TextView btnGrammarNoteDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarNoteDelete == null) {
        break missingId;
      }

      id = R.id.btn_grammar_note_open;
      TextView btnGrammarNoteOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarNoteOpen == null) {
        break missingId;
      }

      // Reached after both actions are found. A root that is not a ConstraintLayout fails here
      // with ClassCastException, before the four text views are checked.
      ConstraintLayout cardGrammarNote = (ConstraintLayout) rootView;

      // Lookups run body, level, title, updated. If level and updated are both missing, the error
      // names tv_grammar_note_level.
      id = R.id.tv_grammar_note_body;
      TextView tvGrammarNoteBody = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarNoteBody == null) {
        break missingId;
      }

      id = R.id.tv_grammar_note_level;
      TextView tvGrammarNoteLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarNoteLevel == null) {
        break missingId;
      }

      id = R.id.tv_grammar_note_title;
      TextView tvGrammarNoteTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarNoteTitle == null) {
        break missingId;
      }

      id = R.id.tv_grammar_note_updated;
      TextView tvGrammarNoteUpdated = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarNoteUpdated == null) {
        break missingId;
      }

      return new ItemGrammarNoteBinding((ConstraintLayout) rootView, btnGrammarNoteDelete,
          btnGrammarNoteOpen, cardGrammarNote, tvGrammarNoteBody, tvGrammarNoteLevel,
          tvGrammarNoteTitle, tvGrammarNoteUpdated);
    }
    // In that case the message ends in id/tv_grammar_note_level, the name getResourceName gives
    // for the id stored last.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
