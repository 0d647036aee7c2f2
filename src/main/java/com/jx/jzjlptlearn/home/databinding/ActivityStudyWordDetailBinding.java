/*
 * Holds typed references to the views of the word detail screen layout, so callers can reach them
 * without repeated id lookups. Either inflate overload turns R.layout.activity_study_word_detail
 * into a view tree and hands its root to bind. bind looks up every required child by id and calls
 * the private constructor only when all of them are present. A missing child stops construction
 * with a NullPointerException naming its id, so a caller either gets a binding with every field
 * non-null or no binding at all. Instances hold nothing beyond these final references.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.study.ui.widget.StudyAudioButton;

/**
 * Each public field is a view inside the root. The root itself is private and is reached through
 * getRoot, which the ViewBinding interface requires.
 */
public final class ActivityStudyWordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton btnStudyDetailBack;

  /**
   * Both audio buttons are typed as the app's StudyAudioButton. If the view found under either id
   * has another class, the assignment in bind throws ClassCastException before the null check is
   * reached.
   */
  @NonNull
  public final StudyAudioButton btnStudyExampleAudio;

  @NonNull
  public final StudyAudioButton btnStudyWordAudio;

  @NonNull
  public final Button btnWordDetailRetry;

  @NonNull
  public final LinearLayout groupDetailDefinition;

  @NonNull
  public final LinearLayout groupDetailExample;

  @NonNull
  public final LinearLayout groupDetailExtra;

  @NonNull
  public final TextView labelDetailDefinition;

  @NonNull
  public final TextView labelDetailExampleTranslation;

  /**
   * The content, error and loading containers are three separate required views. Nothing here sets
   * which of them is visible; that is left to the code holding the binding.
   */
  @NonNull
  public final ScrollView studyWordDetailContent;

  @NonNull
  public final LinearLayout studyWordDetailError;

  @NonNull
  public final LinearLayout studyWordDetailLoading;

  @NonNull
  public final TextView tvDetailDefinition;

  @NonNull
  public final TextView tvDetailErrorMessage;

  @NonNull
  public final TextView tvDetailExample;

  @NonNull
  public final TextView tvDetailExampleKana;

  @NonNull
  public final TextView tvDetailExampleTranslation;

  @NonNull
  public final TextView tvDetailExtra;

  @NonNull
  public final TextView tvDetailFrequency;

  @NonNull
  public final TextView tvDetailKana;

  @NonNull
  public final TextView tvDetailLevel;

  @NonNull
  public final TextView tvDetailPartOfSpeech;

  @NonNull
  public final TextView tvDetailPitch;

  @NonNull
  public final TextView tvDetailWord;

  @NonNull
  public final TextView tvStudyAudioStatus;

  /**
   * Private, so bind is the only way to build an instance, and every reference is already known to
   * be non-null when it is stored.
   */
  private ActivityStudyWordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull ImageButton btnStudyDetailBack, @NonNull StudyAudioButton btnStudyExampleAudio,
      @NonNull StudyAudioButton btnStudyWordAudio, @NonNull Button btnWordDetailRetry,
      @NonNull LinearLayout groupDetailDefinition, @NonNull LinearLayout groupDetailExample,
      @NonNull LinearLayout groupDetailExtra, @NonNull TextView labelDetailDefinition,
      @NonNull TextView labelDetailExampleTranslation, @NonNull ScrollView studyWordDetailContent,
      @NonNull LinearLayout studyWordDetailError, @NonNull LinearLayout studyWordDetailLoading,
      @NonNull TextView tvDetailDefinition, @NonNull TextView tvDetailErrorMessage,
      @NonNull TextView tvDetailExample, @NonNull TextView tvDetailExampleKana,
      @NonNull TextView tvDetailExampleTranslation, @NonNull TextView tvDetailExtra,
      @NonNull TextView tvDetailFrequency, @NonNull TextView tvDetailKana,
      @NonNull TextView tvDetailLevel, @NonNull TextView tvDetailPartOfSpeech,
      @NonNull TextView tvDetailPitch, @NonNull TextView tvDetailWord,
      @NonNull TextView tvStudyAudioStatus) {
    this.rootView = rootView;
    this.btnStudyDetailBack = btnStudyDetailBack;
    this.btnStudyExampleAudio = btnStudyExampleAudio;
    this.btnStudyWordAudio = btnStudyWordAudio;
    this.btnWordDetailRetry = btnWordDetailRetry;
    this.groupDetailDefinition = groupDetailDefinition;
    this.groupDetailExample = groupDetailExample;
    this.groupDetailExtra = groupDetailExtra;
    this.labelDetailDefinition = labelDetailDefinition;
    this.labelDetailExampleTranslation = labelDetailExampleTranslation;
    this.studyWordDetailContent = studyWordDetailContent;
    this.studyWordDetailError = studyWordDetailError;
    this.studyWordDetailLoading = studyWordDetailLoading;
    this.tvDetailDefinition = tvDetailDefinition;
    this.tvDetailErrorMessage = tvDetailErrorMessage;
    this.tvDetailExample = tvDetailExample;
    this.tvDetailExampleKana = tvDetailExampleKana;
    this.tvDetailExampleTranslation = tvDetailExampleTranslation;
    this.tvDetailExtra = tvDetailExtra;
    this.tvDetailFrequency = tvDetailFrequency;
    this.tvDetailKana = tvDetailKana;
    this.tvDetailLevel = tvDetailLevel;
    this.tvDetailPartOfSpeech = tvDetailPartOfSpeech;
    this.tvDetailPitch = tvDetailPitch;
    this.tvDetailWord = tvDetailWord;
    this.tvStudyAudioStatus = tvStudyAudioStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the same LinearLayout that bind received, ready to pass to setContentView or to add
    // to a container.
    return rootView;
  }

  @NonNull
  public static ActivityStudyWordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's layout_ attributes have no container to produce
    // layout params from. Use the three-argument overload when a parent is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStudyWordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches through the inflater. The inflater can then build layout
    // params that match the parent's type, and the returned view is the layout root rather than
    // the parent, which is what bind expects.
    View root = inflater.inflate(R.layout.activity_study_word_detail, parent, false);
    // With attachToParent true and a null parent, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after attaching, so if a view is missing the exception is thrown while the root
    // is already a child of parent.
    return bind(root);
  }

  @NonNull
  public static ActivityStudyWordDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step stores the id before its lookup, so after a break id still holds the failing id.
    // The checks run in this fixed order and only the first missing view is reported; for example,
    // if both tv_detail_kana and tv_detail_word were absent, the message names only
    // tv_detail_kana.
    missingId: {
      id = R.id.btn_study_detail_back;
      ImageButton btnStudyDetailBack = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyDetailBack == null) {
        break missingId;
      }

      id = R.id.btn_study_example_audio;
      StudyAudioButton btnStudyExampleAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyExampleAudio == null) {
        break missingId;
      }

      id = R.id.btn_study_word_audio;
      StudyAudioButton btnStudyWordAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyWordAudio == null) {
        break missingId;
      }

      id = R.id.btn_word_detail_retry;
      Button btnWordDetailRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnWordDetailRetry == null) {
        break missingId;
      }

      id = R.id.group_detail_definition;
      LinearLayout groupDetailDefinition = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailDefinition == null) {
        break missingId;
      }

      id = R.id.group_detail_example;
      LinearLayout groupDetailExample = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailExample == null) {
        break missingId;
      }

      id = R.id.group_detail_extra;
      LinearLayout groupDetailExtra = ViewBindings.findChildViewById(rootView, id);
      if (groupDetailExtra == null) {
        break missingId;
      }

      id = R.id.label_detail_definition;
      TextView labelDetailDefinition = ViewBindings.findChildViewById(rootView, id);
      if (labelDetailDefinition == null) {
        break missingId;
      }

      id = R.id.label_detail_example_translation;
      TextView labelDetailExampleTranslation = ViewBindings.findChildViewById(rootView, id);
      if (labelDetailExampleTranslation == null) {
        break missingId;
      }

      id = R.id.study_word_detail_content;
      ScrollView studyWordDetailContent = ViewBindings.findChildViewById(rootView, id);
      if (studyWordDetailContent == null) {
        break missingId;
      }

      id = R.id.study_word_detail_error;
      LinearLayout studyWordDetailError = ViewBindings.findChildViewById(rootView, id);
      if (studyWordDetailError == null) {
        break missingId;
      }

      id = R.id.study_word_detail_loading;
      LinearLayout studyWordDetailLoading = ViewBindings.findChildViewById(rootView, id);
      if (studyWordDetailLoading == null) {
        break missingId;
      }

      id = R.id.tv_detail_definition;
      TextView tvDetailDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailDefinition == null) {
        break missingId;
      }

      id = R.id.tv_detail_error_message;
      TextView tvDetailErrorMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailErrorMessage == null) {
        break missingId;
      }

      id = R.id.tv_detail_example;
      TextView tvDetailExample = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailExample == null) {
        break missingId;
      }

      id = R.id.tv_detail_example_kana;
      TextView tvDetailExampleKana = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailExampleKana == null) {
        break missingId;
      }

      id = R.id.tv_detail_example_translation;
      TextView tvDetailExampleTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailExampleTranslation == null) {
        break missingId;
      }

      id = R.id.tv_detail_extra;
      TextView tvDetailExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailExtra == null) {
        break missingId;
      }

      id = R.id.tv_detail_frequency;
      TextView tvDetailFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailFrequency == null) {
        break missingId;
      }

      id = R.id.tv_detail_kana;
      TextView tvDetailKana = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailKana == null) {
        break missingId;
      }

      id = R.id.tv_detail_level;
      TextView tvDetailLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailLevel == null) {
        break missingId;
      }

      id = R.id.tv_detail_part_of_speech;
      TextView tvDetailPartOfSpeech = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPartOfSpeech == null) {
        break missingId;
      }

      id = R.id.tv_detail_pitch;
      TextView tvDetailPitch = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailPitch == null) {
        break missingId;
      }

      id = R.id.tv_detail_word;
      TextView tvDetailWord = ViewBindings.findChildViewById(rootView, id);
      if (tvDetailWord == null) {
        break missingId;
      }

      // tv_study_audio_status is the last of the 25 checks, so reaching the return below means
      // every child view was found.
      id = R.id.tv_study_audio_status;
      TextView tvStudyAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyAudioStatus == null) {
        break missingId;
      }

      // The cast expects the layout root to be a LinearLayout. Any other root type throws
      // ClassCastException here, after all the child lookups have passed.
      return new ActivityStudyWordDetailBinding((LinearLayout) rootView, btnStudyDetailBack,
          btnStudyExampleAudio, btnStudyWordAudio, btnWordDetailRetry, groupDetailDefinition,
          groupDetailExample, groupDetailExtra, labelDetailDefinition, labelDetailExampleTranslation,
          studyWordDetailContent, studyWordDetailError, studyWordDetailLoading, tvDetailDefinition,
          tvDetailErrorMessage, tvDetailExample, tvDetailExampleKana, tvDetailExampleTranslation,
          tvDetailExtra, tvDetailFrequency, tvDetailKana, tvDetailLevel, tvDetailPartOfSpeech,
          tvDetailPitch, tvDetailWord, tvStudyAudioStatus);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form, so the message says which view is missing rather than showing a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
