/*
 * Lists grammar books by category tab and opens a book's section screen when the user picks one.
 * The list starts on the standard category, and each tab change replaces the adapter contents and
 * scrolls back to the top. A tapped book launches the section screen for a result. When that
 * screen returns RESULT_OK, the library hands RESULT_OK to its own caller and closes, so adding a
 * plan from a section goes straight back to whoever started the library.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityGrammarLibraryBinding;

public final class GrammarLibraryActivity extends AppCompatActivity {
    /**
     * Request code for the section screen; only this code together with RESULT_OK closes the
     * library.
     */
    private static final int REQUEST_ADD_GRAMMAR_PLAN = 4202;

    private ActivityGrammarLibraryBinding binding;
    private GrammarCatalogRepository repository;
    private GrammarBookAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrammarScreenStyle.apply(this);
        binding = ActivityGrammarLibraryBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        repository = GrammarCatalogRepository.get(this);
        // The adapter reports taps through openBook, which needs only the book id.
        adapter = new GrammarBookAdapter(getLayoutInflater(), this::openBook);
        binding.listGrammarBooks.setLayoutManager(new LinearLayoutManager(this));
        binding.listGrammarBooks.setAdapter(adapter);
        binding.listGrammarBooks.setHasFixedSize(true);
        binding.btnGrammarLibraryBack.setOnClickListener(view -> finish());
        binding.groupGrammarTabs.setOnCheckedChangeListener((group, checkedId) ->
                renderCategory(categoryFor(checkedId)));
        // The first render is the standard category before any tab is changed; a tab id that
        // categoryFor does not match also falls back to it.
        renderCategory("standard");
        // Rendering goes ahead even when the repository reports a load error; the user only gets a
        // long toast.
        if (repository.getLoadError() != null) {
            Toast.makeText(this, "语法数据加载失败，已显示兜底内容", Toast.LENGTH_LONG).show();
        }
    }

    private void renderCategory(String category) {
        adapter.replace(repository.booksForCategory(category));
        binding.listGrammarBooks.scrollToPosition(0);
    }

    /**
     * Maps each tab id to the category key the repository filters books by; any other id maps to
     * standard.
     */
    private String categoryFor(int checkedId) {
        if (checkedId == R.id.btn_grammar_tab_hot) {
            return "hot";
        }
        if (checkedId == R.id.btn_grammar_tab_minna) {
            return "minna";
        }
        if (checkedId == R.id.btn_grammar_tab_jlpt) {
            return "jlpt";
        }
        if (checkedId == R.id.btn_grammar_tab_university) {
            return "university";
        }
        if (checkedId == R.id.btn_grammar_tab_high_school) {
            return "high_school";
        }
        if (checkedId == R.id.btn_grammar_tab_jtest) {
            return "jtest";
        }
        if (checkedId == R.id.btn_grammar_tab_nss) {
            return "nss";
        }
        return "standard";
    }

    private void openBook(GrammarCatalogRepository.Book book) {
        startActivityForResult(GrammarSectionActivity.createIntent(this, book.id),
                REQUEST_ADD_GRAMMAR_PLAN);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes, or a cancelled section screen, leave the library open.
        if (requestCode == REQUEST_ADD_GRAMMAR_PLAN && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // Detaches the adapter from the list before the references are dropped.
            binding.listGrammarBooks.setAdapter(null);
        }
        adapter = null;
        repository = null;
        binding = null;
        super.onDestroy();
    }
}
