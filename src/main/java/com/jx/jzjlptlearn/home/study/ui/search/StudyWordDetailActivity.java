/*
 * Shows one vocabulary note, looked up by the id carried in the launching Intent, with its level,
 * frequency, reading, pitch, definition, extra notes and an example sentence, plus buttons that
 * play word and example audio. onCreate wires the views and starts three independent RxJava
 * subscriptions: a resource resolver that builds the audio player and download controller, a font
 * manager that supplies Japanese and Chinese typefaces, and the repository lookup of the word.
 * Each successful result, and the resolver and word errors, is posted to the main thread through
 * mainHandler, and the posted work that touches views checks binding, which onDestroy sets to
 * null. Playback needs both currentWord and audioPlayer, and a missing audio file triggers a
 * download followed by a retry of the same play.
 */
package com.jx.jzjlptlearn.home.study.ui.search;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityStudyWordDetailBinding;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordEntity;
import com.jx.jzjlptlearn.home.study.resource.StudyAudioPlayer;
import com.jx.jzjlptlearn.home.study.resource.StudyFontManager;
import com.jx.jzjlptlearn.home.study.resource.StudyResourceDownloadController;
import com.jx.jzjlptlearn.home.study.ui.widget.StudyAudioButton;

import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import java.util.regex.Pattern;

public final class StudyWordDetailActivity extends AppCompatActivity {
    private static final String EXTRA_NOTE_ID = "study_note_id";
    /**
     * Matches a bracketed sound marker such as "[sound:a.mp3]", up to the first closing bracket,
     * so cleanText can drop it from displayed text.
     */
    private static final Pattern SOUND_MARKER =
            Pattern.compile("\\[sound:[^\\]]*\\]", Pattern.CASE_INSENSITIVE);
    /**
     * Matches a double-brace template marker: "{{", any run of characters other than "}", then
     * "}}".
     */
    private static final Pattern TEMPLATE_MARKER =
            Pattern.compile("\\{\\{[^}]*\\}\\}", Pattern.CASE_INSENSITIVE);

    private ActivityStudyWordDetailBinding binding;
    /**
     * Bound to the main looper; the subscription callbacks post their view updates here, and
     * onDestroy clears its queue.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Each of the three disposables is disposed before its subscription is restarted, so at most
     * one request of each kind is live.
     */
    private Disposable wordDisposable;
    private Disposable resolverDisposable;
    private Disposable fontDisposable;
    /**
     * Null until the resolver arrives, so showWord and playAudio check it before offering a level
     * or fetching a resource.
     */
    private StudyResourceDownloadController resourceDownloadController;
    /**
     * Null until the resolver arrives; updateAudioButtons keeps both buttons disabled while it is
     * null.
     */
    private StudyAudioPlayer audioPlayer;
    /**
     * The button whose playback is current; listener callbacks compare against it so a callback
     * from an earlier play cannot change a button that has since been reset.
     */
    private StudyAudioButton activeAudioButton;
    /**
     * Trimmed id, or "" when the extra is absent, which makes loadWord show the no-note error
     * instead of querying.
     */
    private String noteId;
    /**
     * Set only by showWord and cleared at the start of loadWord; while null, playAudio does
     * nothing and both audio buttons are hidden.
     */
    private StudyWordEntity currentWord;

