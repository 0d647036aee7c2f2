/*
 * Gives typed access to the eighteen child views of the kana detail layout: hiragana, katakana,
 * romaji and status labels, several LinearLayout containers, a ScrollView, a WebView and text
 * views used as actions. Unlike the ConstraintLayout-rooted bindings, its root is a LinearLayout.
 * Both inflate overloads end in bind, which resolves each id in order and builds the instance only
 * when all eighteen are present; the binding holds references and performs no loading, playback or
 * switching of what is shown.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;

/**
 * Holds the views of layout activity_study_kana_detail, each looked up once by id.
 */
public final class ActivityStudyKanaDetailBinding implements ViewBinding {
  /**
   * A LinearLayout, matching the cast in bind; getRoot returns it with that type.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Audio, retry and the two write actions are TextView fields, not Button, so only TextView
   * methods are available on them without a cast.
   */
  @NonNull
  public final TextView btnKanaDetailAudio;

  @NonNull
  public final ImageButton btnKanaDetailBack;

  @NonNull
  public final TextView btnKanaDetailRetry;

  @NonNull
  public final TextView btnKanaDetailWriteHiragana;

  @NonNull
  public final TextView btnKanaDetailWriteKatakana;

  @NonNull
  public final ScrollView kanaDetailContent;

  @NonNull
  public final LinearLayout kanaDetailError;

  @NonNull
  public final LinearLayout kanaDetailExamples;

  @NonNull
  public final LinearLayout kanaDetailLoading;

  @NonNull
  public final LinearLayout kanaDetailOriginCard;

  /**
   * Holds the WebView found in the layout; this class loads nothing into it.
   */
  @NonNull
  public final WebView kanaDetailWeb;

  @NonNull
  public final TextView tvKanaDetailAudioMessage;

  @NonNull
  public final TextView tvKanaDetailHiragana;

  @NonNull
  public final TextView tvKanaDetailKatakana;

  @NonNull
  public final TextView tvKanaDetailOrigin;

  @NonNull
  public final TextView tvKanaDetailRomaji;

  @NonNull
  public final TextView tvKanaDetailSection;

  @NonNull
  public final TextView tvKanaDetailStatus;

