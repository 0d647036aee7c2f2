/*
 * Exposes the twenty-two child views of the grammar detail layout as public final fields, so
 * screen code reads and updates them without calling findViewById. A caller either inflates
 * through one of the inflate overloads, both ending in bind, or calls bind on an already inflated
 * root; bind looks each id up in declaration order and builds the instance only if every lookup
 * returns a view. The binding holds references only and sets no text, listeners or visibility, so
 * all screen state lives with whoever owns it.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Binding for activity_grammar_detail: one grammar point, its favorite and note actions and the learning-mode next button.
 */
public final class ActivityGrammarDetailBinding implements ViewBinding {
  /**
   * Root of the layout, a ConstraintLayout because bind casts the root to that type; exposed only
   * through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The add-note and favorite actions are LinearLayout containers, not Button widgets, so only the
   * View and LinearLayout API is available on them.
   */
  @NonNull
  public final LinearLayout actionGrammarDetailAddNote;

  @NonNull
  public final LinearLayout actionGrammarDetailFavorite;

  @NonNull
  public final ImageButton btnGrammarDetailBack;

  /**
   * Typed as TextView even though named as a button, as is the edit-note field below; only
   * TextView methods are available on them without a cast.
   */
  @NonNull
  public final TextView btnGrammarDetailDeleteNote;

  @NonNull
  public final TextView btnGrammarDetailEditNote;

  /**
   * Unlike the note actions, the next action is a real Button.
   */
  @NonNull
  public final Button btnGrammarDetailNext;

  /**
   * A CheckBox, so it carries its own checked state through isChecked and setChecked.
   */
  @NonNull
  public final CheckBox checkGrammarDetailFavorite;

  @NonNull
  public final LinearLayout grammarDetailAppBar;

  @NonNull
  public final LinearLayout groupGrammarDetailSavedNote;

  @NonNull
  public final LinearLayout groupGrammarLearningAction;

  @NonNull
  public final ScrollView scrollGrammarDetail;

  @NonNull
  public final TextView tvGrammarDetailExplanation;

  @NonNull
  public final TextView tvGrammarDetailFrequency;

  @NonNull
  public final TextView tvGrammarDetailLevel;

  @NonNull
  public final TextView tvGrammarDetailNoteText;

  @NonNull
  public final TextView tvGrammarDetailScene;

  /**
   * The four tag fields are declared and passed in alphabetical order of their names (four, one,
   * three, two), not numeric order; keep that in mind when matching constructor arguments.
   */
  @NonNull
  public final TextView tvGrammarDetailTagFour;

  @NonNull
  public final TextView tvGrammarDetailTagOne;

  @NonNull
  public final TextView tvGrammarDetailTagThree;

  @NonNull
  public final TextView tvGrammarDetailTagTwo;

  @NonNull
  public final TextView tvGrammarDetailTitle;

  @NonNull
  public final TextView tvGrammarDetailUsage;

