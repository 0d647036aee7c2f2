/*
 * Lets the user set a study plan for one word book, choosing a daily new-word count and a number
 * of days, previewing the finish date and saving the result. onCreate resolves the book from the
 * intent extras and finishes at once if the book is unknown. It seeds both choices from a saved
 * plan for the same book, or otherwise from the stored daily count and a default of four days,
 * then wires the two pickers. The fields selectedDailyCount, selectedDays and completionAt are
 * kept in step by the picker listeners. Confirming runs three store writes in sequence and then
 * returns RESULT_OK.
 */
package com.jx.jzjlptlearn.home.study.ui.plan;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityStudyPlanSettingsBinding;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.plan.StudyPlanDurationPolicy;
import com.jx.jzjlptlearn.home.study.settings.StudySettingsStore;
import com.jx.jzjlptlearn.home.study.ui.StudyUiSchedulers;
import com.jx.jzjlptlearn.home.study.wordbook.StudyWordBookAdapter;
import com.jx.jzjlptlearn.home.study.wordbook.WordBookCatalog;
import com.jx.jzjlptlearn.home.study.wordbook.WordBookDefinition;

import io.reactivex.Completable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

public final class StudyPlanSettingsActivity extends AppCompatActivity {
    private static final String EXTRA_PREFIX = "com.jx.jzjlptlearn.home.study.ui.plan.";
    private static final String EXTRA_BOOK_ID = EXTRA_PREFIX + "BOOK_ID";
    private static final String EXTRA_TOTAL_COUNT = EXTRA_PREFIX + "TOTAL_COUNT";
    private static final String EXTRA_LEARNED_COUNT = EXTRA_PREFIX + "LEARNED_COUNT";
    /**
     * The daily-count picker shows these values by position, so picker index i means
     * RECOMMENDED_DAILY_COUNTS[i]; clampDailyCount snaps any other stored count to one of them.
     */
    private static final int[] RECOMMENDED_DAILY_COUNTS = {5, 10, 15, 20, 25, 30};
    private static final int DEFAULT_PLAN_DAYS = 4;
    private static final int MIN_PLAN_DAYS = 1;

    /**
     * Negative counts are floored to zero here, but the book id is passed on unchecked; onCreate
     * checks it against the catalog.
     */
    public static Intent createIntent(Context context, String bookId,
                                      int totalCount, int learnedCount) {
        return new Intent(context, StudyPlanSettingsActivity.class)
                .putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(EXTRA_TOTAL_COUNT, Math.max(0, totalCount))
                .putExtra(EXTRA_LEARNED_COUNT, Math.max(0, learnedCount));
    }

    private ActivityStudyPlanSettingsBinding binding;
    private StudySettingsStore settingsStore;
    private WordBookDefinition book;
    private Disposable saveDisposable;
    private int selectedDailyCount;
    private int selectedDays;
    private int totalCount;
    private int learnedCount;
    /**
     * Set by updatePlanPreview and saved unchanged, so the stored date is based on the time of the
     * last preview, not the time the save is pressed.
     */
    private long completionAt;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setStatusBarColor(Color.parseColor("#BEDCC3"));
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        // A missing or unknown id finishes before the layout is inflated, so binding stays null;
        // onDestroy only clears fields and works in that state.
        book = WordBookCatalog.findById(getIntent().getStringExtra(EXTRA_BOOK_ID));
        if (book == null) {
            finish();
            return;
        }

