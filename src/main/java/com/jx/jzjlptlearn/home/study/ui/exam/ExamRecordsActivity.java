/*
 * Shows one of four lists picked by a type extra: past exam attempts, or favorite, wrong or noted
 * questions. onCreate chooses a history adapter or a saved-question adapter and sets the title and
 * empty text once. onResume reloads the items from the session store on every return, so changes
 * made on other screens show up. The empty label and the list take turns being visible depending
 * on whether any item loaded.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityExamRecordsBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Lists exam history or saved questions (favorites, wrong answers, notes). */
public final class ExamRecordsActivity extends AppCompatActivity {

    /**
     * These values are also passed to the collection review intent, so the review screen gets the
     * same type that picked the list.
     */
    public static final String TYPE_HISTORY = "history";
    public static final String TYPE_FAVORITES = "favorites";
    public static final String TYPE_WRONG = "wrong";
    public static final String TYPE_NOTES = "notes";

    private static final String EXTRA_TYPE = "record_type";

    private ActivityExamRecordsBinding binding;
    private ExamSessionStore store;
    private String type;
    private ExamHistoryAdapter historyAdapter;
    private ExamSavedQuestionAdapter questionAdapter;

    public static Intent createIntent(Context context, String type) {
        return new Intent(context, ExamRecordsActivity.class).putExtra(EXTRA_TYPE, type);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ExamUi.applyScreenStyle(this);
        binding = ActivityExamRecordsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        type = getIntent().getStringExtra(EXTRA_TYPE);
        // An intent without a type extra shows the history list.
        if (type == null) type = TYPE_HISTORY;
        store = new ExamSessionStore(this);
        binding.btnExamRecordsBack.setOnClickListener(v -> finish());
        binding.listExamRecords.setLayoutManager(new LinearLayoutManager(this));
        if (TYPE_HISTORY.equals(type)) {
            historyAdapter = new ExamHistoryAdapter(getLayoutInflater(),
                    attempt -> startActivity(ExamResultActivity.createIntent(this, attempt.id)));
            binding.listExamRecords.setAdapter(historyAdapter);
        } else {
            // The flag is false only for the wrong-answers type. A tap opens the review screen
            // with this list's type and the question's id.
            questionAdapter = new ExamSavedQuestionAdapter(getLayoutInflater(),
                    !TYPE_WRONG.equals(type),
                    question -> startActivity(ExamQuestionActivity.createCollectionReviewIntent(
                            this, type, question.getId())));
            binding.listExamRecords.setAdapter(questionAdapter);
        }
        // The title is set once here, while the items load in onResume because the stored data can
        // change while another screen is on top.
        renderTitle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The binding check keeps onResume from rendering after the view references have been
        // cleared.
        if (binding != null) renderItems();
    }

    private void renderTitle() {
        int title = R.string.study_exam_records_history;
        int empty = R.string.study_exam_records_empty_history;
        if (TYPE_FAVORITES.equals(type)) {
            title = R.string.study_exam_records_favorites;
            empty = R.string.study_exam_records_empty_favorites;
        } else if (TYPE_WRONG.equals(type)) {
            title = R.string.study_exam_records_wrong;
            empty = R.string.study_exam_records_empty_wrong;
        } else if (TYPE_NOTES.equals(type)) {
            title = R.string.study_exam_records_notes;
            empty = R.string.study_exam_records_empty_notes;
        }
        binding.tvExamRecordsTitle.setText(title);
        binding.tvExamRecordsEmpty.setText(empty);
    }

    private void renderItems() {
        int itemCount;
        if (TYPE_HISTORY.equals(type)) {
            List<ExamSessionStore.Attempt> attempts = store.attempts();
            historyAdapter.replace(attempts);
            itemCount = attempts.size();
        } else {
            // The notes map is loaded for every question type because the adapter receives it
            // along with the questions. For the notes type, its keys are also the ids to show.
            Map<String, String> notes = store.notes();
            List<String> ids = TYPE_WRONG.equals(type)
                    ? store.wrongQuestionIds()
                    : TYPE_NOTES.equals(type)
                    ? new ArrayList<>(notes.keySet())
                    : store.favoriteQuestionIds();
            // The ids are resolved through the catalog, and the empty state depends on the number
            // of questions returned rather than the number of ids.
            List<JtestQuestionRepository.Question> questions =
                    JtestQuestionRepository.get(getApplicationContext()).getQuestionsByIds(ids);
            questionAdapter.replace(questions, notes);
            itemCount = questions.size();
        }
        binding.listExamRecords.setVisibility(itemCount == 0 ? android.view.View.GONE : android.view.View.VISIBLE);
        binding.tvExamRecordsEmpty.setVisibility(itemCount == 0 ? android.view.View.VISIBLE : android.view.View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The adapter is detached from the RecyclerView before the references to it are dropped.
        if (binding != null) binding.listExamRecords.setAdapter(null);
        historyAdapter = null;
        questionAdapter = null;
        store = null;
        binding = null;
        super.onDestroy();
    }
}
