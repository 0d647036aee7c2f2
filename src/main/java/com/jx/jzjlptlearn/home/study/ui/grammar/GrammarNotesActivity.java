/*
 * Screen listing saved grammar notes alongside their catalog points. onCreate wires a RecyclerView
 * adapter whose callbacks either open a point's detail screen or ask to delete its note, and
 * onResume rebuilds the list on every return to the screen. reload joins each note from
 * GrammarNoteStore with its point from GrammarCatalogRepository and shows either the list or the
 * empty-state group. onDestroy detaches the adapter and drops every field.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityGrammarNotesBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the saved grammar notes, newest first. A note opens its point's detail or is deleted after
 * a confirmation; with no notes the library is offered.
 */
public final class GrammarNotesActivity extends AppCompatActivity {

    private ActivityGrammarNotesBinding binding;
    private GrammarCatalogRepository repository;
    private GrammarNoteStore noteStore;
    private GrammarNoteAdapter adapter;

    /**
     * Package-private and without extras; other grammar screens use it to open this one.
     */
    static Intent createIntent(Context context) {
        return new Intent(context, GrammarNotesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrammarScreenStyle.apply(this);
        binding = ActivityGrammarNotesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        repository = GrammarCatalogRepository.get(this);
        noteStore = new GrammarNoteStore(this);
        adapter = new GrammarNoteAdapter(getLayoutInflater(), new GrammarNoteAdapter.Listener() {
            @Override
            public void onOpen(GrammarNoteAdapter.Item item) {
                // The detail screen gets only the point id; changes made there show up here
                // through onResume.
                startActivity(GrammarDetailActivity.createIntent(GrammarNotesActivity.this,
                        item.point.id));
            }

            @Override
            public void onDelete(GrammarNoteAdapter.Item item) {
                confirmDelete(item);
            }
        });
        binding.listGrammarNotes.setLayoutManager(new LinearLayoutManager(this));
        binding.listGrammarNotes.setAdapter(adapter);
        binding.btnGrammarNotesBack.setOnClickListener(view -> finish());
        binding.btnGrammarNotesGoLibrary.setOnClickListener(view ->
                startActivity(new Intent(this, GrammarLibraryActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Notes can be written, edited or deleted in the detail screen, so the list is reloaded.
        if (adapter != null) {
            reload();
        }
    }

    /**
     * A note whose point is no longer in the catalog is left out.
     */
    private void reload() {
        List<GrammarNoteAdapter.Item> items = new ArrayList<>();
        for (GrammarNoteStore.Note note : noteStore.notes()) {
            // findPoint must not return null here; an unknown id is recognised by the returned
            // point having a different id, and that note is skipped.
            GrammarCatalogRepository.Point point = repository.findPoint(note.pointId);
            if (point.id.equals(note.pointId)) {
                items.add(new GrammarNoteAdapter.Item(note, point));
            }
        }
        // The adapter's items are replaced in full, in the order the store returns the notes.
        adapter.replace(items);
        // Exactly one of the list and the empty-state group is visible.
        boolean empty = items.isEmpty();
        binding.listGrammarNotes.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.groupGrammarNotesEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    private void confirmDelete(GrammarNoteAdapter.Item item) {
        // Cancel has no handler, so dismissing the dialog changes nothing.
        new AlertDialog.Builder(this)
                .setTitle(R.string.study_grammar_notes_delete_title)
                .setMessage(R.string.study_grammar_notes_delete_message)
                .setNegativeButton(R.string.study_grammar_favorites_cancel, null)
                .setPositiveButton(R.string.study_grammar_notes_delete, (dialog, which) -> {
                    // The store deletes by point id, and the list is rebuilt at once instead of
                    // waiting for onResume.
                    noteStore.delete(item.note.pointId);
                    reload();
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // Detaching the adapter releases the RecyclerView's hold on it before the binding is
            // dropped.
            binding.listGrammarNotes.setAdapter(null);
        }
        adapter = null;
        noteStore = null;
        repository = null;
        binding = null;
        super.onDestroy();
    }
}