    /**
     * Builds the launch Intent; the extra key must match the one read in onCreate.
     */
    public static Intent createIntent(Context context, String noteId) {
        Intent intent = new Intent(context, StudyWordDetailActivity.class);
        intent.putExtra(EXTRA_NOTE_ID, noteId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#BEDCC3"));
        getWindow().setNavigationBarColor(Color.parseColor("#EEF4F8"));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityStudyWordDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // normalize turns a missing extra into "", so the isEmpty check in loadWord covers both
        // null and blank ids.
        noteId = normalize(getIntent().getStringExtra(EXTRA_NOTE_ID));
        binding.btnStudyDetailBack.setOnClickListener(view -> finish());
        binding.btnWordDetailRetry.setOnClickListener(view -> loadWord());
        binding.btnStudyWordAudio.setOnClickListener(
                view -> playAudio(false, binding.btnStudyWordAudio));
        binding.btnStudyExampleAudio.setOnClickListener(
                view -> playAudio(true, binding.btnStudyExampleAudio));
        // Resources and fonts load independently of the word; the level is offered to the download
        // controller by whichever of prepareResources or showWord finishes second, since each
        // checks for the other's result.
        prepareResources();
        loadTypefaces();
        loadWord();
    }

    private void prepareResources() {
        dispose(resolverDisposable);
        // Any resolver emission rebuilds the player and controller on the main thread; a failure
        // leaves the audio buttons disabled if no player exists yet.
        resolverDisposable = StudyFeatureGraph.get(this)
                .getResourceResolver()
                .subscribe(
                        resolver -> mainHandler.post(() -> {
                            // The posted runnable can run after onDestroy has nulled binding; it
                            // then does nothing.
                            if (binding == null) return;
                            // Releases any existing player and controller before replacing them,
                            // so only one of each is ever live.
                            if (audioPlayer != null) {
                                resetAudioButtonState();
                                audioPlayer.release();
                            }
                            if (resourceDownloadController != null) {
                                resourceDownloadController.destroy();
                            }
                            resourceDownloadController = new StudyResourceDownloadController(
                                    this,
                                    resolver,
                                    StudyFeatureGraph.get(this).getResourcePackageManager());
                            audioPlayer = new StudyAudioPlayer(this, resolver);
                            updateAudioButtons();
                            hideAudioStatus();
                            // The word may have loaded before the resolver, in which case showWord
                            // found no controller and skipped this offer.
                            if (currentWord != null) {
                                resourceDownloadController.offerLevel(currentWord.getLevel());
                            }
                        }),
                        error -> mainHandler.post(() -> {
                            if (binding != null) {
                                resetAudioButtonState();
                                showAudioStatus(R.string.study_detail_audio_unavailable);
                                updateAudioButtons();
                            }
                        }));
    }

    /**
     * Single.zip waits for both typefaces and emits them together; on failure the views keep the
     * typefaces they already have.
     */
    private void loadTypefaces() {
        dispose(fontDisposable);
        fontDisposable = StudyFeatureGraph.get(this)
                .getFontManager()
                .flatMap(manager -> Single.zip(
                        manager.getTypeface(StudyFontManager.FontRole.JAPANESE),
                        manager.getTypeface(StudyFontManager.FontRole.SIMPLIFIED_CHINESE),
                        FontPair::new))
                .subscribe(
                        pair -> mainHandler.post(() -> applyTypefaces(pair)),
                        error -> {
                            // Keep the current typefaces when the fonts fail to load.
                        });
    }

    /**
     * Also serves as the retry action: it stops playback and clears currentWord before showing the
     * loading state, so stale audio buttons disappear while the query runs.
     */
    private void loadWord() {
        dispose(wordDisposable);
        if (audioPlayer != null) audioPlayer.stop();
        resetAudioButtonState();
        hideAudioStatus();
        currentWord = null;
        updateAudioButtons();
        showLoading();
        if (noteId.isEmpty()) {
            showError(R.string.study_detail_no_note_id);
            return;
        }
        wordDisposable = StudyFeatureGraph.get(this)
                .getRepository()
                .getWord(noteId)
                .switchIfEmpty(Maybe.error(new IllegalArgumentException(
                        "Unknown note id: " + noteId)))
                .subscribe(
                        word -> mainHandler.post(() -> showWord(word)),
                        error -> mainHandler.post(() ->
                                showError(R.string.study_detail_error_body)));
    }

    private void showWord(StudyWordEntity word) {
        if (binding == null) return;
        currentWord = word;
        if (resourceDownloadController != null) {
            resourceDownloadController.offerLevel(word.getLevel());
        }
        binding.tvDetailLevel.setText(getString(R.string.study_detail_level, word.getLevel()));
        setOptional(binding.tvDetailFrequency, frequencyLabel(word.getFrequency()));
        // The headword view is always hidden here; the kana line serves as the main heading.
        binding.tvDetailWord.setVisibility(View.GONE);
        binding.tvDetailKana.setText(cleanText(word.getKana()));
        // A blank pitch shows the "unavailable" text rather than hiding the view, so the pitch
        // line is always visible.
        String pitch = cleanText(word.getPitch());
        binding.tvDetailPitch.setText(pitch.isEmpty()
                ? getString(R.string.study_pitch_unavailable)
                : "音调 · " + pitch);
        binding.tvDetailPitch.setVisibility(View.VISIBLE);

        String partOfSpeech = cleanText(word.getPartOfSpeech());
        String definition = cleanText(word.getDefinitionSc());
        String extra = cleanText(word.getExtra());
        setOptional(binding.tvDetailPartOfSpeech,
                partOfSpeech.isEmpty()
                        ? ""
                        : getString(R.string.study_detail_part_of_speech_label)
                                + " · " + partOfSpeech);
        binding.labelDetailDefinition.setVisibility(
                definition.isEmpty() ? View.GONE : View.VISIBLE);
        setOptional(binding.tvDetailDefinition, definition);
        setOptionalGroup(binding.groupDetailExtra, binding.tvDetailExtra, extra);
        // The definition card is hidden only when part of speech, definition and extra are all
        // empty after cleaning.
        binding.groupDetailDefinition.setVisibility(
                partOfSpeech.isEmpty() && definition.isEmpty() && extra.isEmpty()
                        ? View.GONE
                        : View.VISIBLE);

        String example = cleanText(word.getExample());
        String exampleFurigana = cleanText(word.getExampleFurigana());
        String exampleTranslation = cleanText(word.getExampleDefinitionSc());
        // The example card shows if any of its three fields has text, even when the sentence
        // itself is empty.
        boolean hasExample = !example.isEmpty()
                || !exampleFurigana.isEmpty()
                || !exampleTranslation.isEmpty();
        binding.groupDetailExample.setVisibility(hasExample ? View.VISIBLE : View.GONE);
        setOptional(binding.tvDetailExample, example);
        setOptional(binding.tvDetailExampleKana, exampleFurigana);
        binding.labelDetailExampleTranslation.setVisibility(
                exampleTranslation.isEmpty() ? View.GONE : View.VISIBLE);
        setOptional(binding.tvDetailExampleTranslation, exampleTranslation);

        binding.studyWordDetailLoading.setVisibility(View.GONE);
        binding.studyWordDetailError.setVisibility(View.GONE);
        binding.studyWordDetailContent.setVisibility(View.VISIBLE);
        // Must run after groupDetailExample's visibility is set, because hasExampleAudio reads
        // that visibility.
        updateAudioButtons();
    }

    private void applyTypefaces(FontPair pair) {
        if (binding == null) return;
        // Only the headword is given an explicit NORMAL style; the other views take the typeface
        // as is.
        binding.tvDetailWord.setTypeface(pair.japanese, Typeface.NORMAL);
        binding.tvDetailKana.setTypeface(pair.japanese);
        binding.tvDetailExample.setTypeface(pair.japanese);
        binding.tvDetailExampleKana.setTypeface(pair.japanese);
        binding.tvDetailDefinition.setTypeface(pair.chinese);
        binding.tvDetailExtra.setTypeface(pair.chinese);
        binding.tvDetailExampleTranslation.setTypeface(pair.chinese);
    }

    /**
     * Reads the audio id for the word or the example, then plays it, keeping sourceButton as the
     * active button until the player reports completion or failure.
     */
    private void playAudio(boolean example, StudyAudioButton sourceButton) {
        StudyWordEntity word = currentWord;
        if (word == null) return;
        // The resolver has not delivered a player yet, so the user sees a loading message instead
        // of playback.
        if (audioPlayer == null) {
            resetAudioButtonState();
            showAudioStatus(R.string.study_detail_audio_loading);
            return;
        }
        // Ids are trimmed, so an id of "  " counts as missing and shows the unavailable message.
        String resourceId = example
                ? normalize(word.getExampleAudioId())
                : normalize(word.getWordAudioId());
        if (resourceId.isEmpty()) {
            resetAudioButtonState();
            showAudioStatus(R.string.study_detail_audio_unavailable);
            return;
        }
        // Clearing both buttons first means starting one audio stops the other button's playing
        // state.
        resetAudioButtonState();
        activeAudioButton = sourceButton;
        hideAudioStatus();
        audioPlayer.play(resourceId, new StudyAudioPlayer.Listener() {
            @Override public void onStarted(String startedResourceId) {
                if (binding != null && activeAudioButton == sourceButton) {
                    sourceButton.setPlaying(true);
                    hideAudioStatus();
                }
            }

            @Override public void onCompleted(String finishedResourceId) {
                finishAudioButtonState(sourceButton);
            }

            @Override public void onError(
                    String failedResourceId,
                    StudyAudioPlayer.PlaybackFailure failure) {
                // Errors from a play that has since been replaced are ignored.
                if (activeAudioButton != sourceButton) return;
                finishAudioButtonState(sourceButton);
                // For a missing file the controller fetches the resource and then reruns playAudio
                // with the same arguments, which re-reads currentWord; no status is shown while it
                // downloads.
                if (failure.getCode() == StudyAudioPlayer.FailureCode.MISSING_RESOURCE
                        && resourceDownloadController != null) {
                    resourceDownloadController.ensureResource(
                            resourceId,
                            () -> playAudio(example, sourceButton));
                    return;
                }
                showAudioStatus(R.string.study_detail_audio_unavailable);
            }
        });
    }

    /**
     * Shows a button only when the word has a non-blank audio id, and the example button also
     * needs a visible example card; buttons are enabled only once audioPlayer exists. For example,
     * a word with audio but no player yet shows a disabled word button.
     */
    private void updateAudioButtons() {
        if (binding == null) return;
        boolean hasWordAudio = currentWord != null
                && !normalize(currentWord.getWordAudioId()).isEmpty();
        boolean hasExampleAudio = currentWord != null
                && binding.groupDetailExample.getVisibility() == View.VISIBLE
                && !normalize(currentWord.getExampleAudioId()).isEmpty();
        binding.btnStudyWordAudio.setVisibility(hasWordAudio ? View.VISIBLE : View.GONE);
        binding.btnStudyExampleAudio.setVisibility(hasExampleAudio ? View.VISIBLE : View.GONE);
        binding.btnStudyWordAudio.setEnabled(hasWordAudio && audioPlayer != null);
        binding.btnStudyExampleAudio.setEnabled(hasExampleAudio && audioPlayer != null);
    }

    private void showAudioStatus(int textResId) {
        if (binding == null) return;
        binding.tvStudyAudioStatus.setText(textResId);
        binding.tvStudyAudioStatus.setVisibility(View.VISIBLE);
    }

    private void hideAudioStatus() {
        if (binding != null) binding.tvStudyAudioStatus.setVisibility(View.GONE);
    }

    /**
     * Clears the playing state only if sourceButton is still active, so a late completion does not
     * touch a newer play.
     */
    private void finishAudioButtonState(StudyAudioButton sourceButton) {
        if (activeAudioButton != sourceButton) return;
        sourceButton.setPlaying(false);
        activeAudioButton = null;
    }

    /**
     * Clears both buttons even when neither is active, so no button stays in the playing state
     * after a reset.
     */
    private void resetAudioButtonState() {
        if (activeAudioButton != null) {
            activeAudioButton.setPlaying(false);
            activeAudioButton = null;
        }
        if (binding != null) {
            binding.btnStudyWordAudio.setPlaying(false);
            binding.btnStudyExampleAudio.setPlaying(false);
        }
    }

    /**
     * Loading, content and error panels are mutually exclusive; this shows only the loading panel.
     */
    private void showLoading() {
        if (binding == null) return;
        binding.studyWordDetailLoading.setVisibility(View.VISIBLE);
        binding.studyWordDetailContent.setVisibility(View.GONE);
        binding.studyWordDetailError.setVisibility(View.GONE);
    }

    /**
     * Shows only the error panel; its retry button calls loadWord.
     */
    private void showError(int messageResId) {
        if (binding == null) return;
        binding.tvDetailErrorMessage.setText(messageResId);
        binding.studyWordDetailLoading.setVisibility(View.GONE);
        binding.studyWordDetailContent.setVisibility(View.GONE);
        binding.studyWordDetailError.setVisibility(View.VISIBLE);
    }

    /**
     * Matches the stored value exactly and case-sensitively; any other value, including null,
     * returns "", which setOptional hides.
     */
    private String frequencyLabel(String frequency) {
        if ("HIGH".equals(frequency)) {
            return getString(R.string.study_detail_frequency_high);
        }
        if ("MEDIUM".equals(frequency)) {
            return getString(R.string.study_detail_frequency_medium);
        }
        if ("LOW".equals(frequency)) {
            return getString(R.string.study_detail_frequency_low);
        }
        return "";
    }

    /**
     * Hides the view for null or empty text and leaves its old text in place, since only a visible
     * view is written.
     */
    private static void setOptional(TextView view, String value) {
        boolean visible = value != null && !value.isEmpty();
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) view.setText(value);
    }

