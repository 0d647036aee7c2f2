/*
 * Shows a tabbed list of exam papers built from a question catalog that onCreate loads once on a
 * background thread. loadCatalog hands the catalog to the UI thread, where buildPapers assembles
 * the hot list and renderSelectedCategory fills the adapter for whichever tab is checked; until
 * then showCatalogLoading keeps the list hidden behind a loading message. Each tab maps to a
 * category label, then to a catalog level key, and the level decides whether the J.TEST, JLPT or
 * domestic factory builds each per-year paper, with its badge, title and progress status read from
 * ExamSessionStore. Tapping a paper passes a premium gate and then opens the overview by
 * publication year or by exam round. onResume rebuilds the papers so status labels follow sessions
 * that changed while another screen was on top.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityExamLibraryBinding;
import com.jx.jzjlptlearn.home.study.access.StudyFeatureGate;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/** 试卷库页：支持热门、考研、高考和各级考试分类。 */
public final class ExamLibraryActivity extends AppCompatActivity {
    /**
     * Tab labels used as category keys and in summary text; the catalog level keys are separate
     * literals in levelForCategory and categoryForLevel, so changing a label here does not change
     * which level is queried.
     */
    private static final String CATEGORY_HOT = "热门";
    private static final String CATEGORY_N1 = "N1";
    private static final String CATEGORY_N2 = "N2";
    private static final String CATEGORY_N3 = "N3";
    private static final String CATEGORY_N4 = "N4";
    private static final String CATEGORY_N5 = "N5";
    private static final String CATEGORY_JTEST_AC = "A-C级";
    private static final String CATEGORY_JTEST_DE = "D-E级";
    private static final String CATEGORY_JTEST_FG = "F-G级";
    private static final String CATEGORY_GAOKAO = "高考";
    private static final String CATEGORY_POSTGRADUATE = "考研";
    private static final String CATEGORY_CJT4 = "四级";
    private static final String CATEGORY_CJT6 = "六级";
    private static final String CATEGORY_MAJOR = "专四";
    private static final String CATEGORY_MAJOR_8 = "专八";

    /**
     * Categories whose newest paper joins the hot list, in this order, after the single featured
     * J.TEST paper; each of them maps to a non-null level in levelForCategory.
     */
    private static final String[] HOT_RECOMMENDED_CATEGORIES = {
        CATEGORY_N1,
        CATEGORY_N2,
        CATEGORY_N3,
        CATEGORY_GAOKAO,
        CATEGORY_POSTGRADUATE,
        CATEGORY_CJT4,
        CATEGORY_CJT6
    };

    /**
     * Null before onCreate inflates it and again after onDestroy; the loader callback and
     * showCatalogLoading check it so late work on a destroyed screen does nothing.
     */
    private ActivityExamLibraryBinding binding;
    /**
     * Null until the background load delivers it; while null, renderSelectedCategory shows the
     * loading state and onResume skips its rebuild.
     */
    private JtestQuestionRepository.Catalog jtestCatalog;
    private ExamSessionStore sessionStore;
    /**
     * Hot list from buildPapers; starts empty and is rebuilt after loading and on each resume so
     * its status labels stay current.
     */
    private List<ExamPaperAdapter.Paper> papers = Collections.emptyList();
    /**
     * Starts on the hot tab, which has no level, so the first render lists the hot papers.
     */
    private String selectedCategory = CATEGORY_HOT;
    private ExamPaperAdapter adapter;

