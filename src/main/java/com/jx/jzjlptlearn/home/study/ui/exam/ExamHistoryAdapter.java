/*
 * Lists finished exam attempts in a RecyclerView. Each row shows the title, the score with a
 * percentage, the mode label and the finish time, and row taps are reported to the Listener.
 * replace copies the new list and redraws every row, and onBindViewHolder fills each row through
 * HistoryHolder.bind.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ItemExamRecordBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class ExamHistoryAdapter extends RecyclerView.Adapter<ExamHistoryAdapter.HistoryHolder> {
    interface Listener {
        void onAttemptClick(ExamSessionStore.Attempt attempt);
    }

    private final LayoutInflater inflater;
    private final Listener listener;
    /**
     * Finish times use a fixed Chinese pattern and locale whatever the device settings are, and
     * all rows share this one formatter instance.
     */
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(
            "yyyy年M月d日 HH:mm",
            Locale.CHINA
    );
    /**
     * Starts empty, so getItemCount is zero before the first replace.
     */
    private List<ExamSessionStore.Attempt> attempts = Collections.emptyList();

    ExamHistoryAdapter(LayoutInflater inflater, Listener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    void replace(List<ExamSessionStore.Attempt> nextAttempts) {
        // Copied so that later changes to the caller's list do not affect the rows until replace
        // is called again.
        attempts = new ArrayList<>(nextAttempts);
        notifyDataSetChanged();
    }

    @Override
    public HistoryHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new HistoryHolder(ItemExamRecordBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(HistoryHolder holder, int position) {
        holder.bind(attempts.get(position));
    }

    @Override
    public int getItemCount() {
        return attempts.size();
    }

    final class HistoryHolder extends RecyclerView.ViewHolder {
        private final ItemExamRecordBinding binding;

        HistoryHolder(ItemExamRecordBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        void bind(ExamSessionStore.Attempt attempt) {
            // Rounds to the nearest whole percent and skips the division when total is zero; e.g.
            // 7 correct out of 9 is 77.78, shown as 78.
            int percentage = attempt.total == 0 ? 0 : Math.round(attempt.correct * 100f / attempt.total);
            binding.tvExamRecordTitle.setText(attempt.title);
            binding.tvExamRecordScore.setText(binding.getRoot().getContext().getString(
                    R.string.study_exam_record_score,
                    attempt.correct,
                    attempt.total,
                    percentage
            ));
            binding.tvExamRecordMeta.setText(binding.getRoot().getContext().getString(
                    R.string.study_exam_record_meta,
                    ExamUi.modeLabel(binding.getRoot().getContext(), attempt.mode),
                    dateFormat.format(new Date(attempt.finishedAt))
            ));
            // The listener is set again on every bind, so a recycled row reports the attempt it
            // now shows.
            binding.getRoot().setOnClickListener(view -> listener.onAttemptClick(attempt));
            // The content description joins the title with the already formatted score text for
            // screen readers.
            binding.getRoot().setContentDescription(
                    attempt.title + "，" + binding.tvExamRecordScore.getText()
            );
        }
    }
}
