/*
 * Gives typed access to every view in the study session layout, so screens read widgets from
 * fields instead of looking each one up by id. The inflate overloads build the view tree from
 * R.layout.activity_study_session and pass its top view to bind. bind finds each required child by
 * id, one after another in a fixed order, and then calls the private constructor, which stores
 * each view in a final field. A binding object can come only from inflate or bind, and bind checks
 * each field's view before the object exists. If any child is missing, bind throws an exception
 * that names the first missing id instead of returning a binding that is only partly filled.
 */
package com.jx.jzjlptlearn.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.study.ui.widget.StudyAudioButton;

/**
 * Implements ViewBinding so generic code can take the top view through getRoot without knowing
 * this layout. The public fields are final and are filled once, so the set of views a binding
 * refers to never changes after bind returns.
 */
public final class ActivityStudySessionBinding implements ViewBinding {
  /**
   * Kept private and returned only through getRoot. Its LinearLayout type comes from the cast in
   * bind, so the layout's top element must be a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnJlptStart;

  @NonNull
  public final ImageButton btnStudyBack;

  /**
   * StudyAudioButton is a widget class from the app itself. bind assigns the looked-up view
   * straight to this type, so the layout must declare that class for this id, or the assignment
   * fails with a ClassCastException.
   */
  @NonNull
  public final StudyAudioButton btnStudyExampleAudio;

  @NonNull
  public final TextView btnStudyFuzzy;

  @NonNull
  public final TextView btnStudyHandwriting;

  @NonNull
  public final StudyAudioButton btnStudyKanaAudio;

  @NonNull
  public final TextView btnStudyKnown;

  @NonNull
  public final TextView btnStudyNext;

  @NonNull
  public final TextView btnStudyPrevious;

  @NonNull
  public final TextView btnStudyRetry;

  @NonNull
  public final TextView btnStudyUnknown;

  @NonNull
  public final StudyAudioButton btnStudyWordAudio;

  @NonNull
  public final TextView btnSummaryHome;

  @NonNull
  public final TextView btnSummaryRetryMistakes;

  /**
   * Typed only as View, so any widget class can sit at this id, but callers get only View methods
   * such as visibility changes.
   */
  @NonNull
  public final View dividerStudyAnswer;

  @NonNull
  public final LinearLayout groupStudyAnswer;

  @NonNull
  public final LinearLayout groupStudyCounterpart;

  @NonNull
  public final LinearLayout groupStudyDefinition;

  @NonNull
  public final LinearLayout groupStudyExample;

  @NonNull
  public final LinearLayout groupStudyExtra;

  @NonNull
  public final LinearLayout groupStudyRomaji;

  /**
   * Four separate CheckBox fields. Nothing in this class groups them or keeps their checked states
   * consistent; any rule between them belongs to the code that reads these fields.
   */
  @NonNull
  public final CheckBox optionFrequencyAll;

  @NonNull
  public final CheckBox optionFrequencyHigh;

  @NonNull
  public final CheckBox optionFrequencyLow;

  @NonNull
  public final CheckBox optionFrequencyMedium;

  @NonNull
  public final LinearLayout panelStudyPrompt;

  /**
   * The only ProgressBar here; its range and current value are set by the code that uses the
   * binding, not here.
   */
  @NonNull
  public final ProgressBar progressStudySession;

  @NonNull
  public final LinearLayout studyActionDock;

  @NonNull
  public final LinearLayout studyCardBody;

  /**
   * The only ConstraintLayout field. Its children's positions come from constraints in the layout
   * file, so adding or removing views under it may also need constraint edits there.
   */
  @NonNull
  public final ConstraintLayout studyCardContent;

  @NonNull
  public final LinearLayout studyCardError;

  @NonNull
  public final LinearLayout studyCardLoading;

  /**
   * One of three ScrollView fields, together with studyJlptSetupRoot and studySummaryRoot. Each is
   * stored separately, so showing or hiding one has no effect on the others unless calling code
   * does it.
   */
  @NonNull
  public final ScrollView studyCardScroll;

