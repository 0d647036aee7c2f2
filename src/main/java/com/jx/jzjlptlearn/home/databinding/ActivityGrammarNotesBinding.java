/*
 * Binds the grammar notes screen layout, exposing a back button, a button labelled for going to
 * the library, the app bar, an empty-state group and the notes list as typed fields. inflate
 * builds the layout and forwards its root to bind. bind resolves each id and throws if any view is
 * absent, so a returned instance always has all five views.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

public final class ActivityGrammarNotesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton btnGrammarNotesBack;

  @NonNull
  public final Button btnGrammarNotesGoLibrary;

  @NonNull
  public final LinearLayout grammarNotesAppBar;

  /**
   * The empty-state group and the list are both required, so the layout must contain the empty
   * group even when notes exist. This class never changes the visibility of either view; switching
   * between them is up to the caller.
   */
  @NonNull
  public final LinearLayout groupGrammarNotesEmpty;

  @NonNull
  public final RecyclerView listGrammarNotes;

  private ActivityGrammarNotesBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton btnGrammarNotesBack, @NonNull Button btnGrammarNotesGoLibrary,
      @NonNull LinearLayout grammarNotesAppBar, @NonNull LinearLayout groupGrammarNotesEmpty,
      @NonNull RecyclerView listGrammarNotes) {
    this.rootView = rootView;
    this.btnGrammarNotesBack = btnGrammarNotesBack;
    this.btnGrammarNotesGoLibrary = btnGrammarNotesGoLibrary;
    this.grammarNotesAppBar = grammarNotesAppBar;
    this.groupGrammarNotesEmpty = groupGrammarNotesEmpty;
    this.listGrammarNotes = listGrammarNotes;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrammarNotesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrammarNotesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params during inflation, and the root is attached
    // afterward only when asked. If attachToParent is true with a null parent, the call throws a
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_grammar_notes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrammarNotesBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each search, so on a break it still names the lookup that failed.
    // For example, if group_grammar_notes_empty is absent, the first three lookups pass and the
    // error names that id.
    missingId: {
      id = R.id.btn_grammar_notes_back;
      ImageButton btnGrammarNotesBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarNotesBack == null) {
        break missingId;
      }

      id = R.id.btn_grammar_notes_go_library;
      Button btnGrammarNotesGoLibrary = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarNotesGoLibrary == null) {
        break missingId;
      }

      id = R.id.grammar_notes_app_bar;
      LinearLayout grammarNotesAppBar = ViewBindings.findChildViewById(rootView, id);
      if (grammarNotesAppBar == null) {
        break missingId;
      }

      id = R.id.group_grammar_notes_empty;
      LinearLayout groupGrammarNotesEmpty = ViewBindings.findChildViewById(rootView, id);
      if (groupGrammarNotesEmpty == null) {
        break missingId;
      }

      id = R.id.list_grammar_notes;
      RecyclerView listGrammarNotes = ViewBindings.findChildViewById(rootView, id);
      if (listGrammarNotes == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null. The root cast can still throw if the
      // layout's top view is not a ConstraintLayout.
      return new ActivityGrammarNotesBinding((ConstraintLayout) rootView, btnGrammarNotesBack,
          btnGrammarNotesGoLibrary, grammarNotesAppBar, groupGrammarNotesEmpty, listGrammarNotes);
    }
    // Any required view that is missing, whichever it is, ends here with its resource name in the
    // message. No partial binding escapes.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