        totalCount = Math.max(0, getIntent().getIntExtra(EXTRA_TOTAL_COUNT, 0));
        // Learned count is capped at the total, e.g. total 100 with learned 130 gives 100.
        learnedCount = Math.min(
                totalCount,
                Math.max(0, getIntent().getIntExtra(EXTRA_LEARNED_COUNT, 0)));
        binding = ActivityStudyPlanSettingsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        settingsStore = StudyFeatureGraph.get(this).getSettingsStore();
        StudySettingsStore.StudyPlan existingPlan = settingsStore.getStudyPlan();
        // A saved plan is reused only when it belongs to this book; a plan for another book falls
        // back to the global daily count and DEFAULT_PLAN_DAYS.
        boolean hasExistingPlan = existingPlan != null
                && book.getBookId().equals(existingPlan.getBookId());
        selectedDailyCount = hasExistingPlan
                ? existingPlan.getDailyCount()
                : settingsStore.getJlptDailyNewCount();
        selectedDailyCount = clampDailyCount(selectedDailyCount);
        // The days left on the saved plan are clamped to 1 through the maximum allowed for the
        // chosen count, so an overdue plan still opens with at least one day.
        selectedDays = hasExistingPlan
                ? clampPlanDays(
                StudyPlanDurationPolicy.remainingDaysUntil(
                        System.currentTimeMillis(),
                        existingPlan.getCompletionAt()
                ),
                selectedDailyCount
        )
                : DEFAULT_PLAN_DAYS;
        bindBook();
        configurePlanPickers();

