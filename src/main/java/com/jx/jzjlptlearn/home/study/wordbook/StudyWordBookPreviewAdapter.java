/*
 * Lists words as preview cards showing the word, kana reading, definition and an optional
 * frequency badge. replace() swaps the word list and setTypefaces() swaps the two fonts, and both
 * redraw every card. onBindViewHolder passes each text field through cleanText before display.
 * Tapping a card hands its StudyWordEntity to the click listener given at construction.
 */
package com.jx.jzjlptlearn.home.study.wordbook;

import android.graphics.Typeface;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ItemStudyWordBookPreviewBinding;
import com.jx.jzjlptlearn.home.study.data.content.StudyWordEntity;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Pattern;

/**
 * 课程词汇预览适配器。
 */
final class StudyWordBookPreviewAdapter
        extends RecyclerView.Adapter<StudyWordBookPreviewAdapter.PreviewViewHolder> {
    interface OnWordClickListener {
        void onWordClick(StudyWordEntity word);
    }

    static final class PreviewViewHolder extends RecyclerView.ViewHolder {
        private final ItemStudyWordBookPreviewBinding binding;

        private PreviewViewHolder(ItemStudyWordBookPreviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    /**
     * Matches a "[sound:...]" marker in any letter case, up to the first closing bracket. For
     * example, "食べる[sound:a.mp3]" becomes "食べる".
     */
    private static final Pattern SOUND_MARKER =
            Pattern.compile("\\[sound:[^\\]]*\\]", Pattern.CASE_INSENSITIVE);
    /**
     * Matches a "{{...}}" span that holds no closing brace inside. For example, "a{{c1::b}}c"
     * becomes "ac".
     */
    private static final Pattern TEMPLATE_MARKER =
            Pattern.compile("\\{\\{[^}]*\\}\\}", Pattern.CASE_INSENSITIVE);

    private final LayoutInflater inflater;
    private final OnWordClickListener clickListener;
    private final List<StudyWordEntity> words = new ArrayList<StudyWordEntity>();
    /**
     * Both fonts start as Typeface.DEFAULT and never become null.
     */
    private Typeface japaneseTypeface = Typeface.DEFAULT;
    private Typeface chineseTypeface = Typeface.DEFAULT;

    StudyWordBookPreviewAdapter(LayoutInflater inflater, OnWordClickListener clickListener) {
        this.inflater = inflater;
        this.clickListener = Objects.requireNonNull(clickListener, "clickListener");
    }

    void replace(List<StudyWordEntity> replacement) {
        words.clear();
        // A null replacement empties the list instead of failing.
        if (replacement != null) {
            words.addAll(replacement);
        }
        notifyDataSetChanged();
    }

    void setTypefaces(Typeface japaneseTypeface, Typeface chineseTypeface) {
        // A null argument falls back to DEFAULT, so onBindViewHolder never passes a null font to
        // setTypeface.
        this.japaneseTypeface = japaneseTypeface == null ? Typeface.DEFAULT : japaneseTypeface;
        this.chineseTypeface = chineseTypeface == null ? Typeface.DEFAULT : chineseTypeface;
        notifyDataSetChanged();
    }

    @Override
    public PreviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PreviewViewHolder(ItemStudyWordBookPreviewBinding.inflate(
                inflater, parent, false));
    }

    @Override
    public void onBindViewHolder(PreviewViewHolder holder, int position) {
        StudyWordEntity word = words.get(position);
        String wordText = cleanText(word.getWord());
        String reading = cleanText(word.getKana());
        String meaning = cleanText(word.getDefinitionSc());
        // An empty label means the badge is hidden a few lines below.
        String frequency = frequencyLabel(holder.binding, word.getFrequency());

        holder.binding.tvWordBookPreviewWord.setText(wordText);
        holder.binding.tvWordBookPreviewKana.setText(reading);
        holder.binding.tvWordBookPreviewDefinition.setText(meaning);
        holder.binding.tvWordBookPreviewFrequency.setText(frequency);
        // GONE rather than INVISIBLE, so an unknown frequency leaves no blank gap.
        holder.binding.tvWordBookPreviewFrequency.setVisibility(
                frequency.isEmpty() ? View.GONE : View.VISIBLE);
        // The word gets the bold style of the Japanese font; the reading uses the same font in
        // normal weight, and the definition uses the Chinese font.
        holder.binding.tvWordBookPreviewWord.setTypeface(japaneseTypeface, Typeface.BOLD);
        holder.binding.tvWordBookPreviewKana.setTypeface(japaneseTypeface);
        holder.binding.tvWordBookPreviewDefinition.setTypeface(chineseTypeface);
        // Joins the cleaned fields with full-width commas. An empty field still leaves its
        // separator, e.g. "猫，，cat".
        holder.binding.getRoot().setContentDescription(
                wordText + "，" + reading + "，" + meaning);
        // Captures the entity bound now, so a recycled card reports the word it currently shows.
        holder.binding.getRoot().setOnClickListener(view -> clickListener.onWordClick(word));
    }

    @Override
    public int getItemCount() {
        return words.size();
    }

    /**
     * 把 frequency 常量转换成用户可读文本，未知值不显示。
     */
    private static String frequencyLabel(
            ItemStudyWordBookPreviewBinding binding, String frequency) {
        // Matching is exact and case-sensitive, so "high" or null fall through to the empty
        // string.
        if ("HIGH".equals(frequency)) {
            return binding.getRoot().getContext().getString(R.string.study_detail_frequency_high);
        } else if ("MEDIUM".equals(frequency)) {
            return binding.getRoot().getContext().getString(R.string.study_detail_frequency_medium);
        } else if ("LOW".equals(frequency)) {
            return binding.getRoot().getContext().getString(R.string.study_detail_frequency_low);
        } else {
            return "";
        }
    }

    /**
     * 去除声音标记、模板标记和 HTML，返回用于展示的文本。
     */
    private static String cleanText(String value) {
        // Null or whitespace-only input returns "" early, so callers never receive null.
        if (value == null || value.trim().isEmpty()) {
            return "";
        }
        // Markers are removed first, then HTML. For example, "a <b>x</b>[sound:y]" becomes "a
        // <b>x</b>" and then "a x".
        String result = SOUND_MARKER.matcher(value).replaceAll("");
        result = TEMPLATE_MARKER.matcher(result).replaceAll("");
        // HTML parsing runs only when a tag or entity may be present. It also decodes entities, so
        // "&amp;" becomes "&".
        if (result.indexOf('<') >= 0 || result.indexOf('&') >= 0) {
            result = Html.fromHtml(result, Html.FROM_HTML_MODE_LEGACY).toString();
        }
        // Trimming drops the space left where a marker sat at either end, e.g. "猫 [sound:x]"
        // becomes "猫 " and then "猫".
        return result.trim();
    }
}
