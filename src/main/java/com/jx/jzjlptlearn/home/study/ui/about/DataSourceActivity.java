/*
 * Shows where study content and fonts come from and under which licenses, plus the licensing state
 * of kana audio. onCreate wires the back and retry buttons and calls loadManifest. loadManifest
 * gets the manifest through the feature graph's resource resolver and posts either the result or
 * the error to the main thread through mainHandler. showManifest and showError return early when
 * binding is null, because onDestroy clears the handler queue, disposes the subscription and nulls
 * the binding. Throughout the screen, missing or blank manifest text is replaced by a shared
 * localized unknown string.
 */
package com.jx.jzjlptlearn.home.study.ui.about;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityStudyDataSourceBinding;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.resource.StudyResourceManifest;
import com.jx.jzjlptlearn.home.study.resource.StudyResourceResolver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public final class DataSourceActivity extends AppCompatActivity {
    /**
     * Results are posted here rather than observed on a scheduler, so onDestroy can drop anything
     * still queued.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ActivityStudyDataSourceBinding binding;
    private Disposable manifestDisposable;

    public static Intent createIntent(Context context) {
        return new Intent(context, DataSourceActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#BEDCC3"));
        getWindow().setNavigationBarColor(Color.parseColor("#EEF4F8"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        binding = ActivityStudyDataSourceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.btnStudyAboutBack.setOnClickListener(view -> finish());
        binding.btnStudyAboutRetry.setOnClickListener(view -> loadManifest());
        loadManifest();
    }

    private void loadManifest() {
        // Cancels any earlier load, so a retry tap cannot let two results race to update the
        // screen.
        dispose(manifestDisposable);
        showLoading();
        // The chain adds no observeOn, so both callbacks hop to the main thread through the
        // handler before touching any views.
        manifestDisposable = StudyFeatureGraph.get(this)
                .getResourceResolver()
                .map(StudyResourceResolver::getManifest)
                .subscribe(manifest -> mainHandler.post(() -> showManifest(manifest)), error -> mainHandler.post(this::showError));
    }

    private void showManifest(StudyResourceManifest manifest) {
        if (binding == null) {
            return;
        }
        // Both the jlpt and fonts entries are required; if either is missing, the whole screen
        // shows the error state instead of partial data.
        StudyResourceManifest.SourceInfo jlpt = manifest.getContentSources().get("jlpt");
        StudyResourceManifest.SourceInfo fonts = manifest.getContentSources().get("fonts");
        if (jlpt == null || fonts == null) {
            showError();
            return;
        }
        binding.tvLicenseSource.setText(getString(R.string.study_about_source_format, safe(jlpt.getDisplayName())));
        binding.tvLicenseAuthor.setText(getString(R.string.study_about_author_format, safe(jlpt.getAuthor())));
        binding.tvLicenseUrl.setText(getString(R.string.study_about_url_format, safe(jlpt.getSourceUrl())));
        binding.tvLicenseName.setText(getString(R.string.study_about_license_format, safe(jlpt.getLicense())));
        binding.tvLicenseVersion.setText(getString(R.string.study_about_version_format,
                sourceVersion(jlpt.getVersions(), manifest.getSourceVersions())));
        binding.tvFontName.setText(getString(R.string.study_about_font_name_format, safe(fonts.getDisplayName())));
        binding.tvFontLicense.setText(getString(R.string.study_about_font_license_format, safe(fonts.getLicense())));
        binding.tvFontUrl.setText(getString(R.string.study_about_font_url_format, safe(fonts.getSourceUrl())));
        StudyResourceManifest.SourceInfo kanaAudio = manifest.getKanaAudioSource();
        // Kana audio counts as pending when it is absent or its status is "pending" in any letter
        // case. A missing entry shows only the generic notice, while a pending one shows the
        // notice plus its processing notes.
        if (kanaAudio == null || "pending".equalsIgnoreCase(safe(kanaAudio.getStatus()))) {
            binding.tvKanaLicenseStatus.setText(R.string.study_about_kana_pending);
            binding.tvKanaLicenseNotes.setText(kanaAudio == null
                    ? getString(R.string.study_about_kana_pending_notice)
                    : joinPendingNotice(kanaAudio.getProcessingNotes()));
        } else {
            binding.tvKanaLicenseStatus.setText(getString(R.string.study_about_license_format, safe(kanaAudio.getLicense())));
            binding.tvKanaLicenseNotes.setText(getString(R.string.study_about_source_format, safe(kanaAudio.getDisplayName())));
        }
        // Content becomes visible only after every field has been filled.
        binding.studyAboutLoading.setVisibility(View.GONE);
        binding.studyAboutError.setVisibility(View.GONE);
        binding.studyAboutContent.setVisibility(View.VISIBLE);
    }

    /**
     * safe turns null or blank notes into the unknown string, which is then treated as no notes,
     * so the notice stands alone; otherwise the notes follow the notice after a blank line.
     */
    private String joinPendingNotice(String notes) {
        String pendingNotice = getString(R.string.study_about_kana_pending_notice);
        String safeNotes = safe(notes);
        return getString(R.string.study_about_unknown).equals(safeNotes)
                ? pendingNotice
                : pendingNotice + "\n\n" + safeNotes;
    }

    /**
     * Prefers the source's own first version, then the first manifest-wide version, then unknown;
     * e.g. an empty infoVersions and versions [v2, v1] give v2.
     */
    private String sourceVersion(List<String> infoVersions, List<String> versions) {
        if (infoVersions != null && !infoVersions.isEmpty()) {
            return infoVersions.get(0);
        }
        if (versions != null && !versions.isEmpty()) {
            return versions.get(0);
        }
        return getString(R.string.study_about_unknown);
    }

    /**
     * Trims surrounding whitespace and turns null, empty or whitespace-only input into the
     * localized unknown string, so callers never get null back.
     */
    private String safe(String value) {
        return value == null || value.trim().isEmpty() ? getString(R.string.study_about_unknown) : value.trim();
    }

    /**
     * Unlike the other show methods it has no null check, so it relies on binding having been set
     * in onCreate.
     */
    private void showLoading() {
        binding.studyAboutLoading.setVisibility(View.VISIBLE);
        binding.studyAboutContent.setVisibility(View.GONE);
        binding.studyAboutError.setVisibility(View.GONE);
    }

    private void showError() {
        if (binding == null) {
            return;
        }
        binding.studyAboutLoading.setVisibility(View.GONE);
        binding.studyAboutContent.setVisibility(View.GONE);
        binding.studyAboutError.setVisibility(View.VISIBLE);
    }

    private static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        // Clearing queued posts and disposing before binding is nulled keeps a late resolver
        // result from reaching the views.
        mainHandler.removeCallbacksAndMessages(null);
        dispose(manifestDisposable);
        manifestDisposable = null;
        binding = null;
        super.onDestroy();
    }
}
