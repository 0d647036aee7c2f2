/*
 * Lists the favorite folders and lets the user open, create, rename, clear or delete them, all
 * backed by GrammarFavoriteStore. A row click opens GrammarFavoritePointListActivity for that
 * folder. The row's more button opens a popup menu, and each menu action passes through a name
 * dialog or a confirmation dialog before it changes the store. After each change, and on each
 * resume, the adapter is refilled from favoriteStore.folders(), so names and counts come from a
 * fresh snapshot. Both dialogs use custom layouts, and styleDialogWindow sizes and dims their
 * windows once they are shown.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Menu;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityGrammarFavoritesBinding;

public final class GrammarFavoritesActivity extends AppCompatActivity {
    /**
     * Item ids that tell the popup menu choices apart; the values only need to differ from one
     * another.
     */
    private static final int MENU_CLEAR = 1;
    private static final int MENU_RENAME = 2;
    private static final int MENU_DELETE = 3;

    private ActivityGrammarFavoritesBinding binding;
    private GrammarFavoriteStore favoriteStore;
    private GrammarFavoriteFolderAdapter adapter;

    static Intent createIntent(Context context) {
        return new Intent(context, GrammarFavoritesActivity.class);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrammarScreenStyle.apply(this);
        binding = ActivityGrammarFavoritesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        favoriteStore = new GrammarFavoriteStore(this);
        adapter = new GrammarFavoriteFolderAdapter(getLayoutInflater(), new GrammarFavoriteFolderAdapter.Listener() {
            @Override
            public void onFolderClick(GrammarFavoriteStore.Folder folder) {
                startActivity(GrammarFavoritePointListActivity.createIntent(
                        GrammarFavoritesActivity.this, folder.id));
            }

            @Override
            public void onFolderMore(View anchor, GrammarFavoriteStore.Folder folder) {
                showFolderMenu(anchor, folder);
            }
        });
        binding.listGrammarFavoriteFolders.setLayoutManager(new LinearLayoutManager(this));
        binding.listGrammarFavoriteFolders.setAdapter(adapter);
        binding.listGrammarFavoriteFolders.setHasFixedSize(true);
        binding.btnGrammarFavoritesBack.setOnClickListener(view -> finish());
        // Passing null opens the name dialog in create mode.
        binding.btnGrammarFavoritesAdd.setOnClickListener(view -> showFolderNameDialog(null));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up changes made while other screens were in front, such as
        // points added to or removed from a folder. The null check skips the refresh once
        // onDestroy has cleared the fields.
        if (adapter != null && favoriteStore != null) {
            adapter.replace(favoriteStore.folders());
        }
    }

    private void showFolderMenu(View anchor, GrammarFavoriteStore.Folder folder) {
        PopupMenu menu = new PopupMenu(this, anchor);
        // The default folder can only be cleared, because the store ignores rename and delete for
        // it; custom folders get rename and delete instead.
        if (folder.isDefault) {
            menu.getMenu().add(Menu.NONE, MENU_CLEAR, Menu.NONE,
                    R.string.study_grammar_favorites_clear);
        } else {
            menu.getMenu().add(Menu.NONE, MENU_RENAME, Menu.NONE,
                    R.string.study_grammar_favorites_rename);
            // Order 1 puts delete after rename, which uses the default order.
            menu.getMenu().add(Menu.NONE, MENU_DELETE, 1,
                    R.string.study_grammar_favorites_delete);
        }
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == MENU_CLEAR) {
                confirmClear(folder);
                return true;
            }
            if (item.getItemId() == MENU_RENAME) {
                showFolderNameDialog(folder);
                return true;
            }
            if (item.getItemId() == MENU_DELETE) {
                confirmDelete(folder);
                return true;
            }
            // Unknown item ids return false, so the click counts as unhandled.
            return false;
        });
        menu.show();
    }

    /**
     * A null folder means create. Otherwise the dialog renames, with the current name filled in
     * and the cursor placed at its end.
     */
    private void showFolderNameDialog(GrammarFavoriteStore.Folder existingFolder) {
        // Inflated without a parent because setView attaches it to the dialog.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_grammar_favorite_folder, null, false);
        TextView title = dialogView.findViewById(R.id.tv_grammar_favorite_dialog_title);
        EditText input = dialogView.findViewById(R.id.input_grammar_favorite_folder_name);
        TextView error = dialogView.findViewById(R.id.tv_grammar_favorite_dialog_error);
        Button cancel = dialogView.findViewById(R.id.btn_grammar_favorite_dialog_cancel);
        Button confirm = dialogView.findViewById(R.id.btn_grammar_favorite_dialog_confirm);

        title.setText(existingFolder == null
                ? R.string.study_grammar_favorites_create_title
                : R.string.study_grammar_favorites_rename_title);
        confirm.setText(existingFolder == null
                ? R.string.study_grammar_favorites_create
                : R.string.study_grammar_favorites_save);
        if (existingFolder != null) {
            input.setText(existingFolder.name);
            input.setSelection(existingFolder.name.length());
        }

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        // Window styling and focus wait for the show event, because the dialog's window and layout
        // are in place only by then.
        dialog.setOnShowListener(ignored -> {
            styleDialogWindow(dialog, true);
            input.requestFocus();
            // The short delay lets the focused field settle before the keyboard is requested;
            // SHOW_IMPLICIT asks for it without forcing it.
            input.postDelayed(() -> ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT), 120L);
        });
        cancel.setOnClickListener(view -> dialog.dismiss());
        confirm.setOnClickListener(view -> saveFolderName(existingFolder, input, error, dialog));
        // Any editor action, such as pressing done on the keyboard, goes through the confirm
        // button, including its empty-name check.
        input.setOnEditorActionListener((view, actionId, event) -> {
            confirm.performClick();
            return true;
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The error is hidden as soon as the field holds non-blank text; whitespace alone
                // leaves it visible.
                if (error.getVisibility() == View.VISIBLE && s.toString().trim().length() > 0) {
                    error.setVisibility(View.GONE);
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        });
        dialog.show();
    }

    private void saveFolderName(
            GrammarFavoriteStore.Folder existingFolder,
            EditText input,
            TextView error,
            AlertDialog dialog
    ) {
        // The name is trimmed before it is checked and saved, so whitespace-only input counts as
        // empty.
        String name = input.getText().toString().trim();
        if (name.isEmpty()) {
            // An empty name keeps the dialog open: the error is shown, announced for accessibility
            // services, and focus returns to the field.
            error.setVisibility(View.VISIBLE);
            error.announceForAccessibility(error.getText());
            input.requestFocus();
            return;
        }
        if (existingFolder == null) {
            favoriteStore.createFolder(name);
        } else {
            favoriteStore.renameFolder(existingFolder.id, name);
        }
        // The list is refilled before the dialog closes, so the new or renamed folder shows at
        // once.
        adapter.replace(favoriteStore.folders());
        dialog.dismiss();
    }

    private void confirmClear(GrammarFavoriteStore.Folder folder) {
        showConfirmationDialog(
                R.string.study_grammar_favorites_clear_title,
                getString(R.string.study_grammar_favorites_clear_message),
                R.string.study_grammar_favorites_clear,
                () -> {
                    // Empties the folder but keeps it, so after the refresh its row shows a count
                    // of zero.
                    favoriteStore.clearFolder(folder.id);
                    adapter.replace(favoriteStore.folders());
                });
    }

    private void confirmDelete(GrammarFavoriteStore.Folder folder) {
        showConfirmationDialog(
                R.string.study_grammar_favorites_delete_title,
                getString(R.string.study_grammar_favorites_delete_message, folder.name),
                R.string.study_grammar_favorites_delete,
                () -> {
                    // Deleting a folder also drops its stored points, and the refreshed list no
                    // longer contains the folder.
                    favoriteStore.deleteFolder(folder.id);
                    adapter.replace(favoriteStore.folders());
                });
    }

    /**
     * Shared confirmation dialog: the caller supplies the title, message and action label.
     * confirmedAction runs only when the action button is pressed, before the dialog closes, while
     * cancel or a tap outside just dismisses it.
     */
    private void showConfirmationDialog(
            int titleRes,
            CharSequence message,
            int actionRes,
            Runnable confirmedAction
    ) {
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_grammar_favorite_confirmation, null, false);
        TextView title = dialogView.findViewById(R.id.tv_grammar_favorite_confirm_title);
        TextView text = dialogView.findViewById(R.id.tv_grammar_favorite_confirm_message);
        Button cancel = dialogView.findViewById(R.id.btn_grammar_favorite_confirm_cancel);
        Button action = dialogView.findViewById(R.id.btn_grammar_favorite_confirm_action);
        title.setText(titleRes);
        text.setText(message);
        action.setText(actionRes);

        AlertDialog dialog = new AlertDialog.Builder(this)
                .setView(dialogView)
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(ignored -> styleDialogWindow(dialog, false));
        cancel.setOnClickListener(view -> dialog.dismiss());
        action.setOnClickListener(view -> {
            confirmedAction.run();
            dialog.dismiss();
        });
        dialog.show();
    }

    private void styleDialogWindow(AlertDialog dialog, boolean keyboard) {
        Window window = dialog.getWindow();
        // Returns without styling when the dialog has no window.
        if (window == null) {
            return;
        }
        // With a transparent window background, only the inflated layout's own drawing is visible.
        window.setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        window.addFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        // Darkens the activity behind the dialog by a dim factor of 0.38.
        params.dimAmount = 0.38f;
        window.setAttributes(params);
        // The width is the screen width minus 40dp, leaving 20dp on each side; for example, 1080
        // px at density 2.75 gives 1080 − 110 = 970 px. The height follows the content.
        window.setLayout(getResources().getDisplayMetrics().widthPixels - dp(40),
                WindowManager.LayoutParams.WRAP_CONTENT);
        if (keyboard) {
            // Only the name dialog asks for this: the keyboard stays up and the window resizes
            // above it, so the buttons remain reachable.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Converts dp to pixels and rounds the result; at density 2.0, dp(40) returns 80.
     */
    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics()));
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // Detaching the adapter makes the list drop its reference to it, and through it to the
            // listener, which holds this activity.
            binding.listGrammarFavoriteFolders.setAdapter(null);
        }
        adapter = null;
        favoriteStore = null;
        binding = null;
        super.onDestroy();
    }
}
