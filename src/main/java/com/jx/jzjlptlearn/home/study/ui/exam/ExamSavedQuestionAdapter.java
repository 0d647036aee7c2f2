/*
 * A list adapter for saved questions. Each row shows the level and prompt, an optional answer line
 * and an optional note. showAnswer is fixed at construction, while replace swaps the questions and
 * the id-to-note map together and refreshes the whole list. bind sets visibility and minimum row
 * height from whether an extra line shows. A tap hands the row's question to the Listener.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ItemExamSavedQuestionBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ExamSavedQuestionAdapter extends RecyclerView.Adapter<ExamSavedQuestionAdapter.QuestionHolder> {

    interface Listener {
        void onQuestionClick(@NonNull JtestQuestionRepository.Question question);
    }

    private final LayoutInflater inflater;
    private final boolean showAnswer;
    private final Listener listener;
    /**
     * Empty until replace is first called, so getItemCount is 0 before any data arrives.
     */
    private List<JtestQuestionRepository.Question> questions = Collections.emptyList();
    private Map<String, String> notes = Collections.emptyMap();

    ExamSavedQuestionAdapter(
            @NonNull LayoutInflater inflater,
            boolean showAnswer,
            @NonNull Listener listener) {
        this.inflater = inflater;
        this.showAnswer = showAnswer;
        this.listener = listener;
    }

    void replace(
            @NonNull List<JtestQuestionRepository.Question> nextQuestions,
            @NonNull Map<String, String> nextNotes) {
        // Both inputs are copied, so later changes to the caller's list or map don't alter what is
        // shown without a notify.
        questions = new ArrayList<>(nextQuestions);
        notes = new LinkedHashMap<>(nextNotes);
        // A full refresh is used because the questions and notes can change together.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public QuestionHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ItemExamSavedQuestionBinding binding = ItemExamSavedQuestionBinding.inflate(
                inflater, parent, false);
        return new QuestionHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull QuestionHolder holder, int position) {
        holder.bind(questions.get(position));
    }

    @Override
    public int getItemCount() {
        return questions.size();
    }

    final class QuestionHolder extends RecyclerView.ViewHolder {
        private final ItemExamSavedQuestionBinding binding;

        QuestionHolder(@NonNull ItemExamSavedQuestionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(@NonNull JtestQuestionRepository.Question question) {
            binding.tvExamSavedQuestionLevel.setText(question.getLevel());
            binding.tvExamSavedQuestionPrompt.setText(question.getPrompt());
            // Visibility is set on every bind, because recycled rows may come from a view that
            // showed the opposite state.
            binding.tvExamSavedQuestionAnswer.setVisibility(
                    showAnswer ? View.VISIBLE : View.GONE);
            if (showAnswer) {
                binding.tvExamSavedQuestionAnswer.setText(binding.getRoot().getContext().getString(
                        R.string.study_exam_saved_answer,
                        ExamUi.choiceLabel(question, question.getAnswer())));
            }

            // Notes are keyed by question id. A missing or empty note hides the note line.
            String note = notes.get(question.getId());
            boolean hasNote = note != null && !note.isEmpty();
            binding.tvExamSavedQuestionNote.setVisibility(hasNote ? View.VISIBLE : View.GONE);
            if (hasNote) {
                binding.tvExamSavedQuestionNote.setText(binding.getRoot().getContext().getString(
                        R.string.study_exam_saved_note,
                        note));
            }

            float density = binding.getRoot().getResources().getDisplayMetrics().density;
            // Rows with an answer or note line get 112 dp, others 84 dp. At a density of 2.0 that
            // is 224 px or 168 px.
            int minHeightDp = showAnswer || hasNote ? 112 : 84;
            binding.getRoot().setMinimumHeight(Math.round(minHeightDp * density));
            // The listener is rebound on each bind, so a recycled row reports the question it
            // currently shows.
            binding.getRoot().setOnClickListener(view -> listener.onQuestionClick(question));
            binding.getRoot().setContentDescription(question.getPrompt());
        }
    }
}
