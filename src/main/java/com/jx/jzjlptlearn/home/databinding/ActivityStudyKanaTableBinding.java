/*
 * Holds typed references to the views of the kana table screen, so callers can reach them without
 * their own id lookups. A caller gets an instance from inflate, which builds the layout and hands
 * its root to bind, or calls bind directly on a view tree inflated elsewhere. bind resolves all 26
 * required children by id in a fixed order. It either returns an instance with every field set or
 * throws, so no field is ever left null. The instance keeps no state beyond these final
 * references, and getRoot returns the top LinearLayout for use as the screen's content.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Every field is assigned once in the private constructor, and only bind calls that constructor,
 * so all references point into the single view tree that was passed to bind.
 */
public final class ActivityStudyKanaTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView audioErrorMessage;

  @NonNull
  public final ImageButton btnKanaBack;

  @NonNull
  public final LinearLayout btnKanaHandwriting;

  @NonNull
  public final TextView btnKanaRetry;

  @NonNull
  public final TextView btnKanaStart;

  @NonNull
  public final ScrollView kanaContent;

  @NonNull
  public final TextView kanaEmpty;

  @NonNull
  public final LinearLayout kanaError;

  @NonNull
  public final LinearLayout kanaGridRows;

  @NonNull
  public final LinearLayout kanaLoading;

  @NonNull
  public final RadioGroup kanaModeGroup;

  @NonNull
  public final RadioButton kanaModeHiragana;

  @NonNull
  public final RadioButton kanaModeKatakana;

  @NonNull
  public final RadioButton kanaModeMixed;

  @NonNull
  public final TextView kanaSectionDakuon;

  @NonNull
  public final TextView kanaSectionSeion;

  @NonNull
  public final TextView kanaSectionYoon;

  @NonNull
  public final TextView kanaTabCompare;

  @NonNull
  public final TextView kanaTabHiragana;

  @NonNull
  public final TextView kanaTabKatakana;

  @NonNull
  public final TextView tvKanaError;

  @NonNull
  public final TextView tvKanaHandwritingSubtitle;

  @NonNull
  public final TextView tvKanaHandwritingTitle;

  @NonNull
  public final TextView tvKanaHiraganaProgress;

  @NonNull
  public final TextView tvKanaKatakanaProgress;

  @NonNull
  public final TextView tvKanaTitle;

  /**
   * Takes one argument per required view, in exactly the order bind passes them. Most arguments
   * share the TextView type, so a swapped pair would still compile but would wire the wrong view
   * to a field.
   */
  private ActivityStudyKanaTableBinding(@NonNull LinearLayout rootView,
      @NonNull TextView audioErrorMessage, @NonNull ImageButton btnKanaBack,
      @NonNull LinearLayout btnKanaHandwriting, @NonNull TextView btnKanaRetry,
      @NonNull TextView btnKanaStart, @NonNull ScrollView kanaContent, @NonNull TextView kanaEmpty,
      @NonNull LinearLayout kanaError, @NonNull LinearLayout kanaGridRows,
      @NonNull LinearLayout kanaLoading, @NonNull RadioGroup kanaModeGroup,
      @NonNull RadioButton kanaModeHiragana, @NonNull RadioButton kanaModeKatakana,
      @NonNull RadioButton kanaModeMixed, @NonNull TextView kanaSectionDakuon,
      @NonNull TextView kanaSectionSeion, @NonNull TextView kanaSectionYoon,
      @NonNull TextView kanaTabCompare, @NonNull TextView kanaTabHiragana,
      @NonNull TextView kanaTabKatakana, @NonNull TextView tvKanaError,
      @NonNull TextView tvKanaHandwritingSubtitle, @NonNull TextView tvKanaHandwritingTitle,
      @NonNull TextView tvKanaHiraganaProgress, @NonNull TextView tvKanaKatakanaProgress,
      @NonNull TextView tvKanaTitle) {
    this.rootView = rootView;
    this.audioErrorMessage = audioErrorMessage;
    this.btnKanaBack = btnKanaBack;
    this.btnKanaHandwriting = btnKanaHandwriting;
    this.btnKanaRetry = btnKanaRetry;
    this.btnKanaStart = btnKanaStart;
    this.kanaContent = kanaContent;
    this.kanaEmpty = kanaEmpty;
    this.kanaError = kanaError;
    this.kanaGridRows = kanaGridRows;
    this.kanaLoading = kanaLoading;
    this.kanaModeGroup = kanaModeGroup;
    this.kanaModeHiragana = kanaModeHiragana;
    this.kanaModeKatakana = kanaModeKatakana;
    this.kanaModeMixed = kanaModeMixed;
    this.kanaSectionDakuon = kanaSectionDakuon;
    this.kanaSectionSeion = kanaSectionSeion;
    this.kanaSectionYoon = kanaSectionYoon;
    this.kanaTabCompare = kanaTabCompare;
    this.kanaTabHiragana = kanaTabHiragana;
    this.kanaTabKatakana = kanaTabKatakana;
    this.tvKanaError = tvKanaError;
    this.tvKanaHandwritingSubtitle = tvKanaHandwritingSubtitle;
    this.tvKanaHandwritingTitle = tvKanaHandwritingTitle;
    this.tvKanaHiraganaProgress = tvKanaHiraganaProgress;
    this.tvKanaKatakanaProgress = tvKanaKatakanaProgress;
    this.tvKanaTitle = tvKanaTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyKanaTableBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's own layout_ attributes are not turned into LayoutParams. Use the
    // three-argument form when the view will sit inside a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyKanaTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout_ attributes are resolved for that container.
    // Attaching is always false here and done on the next line instead, because inflate would
    // return the parent rather than the new root when it attaches, and bind needs the root.
    View root = inflater.inflate(R.layout.activity_study_kana_table, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise addView throws
    // NullPointerException before bind runs.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a LinearLayout whose descendants carry all the ids below. The final cast
   * throws ClassCastException for any other root type, even if every child is found.
   */
  @NonNull
  public static ActivityStudyKanaTableBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // Each failed lookup leaves this block through break, skipping the return at its end. Control
    // reaches the code after the block only when some view is missing, and id then holds that
    // view's id.
    missingId: {
      // Lookups run in this order, which is alphabetical by id name. If both kana_empty and
      // tv_kana_title are absent, the block exits at kana_empty, so that is the id reported, and
      // tv_kana_title is never checked.
      id = R.id.audio_error_message;
      // findChildViewById searches the children of rootView and their descendants, and yields null
      // when none of them has the id.
      TextView audioErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (audioErrorMessage == null) {
        break missingId;
      }

      id = R.id.btn_kana_back;
      ImageButton btnKanaBack = ViewBindings.findChildViewById(rootView, id);
      if (btnKanaBack == null) {
        break missingId;
      }

      id = R.id.btn_kana_handwriting;
      LinearLayout btnKanaHandwriting = ViewBindings.findChildViewById(rootView, id);
      if (btnKanaHandwriting == null) {
        break missingId;
      }

      id = R.id.btn_kana_retry;
      TextView btnKanaRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnKanaRetry == null) {
        break missingId;
      }

      id = R.id.btn_kana_start;
      TextView btnKanaStart = ViewBindings.findChildViewById(rootView, id);
      if (btnKanaStart == null) {
        break missingId;
      }

      id = R.id.kana_content;
      ScrollView kanaContent = ViewBindings.findChildViewById(rootView, id);
      if (kanaContent == null) {
        break missingId;
      }

      id = R.id.kana_empty;
      TextView kanaEmpty = ViewBindings.findChildViewById(rootView, id);
      if (kanaEmpty == null) {
        break missingId;
      }

      id = R.id.kana_error;
      LinearLayout kanaError = ViewBindings.findChildViewById(rootView, id);
      if (kanaError == null) {
        break missingId;
      }

      id = R.id.kana_grid_rows;
      LinearLayout kanaGridRows = ViewBindings.findChildViewById(rootView, id);
      if (kanaGridRows == null) {
        break missingId;
      }

      id = R.id.kana_loading;
      LinearLayout kanaLoading = ViewBindings.findChildViewById(rootView, id);
      if (kanaLoading == null) {
        break missingId;
      }

      id = R.id.kana_mode_group;
      RadioGroup kanaModeGroup = ViewBindings.findChildViewById(rootView, id);
      if (kanaModeGroup == null) {
        break missingId;
      }

      id = R.id.kana_mode_hiragana;
      RadioButton kanaModeHiragana = ViewBindings.findChildViewById(rootView, id);
      if (kanaModeHiragana == null) {
        break missingId;
      }

      id = R.id.kana_mode_katakana;
      RadioButton kanaModeKatakana = ViewBindings.findChildViewById(rootView, id);
      if (kanaModeKatakana == null) {
        break missingId;
      }

      id = R.id.kana_mode_mixed;
      RadioButton kanaModeMixed = ViewBindings.findChildViewById(rootView, id);
      if (kanaModeMixed == null) {
        break missingId;
      }

      id = R.id.kana_section_dakuon;
      TextView kanaSectionDakuon = ViewBindings.findChildViewById(rootView, id);
      if (kanaSectionDakuon == null) {
        break missingId;
      }

      id = R.id.kana_section_seion;
      TextView kanaSectionSeion = ViewBindings.findChildViewById(rootView, id);
      if (kanaSectionSeion == null) {
        break missingId;
      }

      id = R.id.kana_section_yoon;
      TextView kanaSectionYoon = ViewBindings.findChildViewById(rootView, id);
      if (kanaSectionYoon == null) {
        break missingId;
      }

      id = R.id.kana_tab_compare;
      TextView kanaTabCompare = ViewBindings.findChildViewById(rootView, id);
      if (kanaTabCompare == null) {
        break missingId;
      }

      id = R.id.kana_tab_hiragana;
      TextView kanaTabHiragana = ViewBindings.findChildViewById(rootView, id);
      if (kanaTabHiragana == null) {
        break missingId;
      }

      id = R.id.kana_tab_katakana;
      TextView kanaTabKatakana = ViewBindings.findChildViewById(rootView, id);
      if (kanaTabKatakana == null) {
        break missingId;
      }

      id = R.id.tv_kana_error;
      TextView tvKanaError = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaError == null) {
        break missingId;
      }

      id = R.id.tv_kana_handwriting_subtitle;
      TextView tvKanaHandwritingSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaHandwritingSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_kana_handwriting_title;
      TextView tvKanaHandwritingTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaHandwritingTitle == null) {
        break missingId;
      }

      id = R.id.tv_kana_hiragana_progress;
      TextView tvKanaHiraganaProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaHiraganaProgress == null) {
        break missingId;
      }

      id = R.id.tv_kana_katakana_progress;
      TextView tvKanaKatakanaProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaKatakanaProgress == null) {
        break missingId;
      }

      id = R.id.tv_kana_title;
      TextView tvKanaTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaTitle == null) {
        break missingId;
      }

      // Reached only after all 26 lookups have returned non-null views.
      return new ActivityStudyKanaTableBinding((LinearLayout) rootView, audioErrorMessage,
          btnKanaBack, btnKanaHandwriting, btnKanaRetry, btnKanaStart, kanaContent, kanaEmpty,
          kanaError, kanaGridRows, kanaLoading, kanaModeGroup, kanaModeHiragana, kanaModeKatakana,
          kanaModeMixed, kanaSectionDakuon, kanaSectionSeion, kanaSectionYoon, kanaTabCompare,
          kanaTabHiragana, kanaTabKatakana, tvKanaError, tvKanaHandwritingSubtitle,
          tvKanaHandwritingTitle, tvKanaHiraganaProgress, tvKanaKatakanaProgress, tvKanaTitle);
    }
    // getResourceName gives the full package:type/entry form, so a missing back button is reported
    // as ending in id/btn_kana_back. An id the resources do not know would make this call throw
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here with an exception, rather than returning null, means callers never need a null
    // check on the binding or on any of its fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
