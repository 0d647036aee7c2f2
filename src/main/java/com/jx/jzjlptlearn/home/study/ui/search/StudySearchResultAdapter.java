/*
 * Adapter for a word search result list. It keeps its own list of prepared Items and the Japanese
 * and Chinese typefaces. replace and setTypefaces both call notifyDataSetChanged so visible rows
 * rebind. getView reuses recycled rows through a binding stored in the view tag, and on every bind
 * it sets the texts, the VIP badge, the typefaces and a spoken description.
 */
package com.jx.jzjlptlearn.home.study.ui.search;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ItemStudySearchResultBinding;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordEntity;

import java.util.ArrayList;
import java.util.List;

/** Binds word search results to result rows. */
final class StudySearchResultAdapter extends BaseAdapter {

    /**
     * One prepared row: the word plus its level and status labels, already formatted, and whether
     * it is premium content.
     */
    static final class Item {
        @NonNull private final StudyWordEntity word;
        @NonNull private final String levelLabel;
        @NonNull private final String statusLabel;
        private final boolean premium;

        Item(
            @NonNull StudyWordEntity word,
            @NonNull String levelLabel,
            @NonNull String statusLabel,
            boolean premium
        ) {
            this.word = word;
            this.levelLabel = levelLabel;
            this.statusLabel = statusLabel;
            this.premium = premium;
        }

        @NonNull
        StudyWordEntity getWord() {
            return word;
        }

        boolean isPremium() {
            return premium;
        }
    }

    @NonNull private final LayoutInflater inflater;
    /**
     * The adapter's own list. replace copies the elements in, so later edits to the caller's list
     * are not seen.
     */
    @NonNull private final List<Item> items = new ArrayList<>();
    /**
     * Both typefaces default until setTypefaces is called.
     */
    @NonNull private Typeface japaneseTypeface = Typeface.DEFAULT;
    @NonNull private Typeface chineseTypeface = Typeface.DEFAULT;

    StudySearchResultAdapter(@NonNull LayoutInflater inflater) {
        this.inflater = inflater;
    }

    void replace(@Nullable List<Item> replacement) {
        items.clear();
        // A null replacement clears the results.
        if (replacement != null) {
            items.addAll(replacement);
        }
        notifyDataSetChanged();
    }

    void setTypefaces(@Nullable Typeface japaneseTypeface, @Nullable Typeface chineseTypeface) {
        // A null typeface falls back to Typeface.DEFAULT, so getView never receives null.
        this.japaneseTypeface = japaneseTypeface == null ? Typeface.DEFAULT : japaneseTypeface;
        this.chineseTypeface = chineseTypeface == null ? Typeface.DEFAULT : chineseTypeface;
        notifyDataSetChanged();
    }

    @Override public int getCount() { return items.size(); }

    @Override @NonNull public Item getItem(int position) { return items.get(position); }

    /**
     * Ids are positions, so they are not stable across a replace.
     */
    @Override public long getItemId(int position) { return position; }

    @Override
    @NonNull
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        ItemStudySearchResultBinding itemBinding;
        View view;
        if (convertView == null) {
            itemBinding = ItemStudySearchResultBinding.inflate(inflater, parent, false);
            view = itemBinding.getRoot();
            // The binding is stored as the tag. A recycled convertView is assumed to come from
            // this adapter and to carry that tag.
            view.setTag(itemBinding);
        } else {
            itemBinding = (ItemStudySearchResultBinding) convertView.getTag();
            view = convertView;
        }

        Item item = getItem(position);
        itemBinding.tvSearchResultWord.setText(item.word.getWord());
        itemBinding.tvSearchResultKana.setText(item.word.getKana());
        itemBinding.tvSearchResultDefinition.setText(item.word.getDefinitionSc());
        itemBinding.tvSearchResultLevel.setText(item.levelLabel);
        itemBinding.tvSearchResultStatus.setText(item.statusLabel);
        itemBinding.tvSearchResultVip.setVisibility(item.premium ? View.VISIBLE : View.GONE);
        // Typefaces are set on every bind, so a recycled row doesn't keep an older typeface.
        itemBinding.tvSearchResultWord.setTypeface(japaneseTypeface, Typeface.BOLD);
        itemBinding.tvSearchResultKana.setTypeface(japaneseTypeface);
        itemBinding.tvSearchResultDefinition.setTypeface(chineseTypeface);
        // Word, kana and status are joined with full-width commas. For example, word 食べる, kana たべる
        // and status "new" give "食べる，たべる，new".
        String description = item.word.getWord()
            + "，" + item.word.getKana()
            + "，" + item.statusLabel;
        // For premium rows the resource suffix is appended to the description.
        if (item.premium) {
            description += itemBinding.getRoot().getContext()
                .getString(R.string.study_vip_accessibility_suffix);
        }
        itemBinding.getRoot().setContentDescription(description);
        return view;
    }
}
