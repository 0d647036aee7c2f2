/*
 * Shows word-book lessons in a RecyclerView, one card for each lesson that has a progress summary.
 * replace() joins the lessons to the summaries by lesson id and stores the matches as Row pairs.
 * onBindViewHolder reads those rows to fill in the order number, title and learned/due counts.
 * Tapping a card passes its lesson to the listener given at construction. The row list is rebuilt
 * in full on each replace and alone drives getItemCount.
 */
package com.jx.jzjlptlearn.home.study.wordbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ItemStudyWordBookLessonBinding;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordBookLessonEntity;
import com.jx.jzjlptlearn.home.study.learning.progress.WordBookProgressSummary;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * 课程列表适配器。
 */
final class StudyWordBookLessonAdapter extends RecyclerView.Adapter<StudyWordBookLessonAdapter.Holder> {
    interface OnLessonClickListener {
        void onLessonClick(StudyWordBookLessonEntity lesson);
    }

    /**
     * Pairs a lesson with its matched summary, so binding needs no second lookup.
     */
    private static final class Row {
        private final StudyWordBookLessonEntity lesson;
        private final WordBookProgressSummary progress;

        private Row(StudyWordBookLessonEntity lesson, WordBookProgressSummary progress) {
            this.lesson = lesson;
            this.progress = progress;
        }
    }

    static final class Holder extends RecyclerView.ViewHolder {
        private final ItemStudyWordBookLessonBinding binding;

        private Holder(ItemStudyWordBookLessonBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final OnLessonClickListener listener;
    /**
     * Keeps the order of the lessons passed to replace, minus lessons with no summary.
     */
    private final List<Row> rows = new ArrayList<Row>();

    StudyWordBookLessonAdapter(Context context, OnLessonClickListener listener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // A null listener throws NullPointerException here, so the click handler never checks for
        // null.
        this.listener = Objects.requireNonNull(listener, "listener");
    }

    /**
     * Both lists are iterated directly and so must be non-null.
     */
    void replace(List<StudyWordBookLessonEntity> lessons, List<WordBookProgressSummary> progress) {
        // A lesson matches only when its id equals a summary's id under equals(), so both sides
        // must use the same boxed id type.
        Map<Object, WordBookProgressSummary> progressMap =
                new HashMap<Object, WordBookProgressSummary>();
        for (WordBookProgressSummary item : progress) {
            if (item.getLessonId() != null) {
                // If two summaries share an id, the later one overwrites the earlier.
                progressMap.put(item.getLessonId(), item);
            }
        }
        rows.clear();
        // 没有进度汇总的课程不显示
        for (StudyWordBookLessonEntity lesson : lessons) {
            WordBookProgressSummary item = progressMap.get(lesson.getLessonId());
            if (item == null) {
                continue;
            }
            rows.add(new Row(lesson, item));
        }
        // A full refresh is needed because rows can be added, dropped or reordered in any way.
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemStudyWordBookLessonBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Row row = rows.get(position);
        holder.binding.tvWordBookLessonOrder.setText(
                String.format(Locale.ROOT, "%02d", Integer.valueOf(row.lesson.getLessonOrder())));
        holder.binding.tvWordBookLessonTitle.setText(row.lesson.getTitle());
        // The resource is formatted with the learned count first and the due count second.
        holder.binding.tvWordBookLessonProgress.setText(context.getString(
                R.string.study_word_book_lesson_progress,
                Integer.valueOf(row.progress.getLearnedCount()),
                Integer.valueOf(row.progress.getDueCount())));
        // The lambda captures this bind's row, so a recycled card reports the lesson it now shows.
        holder.binding.cardWordBookLesson.setOnClickListener(
                view -> listener.onLessonClick(row.lesson));
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }
}
