/*
 * Shows the grammar points saved in one favorite folder, whose id arrives as an intent extra set
 * by createIntent. onCreate wires up the list and its adapter once. onResume rebuilds the rows
 * from GrammarFavoriteStore each time the screen comes back, resolving each stored id through
 * GrammarCatalogRepository. Tapping a row opens GrammarDetailActivity for that point, and a folder
 * that can no longer be found closes the screen.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzjlptlearn.home.databinding.ActivityGrammarFavoritePointsBinding;

import java.util.ArrayList;
import java.util.List;

public final class GrammarFavoritePointListActivity extends AppCompatActivity {
    private static final String EXTRA_FOLDER_ID = "com.jx.jzjlptlearn.home.grammar.FAVORITE_FOLDER_ID";

    private ActivityGrammarFavoritePointsBinding binding;
    private GrammarFavoriteStore favoriteStore;
    private GrammarCatalogRepository repository;
    private GrammarPointAdapter adapter;
    private String folderId;

    static Intent createIntent(Context context, String folderId) {
        return new Intent(context, GrammarFavoritePointListActivity.class)
                .putExtra(EXTRA_FOLDER_ID, folderId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrammarScreenStyle.apply(this);
        binding = ActivityGrammarFavoritePointsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        favoriteStore = new GrammarFavoriteStore(this);
        repository = GrammarCatalogRepository.get(this);
        // May be null when the intent lacks the extra; findFolder then returns null and onResume
        // finishes the activity.
        folderId = getIntent().getStringExtra(EXTRA_FOLDER_ID);
        adapter = new GrammarPointAdapter(getLayoutInflater(),
                point -> startActivity(GrammarDetailActivity.createIntent(this, point.id)));
        binding.listGrammarFavoritePoints.setLayoutManager(new LinearLayoutManager(this));
        binding.listGrammarFavoritePoints.setAdapter(adapter);
        binding.listGrammarFavoritePoints.setHasFixedSize(true);
        binding.btnGrammarFavoritePointsBack.setOnClickListener(view -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // These fields are null only after onDestroy has cleared them, so a late resume does
        // nothing.
        if (favoriteStore == null || repository == null || adapter == null) {
            return;
        }
        // The folder is looked up again on every resume, so a folder renamed or deleted on another
        // screen is reflected here; a missing folder ends the screen instead of showing stale
        // data.
        GrammarFavoriteStore.Folder folder = favoriteStore.findFolder(folderId);
        if (folder == null) {
            finish();
            return;
        }
        binding.tvGrammarFavoritePointsTitle.setText(folder.name);
        List<GrammarCatalogRepository.Point> points = new ArrayList<>();
        for (String pointId : favoriteStore.favoritePointIds(folder.id)) {
            GrammarCatalogRepository.Point point = repository.findPoint(pointId);
            // A point is listed only when its returned id equals the stored id, so an id that the
            // catalog does not resolve to that same point is skipped rather than shown as a
            // different point.
            if (point.id.equals(pointId)) {
                points.add(point);
            }
        }
        adapter.replace(points);
        // When no stored id resolves to a point, the list is hidden and the empty message is shown
        // in its place.
        boolean empty = points.isEmpty();
        binding.listGrammarFavoritePoints.setVisibility(empty ? View.GONE : View.VISIBLE);
        binding.tvGrammarFavoritePointsEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            binding.listGrammarFavoritePoints.setAdapter(null);
        }
        adapter = null;
        favoriteStore = null;
        repository = null;
        folderId = null;
        binding = null;
        super.onDestroy();
    }
}
