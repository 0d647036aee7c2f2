/*
 * Runs one study round for the vocabulary, kana or word-book line and handles its rating, review
 * and summary screens. The static factories build an explicit intent whose destination extra names
 * a route. onCreate validates the intent, starts loading audio resources and fonts, and then runs
 * loadInitialRoute, which either loads a saved session or starts a new one through the scheduler.
 * Every scheduler result goes through renderSession, which shows either a card or the summary.
 * Card content is fetched asynchronously and checked against a CardToken, and each rating sends
 * the session revision so that a stale session triggers a reload.
 */
package com.jx.jzjlptlearn.home.study.ui.learning;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityStudySessionBinding;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.data.StudyRepository;
import com.jx.jzjlptlearn.home.study.data.content.KanaCharacterEntity;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordEntity;
import com.jx.jzjlptlearn.home.study.learning.StudyScheduler;
import com.jx.jzjlptlearn.home.study.learning.core.KanaStudyMode;
import com.jx.jzjlptlearn.home.study.learning.core.StudyCard;
import com.jx.jzjlptlearn.home.study.learning.core.StudyFrequencyMask;
import com.jx.jzjlptlearn.home.study.learning.core.StudyLine;
import com.jx.jzjlptlearn.home.study.learning.core.StudyRating;
import com.jx.jzjlptlearn.home.study.learning.core.StudySession;
import com.jx.jzjlptlearn.home.study.learning.persistence.StaleStudySessionException;
import com.jx.jzjlptlearn.home.study.resource.StudyAudioPlayer;
import com.jx.jzjlptlearn.home.study.resource.StudyFontManager;
import com.jx.jzjlptlearn.home.study.resource.StudyResourceDownloadController;
import com.jx.jzjlptlearn.home.study.resource.StudyResourceResolver;
import com.jx.jzjlptlearn.home.study.settings.StudySettingsStore;
import com.jx.jzjlptlearn.home.study.ui.StudyUiSchedulers;
import com.jx.jzjlptlearn.home.study.ui.kana.handwriting.KanaHandwritingActivity;
import com.jx.jzjlptlearn.home.study.ui.widget.StudyAudioButton;
import com.jx.jzjlptlearn.home.study.wordbook.WordBookCatalog;
import com.jx.jzjlptlearn.home.study.wordbook.WordBookDefinition;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.SerialDisposable;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * Each asynchronous result comes back on the main scheduler and is kept in disposables, so nothing
 * is delivered after onDestroy clears them. The screen shows exactly one of five roots (loading,
 * error, frequency setup, card, summary), and hideAllStates switches between them.
 */
public final class StudySessionActivity extends AppCompatActivity {

    /**
     * Extra keys are prefixed with the package name so they cannot collide with extras other
     * components put on the same intent.
     */
    private static final String EXTRA_PREFIX = "com.jx.jzjlptlearn.home.study.ui.learning.";

    /**
     * The destination decides which branch readAndValidateIntent and loadInitialRoute take. A
     * missing or unknown value makes validation fail, and the activity shows the error screen with
     * no retry button.
     */
    private static final String EXTRA_DESTINATION = EXTRA_PREFIX + "DESTINATION";

    /**
     * The study line is stored by enum name and is read only for the RESUME destination, where
     * StudyLine.valueOf parses it.
     */
    private static final String EXTRA_STUDY_LINE = EXTRA_PREFIX + "STUDY_LINE";

    /**
     * The level is read for both vocabulary destinations and must be 1 to 5. A missing extra
     * defaults to 0, which fails that check.
     */
    private static final String EXTRA_LEVEL = EXTRA_PREFIX + "LEVEL";

    /**
     * Optional. When present for levels 1 to 3, the bits must be between 1 and 7. For levels 4 and
     * 5 they are stored but never used to build a session.
     */
    private static final String EXTRA_FREQUENCY_BITS = EXTRA_PREFIX + "FREQUENCY_BITS";

    /**
     * Optional kana mode enum name. When it is absent, the mode saved in the settings store is
     * used.
     */
    private static final String EXTRA_KANA_MODE = EXTRA_PREFIX + "KANA_MODE";

    private static final String EXTRA_BOOK_ID = EXTRA_PREFIX + "BOOK_ID";

    private static final String EXTRA_LESSON_ID = EXTRA_PREFIX + "LESSON_ID";

    /**
     * Destination values. The _REVIEW variants always start a fresh review session. The plain
     * variants first try to reuse a saved session.
     */
    private static final String DESTINATION_VOCABULARY = "VOCABULARY";

    private static final String DESTINATION_VOCABULARY_REVIEW = "VOCABULARY_REVIEW";

    private static final String DESTINATION_KANA = "KANA";

    private static final String DESTINATION_KANA_REVIEW = "KANA_REVIEW";

    private static final String DESTINATION_RESUME = "RESUME";

    private static final String DESTINATION_WORD_BOOK = "WORD_BOOK";
    private static final String DESTINATION_WORD_BOOK_REVIEW = "WORD_BOOK_REVIEW";

    /**
     * Fixed system typefaces for the kana line, which skips the font manager entirely.
     */
    private static final Typeface HOME_KANA_TYPEFACE = Typeface.create("sans-serif-medium", Typeface.NORMAL);

    private static final Typeface HOME_TEXT_TYPEFACE = Typeface.create("sans-serif", Typeface.NORMAL);

    /**
     * The line is stored by name. A null line throws here, at the caller, rather than when the
     * activity starts.
     */
    public static Intent createResumeIntent(
            @NonNull Context context,
            @NonNull StudyLine line
    ) {
        return baseIntent(context, DESTINATION_RESUME)
                .putExtra(EXTRA_STUDY_LINE, Objects.requireNonNull(line, "line").name());
    }

    /**
     * Without frequency bits, levels 1 to 3 use the stored mask, or open the frequency setup if
     * that level's selection was never confirmed. The level is not checked here;
     * readAndValidateIntent refuses values outside 1 to 5.
     */
    public static Intent createVocabularyIntent(@NonNull Context context, int level) {
        return baseIntent(context, DESTINATION_VOCABULARY)
                .putExtra(EXTRA_LEVEL, level);
    }

    /**
     * Only the level travels with the intent. startVocabularyReview reads that level's frequency
     * mask from the settings store.
     */
    public static Intent createVocabularyReviewIntent(
            @NonNull Context context,
            int level
    ) {
        return baseIntent(context, DESTINATION_VOCABULARY_REVIEW)
                .putExtra(EXTRA_LEVEL, level);
    }

    /**
     * getBits is stored as a plain int and turned back into a mask later through
     * StudyFrequencyMask.fromBits.
     */
    public static Intent createVocabularyIntent(
            @NonNull Context context,
            int level,
            @NonNull StudyFrequencyMask frequencyMask
    ) {
        return createVocabularyIntent(context, level)
                .putExtra(EXTRA_FREQUENCY_BITS, Objects.requireNonNull(frequencyMask, "frequencyMask").getBits());
    }

    public static Intent createKanaIntent(@NonNull Context context) {
        return baseIntent(context, DESTINATION_KANA);
    }

    public static Intent createKanaReviewIntent(@NonNull Context context) {
        return baseIntent(context, DESTINATION_KANA_REVIEW);
    }

    /**
     * The mode is stored by name and parsed with KanaStudyMode.valueOf, which is case-sensitive,
     * when the intent is read.
     */
    public static Intent createKanaIntent(
            @NonNull Context context,
            @NonNull KanaStudyMode mode
    ) {
        return createKanaIntent(context)
                .putExtra(EXTRA_KANA_MODE, Objects.requireNonNull(mode, "mode").name());
    }

    /**
     * These checks mirror readAndValidateIntent, so a null or blank book id fails at the caller
     * instead of on the error screen. A null lessonId leaves out the lesson extra. A non-null
     * blank lessonId is rejected.
     */
    public static Intent createWordBookIntent(
            @NonNull Context context,
            @NonNull String bookId,
            String lessonId
    ) {
        Objects.requireNonNull(bookId, "bookId");
        if (bookId.trim().isEmpty()) {
            throw new IllegalArgumentException("bookId must not be blank");
        }
        Intent intent = baseIntent(context, DESTINATION_WORD_BOOK)
                .putExtra(EXTRA_BOOK_ID, bookId);
        if (lessonId != null) {
            if (lessonId.trim().isEmpty()) {
                throw new IllegalArgumentException("lessonId must not be blank");
            }
            intent.putExtra(EXTRA_LESSON_ID, lessonId);
        }
        return intent;
    }

