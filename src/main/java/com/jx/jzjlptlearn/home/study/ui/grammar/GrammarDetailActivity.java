/*
 * Shows one grammar point in full, or walks the user through a section's points one at a time when
 * it is opened with a book and a section. onCreate builds the stores and calls bindInitialPoint,
 * which picks standalone or learning mode from the intent extras and finishes the screen at once
 * if StudyFeatureGate refuses. Every displayed point passes through bindPoint, which records it in
 * currentPoint. The favorite, note and next actions all act on that field and then rebind only the
 * parts they changed. Notes and favorites are edited in custom dialogs and confirmed with centred
 * custom toasts, with at most one live toast of each kind.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.databinding.ActivityGrammarDetailBinding;
import com.jx.jzjlptlearn.home.study.access.StudyFeatureGate;

import java.util.Collections;
import java.util.List;

public final class GrammarDetailActivity extends AppCompatActivity {
    /**
     * Intent extra keys. Standalone mode sets only the point id; learning mode adds the book and
     * section ids.
     */
    private static final String EXTRA_POINT_ID = "com.jx.jzjlptlearn.home.grammar.POINT_ID";
    private static final String EXTRA_BOOK_ID = "com.jx.jzjlptlearn.home.grammar.DETAIL_BOOK_ID";
    private static final String EXTRA_SECTION_ID = "com.jx.jzjlptlearn.home.grammar.DETAIL_SECTION_ID";

    private ActivityGrammarDetailBinding binding;
    private GrammarCatalogRepository repository;
    private GrammarPlanStore planStore;
    private GrammarFavoriteStore favoriteStore;
    private GrammarNoteStore noteStore;
    private Toast favoriteToast;
    private Toast noteToast;
    private GrammarCatalogRepository.Book learningBook;
    private GrammarCatalogRepository.Section learningSection;
    /**
     * Points of the learning section, in order; stays empty in standalone mode.
     */
    private List<GrammarCatalogRepository.Point> learningPoints = Collections.emptyList();
    /**
     * Position of currentPoint inside learningPoints; stays -1 until learning mode picks a start
     * point.
     */
    private int currentIndex = -1;
    /**
     * The point on screen in either mode, set by bindPoint and read by every action handler.
     */
    private GrammarCatalogRepository.Point currentPoint;

    static Intent createIntent(Context context, String pointId) {
        return new Intent(context, GrammarDetailActivity.class)
                .putExtra(EXTRA_POINT_ID, pointId);
    }

    /**
     * Adds a book and a section to a standalone intent; bindInitialPoint enters learning mode only
     * when both are present.
     */
    static Intent createLearningIntent(Context context, String bookId, String sectionId, String pointId) {
        return createIntent(context, pointId)
                .putExtra(EXTRA_BOOK_ID, bookId)
                .putExtra(EXTRA_SECTION_ID, sectionId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GrammarScreenStyle.apply(this);
        binding = ActivityGrammarDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        repository = GrammarCatalogRepository.get(this);
        planStore = new GrammarPlanStore(this);
        favoriteStore = new GrammarFavoriteStore(this);
        noteStore = new GrammarNoteStore(this);
        // Runs after the repository and stores exist, because binding reads favorite and note
        // state. If it calls finish, onCreate still goes on to attach the listeners below.
        bindInitialPoint();
        binding.btnGrammarDetailBack.setOnClickListener(view -> finish());
        binding.btnGrammarDetailNext.setOnClickListener(view -> showNextPoint());
        binding.actionGrammarDetailFavorite.setOnClickListener(view -> toggleFavorite());
        binding.actionGrammarDetailAddNote.setOnClickListener(view -> showNoteEditor());
        binding.btnGrammarDetailEditNote.setOnClickListener(view -> showNoteEditor());
        binding.btnGrammarDetailDeleteNote.setOnClickListener(view -> confirmDeleteNote());
    }

    private void bindInitialPoint() {
        String pointId = getIntent().getStringExtra(EXTRA_POINT_ID);
        String bookId = getIntent().getStringExtra(EXTRA_BOOK_ID);
        String sectionId = getIntent().getStringExtra(EXTRA_SECTION_ID);
        // Book and section extras together open the step-by-step learning flow.
        boolean learningMode = bookId != null && sectionId != null;
        if (learningMode) {
            learningBook = repository.findBook(bookId);
            learningSection = repository.findSection(learningBook, sectionId);
            // The section's vip flag drives the gate. A false return closes the screen before any
            // point is shown.
            if (!StudyFeatureGate.allowOrOpenPay(this, learningSection.vip)) {
                finish();
                return;
            }
            learningPoints = repository.pointsFor(learningSection);
            // A point id that is null or not in this section gives -1, so the walk starts from the
            // section's first point instead.
            currentIndex = findPointIndex(pointId);
            if (currentIndex < 0) {
                currentIndex = 0;
            }
            binding.groupGrammarLearningAction.setVisibility(View.VISIBLE);
            bindCurrentPoint();
            return;
        }

        GrammarCatalogRepository.Point point = repository.findPoint(pointId);
        // Standalone mode gates on whether the repository marks this point id as premium.
        if (!StudyFeatureGate.allowOrOpenPay(this, repository.isPremiumPoint(point.id))) {
            finish();
            return;
        }
        // Standalone mode hides the learning actions and calls bindPoint directly, so currentIndex
        // stays -1.
        binding.groupGrammarLearningAction.setVisibility(View.GONE);
        bindPoint(point);
    }

    /**
     * Linear search by id; returns the first match, or -1.
     */
    private int findPointIndex(String pointId) {
        for (int index = 0; index < learningPoints.size(); index++) {
            if (learningPoints.get(index).id.equals(pointId)) {
                return index;
            }
        }
        return -1;
    }

    private void bindCurrentPoint() {
        // An empty section leaves nothing to show, so the screen closes instead of indexing into
        // an empty list.
        if (learningPoints.isEmpty() || currentIndex < 0) {
            finish();
            return;
        }
        currentPoint = learningPoints.get(currentIndex);
        bindPoint(currentPoint);
        // On the last point the button reads finish instead of next; with 5 points that happens at
        // index 4.
        boolean isFinalPoint = currentIndex == learningPoints.size() - 1;
        binding.btnGrammarDetailNext.setText(
                isFinalPoint ? R.string.study_grammar_finish_learning : R.string.study_grammar_next
        );
        // Posted rather than run at once, so the jump back to the top happens after the new text
        // has been laid out.
        binding.scrollGrammarDetail.post(() -> binding.scrollGrammarDetail.scrollTo(0, 0));
    }

    private void showNextPoint() {
        // Without a book and a section this is standalone mode, so the tap does nothing.
        if (currentPoint == null || learningBook == null || learningSection == null) {
            return;
        }
        // The point is marked learned before the end check, so the last point is recorded too.
        // With 3 points, a tap at index 2 marks it and then finishes.
        planStore.markLearned(learningBook.id, learningSection.id, currentPoint.id);
        if (currentIndex >= learningPoints.size() - 1) {
            finish();
            return;
        }
        currentIndex++;
        bindCurrentPoint();
    }

    /**
     * Shared by both modes. It also sets currentPoint, so the favorite and note actions have a
     * target in standalone mode.
     */
    private void bindPoint(GrammarCatalogRepository.Point point) {
        currentPoint = point;
        binding.tvGrammarDetailTitle.setText(point.detailTitle);
        binding.tvGrammarDetailLevel.setText(point.level);
        binding.tvGrammarDetailFrequency.setText(point.frequency);
        // Expects point.tags to hold at least four entries; a shorter array throws here.
        binding.tvGrammarDetailTagOne.setText(point.tags[0]);
        binding.tvGrammarDetailTagTwo.setText(point.tags[1]);
        binding.tvGrammarDetailTagThree.setText(point.tags[2]);
        binding.tvGrammarDetailTagFour.setText(point.tags[3]);
        binding.tvGrammarDetailExplanation.setText(point.explanation);
        binding.tvGrammarDetailUsage.setText(point.usage);
        binding.tvGrammarDetailScene.setText(point.scene);
        bindFavoriteState();
        bindNoteState();
    }

    /**
     * Shows either the add-note action or the saved-note group, depending on whether the store
     * holds a note for this point; the two are never visible together.
     */
    private void bindNoteState() {
        if (currentPoint == null || noteStore == null) {
            return;
        }
        GrammarNoteStore.Note note = noteStore.noteFor(currentPoint.id);
        boolean hasNote = note != null;
        binding.actionGrammarDetailAddNote.setVisibility(hasNote ? View.GONE : View.VISIBLE);
        binding.groupGrammarDetailSavedNote.setVisibility(hasNote ? View.VISIBLE : View.GONE);
        if (note != null) {
            binding.tvGrammarDetailNoteText.setText(note.text);
        }
    }

    private void showNoteEditor() {
        if (currentPoint == null || noteStore == null) {
            return;
        }
        // Captured when the dialog opens, so submit saves to this point even if currentPoint has
        // changed by then.
        String pointId = currentPoint.id;
        GrammarNoteStore.Note existingNote = noteStore.noteFor(pointId);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_grammar_note_editor, null, false);
        EditText input = dialogView.findViewById(R.id.input_grammar_note);
        TextView errorText = dialogView.findViewById(R.id.tv_grammar_note_dialog_error);
        TextView counterText = dialogView.findViewById(R.id.tv_grammar_note_dialog_counter);
        Button cancelButton = dialogView.findViewById(R.id.btn_grammar_note_dialog_cancel);
        Button submitButton = dialogView.findViewById(R.id.btn_grammar_note_dialog_submit);
        if (existingNote != null) {
            input.setText(existingNote.text);
            // Puts the caret at the end of the existing text so that typing appends to it.
            input.setSelection(existingNote.text.length());
        }
        // The counter shows the raw length, spaces included, while submit saves the trimmed text.
        updateNoteCounter(counterText, input.length());

        AlertDialog dialog =
                new AlertDialog.Builder(this)
                        .setView(dialogView)
                        .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(ignored -> {
            styleDialogWindow(dialog, true);
            input.requestFocus();
            // The keyboard request is posted 120 ms after focus instead of being sent at once.
            // styleDialogWindow also sets the window to keep the keyboard visible.
            input.postDelayed(() -> ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE))
                    .showSoftInput(input, InputMethodManager.SHOW_IMPLICIT), 120L);
        });
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                updateNoteCounter(counterText, text.length());
                // The error hides as soon as the text holds a non-blank character; only a blank
                // submit shows it.
                if (errorText.getVisibility() == View.VISIBLE && !text.toString().trim().isEmpty()) {
                    errorText.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        cancelButton.setOnClickListener(view -> dialog.dismiss());
        submitButton.setOnClickListener(view -> {
            String text = input.getText().toString().trim();
            // Blank or whitespace-only input keeps the dialog open, shows the error and announces
            // it for accessibility services.
            if (text.isEmpty()) {
                errorText.setVisibility(View.VISIBLE);
                errorText.announceForAccessibility(errorText.getText());
                input.requestFocus();
                return;
            }
            noteStore.save(pointId, text);
            // Rebinds the note area only if the screen still shows the point the note was written
            // for.
            if (currentPoint != null && pointId.equals(currentPoint.id)) {
                bindNoteState();
            }
            dialog.dismiss();
            showNoteToast(R.string.study_grammar_notes_saved, true);
        });
        dialog.show();
    }

    private void updateNoteCounter(TextView counterText, int length) {
        counterText.setText(getString(R.string.study_grammar_notes_editor_counter, length));
    }

    private void confirmDeleteNote() {
        // Does nothing unless the current point already has a stored note.
        if (currentPoint == null || noteStore == null || !noteStore.hasNote(currentPoint.id)) {
            return;
        }
        String pointId = currentPoint.id;
        // Reuses the favorite confirmation layout and swaps in the note-deletion title, message
        // and button label.
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_grammar_favorite_confirmation, null, false);
        TextView titleText = dialogView.findViewById(R.id.tv_grammar_favorite_confirm_title);
        TextView messageText = dialogView.findViewById(R.id.tv_grammar_favorite_confirm_message);
        Button cancelButton = dialogView.findViewById(R.id.btn_grammar_favorite_confirm_cancel);
        Button actionButton = dialogView.findViewById(R.id.btn_grammar_favorite_confirm_action);
        titleText.setText(R.string.study_grammar_notes_delete_title);
        messageText.setText(R.string.study_grammar_notes_delete_message);
        actionButton.setText(R.string.study_grammar_notes_delete);
        AlertDialog dialog =
                new AlertDialog.Builder(this)
                        .setView(dialogView)
                        .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnShowListener(ignored -> styleDialogWindow(dialog, false));
        cancelButton.setOnClickListener(view -> dialog.dismiss());
        actionButton.setOnClickListener(view -> {
            noteStore.delete(pointId);
            if (currentPoint != null && pointId.equals(currentPoint.id)) {
                bindNoteState();
            }
            dialog.dismiss();
            showNoteToast(R.string.study_grammar_notes_deleted, false);
        });
        dialog.show();
    }

    /**
     * Gives both dialogs a transparent window background so the layout's own card shows, a 0.38
     * dim behind them, and a width of the screen minus 40 dp. For example, a 1080 px screen at
     * density 2.75 gives 1080 - 110 = 970 px. The editor flag also keeps the keyboard open and
     * resizes the window around it.
     */
    private void styleDialogWindow(AlertDialog dialog, boolean editor) {
        Window window = dialog.getWindow();
        // getWindow can return null, and in that case styling is skipped.
        if (window == null) {
            return;
        }
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = 0.38f;
        window.setAttributes(params);
        window.setLayout(getResources().getDisplayMetrics().widthPixels - dp(40),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        if (editor) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    /**
     * Converts dp to pixels, rounded to the nearest pixel; 40 dp at density 2.75 is 110.0, which
     * becomes 110.
     */
    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                value,
                getResources().getDisplayMetrics()
        ));
    }

    private void showNoteToast(int titleRes, boolean saved) {
        // Cancels the previous note toast first, so quick repeated saves or deletes don't queue
        // up.
        if (noteToast != null) {
            noteToast.cancel();
        }
        // Reuses the favorite toast layout. The saved flag picks only the icon background; the
        // icon itself is always the handwriting drawable tinted with the accent color.
        View toastView = getLayoutInflater().inflate(R.layout.toast_grammar_favorite, null, false);
        FrameLayout iconSurface = toastView.findViewById(R.id.toast_grammar_favorite_icon_surface);
        ImageView iconView = toastView.findViewById(R.id.iv_grammar_favorite_toast_icon);
        TextView titleText = toastView.findViewById(R.id.tv_grammar_favorite_toast_title);
        iconSurface.setBackgroundResource(saved
                ? R.drawable.study_grammar_toast_icon_added
                : R.drawable.study_grammar_toast_icon_removed);
        iconView.setImageResource(R.drawable.ic_study_kana_handwriting);
        iconView.setColorFilter(getColor(R.color.study_grammar_accent));
        titleText.setText(titleRes);
        toastView.setContentDescription(getString(titleRes));
        // The toast is built on the application context rather than the activity; onDestroy
        // cancels it.
        noteToast = new Toast(getApplicationContext());
        noteToast.setGravity(Gravity.CENTER, 0, 0);
        noteToast.setDuration(Toast.LENGTH_SHORT);
        noteToast.setView(toastView);
        noteToast.show();
    }

    private void toggleFavorite() {
        if (currentPoint == null) {
            return;
        }
        // When the store reports the point as a favorite, one tap removes it from all folders,
        // with no folder choice.
        if (favoriteStore.isFavorite(currentPoint.id)) {
            favoriteStore.removeFromAll(currentPoint.id);
            bindFavoriteState();
            showFavoriteToast(R.string.study_grammar_favorites_removed, false);
            return;
        }
        List<GrammarFavoriteStore.Folder> folders = favoriteStore.folders();
        // With exactly one folder the point goes there without a chooser. Otherwise a list dialog
        // offers each folder name in store order; with no folders that list is empty.
        if (folders.size() == 1) {
            addCurrentPointToFolder(folders.get(0));
            return;
        }
        CharSequence[] folderNames = new CharSequence[folders.size()];
        for (int index = 0; index < folders.size(); index++) {
            folderNames[index] = folders.get(index).name;
        }
        new AlertDialog.Builder(this)
                .setTitle(R.string.study_grammar_favorites_choose_folder)
                .setItems(folderNames, (dialog, which) -> addCurrentPointToFolder(folders.get(which)))
                .setNegativeButton(R.string.study_grammar_favorites_cancel, null)
                .show();
    }

    /**
     * Relies on currentPoint being non-null, which toggleFavorite checks before any path reaches
     * here.
     */
    private void addCurrentPointToFolder(GrammarFavoriteStore.Folder folder) {
        favoriteStore.addToFolder(folder.id, currentPoint.id);
        bindFavoriteState();
        showFavoriteToast(R.string.study_grammar_favorites_added_title, true);
    }

    /**
     * Follows the same pattern as showNoteToast, but the added flag also switches the icon between
     * a filled star and an outline star.
     */
    private void showFavoriteToast(int titleRes, boolean added) {
        if (favoriteToast != null) {
            favoriteToast.cancel();
        }
        View toastView = getLayoutInflater().inflate(R.layout.toast_grammar_favorite, null, false);
        FrameLayout iconSurface = toastView.findViewById(R.id.toast_grammar_favorite_icon_surface);
        ImageView iconView = toastView.findViewById(R.id.iv_grammar_favorite_toast_icon);
        TextView titleText = toastView.findViewById(R.id.tv_grammar_favorite_toast_title);
        iconSurface.setBackgroundResource(added
                ? R.drawable.study_grammar_toast_icon_added
                : R.drawable.study_grammar_toast_icon_removed);
        iconView.setImageResource(added
                ? R.drawable.study_grammar_toast_star_added
                : R.drawable.study_grammar_ic_star_outline);
        titleText.setText(titleRes);
        toastView.setContentDescription(getString(titleRes));
        favoriteToast = new Toast(getApplicationContext());
        favoriteToast.setGravity(Gravity.CENTER, 0, 0);
        favoriteToast.setDuration(Toast.LENGTH_SHORT);
        favoriteToast.setView(toastView);
        favoriteToast.show();
    }

    private void bindFavoriteState() {
        if (currentPoint == null) {
            return;
        }
        boolean favorite = favoriteStore.isFavorite(currentPoint.id);
        binding.checkGrammarDetailFavorite.setChecked(favorite);
        // The description names the action a tap will take, so it reads unfavorite while the point
        // is a favorite.
        binding.actionGrammarDetailFavorite.setContentDescription(getString(
                favorite ? R.string.study_grammar_unfavorite : R.string.study_grammar_favorite
        ));
    }

    @Override
    protected void onDestroy() {
        // Pending toasts are cancelled so none shows after the screen closes. References are then
        // dropped, and learningPoints is reset to empty.
        if (favoriteToast != null) {
            favoriteToast.cancel();
            favoriteToast = null;
        }
        if (noteToast != null) {
            noteToast.cancel();
            noteToast = null;
        }
        repository = null;
        planStore = null;
        favoriteStore = null;
        noteStore = null;
        learningBook = null;
        learningSection = null;
        learningPoints = Collections.emptyList();
        currentPoint = null;
        binding = null;
        super.onDestroy();
    }
}