    /**
     * Like setOptional, but toggles a whole group while writing the text into one view inside it.
     */
    private static void setOptionalGroup(
            android.view.View group,
            TextView valueView,
            String value) {
        boolean visible = value != null && !value.isEmpty();
        group.setVisibility(visible ? View.VISIBLE : View.GONE);
        if (visible) valueView.setText(value);
    }

    /** Removes sound/template markers and converts any HTML to plain text. */
    static String cleanText(String value) {
        String text = normalize(value);
        if (text.isEmpty()) return "";
        // Markers are removed before HTML decoding. For example, " [sound:a.mp3]<b>食べる</b> "
        // becomes "<b>食べる</b>", which contains '<', so Html.fromHtml yields "食べる".
        text = SOUND_MARKER.matcher(text).replaceAll("");
        text = TEMPLATE_MARKER.matcher(text).replaceAll("");
        // HTML parsing is skipped unless a tag or entity could be present, so plain text passes
        // through unchanged.
        if (text.indexOf('<') >= 0 || text.indexOf('&') >= 0) {
            text = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
        }
        // Trims again because removed markers and decoded HTML can leave surrounding whitespace.
        return text.trim();
    }

    private static String normalize(String value) {
        return value == null ? "" : value.trim();
    }

    /**
     * Null-safe, so callers can pass a disposable that was never assigned.
     */
    private static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) disposable.dispose();
    }

    /**
     * Stops playback but keeps the player, so audio works again when the screen returns.
     */
    @Override protected void onStop() {
        if (audioPlayer != null) audioPlayer.stop();
        resetAudioButtonState();
        super.onStop();
    }

    /**
     * Queued main-thread callbacks are removed first so none runs against the released player or
     * controller; binding is nulled last so later callbacks see a destroyed screen and return
     * early.
     */
    @Override protected void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        dispose(wordDisposable);
        dispose(resolverDisposable);
        dispose(fontDisposable);
        if (resourceDownloadController != null) {
            resourceDownloadController.destroy();
            resourceDownloadController = null;
        }
        resetAudioButtonState();
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        binding = null;
        super.onDestroy();
    }

    /**
     * Carries the zipped Japanese and Chinese typefaces from loadTypefaces to applyTypefaces.
     */
    private static final class FontPair {
        private final Typeface japanese;
        private final Typeface chinese;

        private FontPair(Typeface japanese, Typeface chinese) {
            this.japanese = japanese;
            this.chinese = chinese;
        }
    }
}
