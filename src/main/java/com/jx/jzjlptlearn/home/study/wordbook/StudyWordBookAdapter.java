/*
 * Joins word-book definitions with their progress figures into list rows, then shows each row as a
 * clickable card. The static buildItems looks up each level book's progress by its level and each
 * theme book's progress by its book ID. The adapter keeps those rows, and replace swaps them all
 * out at once. onBindViewHolder fills a card with a cover, title, description, stats, VIP badge
 * and accessibility text. Clicks pass the bound Item to the listener. Cover and description are
 * chosen first by three fixed theme IDs, then by level.
 */
package com.jx.jzjlptlearn.home.study.wordbook;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ItemStudyWordBookBinding;
import com.jx.jzjlptlearn.home.study.learning.progress.StudyProgressSummary;
import com.jx.jzjlptlearn.home.study.learning.progress.WordBookProgressSummary;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/** 单词本列表页共用适配器；是否显示 VIP 标签由条目上的单词本状态决定。 */
public final class StudyWordBookAdapter
        extends RecyclerView.Adapter<StudyWordBookAdapter.WordBookViewHolder> {

    /** 单词本列表点击事件。 */
    public interface OnBookClickListener {
        void onBookClick(Item item);
    }

    /** RecyclerView 绑定所需的不可变展示数据。 */
    public static final class Item {
        private final WordBookDefinition book;
        private final int totalCount;
        private final int learnedCount;
        private final int masteredCount;
        private final int dueCount;

        /**
         * The constructor is private, so Items are only created in buildItems and always carry
         * counts copied from a progress summary.
         */
        private Item(WordBookDefinition book, int totalCount, int learnedCount, int masteredCount, int dueCount) {
            this.book = book;
            this.totalCount = totalCount;
            this.learnedCount = learnedCount;
            this.masteredCount = masteredCount;
            this.dueCount = dueCount;
        }

        public WordBookDefinition getBook() { return book; }
        public int getTotalCount() { return totalCount; }
        public int getLearnedCount() { return learnedCount; }
        public int getMasteredCount() { return masteredCount; }
        public int getDueCount() { return dueCount; }
    }

    /**
     * The context is used to format the stats and accessibility strings on each bind.
     */
    private final Context context;
    private final LayoutInflater inflater;
    private final OnBookClickListener clickListener;
    /**
     * The adapter owns this list; replace copies the caller's elements into it rather than keeping
     * the caller's list.
     */
    private final List<Item> items = new ArrayList<>();

    public StudyWordBookAdapter(Context context, OnBookClickListener clickListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // The constructor fails fast here because the click lambda in onBindViewHolder calls the
        // listener without a null check.
        this.clickListener = Objects.requireNonNull(clickListener, "clickListener");
    }

    /** 整批替换列表和统计数据。 */
    public void replace(List<Item> replacement) {
        items.clear();
        // A null replacement just leaves the list empty, so the RecyclerView shows no cards.
        if (replacement != null) {
            items.addAll(replacement);
        }
        // The whole list is rebound because replace does no diffing between old and new rows.
        notifyDataSetChanged();
    }

    /** 不带主题进度的构建入口。 */
    public static List<Item> buildItems(List<WordBookDefinition> books, List<StudyProgressSummary> progressRows) {
        // With an empty theme list, every theme book finds no progress and is dropped from the
        // result.
        return buildItems(books, progressRows, Collections.emptyList());
    }

    /** 通用构建入口：等级书籍使用等级进度，主题书籍使用主题进度；没有进度的书籍不会出现在列表中。 */
    public static List<Item> buildItems(List<WordBookDefinition> books, List<StudyProgressSummary> progressRows,
                                        List<WordBookProgressSummary> themeProgressRows) {
        // If two rows share a level, the later row overwrites the earlier one in the map. A null
        // books or progress list throws when the loop iterates it.
        Map<Integer, StudyProgressSummary> progressByLevel = new HashMap<>();
        for (StudyProgressSummary progress : progressRows) {
            progressByLevel.put(progress.getLevel(), progress);
        }
        // Duplicate book IDs resolve the same way: the last row wins.
        Map<String, WordBookProgressSummary> themeProgressById = new HashMap<>();
        for (WordBookProgressSummary progress : themeProgressRows) {
            themeProgressById.put(progress.getBookId(), progress);
        }

        // The result keeps the order of books and skips any book without matching progress. For
        // example, with books N5, N4 and theme.food.200 and progress for level 5 only, the result
        // holds one Item.
        List<Item> result = new ArrayList<>(books.size());
        for (WordBookDefinition book : books) {
            if (book.isTheme()) {
                WordBookProgressSummary progress = themeProgressById.get(book.getBookId());
                if (progress != null) {
                    result.add(new Item(book, progress.getTotalCount(), progress.getLearnedCount(),
                            progress.getMasteredCount(), progress.getDueCount()));
                }
            } else {
                StudyProgressSummary progress = progressByLevel.get(book.getLevel());
                if (progress != null) {
                    result.add(new Item(book, progress.getTotalCount(), progress.getLearnedCount(),
                            progress.getMasteredCount(), progress.getDueCount()));
                }
            }
        }
        return result;
    }

    @NonNull
    @Override
    public WordBookViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView attaches the view itself.
        return new WordBookViewHolder(ItemStudyWordBookBinding.inflate(inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull WordBookViewHolder holder, int position) {
        Item item = items.get(position);
        holder.binding.imageWordBook.setImageResource(coverResource(item.book));
        holder.binding.tvWordBookTitle.setText(item.book.getName());
        holder.binding.tvWordBookDescription.setText(descriptionResource(item.book));
        // The card stats show total, learned and due; the mastered count appears only in the
        // accessibility text.
        holder.binding.tvWordBookStats.setText(context.getString(R.string.study_word_book_stats,
                item.totalCount, item.learnedCount, item.dueCount));
        // Visibility is set on every bind because holders are recycled, so a VIP badge from a
        // previous premium book would otherwise remain.
        holder.binding.tvWordBookVip.setVisibility(item.book.isPremium() ? View.VISIBLE : View.GONE);

        String accessibilityText = context.getString(R.string.study_word_book_card_description,
                item.book.getName(), item.totalCount, item.learnedCount, item.masteredCount, item.dueCount);
        if (item.book.isPremium()) {
            // The VIP suffix is appended so screen readers announce premium status, matching the
            // visible badge.
            accessibilityText += context.getString(R.string.study_vip_accessibility_suffix);
        }
        holder.binding.cardWordBook.setContentDescription(accessibilityText);
        // The listener is reset on each bind, so a click reports the Item bound at that moment,
        // not an older one from a recycled holder.
        holder.binding.cardWordBook.setOnClickListener(view -> clickListener.onBookClick(item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** 主题书按 ID、等级书按等级选择封面，其余等级回退到 N1 封面。 */
    public static int coverResource(WordBookDefinition book) {
        // Theme IDs are checked before level, so a listed theme book gets its own cover whatever
        // its level.
        if ("theme.life.300".equals(book.getBookId())) {
            return R.drawable.study_word_book_cover_life;
        }
        if ("theme.travel.300".equals(book.getBookId())) {
            return R.drawable.study_word_book_cover_travel;
        }
        if ("theme.food.200".equals(book.getBookId())) {
            return R.drawable.study_word_book_cover_food;
        }
        // Any level without a case here (1, or an unlisted theme ID's level such as 0) falls to
        // the N1 cover.
        switch (book.getLevel()) {
            case 5:
                return R.drawable.study_word_book_cover_n5;
            case 4:
                return R.drawable.study_word_book_cover_n4;
            case 3:
                return R.drawable.study_word_book_cover_n3;
            case 2:
                return R.drawable.study_word_book_cover_n2;
            default:
                return R.drawable.study_word_book_cover_n1;
        }
    }

    /** 主题书按 ID、等级书按等级选择文案，其余等级回退到 N1 文案。 */
    public static int descriptionResource(WordBookDefinition book) {
        // This uses the same ID-then-level order as coverResource; a new book needs matching
        // entries in both methods.
        if ("theme.life.300".equals(book.getBookId())) {
            return R.string.study_word_book_life_description;
        }
        if ("theme.travel.300".equals(book.getBookId())) {
            return R.string.study_word_book_travel_description;
        }
        if ("theme.food.200".equals(book.getBookId())) {
            return R.string.study_word_book_food_description;
        }
        switch (book.getLevel()) {
            case 5:
                return R.string.study_word_book_n5_description;
            case 4:
                return R.string.study_word_book_n4_description;
            case 3:
                return R.string.study_word_book_n3_description;
            case 2:
                return R.string.study_word_book_n2_description;
            default:
                return R.string.study_word_book_n1_description;
        }
    }

    /**
     * The holder keeps the generated binding so each bind reaches its views directly instead of
     * looking them up again.
     */
    static final class WordBookViewHolder extends RecyclerView.ViewHolder {
        private final ItemStudyWordBookBinding binding;

        private WordBookViewHolder(ItemStudyWordBookBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