        binding.btnPlanSettingsBack.setOnClickListener(view -> finish());
        binding.btnPlanSettingsReset.setOnClickListener(view -> resetPlan());
        binding.btnPlanSettingsChangeBook.setOnClickListener(
                view -> openBookPicker());
        binding.btnPlanSettingsConfirm.setOnClickListener(view -> savePlan());
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings back an existing picker instance in the task instead of
     * stacking a new one, and this screen finishes so the picker is in front.
     */
    private void openBookPicker() {
        startActivity(StudyPlanBookPickerActivity.createIntent(this)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        finish();
    }

    private void bindBook() {
        binding.imagePlanSettingsBook.setImageResource(
                StudyWordBookAdapter.coverResource(book));
        binding.tvPlanSettingsBookTitle.setText(book.getName());
        binding.tvPlanSettingsBookTotal.setText(
                getString(R.string.study_plan_settings_book_total, totalCount));
        binding.tvPlanSettingsBookProgress.setText(
                getString(R.string.study_plan_settings_progress,
                learnedCount,
                totalCount));
    }

    /**
     * The daily-count value must be set before updateDayPickerRange, because the day range and the
     * clamping of selectedDays depend on selectedDailyCount; a count change then rebuilds the day
     * range before the preview is refreshed.
     */
    private void configurePlanPickers() {
        binding.pickerPlanDailyCount.setMinValue(0);
        binding.pickerPlanDailyCount.setMaxValue(
                RECOMMENDED_DAILY_COUNTS.length - 1);
        binding.pickerPlanDailyCount.setDisplayedValues(dailyCountLabels());
        binding.pickerPlanDailyCount.setWrapSelectorWheel(false);
        binding.pickerPlanDailyCount.setValue(dailyCountIndex(selectedDailyCount));
        updateDayPickerRange();
        binding.pickerPlanDailyCount.setOnValueChangedListener(
                (picker, oldValue, newValue) -> {
                    selectedDailyCount = RECOMMENDED_DAILY_COUNTS[newValue];
                    updateDayPickerRange();
                    updatePlanPreview();
                });
        binding.pickerPlanDays.setOnValueChangedListener(
                (picker, oldValue, newValue) -> {
                    selectedDays = newValue;
                    updatePlanPreview();
                });
        updatePlanPreview();
    }

    /**
     * Old labels are cleared before the range changes so the picker never indexes a label array
     * sized for the previous, possibly larger, range; the new labels are set after the range.
     */
    private void updateDayPickerRange() {
        int maximum = StudyPlanDurationPolicy.maxSelectableDaysFor(selectedDailyCount);
        // Days are clamped before setValue, e.g. with a maximum of 3 a current choice of 4 becomes
        // 3 and the wheel shows 3.
        selectedDays = clampPlanDays(selectedDays, selectedDailyCount);
        binding.pickerPlanDays.setDisplayedValues(null);
        binding.pickerPlanDays.setMinValue(MIN_PLAN_DAYS);
        binding.pickerPlanDays.setMaxValue(maximum);
        binding.pickerPlanDays.setDisplayedValues(dayLabels(maximum));
        binding.pickerPlanDays.setWrapSelectorWheel(false);
        binding.pickerPlanDays.setValue(selectedDays);
    }

    private void updatePlanPreview() {
        // The finish date is today plus selectedDays calendar days.
        completionAt = completionAt(System.currentTimeMillis(), selectedDays);
        binding.tvPlanSettingsCompletion.setText(getString(
                R.string.study_plan_settings_completion,
                formatDate(completionAt)));
        binding.pickerPlanDailyCount.setContentDescription(getString(
                R.string.study_plan_settings_daily_picker_description,
                selectedDailyCount));
        binding.pickerPlanDays.setContentDescription(getString(
                R.string.study_plan_settings_days_picker_description,
                selectedDays));
    }

    private void savePlan() {
        persistPlan();
    }

    private void resetPlan() {
        // 20 is one of the offered counts, so the clamp returns it unchanged; the picker index is
        // moved before the day range is rebuilt so the range matches the new count.
        selectedDailyCount = clampDailyCount(20);
        selectedDays = DEFAULT_PLAN_DAYS;
        binding.pickerPlanDailyCount.setValue(dailyCountIndex(selectedDailyCount));
        updateDayPickerRange();
        updatePlanPreview();
        Toast.makeText(
                getApplicationContext(),
                getString(
                        R.string.study_plan_settings_reset_success,
                        selectedDailyCount,
                        selectedDays),
                Toast.LENGTH_SHORT).show();
    }

    /**
     * Controls are disabled first so a second tap cannot start another save, and any earlier save
     * still in flight is cancelled.
     */
    private void persistPlan() {
        setSaving(true);
        dispose(saveDisposable);
        StudySettingsStore.SelectionSnapshot selectionSnapshot =
                settingsStore.getSelectionSnapshot();
        // Theme books write no selection; other books keep the stored frequency masks and kana
        // mode and replace only the level with the book's level.
        Completable selectionWrite = book.isTheme()
                ? Completable.complete()
                : settingsStore.saveSelectionSnapshot(
                new StudySettingsStore.SelectionSnapshot(
                        book.getLevel(),
                        selectionSnapshot.getN1FrequencyMask(),
                        selectionSnapshot.getN2FrequencyMask(),
                        selectionSnapshot.getN3FrequencyMask(),
                        selectionSnapshot.getKanaStudyMode()
                )
        );
        // concatArray subscribes to each write only after the previous one completes, so the daily
        // count, then the selection, then the plan are written, and an error stops the later
        // writes.
        saveDisposable = Completable.concatArray(
                settingsStore.setJlptDailyNewCount(selectedDailyCount),
                selectionWrite,
                settingsStore.saveStudyPlan(
                        book.getBookId(),
                        selectedDailyCount,
                        totalCount,
                        learnedCount,
                        completionAt
                )
        )
                .observeOn(StudyUiSchedulers.main())
                .subscribe(() -> {
                    setResult(RESULT_OK);
                    finish();
                }, error -> {
                    // Guards against a failure delivered after onDestroy has cleared binding.
                    if (binding == null) {
                        return;
                    }
                    // On failure, controls are enabled again and the error text from the layout is
                    // shown and read out to accessibility services.
                    setSaving(false);
                    binding.tvPlanSettingsError.setVisibility(View.VISIBLE);
                    binding.tvPlanSettingsError.announceForAccessibility(
                            binding.tvPlanSettingsError.getText());
                });
    }

    /**
     * The error text is hidden only when a save starts; setSaving(false) after a failure leaves it
     * visible.
     */
    private void setSaving(boolean saving) {
        binding.btnPlanSettingsConfirm.setEnabled(!saving);
        binding.btnPlanSettingsReset.setEnabled(!saving);
        binding.btnPlanSettingsChangeBook.setEnabled(!saving);
        binding.btnPlanSettingsConfirm.setAlpha(saving ? 0.65f : 1f);
        binding.btnPlanSettingsReset.setAlpha(saving ? 0.55f : 1f);
        binding.btnPlanSettingsChangeBook.setAlpha(saving ? 0.55f : 1f);
        binding.btnPlanSettingsConfirm.setText(saving
                ? R.string.study_plan_settings_saving
                : R.string.study_plan_settings_confirm);
        binding.pickerPlanDailyCount.setEnabled(!saving);
        binding.pickerPlanDays.setEnabled(!saving);
        if (saving) {
            binding.tvPlanSettingsError.setVisibility(View.GONE);
        }
    }

    /**
     * Adding to DAY_OF_YEAR carries into the next year, e.g. 30 December plus 4 days gives 3
     * January; negative day counts add nothing.
     */
    private static long completionAt(long nowMillis, int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(nowMillis);
        calendar.add(Calendar.DAY_OF_YEAR, Math.max(0, days));
        return calendar.getTimeInMillis();
    }

    private static String formatDate(long timestamp) {
        // Uses a Chinese year-month-day pattern in the device's default time zone; a new formatter
        // is made on each call.
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA);
        return format.format(timestamp);
    }