    /**
     * Passing a null lesson means that, when no saved session exists for the book, startWordBook
     * receives a null lesson id.
     */
    public static Intent createWordBookResumeIntent(
            @NonNull Context context,
            @NonNull String bookId
    ) {
        return createWordBookIntent(context, bookId, null);
    }

    /**
     * No lesson extra is written, so requestedLessonId stays null when startWordBookReview runs.
     */
    public static Intent createWordBookReviewIntent(
            @NonNull Context context,
            @NonNull String bookId
    ) {
        Objects.requireNonNull(bookId, "bookId");
        if (bookId.trim().isEmpty()) {
            throw new IllegalArgumentException("bookId must not be blank");
        }
        return baseIntent(context, DESTINATION_WORD_BOOK_REVIEW)
                .putExtra(EXTRA_BOOK_ID, bookId);
    }

    /**
     * Every factory goes through here, so each intent targets this class explicitly and always
     * carries a destination.
     */
    private static Intent baseIntent(@NonNull Context context, @NonNull String destination) {
        return new Intent(context, StudySessionActivity.class)
                .putExtra(EXTRA_DESTINATION, destination);
    }

    /**
     * Removes bracketed sound tags of any letter case. For example, "cat[sound:c.mp3]" becomes
     * "cat".
     */
    private static final Pattern SOUND_MARKUP = Pattern.compile("\\[sound:[^\\]]+]", Pattern.CASE_INSENSITIVE);

    /**
     * Removes a double-brace span together with everything inside it. For example, "{{hint}}word"
     * becomes "word".
     */
    private static final Pattern TEMPLATE_MARKUP = Pattern.compile("\\{\\{[^}]*}}");

    /**
     * Holds every subscription, including cardLoad itself, so that one clear in onDestroy cancels
     * all pending work.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Calling set disposes the previous card-content load. Only the most recent fetch, for the
     * current card or the previous one, can still deliver.
     */
    private final SerialDisposable cardLoad = new SerialDisposable();

    /**
     * Becomes null in onDestroy. Posted runnables and audio callbacks that may run later check it
     * before touching views.
     */
    private ActivityStudySessionBinding binding;

    private StudyFeatureGraph graph;

    private StudyRepository repository;

    private StudyScheduler scheduler;

    private StudySettingsStore settingsStore;

    /**
     * Stays null until the resolver arrives, and is set back to null if loading it fails.
     * playAudio uses it to choose between the "loading" and "unavailable" messages.
     */
    private StudyResourceResolver resourceResolver;

    /**
     * Created only once the resolver arrives. Until then the audio buttons stay disabled.
     */
    private StudyAudioPlayer audioPlayer;

    private StudyResourceDownloadController resourceDownloadController;

    /**
     * The session most recently delivered by the scheduler. Token checks, ratings and retries all
     * read it.
     */
    private StudySession currentSession;

    /**
     * Set by the card renderers after prepareCardShell has cleared it, so it always belongs to the
     * card on screen.
     */
    private StudyWordEntity currentWord;

    /**
     * Needed by openCurrentKanaHandwriting, which does nothing while it is null.
     */
    private KanaCharacterEntity currentKana;

    /**
     * Stays at the default until the font manager delivers a typeface. A failed load resets it to
     * the default.
     */
    private Typeface japaneseTypeface = Typeface.DEFAULT;

    private Typeface simplifiedChineseTypeface = Typeface.DEFAULT;

    /**
     * Audio ids are trimmed, or null when the card has no audio. A null id hides or disables the
     * matching button.
     */
    private String currentWordAudioId;

    private String currentExampleAudioId;

    private String currentKanaAudioId;

    /**
     * The button whose playback callbacks still count. Callbacks from an earlier play compare
     * against this field and are ignored once another button has taken over.
     */
    private StudyAudioButton activeAudioButton;

    /**
     * The request fields are filled by readAndValidateIntent and stay fixed for the life of the
     * activity. Retry and reload reuse them.
     */
    private StudyLine requestedLine;

    private String requestedBookId;

    private String requestedLessonId;

    private int requestedLevel;

    /**
     * Null means the intent carried no frequency extra, which is different from an explicit mask.
     */
    private Integer requestedFrequencyBits;

    private KanaStudyMode requestedKanaMode;

    private String destination;

    /**
     * True from submitRating until the scheduler answers. While set, it blocks further ratings and
     * the previous-card view. renderSession clears it on success and the error handler clears it
     * on failure.
     */
    private boolean ratingInFlight;

    /**
     * Re-entrancy guard. setChecked fires the check listeners, and without this flag the All box
     * and the three frequency boxes would keep rewriting each other.
     */
    private boolean syncingFrequencyOptions;

    /**
     * The rating that is chosen but not yet submitted. Next is enabled only while it is non-null.
     */
    private StudyRating selectedRating;

    /**
     * The card from the last successful rating. It enables the Previous button, and only one step
     * back is kept.
     */
    private StudyCard lastRatedCard;

    /**
     * True while the last rated card is shown read-only. Ratings are ignored, and Next returns to
     * the current card.
     */
    private boolean showingPreviousCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStudySessionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        getWindow().setStatusBarColor(getColor(R.color.study_session_status_bar));
        getWindow().setNavigationBarColor(getColor(R.color.study_session_navigation_bar));
        // The light navigation bar flag exists only from API 26, so older devices get only the
        // light status bar flag.
        int systemUiFlags = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        getWindow().getDecorView().setSystemUiVisibility(systemUiFlags);

        // The dependencies must be taken from the graph before any route or resource load, because
        // all of them use these fields.
        graph = StudyFeatureGraph.get(this);
        repository = graph.getRepository();
        scheduler = graph.getScheduler();
        settingsStore = graph.getSettingsStore();