  /**
   * Private and called only from bind. Thirteen parameters are TextView and five are LinearLayout,
   * so argument order is the only thing tying each of those to its field; a swapped pair still
   * compiles.
   */
  private ActivityGrammarDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout actionGrammarDetailAddNote,
      @NonNull LinearLayout actionGrammarDetailFavorite, @NonNull ImageButton btnGrammarDetailBack,
      @NonNull TextView btnGrammarDetailDeleteNote, @NonNull TextView btnGrammarDetailEditNote,
      @NonNull Button btnGrammarDetailNext, @NonNull CheckBox checkGrammarDetailFavorite,
      @NonNull LinearLayout grammarDetailAppBar, @NonNull LinearLayout groupGrammarDetailSavedNote,
      @NonNull LinearLayout groupGrammarLearningAction, @NonNull ScrollView scrollGrammarDetail,
      @NonNull TextView tvGrammarDetailExplanation, @NonNull TextView tvGrammarDetailFrequency,
      @NonNull TextView tvGrammarDetailLevel, @NonNull TextView tvGrammarDetailNoteText,
      @NonNull TextView tvGrammarDetailScene, @NonNull TextView tvGrammarDetailTagFour,
      @NonNull TextView tvGrammarDetailTagOne, @NonNull TextView tvGrammarDetailTagThree,
      @NonNull TextView tvGrammarDetailTagTwo, @NonNull TextView tvGrammarDetailTitle,
      @NonNull TextView tvGrammarDetailUsage) {
    this.rootView = rootView;
    this.actionGrammarDetailAddNote = actionGrammarDetailAddNote;
    this.actionGrammarDetailFavorite = actionGrammarDetailFavorite;
    this.btnGrammarDetailBack = btnGrammarDetailBack;
    this.btnGrammarDetailDeleteNote = btnGrammarDetailDeleteNote;
    this.btnGrammarDetailEditNote = btnGrammarDetailEditNote;
    this.btnGrammarDetailNext = btnGrammarDetailNext;
    this.checkGrammarDetailFavorite = checkGrammarDetailFavorite;
    this.grammarDetailAppBar = grammarDetailAppBar;
    this.groupGrammarDetailSavedNote = groupGrammarDetailSavedNote;
    this.groupGrammarLearningAction = groupGrammarLearningAction;
    this.scrollGrammarDetail = scrollGrammarDetail;
    this.tvGrammarDetailExplanation = tvGrammarDetailExplanation;
    this.tvGrammarDetailFrequency = tvGrammarDetailFrequency;
    this.tvGrammarDetailLevel = tvGrammarDetailLevel;
    this.tvGrammarDetailNoteText = tvGrammarDetailNoteText;
    this.tvGrammarDetailScene = tvGrammarDetailScene;
    this.tvGrammarDetailTagFour = tvGrammarDetailTagFour;
    this.tvGrammarDetailTagOne = tvGrammarDetailTagOne;
    this.tvGrammarDetailTagThree = tvGrammarDetailTagThree;
    this.tvGrammarDetailTagTwo = tvGrammarDetailTagTwo;
    this.tvGrammarDetailTitle = tvGrammarDetailTitle;
    this.tvGrammarDetailUsage = tvGrammarDetailUsage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGrammarDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflate: null parent and no attach, for a root the caller installs itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGrammarDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the inflated root, which bind requires; a non-null
    // parent still shapes the root's layout params.
    View root = inflater.inflate(R.layout.activity_grammar_detail, parent, false);
    // Attachment happens here instead, and needs a non-null parent whenever attachToParent is
    // true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGrammarDetailBinding bind(@NonNull View rootView) {
    // Outlives the labeled block so the throw can report which id failed.
    int id;
    // Lookups run in field declaration order; the first null result breaks out, later ids are
    // never checked, and the instance is never constructed.
    missingId: {
      id = R.id.action_grammar_detail_add_note;
      LinearLayout actionGrammarDetailAddNote = ViewBindings.findChildViewById(rootView, id);
      if (actionGrammarDetailAddNote == null) {
        break missingId;
      }

      id = R.id.action_grammar_detail_favorite;
      LinearLayout actionGrammarDetailFavorite = ViewBindings.findChildViewById(rootView, id);
      if (actionGrammarDetailFavorite == null) {
        break missingId;
      }

      id = R.id.btn_grammar_detail_back;
      ImageButton btnGrammarDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarDetailBack == null) {
        break missingId;
      }

      id = R.id.btn_grammar_detail_delete_note;
      TextView btnGrammarDetailDeleteNote = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarDetailDeleteNote == null) {
        break missingId;
      }

      id = R.id.btn_grammar_detail_edit_note;
      TextView btnGrammarDetailEditNote = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarDetailEditNote == null) {
        break missingId;
      }

      id = R.id.btn_grammar_detail_next;
      Button btnGrammarDetailNext = ViewBindings.findChildViewById(rootView, id);
      if (btnGrammarDetailNext == null) {
        break missingId;
      }

      id = R.id.check_grammar_detail_favorite;
      // If the view under this id is not a CheckBox, this assignment fails with ClassCastException
      // instead of giving null, so the labeled break does not catch a type mismatch.
      CheckBox checkGrammarDetailFavorite = ViewBindings.findChildViewById(rootView, id);
      if (checkGrammarDetailFavorite == null) {
        break missingId;
      }

      id = R.id.grammar_detail_app_bar;
      LinearLayout grammarDetailAppBar = ViewBindings.findChildViewById(rootView, id);
      if (grammarDetailAppBar == null) {
        break missingId;
      }

      id = R.id.group_grammar_detail_saved_note;
      LinearLayout groupGrammarDetailSavedNote = ViewBindings.findChildViewById(rootView, id);
      if (groupGrammarDetailSavedNote == null) {
        break missingId;
      }

      id = R.id.group_grammar_learning_action;
      LinearLayout groupGrammarLearningAction = ViewBindings.findChildViewById(rootView, id);
      if (groupGrammarLearningAction == null) {
        break missingId;
      }

      id = R.id.scroll_grammar_detail;
      // Same for the ScrollView: a view of another class with this id throws here rather than
      // reaching the break.
      ScrollView scrollGrammarDetail = ViewBindings.findChildViewById(rootView, id);
      if (scrollGrammarDetail == null) {
        break missingId;
      }

      id = R.id.tv_grammar_detail_explanation;
      TextView tvGrammarDetailExplanation = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarDetailExplanation == null) {
        break missingId;
      }

      id = R.id.tv_grammar_detail_frequency;
      TextView tvGrammarDetailFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarDetailFrequency == null) {
        break missingId;
      }

      id = R.id.tv_grammar_detail_level;
      TextView tvGrammarDetailLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarDetailLevel == null) {
        break missingId;
      }

      id = R.id.tv_grammar_detail_note_text;
      TextView tvGrammarDetailNoteText = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarDetailNoteText == null) {
        break missingId;
      }

      id = R.id.tv_grammar_detail_scene;
      TextView tvGrammarDetailScene = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarDetailScene == null) {
        break missingId;
      }

      id = R.id.tv_grammar_detail_tag_four;
      TextView tvGrammarDetailTagFour = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarDetailTagFour == null) {
        break missingId;
      }

      id = R.id.tv_grammar_detail_tag_one;
      TextView tvGrammarDetailTagOne = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarDetailTagOne == null) {
        break missingId;
      }

      id = R.id.tv_grammar_detail_tag_three;
      TextView tvGrammarDetailTagThree = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarDetailTagThree == null) {
        break missingId;
      }

      id = R.id.tv_grammar_detail_tag_two;
      TextView tvGrammarDetailTagTwo = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarDetailTagTwo == null) {
        break missingId;
      }

      id = R.id.tv_grammar_detail_title;
      TextView tvGrammarDetailTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarDetailTitle == null) {
        break missingId;
      }

      id = R.id.tv_grammar_detail_usage;
      TextView tvGrammarDetailUsage = ViewBindings.findChildViewById(rootView, id);
      if (tvGrammarDetailUsage == null) {
        break missingId;
      }

      // Only reached when all twenty-two views were found; the root cast throws ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new ActivityGrammarDetailBinding((ConstraintLayout) rootView,
          actionGrammarDetailAddNote, actionGrammarDetailFavorite, btnGrammarDetailBack,
          btnGrammarDetailDeleteNote, btnGrammarDetailEditNote, btnGrammarDetailNext,
          checkGrammarDetailFavorite, grammarDetailAppBar, groupGrammarDetailSavedNote,
          groupGrammarLearningAction, scrollGrammarDetail, tvGrammarDetailExplanation,
          tvGrammarDetailFrequency, tvGrammarDetailLevel, tvGrammarDetailNoteText,
          tvGrammarDetailScene, tvGrammarDetailTagFour, tvGrammarDetailTagOne,
          tvGrammarDetailTagThree, tvGrammarDetailTagTwo, tvGrammarDetailTitle,
          tvGrammarDetailUsage);
    }
    // Worked case: if tv_grammar_detail_level is absent, the thirteen lookups before it succeed,
    // id stays R.id.tv_grammar_detail_level after the break, and the exception message ends in
    // id/tv_grammar_detail_level.
    String missingId = rootView.getResources().getResourceName(id);
    // A NullPointerException is unchecked, so callers need no try block, and a layout mismatch
    // surfaces at bind time instead of at first use of a field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