  @NonNull
  public final ScrollView studyJlptSetupRoot;

  @NonNull
  public final LinearLayout studyRatingProgress;

  @NonNull
  public final ScrollView studySummaryRoot;

  @NonNull
  public final TextView tvFrequencyError;

  @NonNull
  public final TextView tvFrequencyTitle;

  @NonNull
  public final TextView tvStudyAudioStatus;

  @NonNull
  public final TextView tvStudyCardKind;

  @NonNull
  public final TextView tvStudyCounterpart;

  @NonNull
  public final TextView tvStudyDefinition;

  @NonNull
  public final TextView tvStudyError;

  @NonNull
  public final TextView tvStudyExample;

  @NonNull
  public final TextView tvStudyExampleKana;

  @NonNull
  public final TextView tvStudyExampleTranslation;

  @NonNull
  public final TextView tvStudyExtra;

  @NonNull
  public final TextView tvStudyFrequency;

  @NonNull
  public final TextView tvStudyKana;

  @NonNull
  public final TextView tvStudyLevel;

  @NonNull
  public final TextView tvStudyNavigationHint;

  @NonNull
  public final TextView tvStudyPartOfSpeech;

  @NonNull
  public final TextView tvStudyPitch;

  @NonNull
  public final TextView tvStudyRemaining;

  @NonNull
  public final TextView tvStudyRomaji;

  @NonNull
  public final TextView tvStudyTarget;

  @NonNull
  public final TextView tvStudyTitle;

  @NonNull
  public final TextView tvStudyWord;

  @NonNull
  public final TextView tvSummaryFuzzy;

  @NonNull
  public final TextView tvSummaryKnown;

  @NonNull
  public final TextView tvSummaryMessage;

  @NonNull
  public final TextView tvSummaryTitle;

  @NonNull
  public final TextView tvSummaryTotal;

  @NonNull
  public final TextView tvSummaryUnknown;