        // 卡片加载任务随页面一起释放。
        disposables.add(cardLoad);
        // Listeners are bound before validation so that the back button still works on the error
        // screen of a refused intent.
        bindStaticActions();
        // 非法入口必须在异步任务启动前拒绝。
        if (!readAndValidateIntent(getIntent())) {
            showFatalError(getString(R.string.study_error_message));
            // A refused intent stays refused, so there is nothing to retry.
            binding.btnStudyRetry.setVisibility(View.GONE);
            return;
        }
        // This must run after readAndValidateIntent, because it reads requestedLine to choose the
        // kana typefaces.
        beginResourceLoading();
        loadInitialRoute();
    }

    private void bindStaticActions() {
        binding.btnStudyBack.setOnClickListener(v -> finish());
        // Retry runs the whole route again. That resets per-round state and tries to load a saved
        // session before starting a new one.
        binding.btnStudyRetry.setOnClickListener(v -> loadInitialRoute());
        binding.btnStudyKnown.setOnClickListener(v -> selectRating(StudyRating.KNOWN));
        binding.btnStudyFuzzy.setOnClickListener(v -> selectRating(StudyRating.FUZZY));
        binding.btnStudyUnknown.setOnClickListener(v -> selectRating(StudyRating.UNKNOWN));
        binding.btnStudyPrevious.setOnClickListener(v -> showPreviousCard());
        binding.btnStudyNext.setOnClickListener(v -> handleNextAction());
        binding.btnSummaryRetryMistakes.setOnClickListener(v -> retryMistakes());
        binding.btnSummaryHome.setOnClickListener(v -> finishCompletedRound());
        // The lambdas read the current audio id at click time, so the listeners bound once keep
        // working for every card.
        binding.btnStudyWordAudio.setOnClickListener(v -> playAudio(currentWordAudioId, binding.btnStudyWordAudio));
        binding.btnStudyExampleAudio.setOnClickListener(v ->
                playAudio(currentExampleAudioId, binding.btnStudyExampleAudio));
        binding.btnStudyKanaAudio.setOnClickListener(v -> playAudio(currentKanaAudioId, binding.btnStudyKanaAudio));
        binding.btnStudyHandwriting.setOnClickListener(v -> openCurrentKanaHandwriting());
        binding.btnJlptStart.setOnClickListener(v -> startSelectedVocabulary());

        // Checking or unchecking All copies the state to all three frequency boxes. The flag stops
        // their listeners from recomputing All in the middle of the update.
        binding.optionFrequencyAll.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (syncingFrequencyOptions) {
                return;
            }
            syncingFrequencyOptions = true;
            binding.optionFrequencyHigh.setChecked(isChecked);
            binding.optionFrequencyMedium.setChecked(isChecked);
            binding.optionFrequencyLow.setChecked(isChecked);
            syncingFrequencyOptions = false;
            binding.tvFrequencyError.setVisibility(View.GONE);
        });
        // Any change to one of the three frequency boxes recomputes whether All should be checked.
        CompoundButton.OnCheckedChangeListener concreteListener =
                (buttonView, isChecked) -> updateAllFrequencyOption();
        binding.optionFrequencyHigh.setOnCheckedChangeListener(concreteListener);
        binding.optionFrequencyMedium.setOnCheckedChangeListener(concreteListener);
        binding.optionFrequencyLow.setOnCheckedChangeListener(concreteListener);
    }

    /**
     * Starts two independent loads: the audio resource resolver, and (except for kana) the content
     * fonts.
     */
    private void beginResourceLoading() {
        disposables.add(graph.getResourceResolver()
                .observeOn(StudyUiSchedulers.main())
                .subscribe(resolver -> {
                    // The resolver is kept even when the activity is finishing. Only the player
                    // and download controller are skipped in that case.
                    resourceResolver = resolver;
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    // 播放器和下载器使用同一个解析器。
                    if (resourceDownloadController != null) {
                        resourceDownloadController.destroy();
                    }
                    resourceDownloadController = new StudyResourceDownloadController(
                            this,
                            resolver,
                            graph.getResourcePackageManager()
                    );
                    // Button playing states are cleared because callbacks from the old player can
                    // no longer reset them.
                    resetAudioButtonState();
                    if (audioPlayer != null) {
                        audioPlayer.release();
                    }
                    audioPlayer = new StudyAudioPlayer(this, resolver);
                    updateAudioButtons();
                    // The card may already be on screen from before the controller existed, so its
                    // level download is offered now.
                    offerCurrentLevelAudio();
                }, throwable -> {
                    // With the resolver null, playAudio reports "unavailable" instead of
                    // "loading".
                    resourceResolver = null;
                    resetAudioButtonState();
                    showAudioStatus(getString(R.string.study_audio_unavailable));
                }));
        // 假名学习使用首页同款字体。
        if (requestedLine == StudyLine.KANA) {
            japaneseTypeface = HOME_KANA_TYPEFACE;
            simplifiedChineseTypeface = HOME_TEXT_TYPEFACE;
            applyContentTypefaces();
            return;
        }
        // Single.zip waits for both typefaces. A failure in either one leaves both at the default,
        // and the default typefaces already applied stay in place.
        disposables.add(graph.getFontManager()
                .flatMap(manager -> Single.zip(
                        manager.getTypeface(StudyFontManager.FontRole.JAPANESE),
                        manager.getTypeface(StudyFontManager.FontRole.SIMPLIFIED_CHINESE),
                        FontPair::new
                ))
                .observeOn(StudyUiSchedulers.main())
                .subscribe(fonts -> {
                    japaneseTypeface = fonts.japanese;
                    simplifiedChineseTypeface = fonts.simplifiedChinese;
                    applyContentTypefaces();
                }, throwable -> {
                    japaneseTypeface = Typeface.DEFAULT;
                    simplifiedChineseTypeface = Typeface.DEFAULT;
                }));
    }

    /**
     * Fills the request fields and reports whether the intent can be served. Returns false for a
     * null or unknown destination.
     */
    private boolean readAndValidateIntent(Intent intent) {
        destination = intent.getStringExtra(EXTRA_DESTINATION);
        if (DESTINATION_VOCABULARY.equals(destination) || DESTINATION_VOCABULARY_REVIEW.equals(destination)) {
            requestedLine = StudyLine.VOCABULARY;
            requestedLevel = intent.getIntExtra(EXTRA_LEVEL, 0);
            if (requestedLevel < 1 || requestedLevel > 5) {
                return false;
            }
            if (intent.hasExtra(EXTRA_FREQUENCY_BITS)) {
                int bits = intent.getIntExtra(EXTRA_FREQUENCY_BITS, 0);
                try {
                    // The returned mask is discarded. The call is made only so that bits fromBits
                    // refuses are rejected.
                    StudyFrequencyMask.fromBits(bits);
                } catch (IllegalArgumentException exception) {
                    return false;
                }
                // Levels 1 to 3 also need at least one of the three low bits and nothing above
                // them. For example, bits 0 at level 2 is rejected here even if fromBits accepts
                // it.
                if (requestedLevel <= 3 && (bits < 1 || bits > 7)) {
                    return false;
                }
                requestedFrequencyBits = bits;
            }
            return true;
        }
        if (DESTINATION_KANA.equals(destination) || DESTINATION_KANA_REVIEW.equals(destination)) {
            requestedLine = StudyLine.KANA;
            String modeName = intent.getStringExtra(EXTRA_KANA_MODE);
            if (modeName != null) {
                try {
                    // An unknown or wrongly cased mode name rejects the whole intent, rather than
                    // falling back to the stored mode.
                    requestedKanaMode = KanaStudyMode.valueOf(modeName);
                } catch (IllegalArgumentException exception) {
                    return false;
                }
            }
            return true;
        }
        if (DESTINATION_WORD_BOOK.equals(destination) || DESTINATION_WORD_BOOK_REVIEW.equals(destination)) {
            requestedLine = StudyLine.WORD_BOOK;
            requestedBookId = intent.getStringExtra(EXTRA_BOOK_ID);
            requestedLessonId = intent.getStringExtra(EXTRA_LESSON_ID);
            // The book id must be non-blank. The lesson id may be absent, but it may not be blank
            // when present.
            return requestedBookId != null && !requestedBookId.trim().isEmpty()
                    && (requestedLessonId == null || !requestedLessonId.trim().isEmpty());
        }
        if (DESTINATION_RESUME.equals(destination)) {
            String lineName = intent.getStringExtra(EXTRA_STUDY_LINE);
            if (lineName == null) {
                return false;
            }
            try {
                // Any StudyLine name is accepted here. loadOrStartSavedSelection then treats every
                // line other than KANA as vocabulary when no session is saved.
                requestedLine = StudyLine.valueOf(lineName);
            } catch (IllegalArgumentException exception) {
                return false;
            }
            return true;
        }
        return false;
    }

    /**
     * Clears the per-round state first, so a retry after an error never shows stale content or an
     * old previous card.
     */
    private void loadInitialRoute() {
        showLoading();
        currentSession = null;
        currentWord = null;
        currentKana = null;
        selectedRating = null;
        lastRatedCard = null;
        showingPreviousCard = false;
        if (DESTINATION_RESUME.equals(destination)) {
            loadOrStartSavedSelection(requestedLine);
        } else if (DESTINATION_KANA.equals(destination)) {
            loadExistingThenStartKana();
        } else if (DESTINATION_KANA_REVIEW.equals(destination)) {
            startKanaReview();
        } else if (DESTINATION_VOCABULARY_REVIEW.equals(destination)) {
            startVocabularyReview();
        } else if (DESTINATION_WORD_BOOK_REVIEW.equals(destination)) {
            startWordBookReview();
        } else if (DESTINATION_WORD_BOOK.equals(destination)) {
            loadExistingThenStartWordBook();
        } else {
            loadExistingThenStartVocabulary();
        }
    }

    /**
     * The scheduler returns a Maybe. A saved session is rendered; an empty result starts a new
     * round from the saved selection.
     */
    private void loadOrStartSavedSelection(StudyLine line) {
        disposables.add(scheduler.loadSession(line)
                .observeOn(StudyUiSchedulers.main())
                .subscribe(
                        this::renderSession,
                        this::showFatalError,
                        () -> {
                            // Every line other than KANA, word book included, starts vocabulary at
                            // the last JLPT level when nothing is saved.
                            if (line == StudyLine.KANA) {
                                startKana(settingsStore.getKanaStudyMode());
                            } else {
                                // Only levels 1 to 3 have a frequency mask. Levels 4 and 5 start
                                // with a null frequency.
                                int level = settingsStore.getLastJlptLevel();
                                StudyFrequencyMask frequency = level <= 3
                                        ? StudyFrequencyMask.fromBits(settingsStore.getFrequencyMask(level))
                                        : null;
                                startVocabulary(level, frequency);
                            }
                        }
                ));
    }

    /**
     * A saved kana session takes priority over the requested mode. The mode from the intent
     * applies only when nothing is saved.
     */
    private void loadExistingThenStartKana() {
        disposables.add(scheduler.loadSession(StudyLine.KANA)
                .observeOn(StudyUiSchedulers.main())
                .subscribe(
                        this::renderSession,
                        this::showFatalError,
                        () -> startKana(requestedKanaMode == null
                                ? settingsStore.getKanaStudyMode()
                                : requestedKanaMode)
                ));
    }

    /**
     * A saved session is reused only for the same level, and only while unfinished or if it had
     * cards. For example, a completed level-3 session with originalCount 0 is replaced by a new
     * one. A saved level-2 session is replaced when level 3 is requested.
     */
    private void loadExistingThenStartVocabulary() {
        disposables.add(scheduler.loadSession(StudyLine.VOCABULARY)
                .observeOn(StudyUiSchedulers.main())
                .subscribe(session -> {
                    if (session.getLevel() == requestedLevel
                            && (!session.isCompleted() || session.getOriginalCount() > 0)) {
                        renderSession(session);
                    } else {
                        startRequestedVocabulary();
                    }
                }, this::showFatalError, this::startRequestedVocabulary));
    }

    /**
     * At levels 1 to 3, when the intent gave no bits and the stored selection was never confirmed,
     * the user picks frequencies first. Otherwise the intent bits win over the stored mask.
     */
    private void startRequestedVocabulary() {
        if (requestedLevel <= 3 && requestedFrequencyBits == null
                && !settingsStore.isFrequencySelectionConfirmed(requestedLevel)) {
            showFrequencySetup(requestedLevel);
            return;
        }
        StudyFrequencyMask frequency = requestedLevel <= 3
                ? StudyFrequencyMask.fromBits(requestedFrequencyBits != null
                ? requestedFrequencyBits
                : settingsStore.getFrequencyMask(requestedLevel))
                : null;
        startVocabulary(requestedLevel, frequency);
    }

    /**
     * The saved session is looked up by book id only, so it is reused whatever lesson id the
     * intent carries.
     */
    private void loadExistingThenStartWordBook() {
        disposables.add(scheduler.loadWordBookSession(requestedBookId)
                .observeOn(StudyUiSchedulers.main())
                .subscribe(this::renderSession, this::showFatalError, this::startWordBook));
    }

    private void startWordBook() {
        showLoading();
        disposables.add(scheduler.startWordBook(
                        requestedBookId, requestedLessonId, System.currentTimeMillis())
                .observeOn(StudyUiSchedulers.main())
                .subscribe(this::renderSession, this::showFatalError));
    }

    /**
     * Reviews use the mask stored for the level, never intent bits, and a null mask for levels 4
     * and 5.
     */
    private void startVocabularyReview() {
        showLoading();
        StudyFrequencyMask frequency = requestedLevel <= 3
                ? StudyFrequencyMask.fromBits(settingsStore.getFrequencyMask(requestedLevel))
                : null;
        disposables.add(scheduler.startVocabularyReview(
                        requestedLevel, frequency, System.currentTimeMillis())
                .observeOn(StudyUiSchedulers.main())
                .subscribe(this::renderSession, this::showFatalError));
    }

    private void startKanaReview() {
        showLoading();
        disposables.add(scheduler.startKanaReview(System.currentTimeMillis())
                .observeOn(StudyUiSchedulers.main())
                .subscribe(this::renderSession, this::showFatalError));
    }

    private void startWordBookReview() {
        showLoading();
        disposables.add(scheduler.startWordBookReview(
                        requestedBookId, requestedLessonId, System.currentTimeMillis())
                .observeOn(StudyUiSchedulers.main())
                .subscribe(this::renderSession, this::showFatalError));
    }

    /**
     * Prefills the frequency setup from the mask stored for the level. The posted scroll runs
     * after layout and checks binding because it may run after onDestroy.
     */
    private void showFrequencySetup(int level) {
        hideAllStates();
        binding.studyJlptSetupRoot.setVisibility(View.VISIBLE);
        binding.studyJlptSetupRoot.post(() -> {
            if (binding != null) {
                binding.studyJlptSetupRoot.scrollTo(0, 0);
            }
        });
        binding.tvStudyTitle.setText(getString(R.string.study_level_tag, level));
        binding.tvFrequencyTitle.setText(getString(R.string.study_frequency_title, level));
        binding.btnJlptStart.setText(getString(R.string.study_start_level, level));
        int bits = settingsStore.getFrequencyMask(level);
        // The flag is raised so that pre-checking the boxes does not trigger the recomputation of
        // All, or the copy from All back onto the boxes.
        syncingFrequencyOptions = true;
        // 位 1/2/4 分别对应高频、中频、低频。
        binding.optionFrequencyHigh.setChecked((bits & 1) != 0);
        binding.optionFrequencyMedium.setChecked((bits & 2) != 0);
        binding.optionFrequencyLow.setChecked((bits & 4) != 0);
        // All starts checked only when every bit of the RANKED mask is set in the stored value.
        binding.optionFrequencyAll.setChecked(
                (bits & StudyFrequencyMask.RANKED.getBits()) == StudyFrequencyMask.RANKED.getBits()
        );
        syncingFrequencyOptions = false;
        binding.tvFrequencyError.setVisibility(View.GONE);
    }

    /**
     * All follows the three frequency boxes. For example, high and medium checked with low
     * unchecked leaves All unchecked. Setting All fires its listener, which the flag stops from
     * clearing the boxes.
     */
    private void updateAllFrequencyOption() {
        if (syncingFrequencyOptions) {
            return;
        }
        syncingFrequencyOptions = true;
        binding.optionFrequencyAll.setChecked(binding.optionFrequencyHigh.isChecked()
                && binding.optionFrequencyMedium.isChecked()
                && binding.optionFrequencyLow.isChecked());
        syncingFrequencyOptions = false;
        // The error message is hidden as soon as any box is checked again.
        if (selectedFrequencyBits() != 0) {
            binding.tvFrequencyError.setVisibility(View.GONE);
        }
    }

    /**
     * ORs the bit of each checked box. For example, high plus low gives 1 | 4 = 5.
     */
    private int selectedFrequencyBits() {
        int bits = 0;
        if (binding.optionFrequencyHigh.isChecked()) {
            bits |= 1;
        }
        if (binding.optionFrequencyMedium.isChecked()) {
            bits |= 2;
        }
        if (binding.optionFrequencyLow.isChecked()) {
            bits |= 4;
        }
        return bits;
    }

    private void startSelectedVocabulary() {
        int bits = selectedFrequencyBits();
        // With no box checked, no session is started. The error is shown and announced for
        // screen-reader users.
        if (bits == 0) {
            binding.tvFrequencyError.setVisibility(View.VISIBLE);
            binding.tvFrequencyError.announceForAccessibility(binding.tvFrequencyError.getText());
            return;
        }
        startVocabulary(requestedLevel, StudyFrequencyMask.fromBits(bits));
    }

    /**
     * Saves the selection before starting the round. Only the chosen level's mask is replaced. For
     * example, level 2 with bits 3 stores n2Mask 3 and keeps n1Mask and n3Mask from the current
     * snapshot.
     */
    private void startVocabulary(int level, StudyFrequencyMask frequency) {
        showLoading();
        StudySettingsStore.SelectionSnapshot currentSnapshot = settingsStore.getSelectionSnapshot();
        int n1Mask = level == 1 && frequency != null
                ? frequency.getBits() : currentSnapshot.getN1FrequencyMask();
        int n2Mask = level == 2 && frequency != null
                ? frequency.getBits() : currentSnapshot.getN2FrequencyMask();
        int n3Mask = level == 3 && frequency != null
                ? frequency.getBits() : currentSnapshot.getN3FrequencyMask();
        StudySettingsStore.SelectionSnapshot snapshot = new StudySettingsStore.SelectionSnapshot(
                level, n1Mask, n2Mask, n3Mask, currentSnapshot.getKanaStudyMode());
        // The saves and the scheduler start are chained. An error in any step reaches
        // showFatalError, and steps after it never run.
        Completable persistence = settingsStore.saveSelectionSnapshot(snapshot);
        // For levels 1 to 3 the chosen frequency is also written through saveFrequencySelection
        // before the scheduler starts.
        if (level <= 3 && frequency != null) {
            persistence = persistence.andThen(settingsStore.saveFrequencySelection(
                    level, frequency.getBits()));
        }
        disposables.add(persistence
                .andThen(scheduler.startVocabulary(level, frequency, System.currentTimeMillis()))
                .observeOn(StudyUiSchedulers.main())
                .subscribe(this::renderSession, this::showFatalError));
    }

    /**
     * Stores the chosen kana mode in the selection snapshot and keeps the level and frequency
     * masks unchanged.
     */
    private void startKana(KanaStudyMode mode) {
        showLoading();
        StudySettingsStore.SelectionSnapshot currentSnapshot = settingsStore.getSelectionSnapshot();
        StudySettingsStore.SelectionSnapshot snapshot = new StudySettingsStore.SelectionSnapshot(
                currentSnapshot.getLastJlptLevel(),
                currentSnapshot.getN1FrequencyMask(),
                currentSnapshot.getN2FrequencyMask(),
                currentSnapshot.getN3FrequencyMask(),
                mode);
        disposables.add(settingsStore.saveSelectionSnapshot(snapshot)
                .andThen(scheduler.startKana(mode, System.currentTimeMillis()))
                .observeOn(StudyUiSchedulers.main())
                .subscribe(this::renderSession, this::showFatalError));
    }

    /**
     * Every scheduler result arrives here. A completed session, or one with no current card, shows
     * the summary. Otherwise a loading screen stays up while the card's content is fetched.
     */
    private void renderSession(@NonNull StudySession session) {
        // 切换会话前停止正在播放的音频。
        stopAudioPlayback();
        currentSession = session;
        // A successful rating ends here, so this is where the in-flight flag is cleared on
        // success.
        ratingInFlight = false;
        if (session.isCompleted() || session.getCurrentCard() == null) {
            renderSummary(session);
            return;
        }
        showLoading();
        StudyCard card = session.getCurrentCard();
        if (resourceDownloadController != null
                && card.getLevel() >= 1 && card.getLevel() <= 5) {
            resourceDownloadController.offerLevel(card.getLevel());
        }
        // The token records which session, revision and card this fetch belongs to, so a late
        // result can be recognised and dropped.
        CardToken token = new CardToken(session.getSessionId(), session.getRevision(), card.getCardKey());
        if (card.getCardType() == StudyLine.VOCABULARY || card.getCardType() == StudyLine.WORD_BOOK) {
            // switchIfEmpty turns missing content into an error, so a card without a database row
            // shows the error screen instead of staying on loading.
            cardLoad.set(repository.getWord(card.getContentId())
                    .switchIfEmpty(Single.error(new IllegalStateException("Missing word content")))
                    .observeOn(StudyUiSchedulers.main())
                    .subscribe(word -> {
                        if (isCurrentToken(token)) {
                            renderVocabularyCard(session, card, word);
                        }
                    }, throwable -> {
                        if (isCurrentToken(token)) {
                            showFatalError(throwable);
                        }
                    }));
        } else {
            cardLoad.set(repository.getKanaCharacter(card.getContentId())
                    .switchIfEmpty(Single.error(new IllegalStateException("Missing kana content")))
                    .observeOn(StudyUiSchedulers.main())
                    .subscribe(kana -> {
                        if (isCurrentToken(token)) {
                            renderKanaCard(session, card, kana);
                        }
                    }, throwable -> {
                        if (isCurrentToken(token)) {
                            showFatalError(throwable);
                        }
                    }));
        }
    }

    /**
     * A result counts only while the activity is alive and the session id, revision and card key
     * all still match. For example, a word fetched at revision 4 is dropped once currentSession is
     * at revision 5.
     */
    private boolean isCurrentToken(CardToken token) {
        return !isFinishing()
                && !isDestroyed()
                && currentSession != null
                && currentSession.getCurrentCard() != null
                && currentSession.getSessionId().equals(token.sessionId)
                && currentSession.getRevision() == token.revision
                && currentSession.getCurrentCard().getCardKey().equals(token.cardKey);
    }

    /**
     * Resets every optional view and clears the per-card fields. The renderers then show only what
     * their card uses, so they must call this before setting currentWord, currentKana or the audio
     * ids.
     */
    private void prepareCardShell(@NonNull StudySession session, @NonNull StudyCard card) {
        stopAudioPlayback();
        hideAllStates();
        binding.studyCardContent.setVisibility(View.VISIBLE);
        // Posted so that the scroll view has its laid-out height before the card body is sized to
        // it.
        binding.studyCardScroll.post(() -> {
            if (binding != null) {
                resetAndAnimateCardContent();
            }
        });
        // The remaining count is the size of the session's ordered card list.
        binding.tvStudyRemaining.setText(getString(R.string.study_remaining,
                session.getOrderedCards().size()));
        // The progress maximum is kept at least 1 so that a session with zero original cards does
        // not get a zero max.
        binding.progressStudySession.setMax(Math.max(1, session.getOriginalCount()));
        // Progress is capped at the original count. For example, 12 distinct cards studied out of
        // 10 original shows 10 of 10.
        binding.progressStudySession.setProgress(Math.min(
                session.getStudiedDistinctCount(), session.getOriginalCount()));
        binding.tvStudyCardKind.setText(card.isNew() ? R.string.study_new_card : R.string.study_review_card);

        binding.groupStudyAnswer.setVisibility(View.VISIBLE);
        binding.studyRatingProgress.setVisibility(View.GONE);
        binding.tvStudyAudioStatus.setVisibility(View.GONE);
        setRatingButtonsEnabled(true);

        binding.tvStudyTarget.setVisibility(View.GONE);
        binding.tvStudyWord.setVisibility(View.GONE);
        binding.tvStudyKana.setVisibility(View.GONE);
        binding.tvStudyPitch.setVisibility(View.GONE);
        binding.btnStudyWordAudio.setVisibility(View.GONE);
        binding.btnStudyKanaAudio.setVisibility(View.GONE);
        binding.groupStudyRomaji.setVisibility(View.GONE);
        binding.groupStudyCounterpart.setVisibility(View.GONE);
        binding.btnStudyHandwriting.setVisibility(View.GONE);
        binding.groupStudyDefinition.setVisibility(View.GONE);
        binding.tvStudyPartOfSpeech.setVisibility(View.GONE);
        binding.tvStudyDefinition.setVisibility(View.GONE);
        binding.groupStudyExtra.setVisibility(View.GONE);
        binding.groupStudyExample.setVisibility(View.GONE);
        binding.dividerStudyAnswer.setVisibility(View.GONE);
        binding.tvStudyExampleKana.setVisibility(View.GONE);
        binding.tvStudyExampleTranslation.setVisibility(View.GONE);
        selectedRating = null;
        showingPreviousCard = false;
        updateRatingSelection();
        // Previous is available only after a successful rating. Otherwise it is dimmed to 0.48
        // alpha.
        binding.btnStudyPrevious.setEnabled(lastRatedCard != null);
        binding.btnStudyPrevious.setAlpha(lastRatedCard == null ? 0.48f : 1f);
        binding.btnStudyNext.setEnabled(false);
        binding.btnStudyNext.setText(R.string.study_redesign_next);
        binding.tvStudyNavigationHint.setText(R.string.study_redesign_choose_rating);
        currentWord = null;
        currentKana = null;
        currentWordAudioId = null;
        currentExampleAudioId = null;
        currentKanaAudioId = null;
    }

    private void resetAndAnimateCardContent() {
        binding.studyCardScroll.animate().cancel();
        binding.studyCardScroll.scrollTo(0, 0);
        // The minimum height makes short content fill the visible area of the scroll view.
        binding.studyCardBody.setMinimumHeight(binding.studyCardScroll.getHeight());
        // ValueAnimator.areAnimatorsEnabled exists only from API 26. On older devices animation is
        // assumed to be on.
        boolean animationAvailable = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || ValueAnimator.areAnimatorsEnabled();
        if (!animationAvailable) {
            binding.studyCardScroll.setAlpha(1f);
            binding.studyCardScroll.setTranslationY(0f);
            return;
        }
        // The content slides up from 8dp below while fading in. The duration comes from a resource
        // integer.
        float distance = 8f * getResources().getDisplayMetrics().density;
        binding.studyCardScroll.setAlpha(0f);
        binding.studyCardScroll.setTranslationY(distance);
        binding.studyCardScroll.animate()
                .alpha(1f)
                .translationY(0f)
                .setDuration(getResources().getInteger(R.integer.study_motion_content_ms))
                .start();
    }

    private void renderVocabularyCard(
            @NonNull StudySession session,
            @NonNull StudyCard card,
            @NonNull StudyWordEntity word
    ) {
        prepareCardShell(session, card);
        binding.studyCardBody.setGravity(Gravity.TOP);
        currentWord = word;

        if (session.getLine() == StudyLine.WORD_BOOK) {
            // The title comes from the catalog entry for the requested book. An unknown id falls
            // back to the generic word-book title.
            WordBookDefinition definition = WordBookCatalog.findById(requestedBookId);
            binding.tvStudyTitle.setText(definition == null
                    ? getString(R.string.study_word_book_detail_page_title)
                    : definition.getName());
        } else {
            binding.tvStudyTitle.setText(getString(R.string.study_level_tag, card.getLevel()));
        }
        binding.panelStudyPrompt.setBackgroundResource(R.drawable.study_session_bg_prompt_card);
        binding.tvStudyLevel.setText(getString(R.string.study_level_tag, card.getLevel()));
        binding.tvStudyLevel.setTextColor(getColor(R.color.study_session_orange_text));
        binding.tvStudyLevel.setVisibility(View.VISIBLE);
        String frequency = frequencyLabel(card.getFrequency());
        binding.tvStudyFrequency.setText(frequency);
        // A frequency of "NONE" hides the frequency tag.
        binding.tvStudyFrequency.setVisibility("NONE".equals(card.getFrequency()) ? View.GONE : View.VISIBLE);
        binding.tvStudyWord.setVisibility(View.GONE);
        String kana = cleanText(word.getKana());
        setVisibleText(binding.tvStudyKana, kana);
        String pitch = cleanText(word.getPitch());
        // A missing pitch still shows a row, with a placeholder string instead of the pitch.
        setVisibleText(binding.tvStudyPitch, isBlank(pitch)
                ? getString(R.string.study_pitch_unavailable)
                : "音调 · " + pitch);
        currentWordAudioId = normalizedId(word.getWordAudioId());
        currentExampleAudioId = normalizedId(word.getExampleAudioId());
        binding.btnStudyWordAudio.setVisibility(currentWordAudioId == null ? View.GONE : View.VISIBLE);
        String partOfSpeech = cleanText(word.getPartOfSpeech());
        binding.groupStudyDefinition.setVisibility(View.VISIBLE);
        setVisibleText(binding.tvStudyPartOfSpeech,
                isBlank(partOfSpeech) ? "" : "词性 · " + partOfSpeech);
        setVisibleText(binding.tvStudyDefinition, cleanText(word.getDefinitionSc()));
        String extra = cleanText(word.getExtra());
        binding.groupStudyExtra.setVisibility(isBlank(extra) ? View.GONE : View.VISIBLE);
        binding.tvStudyExtra.setText(extra);
        String example = cleanText(word.getExample());
        String exampleKana = cleanText(word.getExampleFurigana());
        String exampleTranslation = cleanText(word.getExampleDefinitionSc());
        // The example block appears when any of its parts has text or the example has audio. This
        // means the audio button alone can show it.
        boolean hasExample = !isBlank(example) || !isBlank(exampleKana)
                || !isBlank(exampleTranslation) || currentExampleAudioId != null;
        binding.groupStudyExample.setVisibility(hasExample ? View.VISIBLE : View.GONE);
        binding.dividerStudyAnswer.setVisibility(hasExample ? View.VISIBLE : View.GONE);
        binding.tvStudyExample.setText(example);
        binding.tvStudyExample.setVisibility(isBlank(example) ? View.GONE : View.VISIBLE);
        setVisibleText(binding.tvStudyExampleKana, exampleKana);
        setVisibleText(binding.tvStudyExampleTranslation, exampleTranslation);
        binding.btnStudyExampleAudio.setVisibility(currentExampleAudioId == null
                ? View.GONE : View.VISIBLE);
        // Typefaces are applied again because the fonts may have finished loading after the last
        // render.
        applyContentTypefaces();
        updateAudioButtons();
    }

    private void renderKanaCard(
            @NonNull StudySession session,
            @NonNull StudyCard card,
            @NonNull KanaCharacterEntity kana
    ) {
        prepareCardShell(session, card);
        binding.studyCardBody.setGravity(Gravity.CENTER_VERTICAL);
        currentKana = kana;
        // Any script type other than "HIRAGANA" is rendered as katakana. The target shows that
        // script's form and the counterpart shows the other one.
        boolean hiragana = "HIRAGANA".equals(card.getScriptType());
        binding.tvStudyTitle.setText(hiragana ? R.string.study_kana_hiragana : R.string.study_kana_katakana);
        binding.panelStudyPrompt.setBackgroundResource(R.drawable.study_session_bg_prompt_card);
        binding.tvStudyLevel.setText(hiragana ? R.string.study_kana_hiragana : R.string.study_kana_katakana);
        binding.tvStudyLevel.setTextColor(getColor(R.color.study_session_orange_text));
        binding.tvStudyLevel.setVisibility(View.VISIBLE);
        binding.tvStudyFrequency.setVisibility(View.GONE);
        binding.tvStudyTarget.setText(hiragana ? kana.getHiragana() : kana.getKatakana());
        binding.tvStudyTarget.setVisibility(View.VISIBLE);
        binding.groupStudyRomaji.setVisibility(View.VISIBLE);
        binding.tvStudyRomaji.setText(cleanText(kana.getRomaji()));
        binding.groupStudyCounterpart.setVisibility(View.VISIBLE);
        binding.tvStudyCounterpart.setText(hiragana ? kana.getKatakana() : kana.getHiragana());
        binding.btnStudyHandwriting.setVisibility(View.VISIBLE);
        currentKanaAudioId = normalizedId(kana.getAudioId());
        binding.btnStudyKanaAudio.setVisibility(currentKanaAudioId == null ? View.GONE : View.VISIBLE);
        applyContentTypefaces();
        updateAudioButtons();
    }

    /**
     * Opens handwriting practice only for a kana session whose card content has finished loading.
     */
    private void openCurrentKanaHandwriting() {
        StudySession session = currentSession;
        StudyCard card = session == null ? null : session.getCurrentCard();
        KanaCharacterEntity kana = currentKana;
        if (session == null || session.getLine() != StudyLine.KANA || card == null || kana == null) {
            return;
        }
        startActivity(KanaHandwritingActivity.createQuickPracticeIntent(
                this, card.getScriptType(), kana.getKanaId()));
    }

    /**
     * Only records the choice. The scheduler is called when Next is pressed. Taps are ignored
     * during a submission, in read-only previous mode, or before any session exists.
     */
    private void selectRating(@NonNull StudyRating rating) {
        if (ratingInFlight || showingPreviousCard || currentSession == null) {
            return;
        }
        selectedRating = rating;
        updateRatingSelection();
        binding.btnStudyNext.setEnabled(true);
        binding.tvStudyNavigationHint.setText(R.string.study_redesign_rating_selected);
    }

    private void updateRatingSelection() {
        if (binding == null) {
            return;
        }
        binding.btnStudyUnknown.setSelected(selectedRating == StudyRating.UNKNOWN);
        binding.btnStudyFuzzy.setSelected(selectedRating == StudyRating.FUZZY);
        binding.btnStudyKnown.setSelected(selectedRating == StudyRating.KNOWN);
    }

    /**
     * In previous-card mode, Next renders currentSession again, which fetches the current card's
     * content once more.
     */
    private void handleNextAction() {
        if (showingPreviousCard) {
            StudySession session = currentSession;
            if (session != null) {
                renderSession(session);
            }
            return;
        }
        StudyRating rating = selectedRating;
        if (rating != null) {
            submitRating(rating);
        }
    }

    /**
     * Shows the last rated card with the current session's counters and then switches to read-only
     * mode. Setting cardLoad cancels any current-card fetch still pending.
     */
    private void showPreviousCard() {
        StudySession session = currentSession;
        StudyCard card = lastRatedCard;
        if (ratingInFlight || showingPreviousCard || session == null || card == null) {
            return;
        }
        showLoading();
        if (card.getCardType() == StudyLine.VOCABULARY || card.getCardType() == StudyLine.WORD_BOOK) {
            cardLoad.set(repository.getWord(card.getContentId())
                    .switchIfEmpty(Single.error(new IllegalStateException("Missing word content")))
                    .observeOn(StudyUiSchedulers.main())
                    .subscribe(word -> {
                        renderVocabularyCard(session, card, word);
                        enterPreviousCardMode();
                    }, this::showFatalError));
        } else {
            cardLoad.set(repository.getKanaCharacter(card.getContentId())
                    .switchIfEmpty(Single.error(new IllegalStateException("Missing kana content")))
                    .observeOn(StudyUiSchedulers.main())
                    .subscribe(kana -> {
                        renderKanaCard(session, card, kana);
                        enterPreviousCardMode();
                    }, this::showFatalError));
        }
    }

    /**
     * Must run after the card renderer, because prepareCardShell resets showingPreviousCard, the
     * selection and the navigation buttons.
     */
    private void enterPreviousCardMode() {
        showingPreviousCard = true;
        selectedRating = null;
        updateRatingSelection();
        setRatingButtonsEnabled(false);
        binding.btnStudyPrevious.setEnabled(false);
        binding.btnStudyPrevious.setAlpha(0.48f);
        binding.btnStudyNext.setEnabled(true);
        binding.btnStudyNext.setText(R.string.study_redesign_back_current);
        binding.tvStudyNavigationHint.setText(R.string.study_redesign_previous_readonly);
        binding.tvStudyCardKind.setText(R.string.study_redesign_previous_readonly);
    }

    /**
     * Sends the session key and the revision the user saw, so the scheduler can refuse a rating
     * against an outdated session. The timestamp is captured once and used both for the rating and
     * the streak.
     */
    private void submitRating(@NonNull StudyRating rating) {
        StudySession session = currentSession;
        StudyCard card = session == null ? null : session.getCurrentCard();
        if (ratingInFlight || session == null || card == null) {
            return;
        }
        ratingInFlight = true;
        setRatingButtonsEnabled(false);
        binding.btnStudyNext.setEnabled(false);
        binding.studyRatingProgress.setVisibility(View.VISIBLE);
        long timestamp = System.currentTimeMillis();
        StudyCard ratedCard = card;
        disposables.add(scheduler.rate(
                        session.getSessionKey(), session.getRevision(),
                        card.getCardKey(), rating, timestamp)
                .observeOn(StudyUiSchedulers.main())
                .subscribe(updated -> {
                    // The streak and the previous-card slot are updated only after the scheduler
                    // accepts the rating.
                    graph.getStreakStore().recordStudy(timestamp);
                    lastRatedCard = ratedCard;
                    selectedRating = null;
                    renderSession(updated);
                }, throwable -> {
                    ratingInFlight = false;
                    binding.studyRatingProgress.setVisibility(View.GONE);
                    // A stale session reloads the latest saved state. Any other failure re-enables
                    // the buttons and keeps the chosen rating, so the user can press Next again.
                    if (isStaleSessionError(throwable)) {
                        showAudioStatus(getString(R.string.study_progress_updated));
                        reloadCurrentLine();
                    } else {
                        setRatingButtonsEnabled(true);
                        binding.btnStudyNext.setEnabled(selectedRating != null);
                        showAudioStatus("保存失败，请重试");
                    }
                }));
    }

    /**
     * Walks the cause chain, so a StaleStudySessionException wrapped inside another exception is
     * still recognised.
     */
    private static boolean isStaleSessionError(Throwable throwable) {
        Throwable current = throwable;
        while (current != null) {
            if (current instanceof StaleStudySessionException) {
                return true;
            }
            current = current.getCause();
        }
        return false;
    }

    /**
     * Picks the loader that matches the destination, because review and word-book sessions are
     * stored apart from the plain line sessions. If nothing is saved, the generic error is shown.
     */
    private void reloadCurrentLine() {
        StudyLine line = currentSession != null ? currentSession.getLine() : requestedLine;
        showLoading();
        Maybe<StudySession> load = DESTINATION_WORD_BOOK_REVIEW.equals(destination)
                ? scheduler.loadWordBookReviewSession(requestedBookId)
                : DESTINATION_WORD_BOOK.equals(destination)
                ? scheduler.loadWordBookSession(requestedBookId)
                : DESTINATION_VOCABULARY_REVIEW.equals(destination)
                ? scheduler.loadVocabularyReviewSession(requestedLevel)
                : DESTINATION_KANA_REVIEW.equals(destination)
                ? scheduler.loadKanaReviewSession() : scheduler.loadSession(line);
        disposables.add(load
                .observeOn(StudyUiSchedulers.main())
                .subscribe(this::renderSession, this::showFatalError,
                        () -> showFatalError(getString(R.string.study_error_message))));
    }

    /**
     * Progress is shown full unless the session had no content. The retry button is shown only
     * when at least one card was rated fuzzy or unknown.
     */
    private void renderSummary(@NonNull StudySession session) {
        stopAudioPlayback();
        hideAllStates();
        binding.studySummaryRoot.setVisibility(View.VISIBLE);
        binding.studySummaryRoot.post(() -> {
            if (binding != null) {
                binding.studySummaryRoot.scrollTo(0, 0);
            }
        });
        binding.tvStudyTitle.setText(R.string.study_summary_title);
        boolean noContent = session.getOriginalCount() == 0;
        binding.tvStudyRemaining.setText(getString(R.string.study_remaining, 0));
        binding.progressStudySession.setMax(Math.max(1, session.getOriginalCount()));
        binding.progressStudySession.setProgress(noContent ? 0 : session.getOriginalCount());
        binding.tvSummaryTitle.setText(noContent ? R.string.study_no_content_title : R.string.study_summary_title);
        binding.tvSummaryMessage.setText(noContent ? noContentMessage(session) : getString(R.string.study_summary_subtitle));
        // The total line is filled with the distinct studied count and the session revision.
        binding.tvSummaryTotal.setText(getString(R.string.study_summary_total,
                session.getStudiedDistinctCount(), session.getRevision()));
        binding.tvSummaryKnown.setText(getString(R.string.study_summary_known, session.getKnownCount()));
        binding.tvSummaryFuzzy.setText(getString(R.string.study_summary_fuzzy, session.getFuzzyCount()));
        binding.tvSummaryUnknown.setText(getString(R.string.study_summary_unknown, session.getUnknownCount()));
        binding.btnSummaryRetryMistakes.setVisibility(
                noContent || session.getFuzzyCount() + session.getUnknownCount() <= 0
                        ? View.GONE : View.VISIBLE);
        binding.btnSummaryRetryMistakes.setEnabled(true);
    }

    private String noContentMessage(StudySession session) {
        if (session.getLine() == StudyLine.WORD_BOOK) {
            return getString(R.string.study_no_content_message_word_book);
        }
        if (session.getLine() == StudyLine.KANA) {
            return getString(R.string.study_no_content_message_kana);
        }
        return getString(R.string.study_no_content_message_vocabulary);
    }

    /**
     * The button is disabled at once to block double taps. If the scheduler returns no session,
     * the summary is shown again with the retry button hidden.
     */
    private void retryMistakes() {
        if (currentSession == null) {
            return;
        }
        binding.btnSummaryRetryMistakes.setEnabled(false);
        showLoading();
        disposables.add(scheduler.retryMistakes(currentSession.getSessionKey(), System.currentTimeMillis())
                .observeOn(StudyUiSchedulers.main())
                .subscribe(this::renderSession, this::showFatalError, () -> {
                    renderSummary(currentSession);
                    binding.btnSummaryRetryMistakes.setVisibility(View.GONE);
                }));
    }

    /**
     * An unfinished session is left saved. A completed one is discarded before the activity
     * closes.
     */
    private void finishCompletedRound() {
        StudySession session = currentSession;
        if (session == null || !session.isCompleted()) {
            finish();
            return;
        }
        binding.btnSummaryHome.setEnabled(false);
        // 等待会话删除结束后再关闭页面，失败时同样关闭。
        disposables.add(scheduler.discard(session.getSessionKey())
                .observeOn(StudyUiSchedulers.main())
                .subscribe(this::finish, throwable -> finish()));
    }

    /**
     * Each call resets the previous button first. The listener compares activeAudioButton with its
     * own button, so callbacks from an earlier play cannot change a newer button's state.
     */
    private void playAudio(String audioId, @NonNull StudyAudioButton button) {
        if (audioId == null) {
            resetAudioButtonState();
            showAudioStatus(getString(R.string.study_audio_unavailable));
            return;
        }
        StudyAudioPlayer player = audioPlayer;
        if (player == null) {
            resetAudioButtonState();
            showAudioStatus(resourceResolver == null
                    ? getString(R.string.study_audio_loading)
                    : getString(R.string.study_audio_unavailable));
            return;
        }
        resetAudioButtonState();
        activeAudioButton = button;
        hideAudioStatus();
        player.play(audioId, new StudyAudioPlayer.Listener() {
            @Override
            public void onStarted(String resourceId) {
                if (binding == null || activeAudioButton != button) {
                    return;
                }
                button.setPlaying(true);
                hideAudioStatus();
            }

            @Override
            public void onCompleted(String resourceId) {
                finishAudioButtonState(button);
            }

            @Override
            public void onError(String resourceId, StudyAudioPlayer.PlaybackFailure error) {
                finishAudioButtonState(button);
                // A missing resource is downloaded through the controller, and its callback calls
                // playAudio again with the same id and button. Any other failure shows the
                // unavailable message.
                if (error.getCode() == StudyAudioPlayer.FailureCode.MISSING_RESOURCE
                        && resourceDownloadController != null) {
                    resourceDownloadController.ensureResource(
                            audioId, () -> playAudio(audioId, button));
                    return;
                }
                showAudioStatus(getString(R.string.study_audio_unavailable));
            }
        });
    }

    /**
     * Offers the level download only for levels 1 to 5, and only once both the controller and a
     * current card exist.
     */
    private void offerCurrentLevelAudio() {
        StudySession session = currentSession;
        if (resourceDownloadController == null || session == null || session.getCurrentCard() == null) {
            return;
        }
        int level = session.getCurrentCard().getLevel();
        if (level >= 1 && level <= 5) {
            resourceDownloadController.offerLevel(level);
        }
    }

    /**
     * The "loading" status is hidden once the player is ready, but only while that status still
     * shows the loading text, so other messages stay. It is shown while the player is missing and
     * the card has audio.
     */
    private void updateAudioButtons() {
        if (binding == null) {
            return;
        }
        boolean ready = audioPlayer != null;
        binding.btnStudyWordAudio.setEnabled(ready && currentWordAudioId != null);
        binding.btnStudyExampleAudio.setEnabled(ready && currentExampleAudioId != null);
        binding.btnStudyKanaAudio.setEnabled(ready && currentKanaAudioId != null);
        if (ready && binding.tvStudyAudioStatus.getVisibility() == View.VISIBLE
                && getString(R.string.study_audio_loading).contentEquals(
                binding.tvStudyAudioStatus.getText())) {
            hideAudioStatus();
        }
        if (!ready && (currentWordAudioId != null
                || currentExampleAudioId != null
                || currentKanaAudioId != null)) {
            showAudioStatus(getString(R.string.study_audio_loading));
        }
    }

    /**
     * Messages are dropped after destroy or while finishing, because late callbacks can still call
     * this.
     */
    private void showAudioStatus(@NonNull String message) {
        if (binding == null || isFinishing() || isDestroyed()) {
            return;
        }
        binding.tvStudyAudioStatus.setText(message);
        binding.tvStudyAudioStatus.setVisibility(View.VISIBLE);
    }

    private void hideAudioStatus() {
        if (binding != null) {
            binding.tvStudyAudioStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Ignored when another button has become active since this playback started.
     */
    private void finishAudioButtonState(@NonNull StudyAudioButton button) {
        if (activeAudioButton != button) {
            return;
        }
        button.setPlaying(false);
        activeAudioButton = null;
    }

    private void resetAudioButtonState() {
        if (activeAudioButton != null) {
            activeAudioButton.setPlaying(false);
            activeAudioButton = null;
        }
        if (binding != null) {
            binding.btnStudyWordAudio.setPlaying(false);
            binding.btnStudyExampleAudio.setPlaying(false);
            binding.btnStudyKanaAudio.setPlaying(false);
        }
    }

    private void stopAudioPlayback() {
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        resetAudioButtonState();
    }

    private void setRatingButtonsEnabled(boolean enabled) {
        binding.btnStudyKnown.setEnabled(enabled);
        binding.btnStudyFuzzy.setEnabled(enabled);
        binding.btnStudyUnknown.setEnabled(enabled);
    }

    /**
     * Japanese text fields use the Japanese typeface and the definition, extra and translation
     * fields use the Simplified Chinese one. Safe to call at any time; it does nothing after
     * destroy.
     */
    private void applyContentTypefaces() {
        if (binding == null) {
            return;
        }
        binding.tvStudyTarget.setTypeface(japaneseTypeface, Typeface.NORMAL);
        binding.tvStudyWord.setTypeface(japaneseTypeface, Typeface.NORMAL);
        binding.tvStudyKana.setTypeface(japaneseTypeface);
        binding.tvStudyCounterpart.setTypeface(japaneseTypeface, Typeface.NORMAL);
        binding.tvStudyExample.setTypeface(japaneseTypeface);
        binding.tvStudyExampleKana.setTypeface(japaneseTypeface);
        binding.tvStudyDefinition.setTypeface(simplifiedChineseTypeface);
        binding.tvStudyExtra.setTypeface(simplifiedChineseTypeface);
        binding.tvStudyExampleTranslation.setTypeface(simplifiedChineseTypeface);
    }

    private void showLoading() {
        hideAllStates();
        binding.studyCardLoading.setVisibility(View.VISIBLE);
    }

    /**
     * A null throwable, or one with no message, shows only the generic error text.
     */
    private void showFatalError(Throwable throwable) {
        showFatalError(throwable == null ? null : throwable.getMessage());
    }

    private void showFatalError(String message) {
        hideAllStates();
        binding.studyCardError.setVisibility(View.VISIBLE);
        // A non-blank message is added on a new line below the generic error text.
        binding.tvStudyError.setText(isBlank(message)
                ? getString(R.string.study_error_message)
                : getString(R.string.study_error_message) + "\n" + message);
    }

    private void hideAllStates() {
        binding.studyCardLoading.setVisibility(View.GONE);
        binding.studyCardError.setVisibility(View.GONE);
        binding.studyJlptSetupRoot.setVisibility(View.GONE);
        binding.studyCardContent.setVisibility(View.GONE);
        binding.studySummaryRoot.setVisibility(View.GONE);
    }

    /**
     * Maps the card frequency code to a display label. Unknown values give an empty string.
     */
    private static String frequencyLabel(String value) {
        if ("HIGH".equals(value)) {
            return "高频";
        }
        if ("MEDIUM".equals(value)) {
            return "中频";
        }
        if ("LOW".equals(value)) {
            return "低频";
        }
        return "";
    }

    private static void setVisibleText(TextView view, String value) {
        view.setText(value);
        view.setVisibility(isBlank(value) ? View.GONE : View.VISIBLE);
    }

    /**
     * Trims the id. For example, " a1 " becomes "a1", and a blank value becomes null so its button
     * is hidden.
     */
    private static String normalizedId(String value) {
        return isBlank(value) ? null : value.trim();
    }

    /**
     * Strips sound tags, then template spans, then parses what remains as HTML into plain text and
     * trims it. For example, "<b>neko</b>[sound:n.mp3]" becomes "neko", and entities such as
     * "&amp;" become "&".
     */
    private static String cleanText(String value) {
        if (value == null) {
            return "";
        }
        String withoutSound = SOUND_MARKUP.matcher(value).replaceAll("");
        String withoutTemplates = TEMPLATE_MARKUP.matcher(withoutSound).replaceAll("");
        return Html.fromHtml(withoutTemplates, Html.FROM_HTML_MODE_LEGACY).toString().trim();
    }

    private static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    /**
     * Playback stops whenever the activity leaves the foreground.
     */
    @Override
    protected void onPause() {
        stopAudioPlayback();
        super.onPause();
    }

    /**
     * Subscriptions are cleared before the binding is dropped, so no pending result reaches a null
     * binding. The player and download controller are released and set to null.
     */
    @Override
    protected void onDestroy() {
        disposables.clear();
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
     * Identifies the card a content fetch was started for. isCurrentToken compares it with the
     * live session.
     */
    private static final class CardToken {

        private final String sessionId;

        private final long revision;

        private final String cardKey;

        private CardToken(String sessionId, long revision, String cardKey) {
            this.sessionId = sessionId;
            this.revision = revision;
            this.cardKey = cardKey;
        }
    }

    /**
     * Carries both typefaces out of Single.zip so they are applied together.
     */
    private static final class FontPair {

        private final Typeface japanese;

        private final Typeface simplifiedChinese;

        private FontPair(Typeface japanese, Typeface simplifiedChinese) {
            this.japanese = japanese;
            this.simplifiedChinese = simplifiedChinese;
        }
    }
}
