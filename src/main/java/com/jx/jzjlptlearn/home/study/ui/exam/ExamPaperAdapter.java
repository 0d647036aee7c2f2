/*
 * Renders exam papers as list cards and reports taps on papers that can be opened. Paper is an
 * immutable row model built by the caller, and replace swaps in a copied list and redraws every
 * row. onBindViewHolder passes each Paper and the shared listener to PaperHolder.bind. bind sizes
 * and colors the level badge, picks the meta, detail and accessibility text, and wires the click.
 * A paper counts as launchable only with a positive publication year or exam round, the same
 * condition the overview screen checks.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.content.res.ColorStateList;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ItemExamPaperBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class ExamPaperAdapter extends RecyclerView.Adapter<ExamPaperAdapter.PaperHolder> {

    interface Listener {
        void onPaperClick(Paper paper);
    }

    /**
     * Row model for one card. kind and period must be non-null because bind calls isEmpty on them.
     * A durationMinutes of zero or less switches the card to question-only detail text.
     */
    static final class Paper {
        final String category;
        final String level;
        final String title;
        final String kind;
        final String period;
        final int questionCount;
        final int durationMinutes;
        final boolean featured;
        final boolean premium;
        /**
         * These are a drawable resource id for the badge background and a color resource id shared
         * by the level text and the brand label tint.
         */
        final int badgeBackgroundRes;
        final int badgeTextColorRes;
        final int publicationYear;
        final int examRound;
        /**
         * When null, the card shows the default not-started string.
         */
        final String statusText;

        Paper(String category,
              String level,
              String title,
              String kind,
              String period,
              int questionCount,
              int durationMinutes,
              boolean featured,
              boolean premium,
              int badgeBackgroundRes,
              int badgeTextColorRes,
              int publicationYear,
              int examRound,
              String statusText) {
            this.category = category;
            this.level = level;
            this.title = title;
            this.kind = kind;
            this.period = period;
            this.questionCount = questionCount;
            this.durationMinutes = durationMinutes;
            this.featured = featured;
            this.premium = premium;
            this.badgeBackgroundRes = badgeBackgroundRes;
            this.badgeTextColorRes = badgeTextColorRes;
            this.publicationYear = publicationYear;
            this.examRound = examRound;
            this.statusText = statusText;
        }
    }

    private final LayoutInflater inflater;
    private final Listener listener;
    private List<Paper> papers = Collections.emptyList();

    ExamPaperAdapter(LayoutInflater inflater, Listener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    /**
     * The list is copied, so later edits to the caller's list do not reach the adapter unnoticed.
     * notifyDataSetChanged rebinds every visible row.
     */
    void replace(List<Paper> nextPapers) {
        papers = new ArrayList<>(nextPapers);
        notifyDataSetChanged();
    }

    @Override
    public PaperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView attaches item views itself, while the
        // parent is still used to resolve the layout params.
        ItemExamPaperBinding binding = ItemExamPaperBinding.inflate(inflater, parent, false);
        return new PaperHolder(binding);
    }

    @Override
    public void onBindViewHolder(PaperHolder holder, int position) {
        holder.bind(papers.get(position), listener);
    }

    @Override
    public int getItemCount() {
        return papers.size();
    }

    static final class PaperHolder extends RecyclerView.ViewHolder {
        private final ItemExamPaperBinding binding;

        PaperHolder(ItemExamPaperBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Holders are recycled, so bind sets every view property on each call. A property set in
         * only one branch would carry over from a previously bound paper.
         */
        void bind(Paper paper, Listener listener) {
            // Only the three letter ranges count here. Levels starting with "N" are not included,
            // unlike in the overview screen's title rule.
            boolean jtestLevel = isJtestLevel(paper.level);
            ViewGroup.LayoutParams badgeParams = binding.examPaperBadge.getLayoutParams();
            // These levels get a 54 by 64 dp badge and all others a 52 dp square. For example, at
            // density 3 the first is 162 by 192 px.
            badgeParams.width = dpToPx(binding.getRoot(), jtestLevel ? 54 : 52);
            badgeParams.height = dpToPx(binding.getRoot(), jtestLevel ? 64 : 52);
            binding.examPaperBadge.setLayoutParams(badgeParams);
            binding.examPaperBadge.setBackgroundResource(paper.badgeBackgroundRes);
            // The brand label appears only for these levels and is tinted with the same color as
            // the level text.
            binding.tvExamPaperBadgeBrand.setVisibility(jtestLevel ? View.VISIBLE : View.GONE);
            int badgeTextColor = ContextCompat.getColor(
                    binding.getRoot().getContext(), paper.badgeTextColorRes);
            binding.tvExamPaperBadgeBrand.setBackgroundTintList(
                    ColorStateList.valueOf(badgeTextColor));
            // One level value is shortened for display, and every other level is shown unchanged.
            String levelText = "考研203".equals(paper.level) ? "考研" : paper.level;
            binding.tvExamPaperLevel.setText(levelText);
            // Those levels get 13sp. Other level text gets 11sp when longer than two characters
            // and 15sp otherwise, so "N1" is 15sp and "A-C" is 13sp.
            binding.tvExamPaperLevel.setTextSize(
                    TypedValue.COMPLEX_UNIT_SP,
                    jtestLevel ? 13f : (levelText.length() > 2 ? 11 : 15)
            );
            binding.tvExamPaperLevel.setTextColor(badgeTextColor);
            binding.tvExamPaperTitle.setText(paper.title);
            binding.tvExamPaperVip.setVisibility(paper.premium ? View.VISIBLE : View.GONE);
            // When both kind and period are present, they are combined through the meta format
            // string. When only one is present it is shown alone, and when neither is present the
            // line is hidden.
            boolean hasMeta = !paper.kind.isEmpty() || !paper.period.isEmpty();
            binding.tvExamPaperMeta.setVisibility(hasMeta ? View.VISIBLE : View.GONE);
            if (hasMeta) {
                if (paper.kind.isEmpty() || paper.period.isEmpty()) {
                    binding.tvExamPaperMeta.setText(paper.kind.isEmpty() ? paper.period : paper.kind);
                } else {
                    binding.tvExamPaperMeta.setText(binding.getRoot().getContext().getString(
                            R.string.study_exam_library_paper_meta, paper.kind, paper.period));
                }
            }
            // With a positive duration, both the detail line and the spoken description include
            // the question count and the minutes. Otherwise they include only the count, and
            // premium papers append the same suffix in both branches.
            if (paper.durationMinutes > 0) {
                binding.tvExamPaperDetail.setText(
                        binding.getRoot().getContext().getString(
                                R.string.study_exam_library_paper_detail,
                                paper.questionCount,
                                paper.durationMinutes
                        )
                );
                String description = binding.getRoot().getContext().getString(
                        R.string.study_exam_library_paper_description,
                        paper.title,
                        paper.questionCount,
                        paper.durationMinutes
                );
                if (paper.premium) {
                    description += binding.getRoot().getContext().getString(
                            R.string.study_vip_accessibility_suffix);
                }
                // Set on the whole card so accessibility services announce it as a single item.
                binding.getRoot().setContentDescription(description);
            } else {
                binding.tvExamPaperDetail.setText(
                        binding.getRoot().getContext().getString(
                            R.string.study_exam_library_public_question_detail,
                            paper.questionCount
                        )
                );
                String description = binding.getRoot().getContext().getString(
                        R.string.study_exam_library_public_question_description,
                        paper.title,
                        paper.questionCount
                );
                if (paper.premium) {
                    description += binding.getRoot().getContext().getString(
                            R.string.study_vip_accessibility_suffix);
                }
                binding.getRoot().setContentDescription(description);
            }
            binding.tvExamPaperStatus.setText(
                    paper.statusText == null
                            ? binding.getRoot().getContext().getString(
                            R.string.study_exam_library_not_started)
                            : paper.statusText
            );
            // A card that cannot be launched is made non-clickable and non-focusable and has its
            // listener cleared, so a recycled holder keeps no handler from an earlier row. With a
            // null listener the card stays clickable but has no handler.
            boolean launchable = paper.publicationYear > 0 || paper.examRound > 0;
            binding.getRoot().setClickable(launchable);
            binding.getRoot().setFocusable(launchable);
            binding.getRoot().setOnClickListener(
                    launchable && listener != null ? v -> listener.onPaperClick(paper) : null
            );
        }

        private static boolean isJtestLevel(String level) {
            return "A-C".equals(level) || "D-E".equals(level) || "F-G".equals(level);
        }

        /**
         * Converts dp to px and rounds half up. For example, 52 dp at density 2.625 is 136.5,
         * which becomes 137 px.
         */
        private static int dpToPx(View view, int dp) {
            float density = view.getResources().getDisplayMetrics().density;
            return Math.round(dp * density);
        }
    }
}