    /**
     * Returns the closest offered value, keeping the earlier one when a later value is not
     * strictly closer; e.g. 12 gives 10 (distance 2 against 3 for 15), 0 gives 5 and 100 gives 30.
     */
    private static int clampDailyCount(int dailyCount) {
        int nearest = RECOMMENDED_DAILY_COUNTS[0];
        for (int value : RECOMMENDED_DAILY_COUNTS) {
            if (Math.abs(value - dailyCount) < Math.abs(nearest - dailyCount)) {
                nearest = value;
            }
        }
        return nearest;
    }

    /**
     * Result lies in MIN_PLAN_DAYS through the policy maximum for the count; if that maximum were
     * below 1, the lower bound wins and 1 is returned.
     */
    private static int clampPlanDays(int days, int dailyCount) {
        return Math.max(
                MIN_PLAN_DAYS,
                Math.min(
                        StudyPlanDurationPolicy.maxSelectableDaysFor(dailyCount),
                        days
                )
        );
    }

    /**
     * A count not in the array maps to index 0, the 5-per-day entry; callers pass clamped counts.
     */
    private static int dailyCountIndex(int dailyCount) {
        for (int index = 0; index < RECOMMENDED_DAILY_COUNTS.length; index++) {
            if (RECOMMENDED_DAILY_COUNTS[index] == dailyCount) {
                return index;
            }
        }
        return 0;
    }

    private String[] dailyCountLabels() {
        String[] labels = new String[RECOMMENDED_DAILY_COUNTS.length];
        for (int index = 0; index < labels.length; index++) {
            labels[index] = getString(
                    R.string.study_plan_settings_daily_value,
                    RECOMMENDED_DAILY_COUNTS[index]);
        }
        return labels;
    }

    /**
     * One label per selectable day, so the array length is maximumDays minus MIN_PLAN_DAYS plus 1;
     * with a maximum of 7 the array holds 7 labels, index 0 being 1 day.
     */
    private String[] dayLabels(int maximumDays) {
        String[] labels =
                new String[maximumDays - MIN_PLAN_DAYS + 1];
        for (int days = MIN_PLAN_DAYS; days <= maximumDays; days++) {
            labels[days - MIN_PLAN_DAYS] = getString(
                    R.string.study_plan_settings_days_value,
                    days);
        }
        return labels;
    }

    /**
     * Accepts null and skips subscriptions that are already disposed.
     */
    private static void dispose(Disposable disposable) {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        // Cancelling the pending save before binding is cleared means no success or error callback
        // runs for this instance afterwards.
        dispose(saveDisposable);
        saveDisposable = null;
        binding = null;
        super.onDestroy();
    }

}
