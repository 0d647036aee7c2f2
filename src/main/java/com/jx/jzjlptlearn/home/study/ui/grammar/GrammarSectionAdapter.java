/*
 * Renders a book's grammar sections as tappable cards showing a title, an item count and a VIP
 * badge. The owner supplies the list through replace and receives taps through
 * OnSectionClickListener. The adapter makes no decision about VIP sections and passes their taps
 * on like any other.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.databinding.ItemGrammarSectionBinding;

import java.util.ArrayList;
import java.util.List;

final class GrammarSectionAdapter extends RecyclerView.Adapter<GrammarSectionAdapter.SectionViewHolder> {

    interface OnSectionClickListener {
        void onSectionClick(GrammarCatalogRepository.Section section);
    }

    private final LayoutInflater inflater;
    private final List<GrammarCatalogRepository.Section> sections = new ArrayList<>();
    private final OnSectionClickListener listener;

    GrammarSectionAdapter(LayoutInflater inflater, OnSectionClickListener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    /**
     * Copies the given sections and redraws every row. The adapter keeps its own list, so the
     * caller's list can change afterwards without affecting the display.
     */
    void replace(List<GrammarCatalogRepository.Section> nextSections) {
        sections.clear();
        sections.addAll(nextSections);
        notifyDataSetChanged();
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new SectionViewHolder(ItemGrammarSectionBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        GrammarCatalogRepository.Section section = sections.get(position);
        holder.binding.tvGrammarSectionName.setText(section.title);
        // The count is shown with the 条 unit, so 12 becomes "12 条".
        holder.binding.tvGrammarSectionCount.setText(section.count + " 条");
        holder.binding.tvGrammarSectionVip.setVisibility(section.vip ? View.VISIBLE : View.GONE);
        // The spoken description mirrors the visible text and appends VIP only when the badge is
        // shown, as in "Particles，12 条，VIP".
        holder.binding.cardGrammarSection.setContentDescription(section.title + "，"
                + section.count + " 条" + (section.vip ? "，VIP" : ""));
        holder.binding.cardGrammarSection.setOnClickListener(v -> listener.onSectionClick(section));
    }

    @Override
    public int getItemCount() {
        return sections.size();
    }

    static final class SectionViewHolder extends RecyclerView.ViewHolder {
        private final ItemGrammarSectionBinding binding;

        private SectionViewHolder(ItemGrammarSectionBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
