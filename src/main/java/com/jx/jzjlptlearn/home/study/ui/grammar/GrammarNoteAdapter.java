/*
 * Shows saved grammar notes as cards, each pairing a stored note with its catalog point for title
 * and level. replace swaps the whole list and redraws it. Each bind wires the card, the open
 * button and the delete button to the listener with the item of that row. The update time is shown
 * as a relative age that grows coarser as the note gets older and becomes a month-and-day date
 * after a week.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ItemGrammarNoteBinding;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

final class GrammarNoteAdapter extends RecyclerView.Adapter<GrammarNoteAdapter.NoteViewHolder> {

    interface Listener {
        void onOpen(Item item);

        void onDelete(Item item);
    }

    /**
     * Pairs a note with its point. Binding reads the title and level from the point and the text
     * and time from the note, so neither may be null.
     */
    static final class Item {
        final GrammarNoteStore.Note note;
        final GrammarCatalogRepository.Point point;

        Item(GrammarNoteStore.Note note, GrammarCatalogRepository.Point point) {
            this.note = note;
            this.point = point;
        }
    }

    private final LayoutInflater inflater;
    private final Listener listener;
    private final List<Item> items = new ArrayList<>();

    GrammarNoteAdapter(LayoutInflater inflater, Listener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list
     * are not shown until replace runs again.
     */
    void replace(List<Item> replacement) {
        items.clear();
        items.addAll(replacement);
        notifyDataSetChanged();
    }

    @Override
    public NoteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NoteViewHolder(ItemGrammarNoteBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(NoteViewHolder holder, int position) {
        Item item = items.get(position);
        holder.binding.tvGrammarNoteTitle.setText(item.point.detailTitle);
        holder.binding.tvGrammarNoteLevel.setText(item.point.level);
        holder.binding.tvGrammarNoteBody.setText(item.note.text);
        CharSequence updated = formatUpdatedAt(holder.itemView.getContext(), item.note.updatedAt);
        holder.binding.tvGrammarNoteUpdated.setText(holder.itemView.getContext()
                .getString(R.string.study_grammar_notes_updated, updated));
        // The description joins title, level and note text, so a screen reader hears the whole
        // card as one item.
        holder.binding.cardGrammarNote.setContentDescription(holder.itemView.getContext()
                .getString(R.string.study_grammar_notes_item_description,
                        item.point.detailTitle, item.point.level, item.note.text));
        // Listeners are reset on every bind, so a recycled holder always reports the item it now
        // shows.
        holder.binding.cardGrammarNote.setOnClickListener(view -> listener.onOpen(item));
        holder.binding.btnGrammarNoteOpen.setOnClickListener(view -> listener.onOpen(item));
        holder.binding.btnGrammarNoteDelete.setOnClickListener(view -> listener.onDelete(item));
    }

    /**
     * Turns the age of updatedAt into a label, using whole-unit division: under one minute is just
     * now, then minutes, hours and days. For example, 90 minutes gives 1 hour and 47 hours gives 1
     * day. A time in the future is clamped to zero minutes and shows as just now.
     */
    private static CharSequence formatUpdatedAt(Context context, long updatedAt) {
        long elapsed = System.currentTimeMillis() - updatedAt;
        long minutes = Math.max(0L, elapsed / 60_000L);
        if (minutes < 1L) {
            return context.getString(R.string.study_grammar_notes_just_now);
        }
        if (minutes < 60L) {
            return context.getString(R.string.study_grammar_notes_minutes_ago, minutes);
        }
        long hours = minutes / 60L;
        if (hours < 24L) {
            return context.getString(R.string.study_grammar_notes_hours_ago, hours);
        }
        long days = hours / 24L;
        if (days < 7L) {
            return context.getString(R.string.study_grammar_notes_days_ago, days);
        }
        // From seven days on, the month and day are printed instead; a stored time of 0 prints the
        // month and day of the epoch in the device's time zone.
        return new SimpleDateFormat("MM月dd日", Locale.CHINA).format(new Date(updatedAt));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static final class NoteViewHolder extends RecyclerView.ViewHolder {
        private final ItemGrammarNoteBinding binding;

        private NoteViewHolder(ItemGrammarNoteBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
