/*
 * Shows the kana table from four sources that load together: the repository's kana characters,
 * KanaCatalog section entries, progress rows for both scripts and the progress summaries. Each
 * resume starts a new load. The result is kept as a TableData snapshot in data. Switching the
 * script tab or section only redraws that snapshot and does not reload. The study mode radio
 * starts from the settings store and is read only when Start is tapped. Loading, content and error
 * are mutually exclusive views switched by showState.
 */
package com.jx.jzjlptlearn.home.study.ui.kana;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityStudyKanaTableBinding;
import com.jx.jzjlptlearn.home.databinding.ItemStudyKanaCellBinding;
import com.jx.jzjlptlearn.home.study.StudyFeatureGraph;
import com.jx.jzjlptlearn.home.study.data.content.KanaCharacterEntity;
import com.jx.jzjlptlearn.home.study.data.user.KanaProgressEntity;
import com.jx.jzjlptlearn.home.study.learning.core.KanaStudyMode;
import com.jx.jzjlptlearn.home.study.learning.progress.StudyProgressSummary;
import com.jx.jzjlptlearn.home.study.model.KanaScriptType;
import com.jx.jzjlptlearn.home.study.ui.StudyUiSchedulers;
import com.jx.jzjlptlearn.home.study.ui.kana.handwriting.KanaHandwritingActivity;
import com.jx.jzjlptlearn.home.study.ui.learning.StudySessionActivity;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Kana table: one section (seion, dakuon, yoon) of the kana grid in hiragana, katakana or both,
 * each cell with its learning status, the progress per script, the study mode with Start, and the
 * handwriting entry. It reloads on every resume, so a finished round shows at once.
 */
public final class KanaTableActivity extends AppCompatActivity {

    /**
     * Sets only which script the grid shows; it is independent of the study mode radio, which
     * decides what Start opens.
     */
    private enum Script {
        HIRAGANA,
        KATAKANA,
        COMPARE
    }

    private ActivityStudyKanaTableBinding binding;
    /**
     * Holds the one load subscription. It is cleared at the start of each load and in onDestroy.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private StudyFeatureGraph graph;
    /**
     * Null until the first successful load, and render returns at once while it is null.
     */
    private TableData data;
    private Script script = Script.HIRAGANA;
    /**
     * Holds SEION, DAKUON or YOON and is compared with the value sectionOf returns.
     */
    private String section = "SEION";

