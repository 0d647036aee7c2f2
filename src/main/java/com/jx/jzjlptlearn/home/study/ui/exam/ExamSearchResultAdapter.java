/*
 * A list adapter for search results. Each card shows the prompt, level, year and section, a
 * one-line choice summary and a premium badge. replace swaps the questions in place, and
 * setFreePublicationYears supplies a copied map of free years. Each bind asks ExamMembershipPolicy
 * whether the question is premium under that map. A tap passes both the question and that premium
 * flag to the Listener, which lets the caller gate access.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ItemExamSearchResultBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ExamSearchResultAdapter extends RecyclerView.Adapter<ExamSearchResultAdapter.Holder> {

    interface Listener {
        void onQuestionClick(@NonNull JtestQuestionRepository.Question question, boolean premium);
    }

    private final LayoutInflater inflater;
    private final Listener listener;
    /**
     * This list is final and is mutated in place by replace, so the adapter keeps one list
     * instance.
     */
    private final List<JtestQuestionRepository.Question> questions = new ArrayList<>();
    private Map<String, Integer> freePublicationYears = Collections.emptyMap();

    ExamSearchResultAdapter(@NonNull LayoutInflater inflater, @NonNull Listener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    void replace(@NonNull List<JtestQuestionRepository.Question> replacement) {
        questions.clear();
        questions.addAll(replacement);
        notifyDataSetChanged();
    }

    /**
     * A null map becomes an empty map, and a non-null one is copied. Any change refreshes every
     * row, because premium badges depend on it.
     */
    void setFreePublicationYears(@Nullable Map<String, Integer> replacement) {
        freePublicationYears = replacement == null
                ? Collections.emptyMap()
                : new HashMap<>(replacement);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(ItemExamSearchResultBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        JtestQuestionRepository.Question question = questions.get(position);
        // Premium is worked out on every bind, so a new free-year map takes effect after its
        // notify without reloading the questions.
        boolean premium = ExamMembershipPolicy.isPremiumQuestion(question, freePublicationYears);
        holder.binding.tvExamSearchResultPrompt.setText(question.getPrompt());
        holder.binding.tvExamSearchResultLevel.setText(question.getLevel());
        holder.binding.tvExamSearchResultMeta.setText(holder.itemView.getContext().getString(
                R.string.study_exam_search_result_meta,
                question.getPublicationYear(),
                question.getSection()));
        holder.binding.tvExamSearchResultChoices.setText(choiceSummary(question));
        holder.binding.tvExamSearchResultVip.setVisibility(premium ? View.VISIBLE : View.GONE);
        String description = holder.itemView.getContext().getString(
                R.string.study_exam_search_result_description,
                question.getLevel(),
                question.getPrompt());
        // Premium cards get a spoken suffix, because the badge alone is only visual.
        if (premium) {
            description = description
                    + holder.itemView.getContext().getString(R.string.study_vip_accessibility_suffix);
        }
        holder.binding.cardExamSearchResult.setContentDescription(description);
        // The listener receives the premium value computed for this bind, which matches the badge
        // shown.
        holder.binding.cardExamSearchResult.setOnClickListener(view -> listener.onQuestionClick(
                question,
                premium));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    @NonNull
    private static String choiceSummary(@NonNull JtestQuestionRepository.Question question) {
        StringBuilder summary = new StringBuilder();
        for (JtestQuestionRepository.Choice choice : question.getChoices()) {
            if (summary.length() > 0) {
                summary.append("  \u00b7  ");
            }
            summary.append(choice.getId()).append(' ').append(choice.getText());
        }
        return summary.toString();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        private final ItemExamSearchResultBinding binding;

        private Holder(@NonNull ItemExamSearchResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
