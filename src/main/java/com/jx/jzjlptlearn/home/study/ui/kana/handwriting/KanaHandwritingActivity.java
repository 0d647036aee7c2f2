/*
 * Runs a kana handwriting drill: kana rows come from the study repository, then a recognition
 * model is loaded through HandwritingModelManager on the io scheduler, and the practice panel
 * replaces the gate panel only once both the contentReady and modelReady flags are set. Ink from
 * the writing view is turned into a bitmap and recognized on the computation scheduler. Results
 * return on the main thread through a scheduler backed by a main-looper Handler, and
 * handleRecognition compares up to five normalized candidates with the target glyph. The
 * recognizing and awaitingNext flags drive updateInkActionState, the one place that enables the
 * buttons and sets the check button label. A quick-practice extra reuses the same flow in a popup
 * subclass, where tabs and the counter are hidden and a correct answer finishes the screen.
 */
package com.jx.jzjlptlearn.home.study.ui.kana.handwriting;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityStudyKanaHandwritingBinding;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.data.content.KanaCharacterEntity;
import com.jx.jzjlptlearn.home.study.model.KanaScriptType;

import io.reactivex.Completable;
import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Hiragana and Katakana handwriting practice screen.
 * <p>
 * Model loading and recognition run off the main thread. Character data and model loading are
 * separate gates that must both succeed before practice is shown.
 */
public class KanaHandwritingActivity extends AppCompatActivity {

    private static final String EXTRA_SCRIPT_TYPE = "extra_script_type";
    private static final String EXTRA_QUICK_PRACTICE = "extra_quick_practice";
    private static final String EXTRA_KANA_ID = "extra_kana_id";
    /**
     * Caps both the candidate count requested from the model and the count handleRecognition
     * inspects, so a match anywhere in the top five counts as correct.
     */
    private static final int MAX_CANDIDATES_TO_MATCH = 5;

    /**
     * Records what the gate button retries: loadCharacters and showContentError set LOAD_CONTENT,
     * while checkModel and showModelError set CHECK_MODEL.
     */
    private enum GateAction {
        CHECK_MODEL,
        LOAD_CONTENT
    }

    private ActivityStudyKanaHandwritingBinding binding;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Delivers results by posting to mainHandler, so removeCallbacksAndMessages(null) in onDestroy
     * also drops results already queued but not yet run.
     */
    private final Scheduler mainScheduler = Schedulers.from(mainHandler::post);
    private final CompositeDisposable disposables = new CompositeDisposable();

    private HandwritingModelManager modelManager;
    /**
     * Starts empty and is replaced by an unmodifiable copy once rows arrive; characterIndex
     * indexes into it.
     */
    private List<KanaCharacterEntity> characters = Collections.emptyList();
    /**
     * Set from the validated intent extra or by selectScript; any value other than KATAKANA makes
     * targetFor use the hiragana form.
     */
    private String scriptType = "HIRAGANA";
    private String requestedKanaId = "";
    private GateAction gateAction = GateAction.CHECK_MODEL;
    private boolean quickPractice;
    /**
     * Wrapped back to 0 by renderCharacter when it is past the end, for example after a reload
     * returns fewer rows.
     */
    private int characterIndex;
    private boolean modelReady;
    private boolean contentReady;
    /**
     * True from the moment a bitmap is sent for recognition until a result or error comes back; it
     * blocks undo, clear, tab switching and a second check.
     */
    private boolean recognizing;
    /**
     * True after a correct match and until the next render, reset or retry message; while set, the
     * check button advances instead of recognizing.
     */
    private boolean awaitingNext;

