/*
 * Gives typed access to the kana handwriting screen. An inflate overload loads the layout, then
 * bind resolves eighteen required child views by id and passes them, with the root cast to
 * LinearLayout, to the private constructor. Callers use the public final fields and getRoot, and
 * nothing is reassigned after bind returns. The lookups run in a fixed order inside a labeled
 * block. The first id that cannot be found ends bind with a NullPointerException naming that id,
 * so no instance with a missing view is ever built.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.study.ui.kana.handwriting.KanaWritingView;

/**
 * Holds the views of layout activity_study_kana_handwriting, each looked up once by id.
 */
public final class ActivityStudyKanaHandwritingBinding implements ViewBinding {
  /**
   * Returned by getRoot. Bind fills it by casting the view it receives, so that view must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnHandwritingBack;

  @NonNull
  public final TextView btnHandwritingCheck;

  @NonNull
  public final TextView btnHandwritingClear;

  @NonNull
  public final TextView btnHandwritingModel;

  @NonNull
  public final TextView btnHandwritingUndo;

  @NonNull
  public final LinearLayout handwritingContent;

  @NonNull
  public final LinearLayout handwritingGate;

  @NonNull
  public final LinearLayout handwritingScriptTabs;

  /**
   * Typed as the project's KanaWritingView. If the view with id kana_writing_view is another
   * class, the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final KanaWritingView kanaWritingView;

  @NonNull
  public final ProgressBar progressHandwritingModel;

  @NonNull
  public final TextView tabHandwritingHiragana;

  @NonNull
  public final TextView tabHandwritingKatakana;

  @NonNull
  public final TextView tvHandwritingCanvasHint;

  @NonNull
  public final TextView tvHandwritingCounter;

  @NonNull
  public final TextView tvHandwritingFeedback;

  @NonNull
  public final TextView tvHandwritingGateStatus;

  @NonNull
  public final TextView tvHandwritingRomaji;

  @NonNull
  public final TextView tvHandwritingTarget;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument. The
   * constructor just stores the references.
   */
  private ActivityStudyKanaHandwritingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnHandwritingBack,
      @NonNull TextView btnHandwritingCheck,
      @NonNull TextView btnHandwritingClear,
      @NonNull TextView btnHandwritingModel,
      @NonNull TextView btnHandwritingUndo,
      @NonNull LinearLayout handwritingContent,
      @NonNull LinearLayout handwritingGate,
      @NonNull LinearLayout handwritingScriptTabs,
      @NonNull KanaWritingView kanaWritingView,
      @NonNull ProgressBar progressHandwritingModel,
      @NonNull TextView tabHandwritingHiragana,
      @NonNull TextView tabHandwritingKatakana,
      @NonNull TextView tvHandwritingCanvasHint,
      @NonNull TextView tvHandwritingCounter,
      @NonNull TextView tvHandwritingFeedback,
      @NonNull TextView tvHandwritingGateStatus,
      @NonNull TextView tvHandwritingRomaji,
      @NonNull TextView tvHandwritingTarget) {
    this.rootView = rootView;
    this.btnHandwritingBack = btnHandwritingBack;
    this.btnHandwritingCheck = btnHandwritingCheck;
    this.btnHandwritingClear = btnHandwritingClear;
    this.btnHandwritingModel = btnHandwritingModel;
    this.btnHandwritingUndo = btnHandwritingUndo;
    this.handwritingContent = handwritingContent;
    this.handwritingGate = handwritingGate;
    this.handwritingScriptTabs = handwritingScriptTabs;
    this.kanaWritingView = kanaWritingView;
    this.progressHandwritingModel = progressHandwritingModel;
    this.tabHandwritingHiragana = tabHandwritingHiragana;
    this.tabHandwritingKatakana = tabHandwritingKatakana;
    this.tvHandwritingCanvasHint = tvHandwritingCanvasHint;
    this.tvHandwritingCounter = tvHandwritingCounter;
    this.tvHandwritingFeedback = tvHandwritingFeedback;
    this.tvHandwritingGateStatus = tvHandwritingGateStatus;
    this.tvHandwritingRomaji = tvHandwritingRomaji;
    this.tvHandwritingTarget = tvHandwritingTarget;
  }

  /**
   * Returns the same root object bind received, so attaching it shows exactly the views these
   * fields point at.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent, the inflater gives the layout root no LayoutParams from a container, and the
   * caller must attach the returned root itself.
   */
  @NonNull
  public static ActivityStudyKanaHandwritingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A non-null parent here only supplies LayoutParams during inflation. Attaching happens
   * afterwards through addView, so attachToParent true requires a non-null parent.
   */
  @NonNull
  public static ActivityStudyKanaHandwritingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the inflater returns the layout's own root rather than the
    // parent; bind then searches under that root.
    View root = inflater.inflate(R.layout.activity_study_kana_handwriting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a tree inflated elsewhere, as long as it contains every required id.
   */
  @NonNull
  public static ActivityStudyKanaHandwritingBinding bind(@NonNull View rootView) {
    // Keeps the id of the latest lookup, so after a break it still names the view that was not
    // found.
    int id;
    // Each failed lookup jumps out of this block to the error path below. Only the return at its
    // end leaves bind normally.
    missingId: {
      // Lookups follow field order. If both btn_handwriting_back and tv_handwriting_target are
      // missing, only btn_handwriting_back is reported.
      id = R.id.btn_handwriting_back;
      ImageButton btnHandwritingBack = ViewBindings.findChildViewById(rootView, id);
      if (btnHandwritingBack == null) {
        break missingId;
      }

      id = R.id.btn_handwriting_check;
      TextView btnHandwritingCheck = ViewBindings.findChildViewById(rootView, id);
      if (btnHandwritingCheck == null) {
        break missingId;
      }

      id = R.id.btn_handwriting_clear;
      TextView btnHandwritingClear = ViewBindings.findChildViewById(rootView, id);
      if (btnHandwritingClear == null) {
        break missingId;
      }

      id = R.id.btn_handwriting_model;
      TextView btnHandwritingModel = ViewBindings.findChildViewById(rootView, id);
      if (btnHandwritingModel == null) {
        break missingId;
      }

      id = R.id.btn_handwriting_undo;
      TextView btnHandwritingUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnHandwritingUndo == null) {
        break missingId;
      }

      id = R.id.handwriting_content;
      LinearLayout handwritingContent = ViewBindings.findChildViewById(rootView, id);
      if (handwritingContent == null) {
        break missingId;
      }

      id = R.id.handwriting_gate;
      LinearLayout handwritingGate = ViewBindings.findChildViewById(rootView, id);
      if (handwritingGate == null) {
        break missingId;
      }

      id = R.id.handwriting_script_tabs;
      LinearLayout handwritingScriptTabs = ViewBindings.findChildViewById(rootView, id);
      if (handwritingScriptTabs == null) {
        break missingId;
      }

      id = R.id.kana_writing_view;
      KanaWritingView kanaWritingView = ViewBindings.findChildViewById(rootView, id);
      if (kanaWritingView == null) {
        break missingId;
      }

      id = R.id.progress_handwriting_model;
      ProgressBar progressHandwritingModel = ViewBindings.findChildViewById(rootView, id);
      if (progressHandwritingModel == null) {
        break missingId;
      }

      id = R.id.tab_handwriting_hiragana;
      TextView tabHandwritingHiragana = ViewBindings.findChildViewById(rootView, id);
      if (tabHandwritingHiragana == null) {
        break missingId;
      }

      id = R.id.tab_handwriting_katakana;
      TextView tabHandwritingKatakana = ViewBindings.findChildViewById(rootView, id);
      if (tabHandwritingKatakana == null) {
        break missingId;
      }

      id = R.id.tv_handwriting_canvas_hint;
      TextView tvHandwritingCanvasHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHandwritingCanvasHint == null) {
        break missingId;
      }

      id = R.id.tv_handwriting_counter;
      TextView tvHandwritingCounter = ViewBindings.findChildViewById(rootView, id);
      if (tvHandwritingCounter == null) {
        break missingId;
      }

      id = R.id.tv_handwriting_feedback;
      TextView tvHandwritingFeedback = ViewBindings.findChildViewById(rootView, id);
      if (tvHandwritingFeedback == null) {
        break missingId;
      }

      id = R.id.tv_handwriting_gate_status;
      TextView tvHandwritingGateStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvHandwritingGateStatus == null) {
        break missingId;
      }

      id = R.id.tv_handwriting_romaji;
      TextView tvHandwritingRomaji = ViewBindings.findChildViewById(rootView, id);
      if (tvHandwritingRomaji == null) {
        break missingId;
      }

      id = R.id.tv_handwriting_target;
      TextView tvHandwritingTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvHandwritingTarget == null) {
        break missingId;
      }

      // Reached only after all eighteen lookups returned non-null. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new ActivityStudyKanaHandwritingBinding((LinearLayout) rootView,
          btnHandwritingBack, btnHandwritingCheck, btnHandwritingClear, btnHandwritingModel,
          btnHandwritingUndo, handwritingContent, handwritingGate, handwritingScriptTabs,
          kanaWritingView, progressHandwritingModel, tabHandwritingHiragana,
          tabHandwritingKatakana, tvHandwritingCanvasHint, tvHandwritingCounter,
          tvHandwritingFeedback, tvHandwritingGateStatus, tvHandwritingRomaji,
          tvHandwritingTarget);
    }
    // getResourceName turns the integer id into its package:type/name form. A missing undo button
    // is therefore reported by a name ending in id/btn_handwriting_undo, not by a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view fails here at bind time, rather than at some later field
    // access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
