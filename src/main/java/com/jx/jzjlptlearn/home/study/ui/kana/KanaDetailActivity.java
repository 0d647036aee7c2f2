/*
 * Shows one kana card: both glyphs, romaji, per-script review status, origin notes, example words,
 * a stroke animation in a WebView and a play-audio button. onCreate reads the id from the intent
 * and then starts two independent asynchronous loads. One loads the resource resolver, which also
 * creates the audio player. The other zips the character row, its progress rows and the bundled
 * catalog entry into one DetailData. Both loads deliver results on the main looper through a
 * Handler-backed scheduler, and the audio button is enabled only once both have arrived. Every
 * callback first checks that binding is non-null, because onDestroy sets it to null.
 */
package com.jx.jzjlptlearn.home.study.ui.kana;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityStudyKanaDetailBinding;
import com.jx.jzjlptlearn.home.databinding.ItemStudyKanaExampleBinding;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.data.StudyRepository;
import com.jx.jzjlptlearn.home.study.data.content.KanaCharacterEntity;
import com.jx.jzjlptlearn.home.study.data.user.KanaProgressEntity;
import com.jx.jzjlptlearn.home.study.resource.StudyAudioPlayer;
import com.jx.jzjlptlearn.home.study.resource.StudyResourceResolver;
import com.jx.jzjlptlearn.home.study.ui.kana.handwriting.KanaHandwritingActivity;

import io.reactivex.Scheduler;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

/**
 * Focused page for one complete kana card: large glyphs, stroke animation, audio and memory aids.
 */
public final class KanaDetailActivity extends AppCompatActivity {
    private static final String EXTRA_KANA_ID = "extra_kana_id";
    private static final String ANIMATION_ASSET_ROOT = "file:///android_asset/study/kana/anim/";
    /**
     * The whole trimmed name must be lowercase ASCII letters or digits followed by ".html", so
     * "ka01.html" passes while "Ka.html", "a/b.html" or "../x.html" fail and never reach loadUrl.
     */
    private static final Pattern SAFE_ANIMATION_FILE = Pattern.compile("[a-z0-9]+\\.html");

    /**
     * The id is stored untrimmed; onCreate trims it, so an id of "  ka  " is looked up as "ka".
     */
    public static Intent createIntent(@NonNull Context context, @NonNull String kanaId) {
        if (context == null) {
            throw new IllegalArgumentException("context == null");
        }
        if (kanaId == null || kanaId.trim().isEmpty()) {
            throw new IllegalArgumentException("kanaId is empty");
        }
        return new Intent(context, KanaDetailActivity.class)
                .putExtra(EXTRA_KANA_ID, kanaId);
    }

    private enum PageState {
        LOADING,
        CONTENT,
        ERROR
    }

