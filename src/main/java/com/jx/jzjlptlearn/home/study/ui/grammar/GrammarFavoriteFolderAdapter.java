/*
 * Lists favorite folders as cards and passes taps back to the owner through a two-method Listener:
 * one method opens a folder, the other handles its more button. replace copies a new folder list
 * in and redraws every row. Each bind fills the name, a formatted count, a default badge and
 * spoken descriptions from the Folder at that position.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ItemGrammarFavoriteFolderBinding;

import java.util.ArrayList;
import java.util.List;

final class GrammarFavoriteFolderAdapter extends RecyclerView.Adapter<GrammarFavoriteFolderAdapter.FolderViewHolder> {
    interface Listener {
        void onFolderClick(GrammarFavoriteStore.Folder folder);

        /**
         * Receives the tapped more button as the anchor view, along with its folder.
         */
        void onFolderMore(View anchor, GrammarFavoriteStore.Folder folder);
    }

    private final LayoutInflater inflater;
    private final Listener listener;
    /**
     * The adapter's own copy of the folders, refilled only by replace.
     */
    private final List<GrammarFavoriteStore.Folder> folders = new ArrayList<>();

    GrammarFavoriteFolderAdapter(LayoutInflater inflater, Listener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    void replace(List<GrammarFavoriteStore.Folder> source) {
        folders.clear();
        folders.addAll(source);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FolderViewHolder(ItemGrammarFavoriteFolderBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
        GrammarFavoriteStore.Folder folder = folders.get(position);
        holder.binding.tvGrammarFavoriteFolderName.setText(folder.name);
        // The count text, the card description and the more-button description all come from
        // formatted string resources, with the name and count passed in as format arguments.
        holder.binding.tvGrammarFavoriteFolderCount.setText(
                holder.itemView.getContext().getString(R.string.study_grammar_favorites_count, folder.count)
        );
        // The badge shows only for the default folder. GONE rather than INVISIBLE removes its
        // space on other rows.
        holder.binding.tvGrammarFavoriteFolderDefault.setVisibility(
                folder.isDefault ? View.VISIBLE : View.GONE
        );
        holder.binding.cardGrammarFavoriteFolder.setContentDescription(
                holder.itemView.getContext().getString(
                        R.string.study_grammar_favorites_folder_description,
                        folder.name,
                        folder.count
                )
        );
        holder.binding.btnGrammarFavoriteFolderMore.setContentDescription(
                holder.itemView.getContext().getString(
                        R.string.study_grammar_favorites_more_description,
                        folder.name
                )
        );
        // Listeners are set again on every bind, so a recycled row always reports the folder it
        // currently shows.
        holder.binding.cardGrammarFavoriteFolder.setOnClickListener(view -> listener.onFolderClick(folder));
        holder.binding.btnGrammarFavoriteFolderMore.setOnClickListener(view -> listener.onFolderMore(view, folder));
    }

    @Override
    public int getItemCount() {
        return folders.size();
    }

    static final class FolderViewHolder extends RecyclerView.ViewHolder {
        private final ItemGrammarFavoriteFolderBinding binding;

        private FolderViewHolder(ItemGrammarFavoriteFolderBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
