/*
 * Binds the word preview row: a ConstraintLayout root that also serves as the row, four text views
 * and a divider. inflate hands the inflated layout to bind. bind looks up each child by id in a
 * fixed order and stops at the first one it cannot find. A binding therefore exists only when all
 * five children are present. Callers reach the views through the public final fields and the
 * layout itself through getRoot.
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

public final class ItemStudyWordBookPreviewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout rowWordBookPreview;

  @NonNull
  public final TextView tvWordBookPreviewDefinition;

  @NonNull
  public final TextView tvWordBookPreviewFrequency;

  @NonNull
  public final TextView tvWordBookPreviewKana;

  @NonNull
  public final TextView tvWordBookPreviewWord;

  @NonNull
  public final View vWordBookPreviewDivider;

  private ItemStudyWordBookPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout rowWordBookPreview,
      @NonNull TextView tvWordBookPreviewDefinition,
      @NonNull TextView tvWordBookPreviewFrequency,
      @NonNull TextView tvWordBookPreviewKana,
      @NonNull TextView tvWordBookPreviewWord,
      @NonNull View vWordBookPreviewDivider) {
    this.rootView = rootView;
    this.rowWordBookPreview = rowWordBookPreview;
    this.tvWordBookPreviewDefinition = tvWordBookPreviewDefinition;
    this.tvWordBookPreviewFrequency = tvWordBookPreviewFrequency;
    this.tvWordBookPreviewKana = tvWordBookPreviewKana;
    this.tvWordBookPreviewWord = tvWordBookPreviewWord;
    this.vWordBookPreviewDivider = vWordBookPreviewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemStudyWordBookPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemStudyWordBookPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so the root still gets layout params from the parent.
    // The addView call below does the attaching, which means a true flag with a null parent cannot
    // work.
    View root = inflater.inflate(R.layout.item_study_word_book_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemStudyWordBookPreviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The checks run in this order: definition, frequency, kana, word, divider. Only the first
    // missing id is reported. For example, with both kana and divider absent, the error names only
    // the kana id.
    missingId: {
      // The row and the root are one object. If the root is not a ConstraintLayout, this cast
      // throws ClassCastException before any child is checked.
      ConstraintLayout rowWordBookPreview = (ConstraintLayout) rootView;

      id = R.id.tv_word_book_preview_definition;
      TextView tvWordBookPreviewDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookPreviewDefinition == null) {
        break missingId;
      }

      id = R.id.tv_word_book_preview_frequency;
      TextView tvWordBookPreviewFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookPreviewFrequency == null) {
        break missingId;
      }

      id = R.id.tv_word_book_preview_kana;
      TextView tvWordBookPreviewKana = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookPreviewKana == null) {
        break missingId;
      }

      id = R.id.tv_word_book_preview_word;
      TextView tvWordBookPreviewWord = ViewBindings.findChildViewById(rootView, id);
      if (tvWordBookPreviewWord == null) {
        break missingId;
      }

      id = R.id.v_word_book_preview_divider;
      // The divider is typed as a plain View, so any kind of view under that id passes this check.
      View vWordBookPreviewDivider = ViewBindings.findChildViewById(rootView, id);
      if (vWordBookPreviewDivider == null) {
        break missingId;
      }

      return new ItemStudyWordBookPreviewBinding((ConstraintLayout) rootView,
          rowWordBookPreview, tvWordBookPreviewDefinition, tvWordBookPreviewFrequency,
          tvWordBookPreviewKana, tvWordBookPreviewWord, vWordBookPreviewDivider);
    }
    // getResourceName turns the numeric id into its full package, type and entry name, so the
    // message names the view from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