    private ActivityStudyKanaDetailBinding binding;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Schedulers.from treats Handler.post as an Executor, so observeOn(mainScheduler) runs
     * callbacks as main-looper messages, which onDestroy can drop with removeCallbacksAndMessages.
     */
    private final Scheduler mainScheduler = Schedulers.from(mainHandler::post);
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays "" when the extra is missing, which makes loadDetail go straight to ERROR.
     */
    private String kanaId = "";
    private StudyRepository repository;
    private StudyResourceResolver resourceResolver;
    private StudyAudioPlayer audioPlayer;
    /**
     * Null until the zipped load succeeds; playAudio, openWritingPractice and updateAudioState
     * treat null as "not ready yet".
     */
    private DetailData detailData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.study_kana_status_bar));
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.study_kana_navigation_bar));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);

        // Binding must exist before configureWebView, bindActions and the two loads, all of which
        // touch its views.
        binding = ActivityStudyKanaDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String requestedId = getIntent().getStringExtra(EXTRA_KANA_ID);
        kanaId = requestedId == null ? "" : requestedId.trim();
        StudyFeatureGraph graph = StudyFeatureGraph.get(this);
        repository = graph.getRepository();
        configureWebView();
        bindActions();
        loadResources(graph);
        loadDetail();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (binding != null) {
            binding.kanaDetailWeb.onResume();
        }
    }

    @Override
    protected void onPause() {
        // Audio stops whenever the page leaves the foreground, before the WebView pauses its own
        // timers.
        if (audioPlayer != null) {
            audioPlayer.stop();
        }
        if (binding != null) {
            binding.kanaDetailWeb.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Disposing the subscriptions and removing already-posted main-looper tasks means no
        // result callback runs after this point; any callback already running sees the null
        // binding and returns.
        disposables.clear();
        mainHandler.removeCallbacksAndMessages(null);
        if (audioPlayer != null) {
            audioPlayer.release();
            audioPlayer = null;
        }
        if (binding != null) {
            // The WebView stops loading and switches to a blank page before its history and
            // children are cleared and it is destroyed.
            WebView webView = binding.kanaDetailWeb;
            webView.stopLoading();
            webView.loadUrl("about:blank");
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
        binding = null;
        super.onDestroy();
    }

    private void bindActions() {
        binding.btnKanaDetailBack.setOnClickListener(v -> finish());
        binding.btnKanaDetailRetry.setOnClickListener(v -> loadDetail());
        // The button starts disabled; only updateAudioState enables it, once both the detail data
        // and the resolver are present.
        binding.btnKanaDetailAudio.setEnabled(false);
        binding.btnKanaDetailAudio.setOnClickListener(v -> playAudio());
        binding.btnKanaDetailWriteHiragana.setOnClickListener(v -> openWritingPractice("HIRAGANA"));
        binding.btnKanaDetailWriteKatakana.setOnClickListener(v -> openWritingPractice("KATAKANA"));
    }

    private void loadResources(@NonNull StudyFeatureGraph graph) {
        // The resolver may arrive before or after the detail data, so updateAudioState runs on
        // both paths; if it fails, the player is never created and playAudio keeps reporting
        // "loading".
        disposables.add(graph.getResourceResolver()
                .observeOn(mainScheduler)
                .subscribe(
                        resolver -> {
                            if (binding == null) {
                                return;
                            }
                            resourceResolver = resolver;
                            audioPlayer = new StudyAudioPlayer(this, resolver);
                            updateAudioState();
                        },
                        throwable -> {
                            if (binding != null) {
                                showAudioMessage(R.string.study_kana_resource_error);
                            }
                        }));
    }

    private void loadDetail() {
        // With no id there is nothing to query, so the error panel shows directly; the retry
        // button then hits this same branch again.
        if (binding == null || kanaId.isEmpty()) {
            showState(PageState.ERROR);
            return;
        }
        showState(PageState.LOADING);
        // The catalog is read on the io scheduler, and an id missing from it becomes an error
        // instead of a null result.
        Single<KanaCatalog.Entry> catalogSingle = Single.fromCallable(() -> {
            KanaCatalog.Entry entry = KanaCatalog.load(KanaDetailActivity.this).get(kanaId);
            if (entry == null) {
                throw new IllegalStateException("Missing kana catalog entry: " + kanaId);
            }
            return entry;
        }).subscribeOn(Schedulers.io());
        // If any of the three sources fails, zip fails as a whole and the error callback shows
        // ERROR. A single timestamp taken here is shared by both status labels, so they agree on
        // what is due.
        disposables.add(Single.zip(
                        repository.getKanaCharacter(kanaId).toSingle(),
                        repository.getKanaProgressByIds(
                                Collections.singletonList(kanaId),
                                Arrays.asList("HIRAGANA", "KATAKANA")),
                        catalogSingle,
                        (character, progress, entry) -> new DetailData(
                                character,
                                entry,
                                progress,
                                System.currentTimeMillis()))
                .observeOn(mainScheduler)
                .subscribe(
                        data -> {
                            if (binding == null) {
                                return;
                            }
                            detailData = data;
                            // CONTENT comes before render, so the ERROR that render shows for a
                            // bad animation file stays.
                            showState(PageState.CONTENT);
                            render(data);
                            updateAudioState();
                        },
                        throwable -> {
                            if (binding != null) {
                                showState(PageState.ERROR);
                            }
                        }));
    }

    private void render(@NonNull DetailData data) {
        KanaCharacterEntity character = data.character;
        KanaCatalog.Entry entry = data.entry;
        // A glyph longer than one character, such as a two-character yōon pair, drops from 58 to
        // 43 so both scripts still fit side by side.
        boolean compactGlyphs = character.getHiragana().length() > 1
                || character.getKatakana().length() > 1;
        binding.tvKanaDetailSection.setText(sectionLabel(entry.getSection()));
        binding.tvKanaDetailHiragana.setText(character.getHiragana());
        binding.tvKanaDetailKatakana.setText(character.getKatakana());
        binding.tvKanaDetailHiragana.setTextSize(compactGlyphs ? 43f : 58f);
        binding.tvKanaDetailKatakana.setTextSize(compactGlyphs ? 43f : 58f);
        binding.tvKanaDetailRomaji.setText(character.getRomaji());
        binding.tvKanaDetailStatus.setText(getString(
                R.string.study_kana_detail_status_line,
                statusLabel(data, "HIRAGANA"),
                statusLabel(data, "KATAKANA")));
        renderOrigin(entry);
        renderExamples(entry.getExamples());
        loadStrokeAnimation(entry.getAnimationFile());
    }

    private void renderOrigin(@NonNull KanaCatalog.Entry entry) {
        // Blank origin strings count as missing. The card hides when both are blank, and otherwise
        // chooses the both, hiragana-only or katakana-only format.
        String hiragana = entry.getOriginHiragana().trim();
        String katakana = entry.getOriginKatakana().trim();
        if (hiragana.isEmpty() && katakana.isEmpty()) {
            binding.kanaDetailOriginCard.setVisibility(View.GONE);
            return;
        }
        binding.kanaDetailOriginCard.setVisibility(View.VISIBLE);
        if (!hiragana.isEmpty() && !katakana.isEmpty()) {
            binding.tvKanaDetailOrigin.setText(getString(
                    R.string.study_kana_detail_origin_both,
                    hiragana,
                    katakana));
        } else if (!hiragana.isEmpty()) {
            binding.tvKanaDetailOrigin.setText(getString(
                    R.string.study_kana_detail_origin_hiragana,
                    hiragana));
        } else {
            binding.tvKanaDetailOrigin.setText(getString(
                    R.string.study_kana_detail_origin_katakana,
                    katakana));
        }
    }

    private void renderExamples(@NonNull List<KanaCatalog.Example> examples) {
        // Clearing first keeps a retry or a second render from stacking duplicate rows.
        binding.kanaDetailExamples.removeAllViews();
        // An empty list still gets one row, holding the "no examples" text with its reading line
        // hidden.
        if (examples.isEmpty()) {
            ItemStudyKanaExampleBinding itemBinding = ItemStudyKanaExampleBinding.inflate(
                    LayoutInflater.from(this),
                    binding.kanaDetailExamples,
                    false);
            itemBinding.tvKanaExampleSurface.setText(R.string.study_kana_detail_examples_empty);
            itemBinding.tvKanaExampleReading.setVisibility(View.GONE);
            binding.kanaDetailExamples.addView(itemBinding.getRoot());
            return;
        }
        for (KanaCatalog.Example example : examples) {
            ItemStudyKanaExampleBinding itemBinding = ItemStudyKanaExampleBinding.inflate(
                    LayoutInflater.from(this),
                    binding.kanaDetailExamples,
                    false);
            itemBinding.tvKanaExampleSurface.setText(example.getSurface());
            itemBinding.tvKanaExampleReading.setText(example.getReading());
            binding.kanaDetailExamples.addView(itemBinding.getRoot());
        }
    }

    private void openWritingPractice(@NonNull String scriptType) {
        // Taps before the detail data loads are ignored. The practice screen receives the id
        // stored on the loaded character, not the raw intent extra.
        if (detailData == null) {
            return;
        }
        startActivity(KanaHandwritingActivity.createQuickPracticeIntent(
                this,
                scriptType,
                detailData.character.getKanaId()));
    }

    private void playAudio() {
        // Any missing piece means loading has not finished, or the resolver failed, so the user
        // sees the loading message instead of an error.
        if (detailData == null || resourceResolver == null || audioPlayer == null) {
            showAudioMessage(R.string.study_kana_detail_audio_loading);
            return;
        }
        String audioId = detailData.character.getAudioId();
        // The resource is checked again at tap time, so a missing file shows the missing message
        // rather than reaching the player.
        if (!resourceResolver.resolve(audioId).isFound()) {
            showAudioMessage(R.string.study_kana_detail_audio_missing);
            return;
        }
        audioPlayer.play(audioId, new StudyAudioPlayer.Listener() {
            @Override
            public void onStarted(@NonNull String resourceId) {
                if (binding != null) {
                    binding.tvKanaDetailAudioMessage.setVisibility(View.GONE);
                }
            }

            @Override
            public void onCompleted(@NonNull String resourceId) {
            }

            @Override
            public void onError(
                    @NonNull String resourceId,
                    @NonNull StudyAudioPlayer.PlaybackFailure failure) {
                // No binding check is needed here because showAudioMessage performs its own.
                showAudioMessage(R.string.study_kana_audio_error);
            }
        });
    }

    private void updateAudioState() {
        if (binding == null) {
            return;
        }
        // Enabled only when the data and the resolver are present and the character's audio id
        // resolves. A disabled button is dimmed to 0.58 alpha.
        boolean available = detailData != null
                && resourceResolver != null
                && resourceResolver.resolve(detailData.character.getAudioId()).isFound();
        binding.btnKanaDetailAudio.setEnabled(available);
        binding.btnKanaDetailAudio.setAlpha(available ? 1f : 0.58f);
        // The "missing" message appears only once both loads are in and the file is absent. Before
        // that, the button is just disabled and silent.
        if (detailData != null && resourceResolver != null && !available) {
            showAudioMessage(R.string.study_kana_detail_audio_missing);
        }
    }

    private void showAudioMessage(int messageResId) {
        if (binding == null) {
            return;
        }
        binding.tvKanaDetailAudioMessage.setText(messageResId);
        binding.tvKanaDetailAudioMessage.setVisibility(View.VISIBLE);
    }

    private String statusLabel(@NonNull DetailData data, @NonNull String scriptType) {
        // The rules apply in order: a missing row or status NEW means new; otherwise a
        // nextReviewAt at or before now means due, even for MASTERED; then mastered; anything else
        // is learning. With now=1000, a MASTERED row with nextReviewAt=1000 shows as due, and one
        // with 1001 shows as mastered.
        KanaProgressEntity progress = data.progressByScript.get(scriptType);
        if (progress == null || "NEW".equals(progress.getStatus())) {
            return getString(R.string.study_kana_status_new);
        }
        if (progress.getNextReviewAt() <= data.now) {
            return getString(R.string.study_kana_status_due);
        }
        if ("MASTERED".equals(progress.getStatus())) {
            return getString(R.string.study_kana_status_mastered);
        }
        return getString(R.string.study_kana_status_learning);
    }

    /**
     * Any section other than DAKUON or YOON, including an unknown value, gets the seion label.
     */
    private int sectionLabel(@NonNull String section) {
        if ("DAKUON".equals(section)) {
            return R.string.study_kana_detail_section_dakuon;
        }
        if ("YOON".equals(section)) {
            return R.string.study_kana_detail_section_yoon;
        }
        return R.string.study_kana_detail_section_seion;
    }

    private void configureWebView() {
        WebView webView = binding.kanaDetailWeb;
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings settings = webView.getSettings();
        // JavaScript runs the animation page, while network loads, content URIs and DOM storage
        // stay off. The page can only reach bundled files.
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);
        settings.setAllowContentAccess(false);
        settings.setBlockNetworkLoads(true);
        settings.setDomStorageEnabled(false);
        settings.setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true cancels the navigation. Only URLs under the animation asset
                // folder load inside the view; everything else, including a null request or URL,
                // is dropped without opening anywhere else.
                return request == null
                        || request.getUrl() == null
                        || !request.getUrl().toString().startsWith(ANIMATION_ASSET_ROOT);
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The older string overload applies the same prefix rule for platforms that call
                // it instead of the request overload.
                return url == null || !url.startsWith(ANIMATION_ASSET_ROOT);
            }
        });
    }

    private void loadStrokeAnimation(String animationFile) {
        String safeFile = animationFile == null ? "" : animationFile.trim();
        // A null or non-matching name switches the whole page to ERROR, hiding the text that
        // render has already filled in.
        if (!SAFE_ANIMATION_FILE.matcher(safeFile).matches()) {
            showState(PageState.ERROR);
            return;
        }
        binding.kanaDetailWeb.loadUrl(ANIMATION_ASSET_ROOT + safeFile);
    }

    private void showState(@NonNull PageState state) {
        if (binding == null) {
            return;
        }
        // Exactly one of the three panels is visible after each call; the check on binding makes
        // late calls after onDestroy a no-op.
        binding.kanaDetailLoading.setVisibility(state == PageState.LOADING ? View.VISIBLE : View.GONE);
        binding.kanaDetailContent.setVisibility(state == PageState.CONTENT ? View.VISIBLE : View.GONE);
        binding.kanaDetailError.setVisibility(state == PageState.ERROR ? View.VISIBLE : View.GONE);
    }

    /**
     * An immutable snapshot of one successful load. It keeps openWritingPractice, playAudio and
     * statusLabel reading the same character and the same time.
     */
    private static final class DetailData {
        private final KanaCharacterEntity character;
        private final KanaCatalog.Entry entry;
        private final Map<String, KanaProgressEntity> progressByScript;
        private final long now;

        private DetailData(
                @NonNull KanaCharacterEntity character,
                @NonNull KanaCatalog.Entry entry,
                @NonNull List<KanaProgressEntity> progress,
                long now) {
            this.character = character;
            this.entry = entry;
            // Progress rows are keyed by script type. If two rows share a type, the one later in
            // the list wins, and a script with no row reads as new in statusLabel.
            this.progressByScript = new HashMap<>();
            for (KanaProgressEntity item : progress) {
                progressByScript.put(item.getScriptType(), item);
            }
            this.now = now;
        }
    }
}
