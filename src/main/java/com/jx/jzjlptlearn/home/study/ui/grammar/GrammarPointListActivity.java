/*
 * Screen showing the grammar points of one section, picked by book and section ids carried as
 * intent extras. onCreate resolves the book, then the section within it, through
 * GrammarCatalogRepository, fills a GrammarPointAdapter and opens the detail screen for a tapped
 * point. The add-plan button stores the resolved pair in GrammarPlanStore before closing.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzjlptlearn.home.databinding.ActivityGrammarPointListBinding;

/**
 * Lists the points of one section. "Add plan" makes the section the study plan and closes with
 * RESULT_OK, which the section and library screens pass on.
 */
public final class GrammarPointListActivity extends AppCompatActivity {
    /**
     * Keys are private to this class, so createIntent is the only place that sets them.
     */
    private static final String EXTRA_BOOK_ID = "com.jx.jzjlptlearn.home.grammar.LIST_BOOK_ID";
    private static final String EXTRA_SECTION_ID = "com.jx.jzjlptlearn.home.grammar.LIST_SECTION_ID";

    private ActivityGrammarPointListBinding binding;

    static Intent createIntent(Context context, String bookId, String sectionId) {
        return new Intent(context, GrammarPointListActivity.class)
                .putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(EXTRA_SECTION_ID, sectionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrammarScreenStyle.apply(this);
        binding = ActivityGrammarPointListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        GrammarCatalogRepository repository = GrammarCatalogRepository.get(this);
        // book and section are used below without null checks, so the repository has to return
        // objects for these ids, including when an extra is missing.
        GrammarCatalogRepository.Book book =
                repository.findBook(getIntent().getStringExtra(EXTRA_BOOK_ID));
        GrammarCatalogRepository.Section section =
                repository.findSection(book, getIntent().getStringExtra(EXTRA_SECTION_ID));
        binding.tvGrammarPointListTitle.setText(repository.pointListTitle(book, section));
        GrammarPointAdapter adapter = new GrammarPointAdapter(getLayoutInflater(),
                point -> startActivity(GrammarDetailActivity.createIntent(this, point.id)));
        binding.listGrammarPoints.setLayoutManager(new LinearLayoutManager(this));
        binding.listGrammarPoints.setAdapter(adapter);
        // Filled once; this screen does not reload the list on resume.
        adapter.replace(repository.pointsFor(section));
        binding.btnGrammarPointListBack.setOnClickListener(view -> finish());
        binding.btnGrammarAddPlan.setOnClickListener(view -> {
            // Saves the ids of the resolved book and section rather than the raw extras.
            new GrammarPlanStore(this).savePlan(book.id, section.id);
            // RESULT_OK tells the caller a plan was saved; leaving with the back button sets no
            // result.
            setResult(RESULT_OK);
            finish();
        });
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // Detaching the adapter releases the RecyclerView's hold on it before the binding is
            // dropped.
            binding.listGrammarPoints.setAdapter(null);
        }
        binding = null;
        super.onDestroy();
    }
}
