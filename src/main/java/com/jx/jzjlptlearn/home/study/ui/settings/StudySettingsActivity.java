/*
 * Lets the user edit two daily new-item counts and choose, for levels 1 to 3, which of three
 * frequency bands to include, then persists them through the settings store from the study feature
 * graph. onCreate fills the fields and checkboxes from the store, and both the save button and the
 * Done key on the JLPT field run saveSettings. Saving validates every input, locks the form, and
 * writes the values one after another as a single chained Completable. The outcome is posted back
 * to the main thread, where the form is unlocked and a status line is shown. onDestroy drops
 * pending posts, the subscription and the binding, so a late result does nothing.
 */
package com.jx.jzjlptlearn.home.study.ui.settings;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityStudySettingsBinding;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.settings.StudySettingsStore;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

/** Settings page for daily study new-item limits. */
public final class StudySettingsActivity extends AppCompatActivity {

    /**
     * Moves save callbacks onto the main thread, because the Completable chain is subscribed
     * without choosing a scheduler and may finish on another thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    
    private ActivityStudySettingsBinding binding;
    private StudySettingsStore settingsStore;
    /**
     * Holds the running save so that a new save or onDestroy can cancel it; it is null before the
     * first save and after destroy.
     */
    private Disposable saveDisposable;

    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, StudySettingsActivity.class);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#BEDCC3"));
        getWindow().setNavigationBarColor(Color.parseColor("#EEF4F8"));
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        
        binding = ActivityStudySettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The text fields show the stored counts as plain decimal strings, which parseCount later
        // reads back.
        settingsStore = StudyFeatureGraph.get(this).getSettingsStore();
        binding.inputSettingsKanaDaily.setText(String.valueOf(settingsStore.getKanaDailyNewCount()));
        binding.inputSettingsJlptDaily.setText(String.valueOf(settingsStore.getJlptDailyNewCount()));
        // JLPT levels N1, N2 and N3
        bindFrequencySelection(settingsStore.getFrequencyMask(1),
                binding.optionSettingsN1High, binding.optionSettingsN1Medium,
                binding.optionSettingsN1Low);
        bindFrequencySelection(settingsStore.getFrequencyMask(2),
                binding.optionSettingsN2High, binding.optionSettingsN2Medium,
                binding.optionSettingsN2Low);
        bindFrequencySelection(settingsStore.getFrequencyMask(3),
                binding.optionSettingsN3High, binding.optionSettingsN3Medium,
                binding.optionSettingsN3Low);

        binding.btnStudySettingsBack.setOnClickListener(view -> finish());
        binding.btnSettingsSave.setOnClickListener(view -> saveSettings());
        // Only the JLPT field saves on the Done key; returning true consumes that action, while
        // any other action falls through to the default handling.
        binding.inputSettingsJlptDaily.setOnEditorActionListener((view, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveSettings();
                return true;
            }
            return false;
        });
    }

    private void saveSettings() {
        // Both counts are parsed before any early return, so each field shows its own message in
        // one pass; kana accepts 1 to 20 and JLPT accepts 1 to 100, inclusive.
        Integer kanaDaily = parseCount(binding.inputSettingsKanaDaily.getText().toString(), 1, 20,
                binding.tvSettingsKanaError, R.string.study_settings_kana_range,
                R.string.study_settings_kana_invalid);
        Integer jlptDaily = parseCount(binding.inputSettingsJlptDaily.getText().toString(), 1, 100,
                binding.tvSettingsJlptError, R.string.study_settings_jlpt_range,
                R.string.study_settings_jlpt_invalid);
        int n1FrequencyMask = selectedFrequencyMask(binding.optionSettingsN1High,
                binding.optionSettingsN1Medium, binding.optionSettingsN1Low);
        int n2FrequencyMask = selectedFrequencyMask(binding.optionSettingsN2High,
                binding.optionSettingsN2Medium, binding.optionSettingsN2Low);
        int n3FrequencyMask = selectedFrequencyMask(binding.optionSettingsN3High,
                binding.optionSettingsN3Medium, binding.optionSettingsN3Low);
        // A mask of 0 means no band is ticked for that level, so each of the three levels needs at
        // least one checkbox set.
        boolean frequencyValid = n1FrequencyMask != 0 && n2FrequencyMask != 0
                && n3FrequencyMask != 0;
        binding.tvSettingsFrequencyError.setVisibility(
                frequencyValid ? View.GONE : View.VISIBLE);
        // Any invalid input hides a stale save status and skips the write; count errors were
        // already announced inside parseCount, so only the frequency error is announced here.
        if (kanaDaily == null || jlptDaily == null || !frequencyValid) {
            binding.tvSettingsSaveStatus.setVisibility(View.GONE);
            if (!frequencyValid) {
                binding.tvSettingsFrequencyError.announceForAccessibility(
                        binding.tvSettingsFrequencyError.getText());
            }
            return;
        }

        setSaving(true);
        // Cancelling the previous subscription means only the latest save reports a result.
        dispose(saveDisposable);
        // concatArray subscribes to the five writes in order and stops at the first error, so a
        // failure can leave earlier values written and later ones not; either outcome is posted to
        // the main handler before any view is touched.
        saveDisposable = Completable.concatArray(
                settingsStore.setKanaDailyNewCount(kanaDaily),
                settingsStore.setJlptDailyNewCount(jlptDaily),
                settingsStore.saveFrequencySelection(1,
                        n1FrequencyMask),
                settingsStore.saveFrequencySelection(2,
                        n2FrequencyMask),
                settingsStore.saveFrequencySelection(3,
                        n3FrequencyMask))
                .subscribe(
                        () -> mainHandler.post(() -> showSaveResult(true)),
                        error -> mainHandler.post(() -> showSaveResult(false)));
    }

    /**
     * Restores existing N1/N2/N3 selections from the persisted bit mask
     * (1 = high, 2 = medium, 4 = low).
     */
    private void bindFrequencySelection(int mask, CheckBox high, CheckBox medium,
            CheckBox low) {
        high.setChecked((mask & 1) != 0);
        medium.setChecked((mask & 2) != 0);
        low.setChecked((mask & 4) != 0);
    }

    /**
     * Rebuilds the same bit layout that bindFrequencySelection reads; for example, high and low
     * ticked gives 1 | 4 = 5, and nothing ticked gives 0.
     */
    private int selectedFrequencyMask(CheckBox high, CheckBox medium, CheckBox low) {
        int mask = 0;
        if (high.isChecked()) {
            mask |= 1;
        }
        if (medium.isChecked()) {
            mask |= 2;
        }
        if (low.isChecked()) {
            mask |= 4;
        }
        return mask;
    }

    /**
     * Returns the parsed count, or null after showing an error. Blank or null input shows the
     * required message, while text that is not an int (including values beyond int range) or that
     * lies outside minimum..maximum shows invalidText. For example, " 15 " trims to 15 and passes
     * the kana range, while "0" fails it. On success the error view is reset to normalText in
     * green.
     */
    private Integer parseCount(String value, int minimum, int maximum, TextView errorView,
            int normalText, int invalidText) {
        String trimmed = value == null ? "" : value.trim();
        if (trimmed.isEmpty()) {
            showValidationError(errorView, R.string.study_settings_required);
            return null;
        }
        try {
            int parsed = Integer.parseInt(trimmed);
            if (parsed < minimum || parsed > maximum) {
                showValidationError(errorView, invalidText);
                return null;
            }
            errorView.setText(normalText);
            errorView.setTextColor(ContextCompat.getColor(this, R.color.study_settings_green));
            return parsed;
        } catch (NumberFormatException ignored) {
            showValidationError(errorView, invalidText);
            return null;
        }
    }

    /**
     * Shows the message in the error colour and announces it, so screen-reader users hear why the
     * save was refused.
     */
    private void showValidationError(TextView errorView, int messageResId) {
        errorView.setText(messageResId);
        errorView.setTextColor(ContextCompat.getColor(this, R.color.study_settings_error));
        errorView.announceForAccessibility(getString(messageResId));
    }

    /**
     * Locks or unlocks every input and the save button so values can't change while the chain is
     * writing them; starting a save also hides the previous status line.
     */
    private void setSaving(boolean saving) {
        binding.btnSettingsSave.setEnabled(!saving);
        binding.inputSettingsKanaDaily.setEnabled(!saving);
        binding.inputSettingsJlptDaily.setEnabled(!saving);
        setFrequencyControlsEnabled(!saving);
        binding.btnSettingsSave.setText(saving
                ? R.string.study_settings_saving : R.string.study_settings_save);
        if (saving) {
            binding.tvSettingsSaveStatus.setVisibility(View.GONE);
        }
    }

    private void setFrequencyControlsEnabled(boolean enabled) {
        binding.optionSettingsN1High.setEnabled(enabled);
        binding.optionSettingsN1Medium.setEnabled(enabled);
        binding.optionSettingsN1Low.setEnabled(enabled);
        binding.optionSettingsN2High.setEnabled(enabled);
        binding.optionSettingsN2Medium.setEnabled(enabled);
        binding.optionSettingsN2Low.setEnabled(enabled);
        binding.optionSettingsN3High.setEnabled(enabled);
        binding.optionSettingsN3Medium.setEnabled(enabled);
        binding.optionSettingsN3Low.setEnabled(enabled);
    }

    /**
     * binding is null once onDestroy has run, so a result that still arrives then is ignored;
     * otherwise the form is unlocked and the outcome is shown in green or in the error colour and
     * announced.
     */
    private void showSaveResult(boolean success) {
        if (binding == null) {
            return;
        }
        setSaving(false);
        binding.tvSettingsSaveStatus.setText(success
                ? R.string.study_settings_saved : R.string.study_settings_save_failed);
        binding.tvSettingsSaveStatus.setTextColor(ContextCompat.getColor(this,
                success ? R.color.study_settings_green : R.color.study_settings_error));
        binding.tvSettingsSaveStatus.setVisibility(View.VISIBLE);
        binding.tvSettingsSaveStatus.announceForAccessibility(
                binding.tvSettingsSaveStatus.getText());
    }

    @Override
    protected void onDestroy() {
        // Removing queued posts first stops a pending showSaveResult from running after the views
        // are released.
        mainHandler.removeCallbacksAndMessages(null);
        dispose(saveDisposable); saveDisposable = null;
        binding = null;
        super.onDestroy();
    }

    /**
     * Accepts null and skips disposables that are already disposed.
     */
    private static void dispose(@Nullable Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }
}