    public static Intent createIntent(Context context) {
        return new Intent(context, ExamLibraryActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyScreenStyle();
        binding = ActivityExamLibraryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Created before any paper is built, because every paper factory asks it for that paper's
        // status.
        sessionStore = new ExamSessionStore(this);

        adapter = new ExamPaperAdapter(getLayoutInflater(), this::openPaper);
        binding.listExamPapers.setLayoutManager(new LinearLayoutManager(this));
        binding.listExamPapers.setAdapter(adapter);
        // The list's own size does not depend on adapter content, so RecyclerView can skip
        // relayout of the list itself when items are replaced.
        binding.listExamPapers.setHasFixedSize(true);

        binding.btnExamLibraryBack.setOnClickListener(view -> finish());
        // Every tab change re-renders; categoryFor turns any id it does not list into the hot
        // category.
        binding.groupExamLibraryTabs.setOnCheckedChangeListener(
            (group, checkedId) -> selectCategory(categoryFor(checkedId)));

        // The list stays hidden behind the loading text until loadCatalog's callback renders the
        // first category.
        showCatalogLoading();
        loadCatalog();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Before the catalog arrives there is nothing to refresh; the first render then comes from
        // loadCatalog instead.
        if (binding == null || adapter == null || jtestCatalog == null) {
            return;
        }
        // Rebuilding re-reads each paper's status, so a paper finished in the exam screen shows
        // completed instead of in progress on return.
        papers = buildPapers(jtestCatalog);
        renderSelectedCategory();
    }

    private void openPaper(ExamPaperAdapter.Paper paper) {
        // When the gate returns false, no overview is opened.
        if (!StudyFeatureGate.allowOrOpenPay(this, paper.premium)) {
            return;
        }
        // Publication year takes precedence; the featured J.TEST paper carries year 0 and a
        // positive round, so it opens by round, and a paper with neither opens nothing.
        if (paper.publicationYear > 0) {
            startActivity(ExamOverviewActivity.createYearIntent(
                this, paper.title, paper.level, paper.publicationYear));
        } else if (paper.examRound > 0) {
            startActivity(ExamOverviewActivity.createRoundIntent(
                this, paper.title, paper.level, paper.examRound));
        }
    }

    private void applyScreenStyle() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.study_exam_library_status_bar));
        getWindow().setNavigationBarColor(
            ContextCompat.getColor(this, R.color.study_exam_library_navigation_bar));
        int flags = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        // The light navigation bar flag is only added on API 26 and above; older versions get only
        // the light status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        }
        getWindow().getDecorView().setSystemUiVisibility(flags);
    }

    private void selectCategory(String category) {
        selectedCategory = category;
        renderSelectedCategory();
    }

    private void renderSelectedCategory() {
        // A tab change before loading finishes just keeps the loading state; the load callback
        // renders the chosen tab later.
        if (jtestCatalog == null) {
            showCatalogLoading();
            return;
        }
        List<ExamPaperAdapter.Paper> listedPapers = new ArrayList<>();
        // Null for the hot tab, which shows the prebuilt papers and reports the number of papers
        // as its count.
        String level = levelForCategory(selectedCategory);
        int totalQuestions;
        if (level == null) {
            listedPapers.addAll(papers);
            totalQuestions = listedPapers.size();
        } else {
            Map<Integer, Integer> yearCounts = jtestCatalog.getQuestionCountsByPublicationYear(level);
            // Only the newest year in the map is free and every other year is premium; for example
            // counts {2019: 40, 2021: 35} make 2021 free and the 2019 paper premium. An empty map
            // lists no papers.
            int freePublicationYear = ExamMembershipPolicy.freePublicationYear(yearCounts);
            for (Map.Entry<Integer, Integer> entry : yearCounts.entrySet()) {
                int publicationYear = entry.getKey();
                boolean premium = publicationYear != freePublicationYear;
                if (isJtestLevel(level)) {
                    listedPapers.add(jtestYearPaper(level, publicationYear, entry.getValue(), premium));
                } else if (isJlptLevel(level)) {
                    List<JtestQuestionRepository.Question> yearQuestions =
                        jtestCatalog.getQuestionsForPublicationYear(level, publicationYear);
                    // Whether a year is a mock set is read from its first question only; a year
                    // with no questions counts as not mock.
                    boolean mockExam = !yearQuestions.isEmpty() && yearQuestions.get(0).isMock();
                    listedPapers.add(jlptYearPaper(
                        level, publicationYear, entry.getValue(), mockExam, premium));
                } else {
                    List<JtestQuestionRepository.Question> yearQuestions =
                        jtestCatalog.getQuestionsForPublicationYear(level, publicationYear);
                    boolean mockExam = !yearQuestions.isEmpty() && yearQuestions.get(0).isMock();
                    listedPapers.add(domesticYearPaper(
                        level, publicationYear, entry.getValue(), mockExam, premium));
                }
            }
            // For a level tab the summary count is the number of question sets with that level,
            // not the question total from the year map.
            totalQuestions = 0;
            for (JtestQuestionRepository.QuestionSet questionSet : jtestCatalog.getQuestionSets()) {
                if (level.equals(questionSet.getLevel())) {
                    totalQuestions++;
                }
            }
        }
        // Scrolling to the top keeps a new tab from opening at the previous tab's offset.
        adapter.replace(listedPapers);
        binding.listExamPapers.scrollToPosition(0);
        // With no papers the list hides and the empty text, set to the real empty message by
        // loadCatalog, shows instead.
        boolean empty = listedPapers.isEmpty();
        binding.listExamPapers.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.tvExamLibraryEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        if (level != null) {
            // The summary resource is chosen by level family; each receives the tab label, the set
            // count and the catalog metadata's count for the level.
            int summaryResId = isJtestLevel(level)
                ? R.string.study_exam_library_jtest_summary
                : isJlptLevel(level)
                    ? R.string.study_exam_library_jlpt_summary
                    : R.string.study_exam_library_domestic_summary;
            binding.tvExamLibrarySummary.setText(
                getString(summaryResId, selectedCategory, totalQuestions,
                    jtestCatalog.getMetadata().getCountForLevel(level)));
        } else {
            String section = CATEGORY_HOT.equals(selectedCategory)
                ? getString(R.string.study_exam_library_hot_section)
                : getString(R.string.study_exam_library_category_section, selectedCategory);
            // Summary for the hot tab, with the section text and the number of listed papers.
            binding.tvExamLibrarySummary.setText(
                getString(R.string.study_exam_library_summary, section, listedPapers.size()));
        }
    }

    private void loadCatalog() {
        // The catalog is read off the main thread; the result is applied on the UI thread, and a
        // callback that arrives after onDestroy returns at the binding check.
        new Thread(() -> {
            JtestQuestionRepository.Catalog catalog = JtestQuestionRepository.get(getApplicationContext());
            runOnUiThread(() -> {
                if (binding == null) {
                    return;
                }
                jtestCatalog = catalog;
                papers = buildPapers(catalog);
                // Replaces the loading text with the empty message before rendering, so an empty
                // category does not keep saying it is loading.
                binding.tvExamLibraryEmpty.setText(R.string.study_exam_library_empty);
                renderSelectedCategory();
            });
        }, "exam-catalog-loader").start();
    }

    private void showCatalogLoading() {
        if (binding == null) {
            return;
        }
        binding.listExamPapers.setVisibility(View.GONE);
        binding.tvExamLibraryEmpty.setText(R.string.study_exam_library_loading);
        binding.tvExamLibraryEmpty.setVisibility(View.VISIBLE);
    }

    /**
     * Maps the checked tab id to its category label; any id not listed here returns the hot
     * category.
     */
    private String categoryFor(int checkedId) {
        if (checkedId == R.id.btn_exam_tab_n1) {
            return CATEGORY_N1;
        }
        if (checkedId == R.id.btn_exam_tab_n2) {
            return CATEGORY_N2;
        }
        if (checkedId == R.id.btn_exam_tab_n3) {
            return CATEGORY_N3;
        }
        if (checkedId == R.id.btn_exam_tab_n4) {
            return CATEGORY_N4;
        }
        if (checkedId == R.id.btn_exam_tab_n5) {
            return CATEGORY_N5;
        }
        if (checkedId == R.id.btn_exam_tab_jtest_ac) {
            return CATEGORY_JTEST_AC;
        }
        if (checkedId == R.id.btn_exam_tab_jtest_de) {
            return CATEGORY_JTEST_DE;
        }
        if (checkedId == R.id.btn_exam_tab_jtest_fg) {
            return CATEGORY_JTEST_FG;
        }
        if (checkedId == R.id.btn_exam_tab_gaokao) {
            return CATEGORY_GAOKAO;
        }
        if (checkedId == R.id.btn_exam_tab_postgraduate) {
            return CATEGORY_POSTGRADUATE;
        }
        if (checkedId == R.id.btn_exam_tab_cjt4) {
            return CATEGORY_CJT4;
        }
        if (checkedId == R.id.btn_exam_tab_cjt6) {
            return CATEGORY_CJT6;
        }
        if (checkedId == R.id.btn_exam_tab_major) {
            return CATEGORY_MAJOR;
        }
        if (checkedId == R.id.btn_exam_tab_major_8) {
            return CATEGORY_MAJOR_8;
        }
        return CATEGORY_HOT;
    }

    /**
     * Returns the catalog level key for a tab label, or null for hot or unknown text; most keys
     * equal the label, while the J.TEST tabs drop the trailing "级" and the postgraduate tab
     * becomes "考研203".
     */
    private static String levelForCategory(String category) {
        if (CATEGORY_N1.equals(category)) {
            return "N1";
        }
        if (CATEGORY_N2.equals(category)) {
            return "N2";
        }
        if (CATEGORY_N3.equals(category)) {
            return "N3";
        }
        if (CATEGORY_N4.equals(category)) {
            return "N4";
        }
        if (CATEGORY_N5.equals(category)) {
            return "N5";
        }
        if (CATEGORY_JTEST_AC.equals(category)) {
            return "A-C";
        }
        if (CATEGORY_JTEST_DE.equals(category)) {
            return "D-E";
        }
        if (CATEGORY_JTEST_FG.equals(category)) {
            return "F-G";
        }
        if (CATEGORY_GAOKAO.equals(category)) {
            return "高考";
        }
        if (CATEGORY_POSTGRADUATE.equals(category)) {
            return "考研203";
        }
        if (CATEGORY_CJT4.equals(category)) {
            return "四级";
        }
        if (CATEGORY_CJT6.equals(category)) {
            return "六级";
        }
        if (CATEGORY_MAJOR.equals(category)) {
            return "专四";
        }
        if (CATEGORY_MAJOR_8.equals(category)) {
            return "专八";
        }
        return null;
    }

    /**
     * Inverse of levelForCategory, but an unknown level throws instead of returning null, so every
     * paper factory must be given one of these fourteen levels.
     */
    private static String categoryForLevel(String level) {
        if ("N1".equals(level)) {
            return CATEGORY_N1;
        }
        if ("N2".equals(level)) {
            return CATEGORY_N2;
        }
        if ("N3".equals(level)) {
            return CATEGORY_N3;
        }
        if ("N4".equals(level)) {
            return CATEGORY_N4;
        }
        if ("N5".equals(level)) {
            return CATEGORY_N5;
        }
        if ("A-C".equals(level)) {
            return CATEGORY_JTEST_AC;
        }
        if ("D-E".equals(level)) {
            return CATEGORY_JTEST_DE;
        }
        if ("F-G".equals(level)) {
            return CATEGORY_JTEST_FG;
        }
        if ("高考".equals(level)) {
            return CATEGORY_GAOKAO;
        }
        if ("考研203".equals(level)) {
            return CATEGORY_POSTGRADUATE;
        }
        if ("四级".equals(level)) {
            return CATEGORY_CJT4;
        }
        if ("六级".equals(level)) {
            return CATEGORY_CJT6;
        }
        if ("专四".equals(level)) {
            return CATEGORY_MAJOR;
        }
        if ("专八".equals(level)) {
            return CATEGORY_MAJOR_8;
        }
        throw new IllegalArgumentException("Unsupported exam level: " + level);
    }

    private List<ExamPaperAdapter.Paper> buildPapers(JtestQuestionRepository.Catalog catalog) {
        // Capacity fits one featured J.TEST paper plus one paper per hot category.
        List<ExamPaperAdapter.Paper> recommendedPapers =
            new ArrayList<>(HOT_RECOMMENDED_CATEGORIES.length + 1);
        // Only the first J.TEST set in the catalog's order becomes the featured paper; the loop
        // stops after it.
        for (JtestQuestionRepository.QuestionSet questionSet : catalog.getQuestionSets()) {
            if (isJtestLevel(questionSet.getLevel())) {
                recommendedPapers.add(jtestPaper(questionSet, true));
                break;
            }
        }
        for (String category : HOT_RECOMMENDED_CATEGORIES) {
            String level = levelForCategory(category);
            if (level == null) {
                continue;
            }
            // Hot papers are all built as free, whatever year they carry.
            ExamPaperAdapter.Paper latestPaper = latestYearPaper(catalog, level);
            if (latestPaper != null) {
                recommendedPapers.add(latestPaper);
            }
        }
        return recommendedPapers;
    }

    private ExamPaperAdapter.Paper latestYearPaper(
        JtestQuestionRepository.Catalog catalog,
        String level
    ) {
        // Takes the first entry in the map's iteration order as the year to show; an empty map
        // yields null and buildPapers skips the category.
        Map<Integer, Integer> yearCounts = catalog.getQuestionCountsByPublicationYear(level);
        if (yearCounts.isEmpty()) {
            return null;
        }
        Map.Entry<Integer, Integer> latestYear = yearCounts.entrySet().iterator().next();
        int publicationYear = latestYear.getKey();
        int questionCount = latestYear.getValue();
        List<JtestQuestionRepository.Question> yearQuestions =
            catalog.getQuestionsForPublicationYear(level, publicationYear);
        boolean mockExam = !yearQuestions.isEmpty() && yearQuestions.get(0).isMock();
        // JLPT levels are checked first, then J.TEST; any other level goes to the domestic
        // builder, which throws for levels it does not know.
        if (isJlptLevel(level)) {
            return jlptYearPaper(level, publicationYear, questionCount, mockExam, false);
        }
        if (isJtestLevel(level)) {
            return jtestYearPaper(level, publicationYear, questionCount, false);
        }
        return domesticYearPaper(level, publicationYear, questionCount, mockExam, false);
    }

    private ExamPaperAdapter.Paper jtestPaper(
        JtestQuestionRepository.QuestionSet questionSet,
        boolean featured
    ) {
        // Uses the size of the set's full question list as the count.
        return jtestPaper(questionSet, featured, questionSet.getQuestions().size());
    }

    private ExamPaperAdapter.Paper jtestPaper(
        JtestQuestionRepository.QuestionSet questionSet,
        boolean featured,
        int questionCount
    ) {
        // The status key is built from level and round, matching the round route openPaper takes
        // for this paper.
        String status = paperStatus(ExamSessionStore.roundPaperKey(
            questionSet.getLevel(), questionSet.getExamRound()));
        // Builds a title such as "J.TEST 第5回 A-C级公开真题精选" for round 5 at level A-C, and passes the
        // featured flag and its negation in two consecutive slots.
        return new ExamPaperAdapter.Paper(
            categoryForLevel(questionSet.getLevel()),
            questionSet.getLevel(),
            "J.TEST 第" + questionSet.getExamRound() + "回 "
                + questionSet.getLevel() + "级公开真题精选",
            "官网公开题",
            formatExamDate(questionSet.getExamDate()),
            questionCount,
            0,
            featured,
            !featured,
            jtestBadgeBackground(questionSet.getLevel()),
            jtestBadgeTextColor(questionSet.getLevel()),
            0,
            questionSet.getExamRound(),
            status
        );
    }

    private ExamPaperAdapter.Paper jtestYearPaper(
        String level,
        int publicationYear,
        int questionCount,
        boolean premium
    ) {
        // The status key is built from level and year, matching the year route openPaper takes for
        // this paper.
        String status = paperStatus(ExamSessionStore.yearPaperKey(level, publicationYear));
        return new ExamPaperAdapter.Paper(
            categoryForLevel(level),
            level,
            getString(
                R.string.study_exam_library_jtest_year_collection_title,
                publicationYear,
                level),
            "",
            "",
            questionCount,
            0,
            false,
            premium,
            jtestBadgeBackground(level),
            jtestBadgeTextColor(level),
            publicationYear,
            0,
            status
        );
    }

    private ExamPaperAdapter.Paper jlptYearPaper(
        String level,
        int publicationYear,
        int questionCount,
        boolean mockExam,
        boolean premium
    ) {
        // A mock set always gets the mock title; otherwise 2009 and 2018 each get their own title
        // resource and every other year gets the official one.
        String title = mockExam
            ? getString(
                R.string.study_exam_library_jlpt_mock_collection_title,
                publicationYear,
                level)
            : publicationYear == 2009
                ? getString(
                    R.string.study_exam_library_jlpt_example_collection_title,
                    publicationYear,
                    level)
                : publicationYear == 2018
                    ? getString(
                        R.string.study_exam_library_jlpt_second_collection_title,
                        publicationYear,
                        level)
            : getString(
                R.string.study_exam_library_jlpt_official_collection_title,
                publicationYear,
                level);
        String status = paperStatus(ExamSessionStore.yearPaperKey(level, publicationYear));
        // Minutes come from the question count through ExamDurationPolicy, whereas the J.TEST
        // builders pass 0 in that slot.
        ExamPaperAdapter.Paper paper = new ExamPaperAdapter.Paper(
            categoryForLevel(level),
            level,
            title,
            getString(mockExam
                ? R.string.study_exam_library_jlpt_mock_kind
                : R.string.study_exam_library_jlpt_official_kind),
            "",
            questionCount,
            ExamDurationPolicy.minutesForQuestionCount(questionCount),
            false,
            premium,
            jlptBadgeBackground(level),
            jlptBadgeTextColor(level),
            publicationYear,
            0,
            status
        );
        return paper;
    }

    private ExamPaperAdapter.Paper domesticYearPaper(
        String level,
        int publicationYear,
        int questionCount,
        boolean mockExam,
        boolean premium
    ) {
        // Throws for a level outside the six domestic keys, so only those may reach this factory.
        String examName = domesticExamName(level);
        String title = getString(mockExam
                ? R.string.study_exam_library_domestic_mock_collection_title
                : R.string.study_exam_library_domestic_official_collection_title,
            publicationYear,
            examName);
        String status = paperStatus(ExamSessionStore.yearPaperKey(level, publicationYear));
        // A mock domestic paper reuses the JLPT mock kind label; only the official kind has a
        // domestic string.
        ExamPaperAdapter.Paper paper = new ExamPaperAdapter.Paper(
            categoryForLevel(level),
            level,
            title,
            getString(mockExam
                ? R.string.study_exam_library_jlpt_mock_kind
                : R.string.study_exam_library_domestic_official_kind),
            "",
            questionCount,
            ExamDurationPolicy.minutesForQuestionCount(questionCount),
            false,
            premium,
            domesticBadgeBackground(level),
            domesticBadgeTextColor(level),
            publicationYear,
            0,
            status
        );
        return paper;
    }

    private String paperStatus(String paperKey) {
        // An unfinished session wins over a recorded attempt, so a paper being retaken after
        // completion shows in progress.
        if (sessionStore.hasSessionForPaper(paperKey)) {
            return getString(R.string.study_exam_library_in_progress);
        }
        if (sessionStore.hasAttemptForPaper(paperKey)) {
            return getString(R.string.study_exam_library_completed);
        }
        return getString(R.string.study_exam_library_not_started);
    }

    /**
     * Any level other than A-C or D-E, including an unknown one, gets the F-G badge.
     */
    private static int jtestBadgeBackground(String level) {
        if ("A-C".equals(level)) {
            return R.drawable.study_exam_library_badge_ac;
        }
        if ("D-E".equals(level)) {
            return R.drawable.study_exam_library_badge_de;
        }
        return R.drawable.study_exam_library_badge_fg;
    }

    private static int jtestBadgeTextColor(String level) {
        if ("A-C".equals(level)) {
            return R.color.study_exam_home_purple;
        }
        if ("D-E".equals(level)) {
            return R.color.study_home_plan_blue;
        }
        return R.color.study_home_plan_green;
    }

    private static boolean isJtestLevel(String level) {
        return "A-C".equals(level)
            || "D-E".equals(level)
            || "F-G".equals(level);
    }

    private static boolean isJlptLevel(String level) {
        return "N1".equals(level)
            || "N2".equals(level)
            || "N3".equals(level)
            || "N4".equals(level)
            || "N5".equals(level);
    }

    private static String domesticExamName(String level) {
        if ("高考".equals(level)) {
            return "高考日语";
        }
        if ("考研203".equals(level)) {
            return "考研日语203";
        }
        if ("四级".equals(level)) {
            return "大学日语四级";
        }
        if ("六级".equals(level)) {
            return "大学日语六级";
        }
        if ("专四".equals(level)) {
            return "日语专业四级";
        }
        if ("专八".equals(level)) {
            return "日语专业八级";
        }
        throw new IllegalArgumentException("Unsupported domestic exam level: " + level);
    }

    /**
     * "专四" and any unmatched level fall through to the yellow default; "考研203" and "专八" share
     * purple.
     */
    private static int domesticBadgeBackground(String level) {
        if ("高考".equals(level)) {
            return R.drawable.study_exam_home_icon_pink;
        }
        if ("考研203".equals(level)
            || "专八".equals(level)) {
            return R.drawable.study_exam_home_icon_purple;
        }
        if ("四级".equals(level)) {
            return R.drawable.study_grammar_home_icon_blue;
        }
        if ("六级".equals(level)) {
            return R.drawable.study_grammar_home_icon_green;
        }
        return R.drawable.study_grammar_home_icon_yellow;
    }

    private static int domesticBadgeTextColor(String level) {
        if ("高考".equals(level)) {
            return R.color.study_exam_home_pink;
        }
        if ("考研203".equals(level)
            || "专八".equals(level)) {
            return R.color.study_exam_home_purple;
        }
        if ("四级".equals(level)) {
            return R.color.study_home_plan_blue;
        }
        if ("六级".equals(level)) {
            return R.color.study_home_plan_green;
        }
        return R.color.study_grammar_home_yellow;
    }

    /**
     * N5 and any unmatched level get the pink badge.
     */
    private static int jlptBadgeBackground(String level) {
        if ("N1".equals(level)) {
            return R.drawable.study_exam_home_icon_purple;
        }
        if ("N2".equals(level)) {
            return R.drawable.study_grammar_home_icon_blue;
        }
        if ("N3".equals(level)) {
            return R.drawable.study_grammar_home_icon_green;
        }
        if ("N4".equals(level)) {
            return R.drawable.study_grammar_home_icon_yellow;
        }
        return R.drawable.study_exam_home_icon_pink;
    }

    private static int jlptBadgeTextColor(String level) {
        if ("N1".equals(level)) {
            return R.color.study_exam_home_purple;
        }
        if ("N2".equals(level)) {
            return R.color.study_home_plan_blue;
        }
        if ("N3".equals(level)) {
            return R.color.study_home_plan_green;
        }
        if ("N4".equals(level)) {
            return R.color.study_grammar_home_yellow;
        }
        return R.color.study_exam_home_pink;
    }

    private static String formatExamDate(String examDate) {
        // For "2023-07-02" this yields "2023年7月"; parseInt drops the month's leading zero, and a
        // date with no "-" or a non-numeric month throws.
        String[] parts = examDate.split("-");
        return parts[0] + "年" + Integer.parseInt(parts[1]) + "月";
    }

    @Override
    protected void onDestroy() {
        // Detaching the adapter releases the list's hold on it; nulling the fields makes a late
        // loader callback stop at its binding check.
        if (binding != null) {
            binding.listExamPapers.setAdapter(null);
        }
        papers = Collections.emptyList();
        jtestCatalog = null;
        sessionStore = null;
        adapter = null;
        binding = null;
        super.onDestroy();
    }
}
