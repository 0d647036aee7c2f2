/*
 * Drives the grammar home screen. It picks a daily grammar point for the chosen JLPT level from
 * the catalog repository. It also shows either an empty-plan card or the active plan's book cover,
 * title and learned/total progress, read from the plan store. initData must run before initView,
 * because both binds read repository and planStore. The library, add-plan and change-book actions
 * all start the library for a result, and the plan is re-read on every return with that request
 * code and on every onResume. activeBook and activeSection are cached by bindPlanState and reused
 * by openActivePlan.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ArrayAdapter;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.core.content.ContextCompat;

import com.jx.jzjlptlearn.common.base.fragment.BaseBindingFragment;
import com.jx.jzjlptlearn.common.utils.UtilsSystem;
import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.FragmentGrammarHomeBinding;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public final class GrammarHomeFragment extends BaseBindingFragment<FragmentGrammarHomeBinding> {

    /**
     * The popup lists levels in this order, and a tapped position indexes straight back into this
     * array.
     */
    private static final String[] LEVELS = {"N5", "N4", "N3", "N2", "N1"};
    /**
     * Level used for the daily point until the user picks another; nothing here saves
     * selectedLevel, so a new fragment starts from this value again.
     */
    private static final String DEFAULT_LEVEL = "N4";
    /**
     * Request code for the library; onActivityResult matches only on this code and refreshes the
     * plan card whatever result code comes back.
     */
    private static final int REQUEST_GRAMMAR_PLAN = 4203;
    private String selectedLevel = DEFAULT_LEVEL;
    private GrammarCatalogRepository repository;
    private GrammarPlanStore planStore;
    /**
     * Point on the today card; openDailyPoint does nothing while it is null.
     */
    private GrammarCatalogRepository.Point dailyPoint;
    private GrammarPlanStore.Plan activePlan;
    /**
     * Book and section of activePlan, set by bindPlanState and resolved again by openActivePlan
     * when either is null.
     */
    private GrammarCatalogRepository.Book activeBook;
    private GrammarCatalogRepository.Section activeSection;

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initData(Context context) {
        repository = GrammarCatalogRepository.get(context);
        planStore = new GrammarPlanStore(context);
    }

    @Override
    protected void initView(View view) {
        // The top view is set up now and again after the first layout pass; the posted run checks
        // binding and activity because either may be gone by the time it runs.
        UtilsSystem.setTopView(binding.vGrammarHomeTop, getActivity());
        binding.vGrammarHomeTop.post(() -> {
            if (binding != null && getActivity() != null) {
                UtilsSystem.setTopView(binding.vGrammarHomeTop, getActivity());
            }
        });
        binding.actionGrammarHomeSearch.setOnClickListener(v ->
                startActivity(GrammarSearchActivity.createIntent(requireContext())));
        binding.cardGrammarHomeToday.setOnClickListener(v -> openDailyPoint());
        binding.actionGrammarHomeLevel.setOnClickListener(this::showLevelMenu);
        binding.actionGrammarHomeLibrary.setOnClickListener(v -> openLibrary());
        binding.actionGrammarHomeFavorites.setOnClickListener(v ->
                startActivity(GrammarFavoritesActivity.createIntent(requireContext())));
        binding.actionGrammarHomeNotes.setOnClickListener(v ->
                startActivity(GrammarNotesActivity.createIntent(requireContext())));
        binding.actionGrammarHomeAddPlan.setOnClickListener(v -> openLibrary());
        binding.actionGrammarHomeChangeBook.setOnClickListener(v -> openLibrary());
        binding.actionGrammarHomeStartPlan.setOnClickListener(v -> openActivePlan());
        // Content descriptions are set in code so each action is announced by screen readers.
        binding.actionGrammarHomeSearch.setContentDescription(
                getString(R.string.study_grammar_home_search_description));
        binding.cardGrammarHomeToday.setContentDescription(
                getString(R.string.study_grammar_home_today_description));
        binding.actionGrammarHomeLevel.setContentDescription(
                getString(R.string.study_grammar_home_level_description));
        binding.actionGrammarHomeLibrary.setContentDescription(
                getString(R.string.study_grammar_home_library));
        binding.actionGrammarHomeFavorites.setContentDescription(
                getString(R.string.study_grammar_home_favorites));
        binding.actionGrammarHomeNotes.setContentDescription(
                getString(R.string.study_grammar_home_notes));
        binding.actionGrammarHomeAddPlan.setContentDescription(
                getString(R.string.study_grammar_home_plan_add));
        binding.actionGrammarHomeChangeBook.setContentDescription(
                getString(R.string.study_grammar_home_change_book));
        binding.actionGrammarHomeStartPlan.setContentDescription(
                getString(R.string.study_grammar_home_start_plan));
        // Both binds dereference repository and planStore, so they rely on initData having run
        // first.
        bindDailyPoint();
        bindPlanState();
    }

    /**
     * Shows the levels as a modal popup at the end side of the level button, turning the arrow to
     * 270 degrees while open and back to 90 on dismiss. Choosing a level rebinds only the daily
     * point, because the plan card does not depend on the level.
     */
    private void showLevelMenu(View anchor) {
        binding.ivGrammarHomeLevelArrow.animate().rotation(270).setDuration(140).start();
        ListPopupWindow popupWindow = new ListPopupWindow(requireContext());
        popupWindow.setAnchorView(anchor);
        popupWindow.setAdapter(new ArrayAdapter<>(requireContext(),
                R.layout.item_grammar_home_level, LEVELS));
        popupWindow.setModal(true);
        popupWindow.setDropDownGravity(Gravity.END);
        popupWindow.setWidth(dp(88));
        popupWindow.setVerticalOffset(dp(6));
        popupWindow.setBackgroundDrawable(ContextCompat.getDrawable(requireContext(),
                R.drawable.study_grammar_home_level_menu));
        popupWindow.setOnItemClickListener((parent, view, position, id) -> {
            selectedLevel = LEVELS[position];
            bindDailyPoint();
            popupWindow.dismiss();
        });
        popupWindow.setOnDismissListener(() -> {
            // Dismissal can come after the view is gone, so the arrow is animated only while
            // binding is set.
            if (binding != null) {
                binding.ivGrammarHomeLevelArrow.animate().rotation(90).setDuration(140).start();
            }
        });
        popupWindow.show();
    }

    /**
     * Converts density-independent pixels to whole pixels with rounding; at density 2.0, dp(88)
     * gives 176 and dp(6) gives 12.
     */
    private int dp(int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics()));
    }

    /**
     * Picks a point that stays fixed for a level through one calendar day and moves one place each
     * day. The book id comes from the level, so N4 gives jlpt_n4, and only that book's first
     * section is used. For N4 the hash is 2470, and on day 10 of a year with 20 points the index
     * is (10 + 2470) mod 20 = 0. floorMod keeps the index non-negative and throws
     * ArithmeticException if the section has no points.
     */
    private void bindDailyPoint() {
        String bookId = "jlpt_" + selectedLevel.toLowerCase(Locale.ROOT);
        List<GrammarCatalogRepository.Point> points =
                repository.findBook(bookId).sections.get(0).points;
        int hash = Math.abs(selectedLevel.hashCode());
        int index = Math.floorMod(Calendar.getInstance().get(Calendar.DAY_OF_YEAR) + hash,
                points.size());
        dailyPoint = points.get(index);
        binding.tvGrammarHomeLevel.setText(selectedLevel);
        binding.tvGrammarHomePattern.setText(dailyPoint.title);
        binding.tvGrammarHomeExplanation.setText(
                getString(R.string.study_grammar_home_explanation, dailyPoint.explanation));
    }

    private void openDailyPoint() {
        if (dailyPoint != null) {
            startActivity(GrammarDetailActivity.createIntent(requireContext(), dailyPoint.id));
        }
    }

    private void openLibrary() {
        startActivityForResult(new Intent(requireContext(), GrammarLibraryActivity.class),
                REQUEST_GRAMMAR_PLAN);
    }

    /**
     * Opens the detail screen in learning mode at the first unlearned point of the plan's section.
     * If the store finds no unlearned point, it opens the section's first point instead. With no
     * plan it opens the library, and with an empty section it opens nothing.
     */
    private void openActivePlan() {
        GrammarPlanStore.Plan plan = activePlan;
        if (plan == null) {
            openLibrary();
            return;
        }
        // Resolves the book and section here when bindPlanState has not cached them.
        if (activeBook == null || activeSection == null) {
            activeBook = repository.findBook(plan.bookId);
            activeSection = repository.findSection(activeBook, plan.sectionId);
        }
        GrammarCatalogRepository.Point point = planStore.firstUnlearnedPoint(activeSection);
        if (point == null && !activeSection.points.isEmpty()) {
            point = activeSection.points.get(0);
        }
        if (point == null) {
            return;
        }
        startActivity(GrammarDetailActivity.createLearningIntent(requireContext(),
                plan.bookId, plan.sectionId, point.id));
    }

    /**
     * Reads the saved plan and shows exactly one of the empty and active cards. With no plan, the
     * cached book and section are cleared so openActivePlan cannot reuse stale ones.
     */
    private void bindPlanState() {
        activePlan = planStore.getPlan();
        boolean hasPlan = activePlan != null;
        binding.cardGrammarHomePlanEmpty.setVisibility(hasPlan ? View.GONE : View.VISIBLE);
        binding.cardGrammarHomePlanActive.setVisibility(hasPlan ? View.VISIBLE : View.GONE);
        if (!hasPlan) {
            activeBook = null;
            activeSection = null;
            return;
        }
        activeBook = repository.findBook(activePlan.bookId);
        activeSection = repository.findSection(activeBook, activePlan.sectionId);
        int learned = planStore.learnedCount(activeSection);
        int total = activeSection.count;
        // Removes the spaces around the lesson number, so a title like 第 3 课 shows as 第3课; the
        // same text also goes into the card's content description.
        String title = repository.pointListTitle(activeBook, activeSection)
                .replace("第 ", "第")
                .replace(" 课", "课");
        binding.imageGrammarHomePlanCover.setImageResource(activeBook.coverRes);
        binding.tvGrammarHomePlanTitle.setText(title);
        binding.tvGrammarHomePlanProgress.setText(
                getString(R.string.study_grammar_home_progress, learned, total));
        binding.cardGrammarHomePlanActive.setContentDescription(
                getString(R.string.study_grammar_home_active_plan_description, title, learned, total));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the plan card on return to this screen; the checks skip it whenever any field
        // is null, such as after onDestroy has cleared repository and planStore.
        if (binding != null && repository != null && planStore != null) {
            bindPlanState();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code refreshes the card, so backing out of the library also redraws it.
        if (requestCode == REQUEST_GRAMMAR_PLAN && binding != null) {
            bindPlanState();
        }
    }

    @Override
    public void onDestroy() {
        // With repository and planStore cleared, a later onResume skips rebinding.
        dailyPoint = null;
        repository = null;
        planStore = null;
        activePlan = null;
        activeBook = null;
        activeSection = null;
        super.onDestroy();
    }
}