  /**
   * Private; bind is the sole caller. Eleven of the eighteen view parameters are TextView, so the
   * argument order in bind alone decides which TextView lands in which field.
   */
  private ActivityStudyKanaDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnKanaDetailAudio,
      @NonNull ImageButton btnKanaDetailBack,
      @NonNull TextView btnKanaDetailRetry,
      @NonNull TextView btnKanaDetailWriteHiragana,
      @NonNull TextView btnKanaDetailWriteKatakana,
      @NonNull ScrollView kanaDetailContent,
      @NonNull LinearLayout kanaDetailError,
      @NonNull LinearLayout kanaDetailExamples,
      @NonNull LinearLayout kanaDetailLoading,
      @NonNull LinearLayout kanaDetailOriginCard,
      @NonNull WebView kanaDetailWeb,
      @NonNull TextView tvKanaDetailAudioMessage,
      @NonNull TextView tvKanaDetailHiragana,
      @NonNull TextView tvKanaDetailKatakana,
      @NonNull TextView tvKanaDetailOrigin,
      @NonNull TextView tvKanaDetailRomaji,
      @NonNull TextView tvKanaDetailSection,
      @NonNull TextView tvKanaDetailStatus) {
    this.rootView = rootView;
    this.btnKanaDetailAudio = btnKanaDetailAudio;
    this.btnKanaDetailBack = btnKanaDetailBack;
    this.btnKanaDetailRetry = btnKanaDetailRetry;
    this.btnKanaDetailWriteHiragana = btnKanaDetailWriteHiragana;
    this.btnKanaDetailWriteKatakana = btnKanaDetailWriteKatakana;
    this.kanaDetailContent = kanaDetailContent;
    this.kanaDetailError = kanaDetailError;
    this.kanaDetailExamples = kanaDetailExamples;
    this.kanaDetailLoading = kanaDetailLoading;
    this.kanaDetailOriginCard = kanaDetailOriginCard;
    this.kanaDetailWeb = kanaDetailWeb;
    this.tvKanaDetailAudioMessage = tvKanaDetailAudioMessage;
    this.tvKanaDetailHiragana = tvKanaDetailHiragana;
    this.tvKanaDetailKatakana = tvKanaDetailKatakana;
    this.tvKanaDetailOrigin = tvKanaDetailOrigin;
    this.tvKanaDetailRomaji = tvKanaDetailRomaji;
    this.tvKanaDetailSection = tvKanaDetailSection;
    this.tvKanaDetailStatus = tvKanaDetailStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStudyKanaDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attaches nothing; the caller places the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyKanaDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the return value as the inflated root, which is what bind and its
    // LinearLayout cast expect; parent, if any, only supplies layout params.
    View root = inflater.inflate(R.layout.activity_study_kana_detail, parent, false);
    // Requires a non-null parent when true, since addView is invoked on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStudyKanaDetailBinding bind(@NonNull View rootView) {
    // Set before every lookup so that after a break it names the view that could not be found.
    int id;
    // Any null lookup jumps past the return to the throw; lookups after the first absent view are
    // skipped.
    missingId: {
      id = R.id.btn_kana_detail_audio;
      TextView btnKanaDetailAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnKanaDetailAudio == null) {
        break missingId;
      }

      id = R.id.btn_kana_detail_back;
      ImageButton btnKanaDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (btnKanaDetailBack == null) {
        break missingId;
      }

      id = R.id.btn_kana_detail_retry;
      TextView btnKanaDetailRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnKanaDetailRetry == null) {
        break missingId;
      }

      id = R.id.btn_kana_detail_write_hiragana;
      TextView btnKanaDetailWriteHiragana = ViewBindings.findChildViewById(rootView, id);
      if (btnKanaDetailWriteHiragana == null) {
        break missingId;
      }

      id = R.id.btn_kana_detail_write_katakana;
      TextView btnKanaDetailWriteKatakana = ViewBindings.findChildViewById(rootView, id);
      if (btnKanaDetailWriteKatakana == null) {
        break missingId;
      }

      id = R.id.kana_detail_content;
      ScrollView kanaDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (kanaDetailContent == null) {
        break missingId;
      }

      id = R.id.kana_detail_error;
      LinearLayout kanaDetailError = ViewBindings.findChildViewById(rootView, id);
      if (kanaDetailError == null) {
        break missingId;
      }

      id = R.id.kana_detail_examples;
      LinearLayout kanaDetailExamples = ViewBindings.findChildViewById(rootView, id);
      if (kanaDetailExamples == null) {
        break missingId;
      }

      id = R.id.kana_detail_loading;
      LinearLayout kanaDetailLoading = ViewBindings.findChildViewById(rootView, id);
      if (kanaDetailLoading == null) {
        break missingId;
      }

      id = R.id.kana_detail_origin_card;
      LinearLayout kanaDetailOriginCard = ViewBindings.findChildViewById(rootView, id);
      if (kanaDetailOriginCard == null) {
        break missingId;
      }

      id = R.id.kana_detail_web;
      // A view with this id that is not a WebView raises ClassCastException on this assignment
      // instead of reaching the null check.
      WebView kanaDetailWeb = ViewBindings.findChildViewById(rootView, id);
      if (kanaDetailWeb == null) {
        break missingId;
      }

      id = R.id.tv_kana_detail_audio_message;
      TextView tvKanaDetailAudioMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaDetailAudioMessage == null) {
        break missingId;
      }

      id = R.id.tv_kana_detail_hiragana;
      TextView tvKanaDetailHiragana = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaDetailHiragana == null) {
        break missingId;
      }

      id = R.id.tv_kana_detail_katakana;
      TextView tvKanaDetailKatakana = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaDetailKatakana == null) {
        break missingId;
      }

      id = R.id.tv_kana_detail_origin;
      TextView tvKanaDetailOrigin = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaDetailOrigin == null) {
        break missingId;
      }

      id = R.id.tv_kana_detail_romaji;
      TextView tvKanaDetailRomaji = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaDetailRomaji == null) {
        break missingId;
      }

      id = R.id.tv_kana_detail_section;
      TextView tvKanaDetailSection = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaDetailSection == null) {
        break missingId;
      }

      id = R.id.tv_kana_detail_status;
      TextView tvKanaDetailStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvKanaDetailStatus == null) {
        break missingId;
      }

      // All eighteen found; the cast throws ClassCastException if the root is not a LinearLayout,
      // for instance when bind is given a root inflated from a different layout.
      return new ActivityStudyKanaDetailBinding((LinearLayout) rootView, btnKanaDetailAudio,
          btnKanaDetailBack, btnKanaDetailRetry, btnKanaDetailWriteHiragana,
          btnKanaDetailWriteKatakana, kanaDetailContent, kanaDetailError, kanaDetailExamples,
          kanaDetailLoading, kanaDetailOriginCard, kanaDetailWeb, tvKanaDetailAudioMessage,
          tvKanaDetailHiragana, tvKanaDetailKatakana, tvKanaDetailOrigin, tvKanaDetailRomaji,
          tvKanaDetailSection, tvKanaDetailStatus);
    }
    // Example: if kana_detail_web is absent, the ten lookups before it succeed, id holds
    // R.id.kana_detail_web at the break, and getResourceName yields a name ending in
    // id/kana_detail_web for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
