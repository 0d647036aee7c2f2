/*
 * Shows grammar search results as a list of cards, each with a title, level, summary and up to
 * three tag labels. The owner passes each new result list to replace, which rebuilds the whole
 * list. Binding reads each point by position and sends a card tap to the Listener, so the owner
 * decides what opening a point means.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.databinding.ItemGrammarSearchResultBinding;

import java.util.ArrayList;
import java.util.List;

class GrammarSearchResultAdapter extends RecyclerView.Adapter<GrammarSearchResultAdapter.Holder> {

    /**
     * Receives the point that was bound to the tapped card.
     */
    interface Listener {
        void onPointClick(GrammarCatalogRepository.Point point);
    }

    private final LayoutInflater inflater;
    private final Listener listener;
    private final List<GrammarCatalogRepository.Point> points = new ArrayList<>();

    GrammarSearchResultAdapter(LayoutInflater inflater, Listener listener) {
        this.inflater = inflater;
        this.listener = listener;
    }

    /**
     * Copies the given points instead of keeping the caller's list, so later changes to that list
     * don't show until the next replace. An empty list clears the results.
     */
    void replace(List<GrammarCatalogRepository.Point> nextPoints) {
        points.clear();
        points.addAll(nextPoints);
        notifyDataSetChanged();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(ItemGrammarSearchResultBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        GrammarCatalogRepository.Point point = points.get(position);
        holder.binding.tvGrammarSearchResultTitle.setText(point.title);
        holder.binding.tvGrammarSearchResultLevel.setText(point.level);
        holder.binding.tvGrammarSearchResultSummary.setText(point.summary);
        String metadata = metadataFor(point);
        holder.binding.tvGrammarSearchResultMetadata.setText(metadata);
        // Hides the metadata row when no tag survives filtering, so a card without extra tags
        // doesn't leave a blank line.
        holder.binding.tvGrammarSearchResultMetadata.setVisibility(metadata.isEmpty() ? View.GONE : View.VISIBLE);
        holder.binding.cardGrammarSearchResult.setContentDescription(point.title + "，"
                + point.level + "，" + point.summary);
        // The lambda captures this position's point, so a recycled holder gets a listener for its
        // new point on each bind.
        holder.binding.cardGrammarSearchResult.setOnClickListener(v -> listener.onPointClick(point));
    }

    /**
     * Joins up to three trimmed tags with " · ", skipping null, blank and those equal to the level
     * ignoring case. For level "N3" and tags ["n3", " verb ", "", "formal", "polite", "written"]
     * it yields "verb · formal · polite" and stops before "written".
     */
    private static String metadataFor(GrammarCatalogRepository.Point point) {
        StringBuilder builder = new StringBuilder();
        int added = 0;
        for (String tag : point.tags) {
            if (tag == null || tag.trim().isEmpty() || point.level.equalsIgnoreCase(tag.trim())) {
                continue;
            }
            if (builder.length() > 0) {
                builder.append(" · ");
            }
            builder.append(tag.trim());
            added++;
            if (added >= 3) {
                break;
            }
        }
        return builder.toString();
    }

    @Override
    public int getItemCount() {
        return points.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        private final ItemGrammarSearchResultBinding binding;

        private Holder(ItemGrammarSearchResultBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