    public static Intent createIntent(@NonNull Context context) {
        return new Intent(context, KanaTableActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStudyKanaTableBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        graph = StudyFeatureGraph.get(this);
        KanaStudyMode mode = graph.getSettingsStore().getKanaStudyMode();
        // KATAKANA and MIXED have their own buttons; any other mode checks hiragana.
        binding.kanaModeGroup.check(mode == KanaStudyMode.KATAKANA ? R.id.kana_mode_katakana
                : mode == KanaStudyMode.MIXED ? R.id.kana_mode_mixed : R.id.kana_mode_hiragana);
        binding.btnKanaBack.setOnClickListener(v -> finish());
        binding.btnKanaRetry.setOnClickListener(v -> load());
        binding.kanaTabHiragana.setOnClickListener(v -> selectScript(Script.HIRAGANA));
        binding.kanaTabKatakana.setOnClickListener(v -> selectScript(Script.KATAKANA));
        binding.kanaTabCompare.setOnClickListener(v -> selectScript(Script.COMPARE));
        binding.kanaSectionSeion.setOnClickListener(v -> selectSection("SEION"));
        binding.kanaSectionDakuon.setOnClickListener(v -> selectSection("DAKUON"));
        binding.kanaSectionYoon.setOnClickListener(v -> selectSection("YOON"));
        // In COMPARE mode handwriting opens in hiragana, since only KATAKANA selects katakana.
        binding.btnKanaHandwriting.setOnClickListener(v -> startActivity(KanaHandwritingActivity.createIntent(
                this, script == Script.KATAKANA ? KanaScriptType.KATAKANA : KanaScriptType.HIRAGANA)));
        binding.btnKanaStart.setOnClickListener(v -> startActivity(
                StudySessionActivity.createKanaIntent(this, checkedMode())));
        // Marks the default tabs now. The grid waits for the load that onResume starts.
        updateTabs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading on every resume also picks up progress changed on the session or detail
        // screens.
        load();
    }

    @Override
    protected void onDestroy() {
        // Disposing a pending load keeps its callbacks from running after the activity is gone.
        disposables.clear();
        binding = null;
        super.onDestroy();
    }

    private void load() {
        // Clearing first cancels any load still running, for example after a retry tap during
        // loading, so only the newest result reaches render.
        disposables.clear();
        showState(binding.kanaLoading);
        // now is read once and shared by the summaries query and TableData, so the due labels and
        // the counts judge against the same moment.
        long now = System.currentTimeMillis();
        // The catalog read is deferred until zip subscribes, and it runs on the io scheduler.
        Single<Map<String, KanaCatalog.Entry>> catalog =
                Single.fromCallable(() -> KanaCatalog.load(this)).subscribeOn(Schedulers.io());
        // The characters load first because their ids are needed for the progress query. zip then
        // combines the catalog, the progress rows for both scripts and the summaries, and it fails
        // as a whole if any one of them fails.
        disposables.add(graph.getRepository().getKanaCharacters()
                .flatMap(characters -> Single.zip(
                        catalog,
                        graph.getRepository().getKanaProgressByIds(idsOf(characters),
                                Arrays.asList(KanaScriptType.HIRAGANA, KanaScriptType.KATAKANA)),
                        graph.getProgressService().getKanaProgress(now),
                        (entries, progress, summaries) ->
                                new TableData(characters, entries, progress, summaries, now)))
                .observeOn(StudyUiSchedulers.main())
                .subscribe(loaded -> {
                    // binding is null after onDestroy, so a late result is dropped.
                    if (binding == null) return;
                    data = loaded;
                    render();
                    showState(binding.kanaContent);
                }, error -> {
                    // The error view has the retry button, which calls load again.
                    if (binding != null) showState(binding.kanaError);
                }));
    }

    private void selectScript(Script selected) {
        script = selected;
        updateTabs();
        render();
    }

    private void selectSection(String selected) {
        section = selected;
        updateTabs();
        render();
    }

    private void updateTabs() {
        binding.kanaTabHiragana.setSelected(script == Script.HIRAGANA);
        binding.kanaTabKatakana.setSelected(script == Script.KATAKANA);
        binding.kanaTabCompare.setSelected(script == Script.COMPARE);
        binding.kanaSectionSeion.setSelected("SEION".equals(section));
        binding.kanaSectionDakuon.setSelected("DAKUON".equals(section));
        binding.kanaSectionYoon.setSelected("YOON".equals(section));
    }

    private void render() {
        if (data == null) return;
        // Any summary that is not hiragana is written to the katakana line.
        for (StudyProgressSummary summary : data.summaries) {
            boolean hiragana = KanaScriptType.HIRAGANA.equals(summary.getScriptType());
            TextView view = hiragana ? binding.tvKanaHiraganaProgress : binding.tvKanaKatakanaProgress;
            view.setText(getString(hiragana ? R.string.study_kana_table_hiragana_progress
                            : R.string.study_kana_table_katakana_progress,
                    summary.getLearnedCount(), summary.getTotalCount()));
        }
        // The grid is rebuilt from scratch on every render.
        binding.kanaGridRows.removeAllViews();
        LinearLayout row = null;
        String rowName = null;
        for (KanaCharacterEntity character : data.characters) {
            // Characters outside the selected section are skipped. A character with no catalog
            // entry counts as seion.
            if (!section.equals(sectionOf(data.entries.get(character.getKanaId())))) continue;
            // Kana of one row of the table (a, ka, kya...) share a line, in sort order.
            if (row == null || !character.getRowName().equals(rowName)) {
                // A new line starts whenever the row name differs from the previous shown
                // character's, so the characters of one row must be adjacent in the list to share
                // a line.
                row = new LinearLayout(this);
                binding.kanaGridRows.addView(row);
                rowName = character.getRowName();
            }
            // The cell is inflated straight into the current row line.
            ItemStudyKanaCellBinding cell = ItemStudyKanaCellBinding.inflate(getLayoutInflater(), row, true);
            String hiraganaStatus = statusLabel(character, KanaScriptType.HIRAGANA);
            String katakanaStatus = statusLabel(character, KanaScriptType.KATAKANA);
            if (script == Script.COMPARE) {
                cell.tvKanaCellMain.setText(character.getHiragana() + " " + character.getKatakana());
                cell.tvKanaCellStatus.setText(getString(
                        R.string.study_kana_table_compare_status, hiraganaStatus, katakanaStatus));
            } else {
                boolean katakana = script == Script.KATAKANA;
                cell.tvKanaCellMain.setText(katakana ? character.getKatakana() : character.getHiragana());
                cell.tvKanaCellStatus.setText(katakana ? katakanaStatus : hiraganaStatus);
            }
            cell.tvKanaCellSecondary.setText(character.getRomaji());
            // The id is copied into a local so the click listener keeps this character's id.
            String kanaId = character.getKanaId();
            cell.kanaCellRoot.setOnClickListener(v ->
                    startActivity(KanaDetailActivity.createIntent(this, kanaId)));
        }
        // row stays null only when no character matched the section, so the empty view shows while
        // the progress lines stay filled.
        binding.kanaEmpty.setVisibility(row == null ? View.VISIBLE : View.GONE);
    }

    /** Same rule as the detail page: new, then due, then mastered, else learning. */
    private String statusLabel(KanaCharacterEntity character, String scriptType) {
        // The key is built as in TableData; no row for this script means the label is new.
        KanaProgressEntity progress = data.progress.get(character.getKanaId() + "/" + scriptType);
        if (progress == null || "NEW".equals(progress.getStatus())) {
            return getString(R.string.study_kana_status_new);
        }
        // Due is checked before mastered, so a mastered kana whose nextReviewAt is at or before
        // now shows as due; nextReviewAt equal to now counts as due.
        if (progress.getNextReviewAt() <= data.now) {
            return getString(R.string.study_kana_status_due);
        }
        if ("MASTERED".equals(progress.getStatus())) {
            return getString(R.string.study_kana_status_mastered);
        }
        return getString(R.string.study_kana_status_learning);
    }

    /** A kana missing from the catalog, or with another section, counts as seion. */
    private static String sectionOf(KanaCatalog.Entry entry) {
        // A null entry or any section value other than DAKUON or YOON gives SEION.
        String value = entry == null ? "" : entry.getSection();
        return "DAKUON".equals(value) || "YOON".equals(value) ? value : "SEION";
    }

    private KanaStudyMode checkedMode() {
        // With no button checked the id is -1, which falls through to hiragana.
        int checked = binding.kanaModeGroup.getCheckedRadioButtonId();
        if (checked == R.id.kana_mode_katakana) return KanaStudyMode.KATAKANA;
        if (checked == R.id.kana_mode_mixed) return KanaStudyMode.MIXED;
        return KanaStudyMode.HIRAGANA;
    }

    private void showState(View visible) {
        // Exactly one of the three views is visible after each call.
        binding.kanaLoading.setVisibility(visible == binding.kanaLoading ? View.VISIBLE : View.GONE);
        binding.kanaContent.setVisibility(visible == binding.kanaContent ? View.VISIBLE : View.GONE);
        binding.kanaError.setVisibility(visible == binding.kanaError ? View.VISIBLE : View.GONE);
    }

    private static List<String> idsOf(List<KanaCharacterEntity> characters) {
        // The ids keep the order of the character list.
        List<String> ids = new ArrayList<>();
        for (KanaCharacterEntity character : characters) ids.add(character.getKanaId());
        return ids;
    }

    /**
     * Snapshot of one load, which render and statusLabel read until the next successful load
     * replaces it.
     */
    private static final class TableData {
        private final List<KanaCharacterEntity> characters;
        private final Map<String, KanaCatalog.Entry> entries;
        /** Keyed by kanaId + "/" + script type. */
        private final Map<String, KanaProgressEntity> progress = new HashMap<>();
        private final List<StudyProgressSummary> summaries;
        /**
         * The moment the load started, used for every due check.
         */
        private final long now;

        private TableData(List<KanaCharacterEntity> characters, Map<String, KanaCatalog.Entry> entries,
                          List<KanaProgressEntity> progress, List<StudyProgressSummary> summaries, long now) {
            this.characters = characters;
            this.entries = entries;
            // If two rows share a kana id and script, the later one replaces the earlier.
            for (KanaProgressEntity item : progress) {
                this.progress.put(item.getKanaId() + "/" + item.getScriptType(), item);
            }
            this.summaries = summaries;
            this.now = now;
        }
    }
}