  /**
   * Private, so bind is the only way in. Most parameters share the TextView type, so the compiler
   * does not catch two arguments swapped in bind's call. Such a swap would compile and put the
   * wrong view in a field, so the argument order in bind must match this list exactly.
   */
  private ActivityStudySessionBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnJlptStart, @NonNull ImageButton btnStudyBack,
      @NonNull StudyAudioButton btnStudyExampleAudio, @NonNull TextView btnStudyFuzzy,
      @NonNull TextView btnStudyHandwriting, @NonNull StudyAudioButton btnStudyKanaAudio,
      @NonNull TextView btnStudyKnown, @NonNull TextView btnStudyNext,
      @NonNull TextView btnStudyPrevious, @NonNull TextView btnStudyRetry,
      @NonNull TextView btnStudyUnknown, @NonNull StudyAudioButton btnStudyWordAudio,
      @NonNull TextView btnSummaryHome, @NonNull TextView btnSummaryRetryMistakes,
      @NonNull View dividerStudyAnswer, @NonNull LinearLayout groupStudyAnswer,
      @NonNull LinearLayout groupStudyCounterpart, @NonNull LinearLayout groupStudyDefinition,
      @NonNull LinearLayout groupStudyExample, @NonNull LinearLayout groupStudyExtra,
      @NonNull LinearLayout groupStudyRomaji, @NonNull CheckBox optionFrequencyAll,
      @NonNull CheckBox optionFrequencyHigh, @NonNull CheckBox optionFrequencyLow,
      @NonNull CheckBox optionFrequencyMedium, @NonNull LinearLayout panelStudyPrompt,
      @NonNull ProgressBar progressStudySession, @NonNull LinearLayout studyActionDock,
      @NonNull LinearLayout studyCardBody, @NonNull ConstraintLayout studyCardContent,
      @NonNull LinearLayout studyCardError, @NonNull LinearLayout studyCardLoading,
      @NonNull ScrollView studyCardScroll, @NonNull ScrollView studyJlptSetupRoot,
      @NonNull LinearLayout studyRatingProgress, @NonNull ScrollView studySummaryRoot,
      @NonNull TextView tvFrequencyError, @NonNull TextView tvFrequencyTitle,
      @NonNull TextView tvStudyAudioStatus, @NonNull TextView tvStudyCardKind,
      @NonNull TextView tvStudyCounterpart, @NonNull TextView tvStudyDefinition,
      @NonNull TextView tvStudyError, @NonNull TextView tvStudyExample,
      @NonNull TextView tvStudyExampleKana, @NonNull TextView tvStudyExampleTranslation,
      @NonNull TextView tvStudyExtra, @NonNull TextView tvStudyFrequency,
      @NonNull TextView tvStudyKana, @NonNull TextView tvStudyLevel,
      @NonNull TextView tvStudyNavigationHint, @NonNull TextView tvStudyPartOfSpeech,
      @NonNull TextView tvStudyPitch, @NonNull TextView tvStudyRemaining,
      @NonNull TextView tvStudyRomaji, @NonNull TextView tvStudyTarget,
      @NonNull TextView tvStudyTitle, @NonNull TextView tvStudyWord,
      @NonNull TextView tvSummaryFuzzy, @NonNull TextView tvSummaryKnown,
      @NonNull TextView tvSummaryMessage, @NonNull TextView tvSummaryTitle,
      @NonNull TextView tvSummaryTotal, @NonNull TextView tvSummaryUnknown) {
    // Plain field stores with no checks. The non-null promise rests on bind having checked each
    // view before calling this.
    this.rootView = rootView;
    this.btnJlptStart = btnJlptStart;
    this.btnStudyBack = btnStudyBack;
    this.btnStudyExampleAudio = btnStudyExampleAudio;
    this.btnStudyFuzzy = btnStudyFuzzy;
    this.btnStudyHandwriting = btnStudyHandwriting;
    this.btnStudyKanaAudio = btnStudyKanaAudio;
    this.btnStudyKnown = btnStudyKnown;
    this.btnStudyNext = btnStudyNext;
    this.btnStudyPrevious = btnStudyPrevious;
    this.btnStudyRetry = btnStudyRetry;
    this.btnStudyUnknown = btnStudyUnknown;
    this.btnStudyWordAudio = btnStudyWordAudio;
    this.btnSummaryHome = btnSummaryHome;
    this.btnSummaryRetryMistakes = btnSummaryRetryMistakes;
    this.dividerStudyAnswer = dividerStudyAnswer;
    this.groupStudyAnswer = groupStudyAnswer;
    this.groupStudyCounterpart = groupStudyCounterpart;
    this.groupStudyDefinition = groupStudyDefinition;
    this.groupStudyExample = groupStudyExample;
    this.groupStudyExtra = groupStudyExtra;
    this.groupStudyRomaji = groupStudyRomaji;
    this.optionFrequencyAll = optionFrequencyAll;
    this.optionFrequencyHigh = optionFrequencyHigh;
    this.optionFrequencyLow = optionFrequencyLow;
    this.optionFrequencyMedium = optionFrequencyMedium;
    this.panelStudyPrompt = panelStudyPrompt;
    this.progressStudySession = progressStudySession;
    this.studyActionDock = studyActionDock;
    this.studyCardBody = studyCardBody;
    this.studyCardContent = studyCardContent;
    this.studyCardError = studyCardError;
    this.studyCardLoading = studyCardLoading;
    this.studyCardScroll = studyCardScroll;
    this.studyJlptSetupRoot = studyJlptSetupRoot;
    this.studyRatingProgress = studyRatingProgress;
    this.studySummaryRoot = studySummaryRoot;
    this.tvFrequencyError = tvFrequencyError;
    this.tvFrequencyTitle = tvFrequencyTitle;
    this.tvStudyAudioStatus = tvStudyAudioStatus;
    this.tvStudyCardKind = tvStudyCardKind;
    this.tvStudyCounterpart = tvStudyCounterpart;
    this.tvStudyDefinition = tvStudyDefinition;
    this.tvStudyError = tvStudyError;
    this.tvStudyExample = tvStudyExample;
    this.tvStudyExampleKana = tvStudyExampleKana;
    this.tvStudyExampleTranslation = tvStudyExampleTranslation;
    this.tvStudyExtra = tvStudyExtra;
    this.tvStudyFrequency = tvStudyFrequency;
    this.tvStudyKana = tvStudyKana;
    this.tvStudyLevel = tvStudyLevel;
    this.tvStudyNavigationHint = tvStudyNavigationHint;
    this.tvStudyPartOfSpeech = tvStudyPartOfSpeech;
    this.tvStudyPitch = tvStudyPitch;
    this.tvStudyRemaining = tvStudyRemaining;
    this.tvStudyRomaji = tvStudyRomaji;
    this.tvStudyTarget = tvStudyTarget;
    this.tvStudyTitle = tvStudyTitle;
    this.tvStudyWord = tvStudyWord;
    this.tvSummaryFuzzy = tvSummaryFuzzy;
    this.tvSummaryKnown = tvSummaryKnown;
    this.tvSummaryMessage = tvSummaryMessage;
    this.tvSummaryTitle = tvSummaryTitle;
    this.tvSummaryTotal = tvSummaryTotal;
    this.tvSummaryUnknown = tvSummaryUnknown;
  }

  /**
   * Returns LinearLayout instead of the View that ViewBinding declares, which Java allows as a
   * covariant return. Callers can use layout methods on the root without a cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. The inflater then has no parent to read layout parameters
   * from, and the new tree stays detached until the caller adds it somewhere, for example as an
   * activity's content view.
   */
  @NonNull
  public static ActivityStudySessionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is used both for layout parameters during inflation and as the target of addView
   * when attachToParent is true. With a null parent, attachToParent must be false, or addView runs
   * on null and throws NullPointerException.
   */
  @NonNull
  public static ActivityStudySessionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot set to false, even when the caller asked to attach. When
    // attachToRoot is true, LayoutInflater returns the parent instead of the new tree's top view,
    // so bind would search the wrong view and the cast to LinearLayout could fail.
    View root = inflater.inflate(R.layout.activity_study_session, parent, false);
    // Attaching by hand after inflation gives the requested attachment while keeping root pointed
    // at the layout's own top view.
    if (attachToParent) {
      parent.addView(root);
    }
    // Whether or not the view was attached, binding uses only the freshly inflated tree, so a
    // parent's other children are never searched.
    return bind(root);
  }

  /**
   * Accepts any View. Each lookup searches only the descendants of rootView, and the cast to
   * LinearLayout happens only in the final constructor call. So a non-LinearLayout root with all
   * children present fails with a ClassCastException after every lookup has succeeded.
   */
  @NonNull
  public static ActivityStudySessionBinding bind(@NonNull View rootView) {
    // The body routine may be generated in a way that duplicates constants. Safe to ignore.
    @SuppressWarnings("ConstantConditions")
    int id;
    // The labeled block lets each failed lookup skip straight to the throw with a single break.
    // Code inside the block runs on to the constructor call only when every lookup has found its
    // view.
    missingId: {
      // id is reassigned before each lookup, so at a break it still holds the id that failed.
      // Example: if btn_jlpt_start is found but btn_study_back is not, id equals
      // R.id.btn_study_back at the break, and the message names that resource.
      id = R.id.btn_jlpt_start;
      TextView btnJlptStart = ViewBindings.findChildViewById(rootView, id);
      if (btnJlptStart == null) {
        break missingId;
      }

      id = R.id.btn_study_back;
      ImageButton btnStudyBack = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyBack == null) {
        break missingId;
      }

      id = R.id.btn_study_example_audio;
      // The result type is inferred from the variable, so a view of another class at this id fails
      // here with a ClassCastException, not with the NullPointerException that a missing view
      // causes.
      StudyAudioButton btnStudyExampleAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyExampleAudio == null) {
        break missingId;
      }

      id = R.id.btn_study_fuzzy;
      TextView btnStudyFuzzy = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyFuzzy == null) {
        break missingId;
      }

      id = R.id.btn_study_handwriting;
      TextView btnStudyHandwriting = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyHandwriting == null) {
        break missingId;
      }

      id = R.id.btn_study_kana_audio;
      StudyAudioButton btnStudyKanaAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyKanaAudio == null) {
        break missingId;
      }

      id = R.id.btn_study_known;
      TextView btnStudyKnown = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyKnown == null) {
        break missingId;
      }

      id = R.id.btn_study_next;
      TextView btnStudyNext = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyNext == null) {
        break missingId;
      }

      id = R.id.btn_study_previous;
      TextView btnStudyPrevious = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyPrevious == null) {
        break missingId;
      }

      id = R.id.btn_study_retry;
      TextView btnStudyRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyRetry == null) {
        break missingId;
      }

      id = R.id.btn_study_unknown;
      TextView btnStudyUnknown = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyUnknown == null) {
        break missingId;
      }

      id = R.id.btn_study_word_audio;
      StudyAudioButton btnStudyWordAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnStudyWordAudio == null) {
        break missingId;
      }

      id = R.id.btn_summary_home;
      TextView btnSummaryHome = ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryHome == null) {
        break missingId;
      }

      id = R.id.btn_summary_retry_mistakes;
      TextView btnSummaryRetryMistakes = ViewBindings.findChildViewById(rootView, id);
      if (btnSummaryRetryMistakes == null) {
        break missingId;
      }

      id = R.id.divider_study_answer;
      // Looked up as a plain View, so this id accepts any widget class in the layout without a
      // cast failure.
      View dividerStudyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (dividerStudyAnswer == null) {
        break missingId;
      }

      id = R.id.group_study_answer;
      LinearLayout groupStudyAnswer = ViewBindings.findChildViewById(rootView, id);
      if (groupStudyAnswer == null) {
        break missingId;
      }

      id = R.id.group_study_counterpart;
      LinearLayout groupStudyCounterpart = ViewBindings.findChildViewById(rootView, id);
      if (groupStudyCounterpart == null) {
        break missingId;
      }

      id = R.id.group_study_definition;
      LinearLayout groupStudyDefinition = ViewBindings.findChildViewById(rootView, id);
      if (groupStudyDefinition == null) {
        break missingId;
      }

      id = R.id.group_study_example;
      LinearLayout groupStudyExample = ViewBindings.findChildViewById(rootView, id);
      if (groupStudyExample == null) {
        break missingId;
      }

      id = R.id.group_study_extra;
      LinearLayout groupStudyExtra = ViewBindings.findChildViewById(rootView, id);
      if (groupStudyExtra == null) {
        break missingId;
      }

      id = R.id.group_study_romaji;
      LinearLayout groupStudyRomaji = ViewBindings.findChildViewById(rootView, id);
      if (groupStudyRomaji == null) {
        break missingId;
      }

      // The four CheckBox ids are checked one by one in this order. If several are missing, only
      // the first one reached, option_frequency_all before high, low and medium, is named in the
      // message.
      id = R.id.option_frequency_all;
      CheckBox optionFrequencyAll = ViewBindings.findChildViewById(rootView, id);
      if (optionFrequencyAll == null) {
        break missingId;
      }

      id = R.id.option_frequency_high;
      CheckBox optionFrequencyHigh = ViewBindings.findChildViewById(rootView, id);
      if (optionFrequencyHigh == null) {
        break missingId;
      }

      id = R.id.option_frequency_low;
      CheckBox optionFrequencyLow = ViewBindings.findChildViewById(rootView, id);
      if (optionFrequencyLow == null) {
        break missingId;
      }

      id = R.id.option_frequency_medium;
      CheckBox optionFrequencyMedium = ViewBindings.findChildViewById(rootView, id);
      if (optionFrequencyMedium == null) {
        break missingId;
      }

      id = R.id.panel_study_prompt;
      LinearLayout panelStudyPrompt = ViewBindings.findChildViewById(rootView, id);
      if (panelStudyPrompt == null) {
        break missingId;
      }

      id = R.id.progress_study_session;
      ProgressBar progressStudySession = ViewBindings.findChildViewById(rootView, id);
      if (progressStudySession == null) {
        break missingId;
      }

      id = R.id.study_action_dock;
      LinearLayout studyActionDock = ViewBindings.findChildViewById(rootView, id);
      if (studyActionDock == null) {
        break missingId;
      }

      id = R.id.study_card_body;
      LinearLayout studyCardBody = ViewBindings.findChildViewById(rootView, id);
      if (studyCardBody == null) {
        break missingId;
      }

      id = R.id.study_card_content;
      // Typed as ConstraintLayout, so the layout must declare exactly that class, or a subclass of
      // it, at this id.
      ConstraintLayout studyCardContent = ViewBindings.findChildViewById(rootView, id);
      if (studyCardContent == null) {
        break missingId;
      }

      id = R.id.study_card_error;
      LinearLayout studyCardError = ViewBindings.findChildViewById(rootView, id);
      if (studyCardError == null) {
        break missingId;
      }

      id = R.id.study_card_loading;
      LinearLayout studyCardLoading = ViewBindings.findChildViewById(rootView, id);
      if (studyCardLoading == null) {
        break missingId;
      }

      // This ScrollView and the two that follow are each required. A layout variant that leaves
      // out any one of them makes bind throw, even if the calling code never uses that view.
      id = R.id.study_card_scroll;
      ScrollView studyCardScroll = ViewBindings.findChildViewById(rootView, id);
      if (studyCardScroll == null) {
        break missingId;
      }

      id = R.id.study_jlpt_setup_root;
      ScrollView studyJlptSetupRoot = ViewBindings.findChildViewById(rootView, id);
      if (studyJlptSetupRoot == null) {
        break missingId;
      }

      id = R.id.study_rating_progress;
      LinearLayout studyRatingProgress = ViewBindings.findChildViewById(rootView, id);
      if (studyRatingProgress == null) {
        break missingId;
      }

      id = R.id.study_summary_root;
      ScrollView studySummaryRoot = ViewBindings.findChildViewById(rootView, id);
      if (studySummaryRoot == null) {
        break missingId;
      }

      id = R.id.tv_frequency_error;
      TextView tvFrequencyError = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyError == null) {
        break missingId;
      }

      id = R.id.tv_frequency_title;
      TextView tvFrequencyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFrequencyTitle == null) {
        break missingId;
      }

      id = R.id.tv_study_audio_status;
      TextView tvStudyAudioStatus = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyAudioStatus == null) {
        break missingId;
      }

      id = R.id.tv_study_card_kind;
      TextView tvStudyCardKind = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyCardKind == null) {
        break missingId;
      }

      id = R.id.tv_study_counterpart;
      TextView tvStudyCounterpart = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyCounterpart == null) {
        break missingId;
      }

      id = R.id.tv_study_definition;
      TextView tvStudyDefinition = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyDefinition == null) {
        break missingId;
      }

      id = R.id.tv_study_error;
      TextView tvStudyError = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyError == null) {
        break missingId;
      }

      id = R.id.tv_study_example;
      TextView tvStudyExample = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyExample == null) {
        break missingId;
      }

      id = R.id.tv_study_example_kana;
      TextView tvStudyExampleKana = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyExampleKana == null) {
        break missingId;
      }

      id = R.id.tv_study_example_translation;
      TextView tvStudyExampleTranslation = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyExampleTranslation == null) {
        break missingId;
      }

      id = R.id.tv_study_extra;
      TextView tvStudyExtra = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyExtra == null) {
        break missingId;
      }

      // The lookups run in the same order as the constructor parameters. New ids should follow
      // that pattern so the reported missing id stays predictable and the final call is easy to
      // compare with the constructor.
      id = R.id.tv_study_frequency;
      TextView tvStudyFrequency = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyFrequency == null) {
        break missingId;
      }

      id = R.id.tv_study_kana;
      TextView tvStudyKana = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyKana == null) {
        break missingId;
      }

      id = R.id.tv_study_level;
      TextView tvStudyLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyLevel == null) {
        break missingId;
      }

      id = R.id.tv_study_navigation_hint;
      TextView tvStudyNavigationHint = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyNavigationHint == null) {
        break missingId;
      }

      id = R.id.tv_study_part_of_speech;
      TextView tvStudyPartOfSpeech = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyPartOfSpeech == null) {
        break missingId;
      }

      id = R.id.tv_study_pitch;
      TextView tvStudyPitch = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyPitch == null) {
        break missingId;
      }

      id = R.id.tv_study_remaining;
      TextView tvStudyRemaining = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyRemaining == null) {
        break missingId;
      }

      id = R.id.tv_study_romaji;
      TextView tvStudyRomaji = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyRomaji == null) {
        break missingId;
      }

      id = R.id.tv_study_target;
      TextView tvStudyTarget = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyTarget == null) {
        break missingId;
      }

      id = R.id.tv_study_title;
      TextView tvStudyTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyTitle == null) {
        break missingId;
      }

      // Every TextView lookup looks the same, so an id pasted under the wrong variable would still
      // compile. Checking that each R.id entry matches its variable name is the main safeguard
      // here.
      id = R.id.tv_study_word;
      TextView tvStudyWord = ViewBindings.findChildViewById(rootView, id);
      if (tvStudyWord == null) {
        break missingId;
      }

      id = R.id.tv_summary_fuzzy;
      TextView tvSummaryFuzzy = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryFuzzy == null) {
        break missingId;
      }

      id = R.id.tv_summary_known;
      TextView tvSummaryKnown = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryKnown == null) {
        break missingId;
      }

      id = R.id.tv_summary_message;
      TextView tvSummaryMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryMessage == null) {
        break missingId;
      }

      id = R.id.tv_summary_title;
      TextView tvSummaryTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTitle == null) {
        break missingId;
      }

      id = R.id.tv_summary_total;
      TextView tvSummaryTotal = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryTotal == null) {
        break missingId;
      }

      // The last required lookup. Once this succeeds, all sixty-four views have been found and
      // control falls through to building the binding.
      id = R.id.tv_summary_unknown;
      TextView tvSummaryUnknown = ViewBindings.findChildViewById(rootView, id);
      if (tvSummaryUnknown == null) {
        break missingId;
      }

      // The only line that creates a binding. Its arguments must stay in the constructor's
      // parameter order. The cast of rootView to LinearLayout here is what fixes getRoot's return
      // type.
      return new ActivityStudySessionBinding((LinearLayout) rootView, btnJlptStart, btnStudyBack,
          btnStudyExampleAudio, btnStudyFuzzy, btnStudyHandwriting, btnStudyKanaAudio, btnStudyKnown,
          btnStudyNext, btnStudyPrevious, btnStudyRetry, btnStudyUnknown, btnStudyWordAudio,
          btnSummaryHome, btnSummaryRetryMistakes, dividerStudyAnswer, groupStudyAnswer,
          groupStudyCounterpart, groupStudyDefinition, groupStudyExample, groupStudyExtra,
          groupStudyRomaji, optionFrequencyAll, optionFrequencyHigh, optionFrequencyLow,
          optionFrequencyMedium, panelStudyPrompt, progressStudySession, studyActionDock,
          studyCardBody, studyCardContent, studyCardError, studyCardLoading, studyCardScroll,
          studyJlptSetupRoot, studyRatingProgress, studySummaryRoot, tvFrequencyError,
          tvFrequencyTitle, tvStudyAudioStatus, tvStudyCardKind, tvStudyCounterpart,
          tvStudyDefinition, tvStudyError, tvStudyExample, tvStudyExampleKana,
          tvStudyExampleTranslation, tvStudyExtra, tvStudyFrequency, tvStudyKana, tvStudyLevel,
          tvStudyNavigationHint, tvStudyPartOfSpeech, tvStudyPitch, tvStudyRemaining, tvStudyRomaji,
          tvStudyTarget, tvStudyTitle, tvStudyWord, tvSummaryFuzzy, tvSummaryKnown, tvSummaryMessage,
          tvSummaryTitle, tvSummaryTotal, tvSummaryUnknown);
    }
    // Reached only through a break, with id holding the first missing child. getResourceName turns
    // the number into a readable package:type/entry name for the message.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