    /**
     * A null context throws, but an invalid script type quietly falls back to HIRAGANA.
     */
    public static Intent createIntent(Context context, String scriptType) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        Intent intent = new Intent(context, KanaHandwritingActivity.class);
        intent.putExtra(
                EXTRA_SCRIPT_TYPE,
                KanaScriptType.isValid(scriptType) ? scriptType : "HIRAGANA"
        );
        return intent;
    }

    /** Opens a compact practice popup for the given character. */
    public static Intent createQuickPracticeIntent(
            Context context,
            String scriptType,
            String kanaId
    ) {
        // A whitespace-only id is rejected as well, because it is trimmed before the emptiness
        // test.
        if (kanaId == null || kanaId.trim().isEmpty()) {
            throw new IllegalArgumentException("kanaId is empty");
        }
        Intent intent = createIntent(context, scriptType);
        // Retargets the intent to the popup subclass while keeping the script extra that
        // createIntent already put on it.
        intent.setClass(context, KanaHandwritingPopupActivity.class);
        return intent
                .putExtra(EXTRA_QUICK_PRACTICE, true)
                .putExtra(EXTRA_KANA_ID, kanaId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so the dialog theme is applied before the base class sets up
        // the window and the layout is inflated.
        quickPractice = getIntent().getBooleanExtra(EXTRA_QUICK_PRACTICE, false);
        if (quickPractice) setTheme(R.style.StudyHandwritingDialogTheme);
        super.onCreate(savedInstanceState);
        binding = ActivityStudyKanaHandwritingBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        configureSystemBars();
        String requestedScript = getIntent().getStringExtra(EXTRA_SCRIPT_TYPE);
        scriptType = KanaScriptType.isValid(requestedScript) ? requestedScript : "HIRAGANA";
        requestedKanaId = getIntent().getStringExtra(EXTRA_KANA_ID);
        // A missing id becomes empty so findRequestedCharacterIndex can call equals on it without
        // a null check.
        if (requestedKanaId == null) requestedKanaId = "";
        if (quickPractice) configureQuickPractice();
        bindActions();
        updateScriptTabs();
        // Starts the gate sequence; model loading begins only after content arrives.
        loadCharacters();
    }

    private void configureSystemBars() {
        // The popup keeps the bar styling of its dialog theme.
        if (quickPractice) return;
        Window window = getWindow();
        window.setStatusBarColor(ContextCompat.getColor(this, R.color.study_session_canvas));
        window.setNavigationBarColor(ContextCompat.getColor(this, R.color.study_session_navigation_bar));
        // The light navigation bar flag is used only from API 26 (O); older versions darken just
        // the status bar icons.
        int visibility = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        window.getDecorView().setSystemUiVisibility(visibility);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!quickPractice) return;
        Window window = getWindow();
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // At density 2 on a 720px-wide screen: 720 - 64 = 656, below the cap of dp(420) = 840, so
        // the width is 656. Math.max(1, ...) keeps both sizes positive on very small screens.
        int width = Math.min(Math.max(1, metrics.widthPixels - dp(32)), dp(420));
        int height = Math.min(Math.max(1, metrics.heightPixels - dp(64)), dp(720));
        window.setLayout(width, height);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.dimAmount = 0.42f;
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops pending subscribers. The binding null checks in every callback
        // cover anything already in flight.
        disposables.clear();
        mainHandler.removeCallbacksAndMessages(null);
        if (modelManager != null) {
            // Closing the manager and nulling the field makes recognizeOrAdvance and checkModel
            // treat the model as gone.
            modelManager.close();
            modelManager = null;
        }
        binding = null;
        super.onDestroy();
    }

    private void bindActions() {
        binding.btnHandwritingBack.setOnClickListener(view -> finish());
        binding.btnHandwritingModel.setOnClickListener(view -> runGateAction());
        binding.tabHandwritingHiragana.setOnClickListener(view -> selectScript("HIRAGANA"));
        binding.tabHandwritingKatakana.setOnClickListener(view -> selectScript("KATAKANA"));
        binding.btnHandwritingUndo.setOnClickListener(view -> {
            // Ignored during recognition so the ink cannot change under a pending result; any edit
            // hides earlier feedback and clears awaitingNext.
            if (recognizing) return;
            binding.kanaWritingView.undoLastStroke();
            resetRecognitionResult();
        });
        binding.btnHandwritingClear.setOnClickListener(view -> {
            if (recognizing) return;
            binding.kanaWritingView.clearInk();
            resetRecognitionResult();
        });
        binding.btnHandwritingCheck.setOnClickListener(view -> recognizeOrAdvance());
        // Hides the canvas hint once ink exists and refreshes button states after every stroke
        // change.
        binding.kanaWritingView.setOnInkChangedListener(hasInk -> {
            binding.tvHandwritingCanvasHint.setVisibility(hasInk ? View.GONE : View.VISIBLE);
            updateInkActionState();
        });
        // The initial call disables undo, clear and check before any ink or model exists.
        updateInkActionState();
    }

    private void loadCharacters() {
        showCheckingGate();
        // While content is loading, the gate's retry target is content loading.
        gateAction = GateAction.LOAD_CONTENT;
        disposables.add(StudyFeatureGraph.get(this).getRepository()
                .getKanaCharacters()
                .observeOn(mainScheduler)
                .subscribe(rows -> {
                    if (binding == null) return;
                    // characterIndex ranges over this copy, not over the repository's own list.
                    characters = Collections.unmodifiableList(new ArrayList<>(rows));
                    // An empty result is handled like a load error and shows the content retry
                    // button.
                    contentReady = !characters.isEmpty();
                    if (!contentReady) {
                        showContentError();
                        return;
                    }
                    if (quickPractice) {
                        characterIndex = findRequestedCharacterIndex();
                        renderCharacter();
                    }
                    // On a first success, the manager is created and the model loaded. On a retry
                    // after the model is ready, practice is shown at once. On a retry after a
                    // model failure, the model is loaded again.
                    if (modelManager == null) {
                        initializeModelManager();
                    } else if (modelReady) {
                        maybeShowPractice();
                    } else {
                        checkModel();
                    }
                }, error -> {
                    if (binding == null) return;
                    contentReady = false;
                    showContentError();
                }));
    }

    private void initializeModelManager() {
        modelManager = new HandwritingModelManager(getApplicationContext());
        checkModel();
    }

    private void checkModel() {
        if (modelManager == null) {
            showModelError();
            return;
        }
        showCheckingGate();
        gateAction = GateAction.CHECK_MODEL;
        // load runs on an io thread. Completion hops to the main thread, and a failure shows a
        // retry button bound to CHECK_MODEL.
        disposables.add(Completable.fromAction(modelManager::load)
                .subscribeOn(Schedulers.io())
                .observeOn(mainScheduler)
                .subscribe(this::onModelReady, error -> {
                    if (binding != null) showModelError();
                }));
    }

    private void onModelReady() {
        if (binding == null) return;
        // Set before updateInkActionState because the check button requires modelReady.
        modelReady = true;
        updateInkActionState();
        maybeShowPractice();
    }

    private void maybeShowPractice() {
        // Whichever of the two loads finishes last is the one that reveals practice.
        if (!modelReady || !contentReady || binding == null) return;
        binding.handwritingGate.setVisibility(View.GONE);
        binding.handwritingContent.setVisibility(View.VISIBLE);
        binding.tvHandwritingCounter.setVisibility(quickPractice ? View.GONE : View.VISIBLE);
        // Renders even if quick practice already rendered, which also clears ink and feedback.
        renderCharacter();
    }

    private void runGateAction() {
        if (gateAction == GateAction.LOAD_CONTENT) {
            loadCharacters();
        } else {
            checkModel();
        }
    }

    /**
     * The status text and spinner show progress, and the retry button is hidden so the gate cannot
     * start a second request.
     */
    private void showCheckingGate() {
        showGateBase();
        binding.progressHandwritingModel.setVisibility(View.VISIBLE);
        binding.tvHandwritingGateStatus.setText(R.string.study_handwriting_model_downloading);
        binding.tvHandwritingGateStatus.setVisibility(View.VISIBLE);
        binding.btnHandwritingModel.setVisibility(View.GONE);
    }

    /**
     * This method checks binding itself; showContentError relies on its callers checking binding
     * first.
     */
    private void showModelError() {
        if (binding == null) return;
        showGateBase();
        gateAction = GateAction.CHECK_MODEL;
        binding.progressHandwritingModel.setVisibility(View.GONE);
        binding.tvHandwritingGateStatus.setVisibility(View.GONE);
        binding.btnHandwritingModel.setText(R.string.study_handwriting_model_error);
        binding.btnHandwritingModel.setVisibility(View.VISIBLE);
    }

    private void showContentError() {
        showGateBase();
        gateAction = GateAction.LOAD_CONTENT;
        binding.progressHandwritingModel.setVisibility(View.GONE);
        binding.tvHandwritingGateStatus.setVisibility(View.GONE);
        binding.btnHandwritingModel.setText(R.string.study_handwriting_content_error);
        binding.btnHandwritingModel.setVisibility(View.VISIBLE);
    }

    private void showGateBase() {
        if (binding == null) return;
        binding.handwritingContent.setVisibility(View.GONE);
        binding.tvHandwritingCounter.setVisibility(View.GONE);
        binding.handwritingGate.setVisibility(View.VISIBLE);
    }

    private void selectScript(String selectedScript) {
        // Switching is blocked in the popup, during recognition, or when the same script is
        // tapped; otherwise practice restarts at the first character of the new script.
        if (quickPractice || recognizing || selectedScript.equals(scriptType)) return;
        scriptType = selectedScript;
        characterIndex = 0;
        updateScriptTabs();
        renderCharacter();
    }

    private void updateScriptTabs() {
        if (binding == null) return;
        styleTab(binding.tabHandwritingHiragana, "HIRAGANA".equals(scriptType));
        styleTab(binding.tabHandwritingKatakana, "KATAKANA".equals(scriptType));
    }

    private void styleTab(TextView tab, boolean selected) {
        tab.setBackgroundResource(selected
                ? R.drawable.study_handwriting_tab_selected_background
                : android.R.color.transparent);
        tab.setTextColor(ContextCompat.getColor(this, selected
                ? R.color.study_session_orange_text
                : R.color.study_session_ink_muted));
        tab.setTypeface(Typeface.DEFAULT, selected ? Typeface.BOLD : Typeface.NORMAL);
        tab.setSelected(selected);
    }

    private void renderCharacter() {
        if (binding == null || characters.isEmpty()) return;
        // Keeps the index in range before get, so a shorter list never throws here.
        if (characterIndex >= characters.size()) characterIndex = 0;
        KanaCharacterEntity character = characters.get(characterIndex);
        String target = targetFor(character);
        binding.tvHandwritingTarget.setText(target);
        // A target longer than one character is drawn at 40 so it fits; a single character gets
        // 58.
        binding.tvHandwritingTarget.setTextSize(target.length() > 1 ? 40f : 58f);
        binding.tvHandwritingRomaji.setText(character.getRomaji());
        binding.tvHandwritingCounter.setText(getString(
                R.string.study_handwriting_counter,
                characterIndex + 1,
                characters.size()
        ));
        binding.tvHandwritingTarget.setContentDescription(target + ", " + character.getRomaji());
        binding.kanaWritingView.clearInk();
        resetRecognitionResult();
    }

    private void recognizeOrAdvance() {
        // Does nothing until the model is ready, the content is loaded and no recognition is
        // running.
        if (recognizing || !modelReady || modelManager == null || characters.isEmpty()) return;
        // A second press after a match advances. With 46 rows at index 45, (45 + 1) % 46 = 0 wraps
        // to the first character; the popup finishes instead.
        if (awaitingNext) {
            if (quickPractice) {
                finish();
            } else {
                characterIndex = (characterIndex + 1) % characters.size();
                renderCharacter();
            }
            return;
        }
        if (!binding.kanaWritingView.hasInk()) {
            showRetryFeedback(getString(R.string.study_handwriting_draw_first));
            return;
        }
        // The target is captured on the main thread before the async work, so the result is judged
        // against the character that was on screen.
        String target = targetFor(characters.get(characterIndex));
        setRecognitionBusy(true);
        // Built from the current ink on the main thread and recycled in the finally block whether
        // recognize returns or throws, so nothing else may keep it.
        Bitmap recognitionBitmap = binding.kanaWritingView.buildRecognitionBitmap();
        // A local copy is captured by the background lambda so it does not read the field that
        // onDestroy nulls.
        HandwritingModelManager modelManager = this.modelManager;
        disposables.add(Single.fromCallable(() -> {
                    try {
                        return modelManager.recognize(
                                recognitionBitmap,
                                target,
                                MAX_CANDIDATES_TO_MATCH
                        );
                    } finally {
                        recognitionBitmap.recycle();
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(mainScheduler)
                .subscribe(candidates -> {
                    if (binding == null) return;
                    handleRecognition(target, candidates);
                }, error -> {
                    if (binding == null) return;
                    // A failure clears the busy state and shows a retry message, so the user can
                    // press check again.
                    setRecognitionBusy(false);
                    showRetryFeedback(getString(R.string.study_handwriting_recognition_error));
                }));
    }

    private void handleRecognition(String target, List<String> candidates) {
        setRecognitionBusy(false);
        String top = "";
        boolean matched = false;
        // With no candidates the loop does not run, top stays empty and the generic retry message
        // is shown.
        int candidateLimit = Math.min(MAX_CANDIDATES_TO_MATCH, candidates.size());
        String normalizedTarget = normalize(target);
        // Example: target T with candidates [A, T] gives top = A and matched = true at index 1, so
        // the answer counts as correct even though A ranked first.
        for (int index = 0; index < candidateLimit; index++) {
            String candidate = normalize(candidates.get(index));
            if (index == 0) top = candidate;
            if (normalizedTarget.equals(candidate)) matched = true;
        }
        if (matched) {
            awaitingNext = true;
            // Locks the canvas so the accepted drawing cannot be edited before advancing.
            binding.kanaWritingView.setEnabled(false);
            binding.tvHandwritingFeedback.setBackgroundResource(R.drawable.study_handwriting_feedback_success);
            binding.tvHandwritingFeedback.setTextColor(ContextCompat.getColor(this, R.color.study_rating_known_ink));
            binding.tvHandwritingFeedback.setText(getString(R.string.study_handwriting_correct, target));
            binding.tvHandwritingFeedback.setVisibility(View.VISIBLE);
            binding.btnHandwritingCheck.setText(quickPractice
                    ? R.string.study_handwriting_done
                    : R.string.study_handwriting_next);
            updateInkActionState();
        } else if (top.isEmpty()) {
            showRetryFeedback(getString(R.string.study_handwriting_retry));
        } else {
            showRetryFeedback(getString(R.string.study_handwriting_retry_with_candidate, top));
        }
    }

    /**
     * Tabs are disabled alongside the ink actions so the script cannot change mid-recognition.
     */
    private void setRecognitionBusy(boolean busy) {
        recognizing = busy;
        binding.tabHandwritingHiragana.setEnabled(!busy);
        binding.tabHandwritingKatakana.setEnabled(!busy);
        updateInkActionState();
    }

    private void showRetryFeedback(String message) {
        // Clearing awaitingNext makes the next check press recognize again rather than advance.
        awaitingNext = false;
        binding.tvHandwritingFeedback.setBackgroundResource(R.drawable.study_handwriting_feedback_retry);
        binding.tvHandwritingFeedback.setTextColor(ContextCompat.getColor(this, R.color.study_session_orange_text));
        binding.tvHandwritingFeedback.setText(message);
        binding.tvHandwritingFeedback.setVisibility(View.VISIBLE);
        updateInkActionState();
    }

    private void resetRecognitionResult() {
        awaitingNext = false;
        binding.tvHandwritingFeedback.setVisibility(View.GONE);
        updateInkActionState();
    }

    private void updateInkActionState() {
        if (binding == null) return;
        boolean hasInk = binding.kanaWritingView.hasInk();
        boolean editable = !recognizing && !awaitingNext;
        boolean inkActionEnabled = editable && hasInk;
        // Check is enabled either to advance after a match or to recognize existing ink, and never
        // while busy or before the model is ready.
        boolean checkEnabled = !recognizing && modelReady && (awaitingNext || hasInk);
        // The canvas accepts strokes only when idle and not showing a correct result.
        binding.kanaWritingView.setEnabled(!recognizing && !awaitingNext);
        setActionEnabled(binding.btnHandwritingUndo, inkActionEnabled);
        setActionEnabled(binding.btnHandwritingClear, inkActionEnabled);
        setActionEnabled(binding.btnHandwritingCheck, checkEnabled);
        if (recognizing) {
            binding.btnHandwritingCheck.setText(R.string.study_handwriting_checking);
        } else if (awaitingNext) {
            binding.btnHandwritingCheck.setText(quickPractice
                    ? R.string.study_handwriting_done
                    : R.string.study_handwriting_next);
        } else {
            binding.btnHandwritingCheck.setText(R.string.study_handwriting_check);
        }
    }

    private static void setActionEnabled(View action, boolean enabled) {
        action.setEnabled(enabled);
        // A disabled action is dimmed to 0.45 alpha in addition to ignoring touches.
        action.setAlpha(enabled ? 1f : 0.45f);
    }

    private String targetFor(KanaCharacterEntity character) {
        return "KATAKANA".equals(scriptType)
                ? character.getKatakana()
                : character.getHiragana();
    }

    private void configureQuickPractice() {
        // Reshapes the root into a clipped dialog card and turns off dismissal by tapping outside.
        binding.getRoot().setFitsSystemWindows(false);
        binding.getRoot().setBackgroundResource(R.drawable.study_handwriting_dialog_background);
        binding.getRoot().setClipToOutline(true);
        binding.handwritingScriptTabs.setVisibility(View.GONE);
        binding.tvHandwritingCounter.setVisibility(View.GONE);
        setFinishOnTouchOutside(false);
    }

    private int findRequestedCharacterIndex() {
        for (int index = 0; index < characters.size(); index++) {
            if (requestedKanaId.equals(characters.get(index).getKanaId())) return index;
        }
        // An id that is not found falls back to the first character rather than failing.
        return 0;
    }

    private int dp(int value) {
        // Example: 32dp at density 2.75 gives Math.round(88.0) = 88 pixels.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Null becomes empty. Trimming and Unicode NFC make a base character followed by a combining
     * mark compare equal to its precomposed form.
     */
    private static String normalize(String value) {
        if (value == null) return "";
        return Normalizer.normalize(value.trim(), Normalizer.Form.NFC);
    }
}
