/*
 * Shows grammar books as a scrolling list of cards and reports which book the user taps. The owner
 * creates the adapter with an inflater and a click callback, then pushes each new book list
 * through replace. Each bind fills one card's cover, title, description and stats line from the
 * Book at that position.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.databinding.ItemGrammarBookBinding;

import java.util.ArrayList;
import java.util.List;

final class GrammarBookAdapter extends RecyclerView.Adapter<GrammarBookAdapter.BookViewHolder> {
    private final LayoutInflater inflater;
    private final OnBookClickListener listener;
    /**
     * The adapter's own copy of the books. replace copies the given entries in, so later edits to
     * the caller's list don't show until replace is called again.
     */
    private final List<GrammarCatalogRepository.Book> books = new ArrayList<>();

    interface OnBookClickListener {
        void onBookClick(GrammarCatalogRepository.Book book);
    }

    GrammarBookAdapter(LayoutInflater inflater, OnBookClickListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    /**
     * Swaps in the whole list and redraws every row; an empty list clears all cards.
     */
    void replace(List<GrammarCatalogRepository.Book> source) {
        books.clear();
        books.addAll(source);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BookViewHolder(ItemGrammarBookBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BookViewHolder holder, int position) {
        GrammarCatalogRepository.Book book = books.get(position);
        holder.binding.imageGrammarBook.setImageResource(book.coverRes);
        holder.binding.tvGrammarBookTitle.setText(book.title);
        holder.binding.tvGrammarBookDescription.setText(book.description);
        // For grammarCount 120, lessonCount 24 and a unitLabel X this reads "共 120 条语法，24 X".
        holder.binding.tvGrammarBookStats.setText(
                "共 " + book.grammarCount + " 条语法，" + book.lessonCount + " " + book.unitLabel
        );
        // Reads the stats text back from the view, so this must run after the stats line is set.
        holder.binding.cardGrammarBook.setContentDescription(
                book.title + "，" + holder.binding.tvGrammarBookStats.getText()
        );
        holder.binding.cardGrammarBook.setOnClickListener(view -> listener.onBookClick(book));
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    static final class BookViewHolder extends RecyclerView.ViewHolder {
        private final ItemGrammarBookBinding binding;

        private BookViewHolder(ItemGrammarBookBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
