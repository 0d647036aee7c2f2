/*
 * Renders word-book items as selectable cards with a single selected book id. Each card's click
 * goes to the listener; the adapter does not change its own selection. Only the owner changes it,
 * through setSelectedBookId, which rebinds just the previous and new rows. Stable ids come from
 * the book id.
 */
package com.jx.jzjlptlearn.home.study.ui.plan;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ItemStudyPlanBookBinding;
import com.jx.jzjlptlearn.home.study.wordbook.StudyWordBookAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

final class StudyPlanBookPickerAdapter
        extends RecyclerView.Adapter<StudyPlanBookPickerAdapter.BookViewHolder> {

    interface OnBookSelectedListener {
        void onBookSelected(@NonNull StudyWordBookAdapter.Item item);
    }

    private final Context context;
    private final LayoutInflater inflater;
    private final OnBookSelectedListener selectedListener;
    private final List<StudyWordBookAdapter.Item> items = new ArrayList<>();
    /**
     * May name a book not in items; such an id simply marks no row.
     */
    private String selectedBookId;

    StudyPlanBookPickerAdapter(@NonNull Context context,
                               @NonNull OnBookSelectedListener selectedListener) {
        this.context = Objects.requireNonNull(context, "context");
        this.inflater = LayoutInflater.from(context);
        this.selectedListener = Objects.requireNonNull(selectedListener,
                "selectedListener");
        // Row ids come from getItemId, so each book keeps the same id across replace calls.
        setHasStableIds(true);
    }

    /**
     * Copies the given items, treating null as empty, and rebinds every row.
     */
    void replace(@Nullable List<StudyWordBookAdapter.Item> newItems) {
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        notifyDataSetChanged();
    }

    /**
     * Same id is a no-op. Otherwise both rows are rebound: going from A to B refreshes A's row and
     * B's; going from null to A refreshes only A's.
     */
    void setSelectedBookId(@Nullable String bookId) {
        if (Objects.equals(selectedBookId, bookId)) {
            return;
        }
        final String previous = selectedBookId;
        selectedBookId = bookId;
        notifySelectionChanged(previous);
        notifySelectionChanged(selectedBookId);
    }

    /**
     * Refreshes the first row with that book id; null or an absent id does nothing.
     */
    private void notifySelectionChanged(@Nullable String bookId) {
        if (bookId == null) {
            return;
        }
        for (int index = 0; index < items.size(); index++) {
            if (bookId.equals(items.get(index).getBook().getBookId())) {
                notifyItemChanged(index);
                return;
            }
        }
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                             int viewType) {
        return new BookViewHolder(ItemStudyPlanBookBinding.inflate(inflater,
                parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        final StudyWordBookAdapter.Item item = items.get(position);
        // A null selection matches no row.
        final boolean selected = item.getBook().getBookId().equals(selectedBookId);
        holder.binding.cardPlanBook.setSelected(selected);
        holder.binding.optionPlanBook.setChecked(selected);
        holder.binding.imagePlanBook.setImageResource(
                StudyWordBookAdapter.coverResource(item.getBook()));
        holder.binding.tvPlanBookTitle.setText(item.getBook().getName());
        holder.binding.tvPlanBookDescription.setText(
                StudyWordBookAdapter.descriptionResource(item.getBook()));
        holder.binding.tvPlanBookStats.setText(context.getString(
                R.string.study_plan_book_stats,
                item.getTotalCount(),
                item.getLearnedCount()));
        holder.binding.tvPlanBookVip.setVisibility(
                item.getBook().isPremium() ? View.VISIBLE : View.GONE);

        // Screen readers hear the name, total count and selected state; premium books get the VIP
        // suffix appended.
        final String accessibilitySummary = context.getString(selected
                        ? R.string.study_plan_book_selected_description
                        : R.string.study_plan_book_unselected_description,
                item.getBook().getName(),
                item.getTotalCount());
        final String contentDescription = item.getBook().isPremium()
                ? accessibilitySummary + context.getString(
                R.string.study_vip_accessibility_suffix)
                : accessibilitySummary;
        holder.binding.cardPlanBook.setContentDescription(contentDescription);
        // The listener gets the item bound at this moment and is replaced on each rebind.
        holder.binding.cardPlanBook.setOnClickListener(view ->
                selectedListener.onBookSelected(item));
    }

    @Override
    public long getItemId(int position) {
        // Stable id is the hash of the book id string.
        return items.get(position).getBook().getBookId().hashCode();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Keeps the item binding so rebinds need no view lookups.
     */
    static final class BookViewHolder extends RecyclerView.ViewHolder {
        private final ItemStudyPlanBookBinding binding;

        private BookViewHolder(@NonNull ItemStudyPlanBookBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
