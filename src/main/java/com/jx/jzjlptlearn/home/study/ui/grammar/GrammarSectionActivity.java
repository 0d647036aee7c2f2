/*
 * Lists the sections of one grammar book, chosen by the book ID in the launch intent, and opens a
 * section's point list when its card is tapped. onCreate resolves the book through the repository,
 * fills the adapter and sets the title. A tap first passes through the feature gate, then launches
 * the point list for a result. An OK result from that screen is handed up to whoever started this
 * one, and this activity then closes.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzjlptlearn.home.databinding.ActivityGrammarSectionBinding;
import com.jx.jzjlptlearn.home.study.access.StudyFeatureGate;

public final class GrammarSectionActivity extends AppCompatActivity {

    private static final String EXTRA_BOOK_ID = "com.jx.jzjlptlearn.home.grammar.BOOK_ID";
    private static final int REQUEST_ADD_GRAMMAR_PLAN = 4201;

    private ActivityGrammarSectionBinding binding;
    private GrammarCatalogRepository repository;
    private GrammarSectionAdapter adapter;
    private GrammarCatalogRepository.Book book;

    /**
     * Builds the intent this screen reads: the book ID travels under EXTRA_BOOK_ID and is looked
     * up in onCreate.
     */
    static Intent createIntent(Context context, String bookId) {
        return new Intent(context, GrammarSectionActivity.class).putExtra(EXTRA_BOOK_ID, bookId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrammarScreenStyle.apply(this);
        binding = ActivityGrammarSectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        repository = GrammarCatalogRepository.get(this);
        book = repository.findBook(getIntent().getStringExtra(EXTRA_BOOK_ID));
        adapter = new GrammarSectionAdapter(getLayoutInflater(), this::openSection);
        binding.listGrammarSections.setLayoutManager(new LinearLayoutManager(this));
        binding.listGrammarSections.setAdapter(adapter);
        binding.listGrammarSections.setHasFixedSize(true);
        adapter.replace(repository.sectionsFor(book));
        binding.tvGrammarSectionTitle.setText(book.title);
        binding.btnGrammarSectionBack.setOnClickListener(v -> finish());
    }

    private void openSection(GrammarCatalogRepository.Section section) {
        // When the gate returns false, this method stops without launching the point list.
        if (!StudyFeatureGate.allowOrOpenPay(this, section.vip)) {
            return;
        }
        Intent intent = GrammarPointListActivity.createIntent(this, book.id, section.id);
        // Launched for a result so that a RESULT_OK from the point list can close this screen as
        // well.
        startActivityForResult(intent, REQUEST_ADD_GRAMMAR_PLAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes success one level up and closes, so each screen in the chain finishes in turn. A
        // cancelled or other result keeps the section list open.
        if (requestCode == REQUEST_ADD_GRAMMAR_PLAN && resultCode == RESULT_OK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches the adapter from the RecyclerView and drops the held references before the
        // activity goes away. The null check covers a destroy that happens before binding was set.
        if (binding != null) {
            binding.listGrammarSections.setAdapter(null);
        }
        adapter = null;
        repository = null;
        binding = null;
        super.onDestroy();
    }
}
