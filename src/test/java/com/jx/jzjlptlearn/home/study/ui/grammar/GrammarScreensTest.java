/*
 * Runs the grammar screens end to end in Robolectric, building each screen from the intent its
 * predecessor started. The package-visible helpers start, next and clickRow are shared with
 * GrammarHomeTest, and dialogView reads views from whichever dialog was shown last. The tests
 * cover a premium section sending the user to the VIP page, favorites and a single note on the
 * detail screen, folder management on the favorites screen, and the notes list.
 * GrammarFavoriteStore and GrammarNoteStore are built directly beside the screens to check what
 * the screens saved.
 */
package com.jx.jzjlptlearn.home.study.ui.grammar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.example.router.core.Router;
import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.module_pay.pay.PayVIPActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.List;

/** The grammar jobs, run through the real screens as a new user would. */
@RunWith(RobolectricTestRunner.class)
public class GrammarScreensTest {
    /**
     * Point 1 of lesson 1 in standard_beginner_upper, used by every detail, favorites and notes
     * test here.
     */
    private static final String FREE_POINT = "standard_beginner_upper:lesson:1:point:1";

    /**
     * setup() drives the activity through create, start, resume and visible, so its views exist
     * when this returns.
     */
    static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Consumes the next started intent, checks that it targets the given class, and builds that
     * activity from it; if nothing was started, intent is null and this throws.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return start(type, intent);
    }

    /**
     * RecyclerView rows are only bound after measure and layout, so the list is forced to a 1080
     * by 4000 pixel box first; a position whose row does not fit in that height has no view
     * holder, and the click then throws.
     */
    static void clickRow(View list, int position) {
        RecyclerView recycler = (RecyclerView) list;
        recycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        recycler.layout(0, 0, 1080, 4000);
        recycler.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /**
     * Looks only in the most recently shown dialog, so it must be called after the dialog opens;
     * views of earlier dialogs cannot be reached.
     */
    static View dialogView(int id) {
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void aPremiumSectionAsksForVipInsteadOfOpeningItsPoints() {
        GrammarSectionActivity section = start(GrammarSectionActivity.class,
                GrammarSectionActivity.createIntent(RuntimeEnvironment.getApplication(), "jlpt_n5"));
        // Router is initialised before the tap that must open PayVIPActivity.
        Router.init();
        clickRow(section.findViewById(R.id.list_grammar_sections), 0);
        // Row 0 of the jlpt_n5 section list must start PayVIPActivity, tagged with the
        // study_vip_feature payment entry.
        Intent started = shadowOf(section).getNextStartedActivity();
        assertEquals(PayVIPActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("study_vip_feature", started.getStringExtra("payment_entry"));
        // The section screen stays open behind the payment page.
        assertFalse(section.isFinishing());
    }

    @Test
    public void detailAddsAndRemovesFavoritesAndKeepsOneNote() {
        GrammarFavoriteStore favorites = new GrammarFavoriteStore(RuntimeEnvironment.getApplication());
        GrammarDetailActivity detail = start(GrammarDetailActivity.class,
                GrammarDetailActivity.createIntent(RuntimeEnvironment.getApplication(), FREE_POINT));
        View favorite = detail.findViewById(R.id.action_grammar_detail_favorite);
        // With only the default folder present, a tap stores the point straight into that folder
        // and checks the box.
        favorite.performClick();
        assertTrue(((android.widget.CheckBox) detail.findViewById(R.id.check_grammar_detail_favorite)).isChecked());
        assertEquals(List.of(FREE_POINT), favorites.favoritePointIds(GrammarFavoriteStore.DEFAULT_FOLDER_ID));
        // A second tap removes the point from favorites again.
        favorite.performClick();
        assertFalse(favorites.isFavorite(FREE_POINT));
        String folderId = favorites.createFolder("句型");
        // Once a second folder exists, a tap opens a chooser dialog instead; list item 1 is the
        // new folder, and choosing it files the point there.
        favorite.performClick();
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        chooser.getListView().performItemClick(null, 1, 1);
        assertEquals(List.of(FREE_POINT), favorites.favoritePointIds(folderId));

        GrammarNoteStore notes = new GrammarNoteStore(RuntimeEnvironment.getApplication());
        detail.findViewById(R.id.action_grammar_detail_add_note).performClick();
        ((EditText) dialogView(R.id.input_grammar_note)).setText("   ");
        dialogView(R.id.btn_grammar_note_dialog_submit).performClick();
        assertEquals(View.VISIBLE, dialogView(R.id.tv_grammar_note_dialog_error).getVisibility());
        assertNull(notes.noteFor(FREE_POINT));
        ((EditText) dialogView(R.id.input_grammar_note)).setText("判断句");
        dialogView(R.id.btn_grammar_note_dialog_submit).performClick();
        assertEquals("判断句", ((TextView) detail.findViewById(R.id.tv_grammar_detail_note_text)).getText().toString());
        // Editing opens the same dialog pre-filled with the saved text, and submitting replaces
        // that text in the store.
        detail.findViewById(R.id.btn_grammar_detail_edit_note).performClick();
        assertEquals("判断句", ((EditText) dialogView(R.id.input_grammar_note)).getText().toString());
        ((EditText) dialogView(R.id.input_grammar_note)).setText("判断句，礼貌体");
        dialogView(R.id.btn_grammar_note_dialog_submit).performClick();
        assertEquals("判断句，礼貌体", notes.noteFor(FREE_POINT).text);
        // Deleting goes through a confirm dialog; afterwards the store holds no note and the
        // add-note action shows again.
        detail.findViewById(R.id.btn_grammar_detail_delete_note).performClick();
        dialogView(R.id.btn_grammar_favorite_confirm_action).performClick();
        assertNull(notes.noteFor(FREE_POINT));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.action_grammar_detail_add_note).getVisibility());
    }

    @Test
    public void favoritesCreateRenameClearDeleteFoldersAndListAFoldersPoints() {
        GrammarFavoriteStore favorites = new GrammarFavoriteStore(RuntimeEnvironment.getApplication());
        // Seeds the default folder with one point before the screen opens, so folder 0 lists one
        // point until it is cleared.
        favorites.addToFolder(GrammarFavoriteStore.DEFAULT_FOLDER_ID, FREE_POINT);
        GrammarFavoritesActivity screen = start(GrammarFavoritesActivity.class,
                GrammarFavoritesActivity.createIntent(RuntimeEnvironment.getApplication()));
        View list = screen.findViewById(R.id.list_grammar_favorite_folders);

        screen.findViewById(R.id.btn_grammar_favorites_add).performClick();
        ((EditText) dialogView(R.id.input_grammar_favorite_folder_name)).setText("复习");
        dialogView(R.id.btn_grammar_favorite_dialog_confirm).performClick();
        // The new folder is listed second, after the default folder at index 0.
        assertEquals("复习", favorites.folders().get(1).name);

        clickMore(list, 1);
        menuItem(R.string.study_grammar_favorites_rename);
        ((EditText) dialogView(R.id.input_grammar_favorite_folder_name)).setText("难点");
        dialogView(R.id.btn_grammar_favorite_dialog_confirm).performClick();
        assertEquals("难点", favorites.folders().get(1).name);

        // Opening row 0 lists the default folder's single saved point under its display name.
        clickRow(list, 0);
        GrammarFavoritePointListActivity points = next(screen, GrammarFavoritePointListActivity.class);
        assertEquals("默认收藏夹", ((TextView) points.findViewById(R.id.tv_grammar_favorite_points_title)).getText());
        assertEquals(1, ((RecyclerView) points.findViewById(R.id.list_grammar_favorite_points)).getAdapter().getItemCount());

        // Clearing keeps the folder but drops its count to 0; deleting folder 1 leaves a single
        // folder in both the store and the on-screen list.
        clickMore(list, 0);
        menuItem(R.string.study_grammar_favorites_clear);
        dialogView(R.id.btn_grammar_favorite_confirm_action).performClick();
        assertEquals(0, favorites.folders().get(0).count);

        clickMore(list, 1);
        menuItem(R.string.study_grammar_favorites_delete);
        dialogView(R.id.btn_grammar_favorite_confirm_action).performClick();
        assertEquals(1, favorites.folders().size());
        assertEquals(1, ((RecyclerView) list).getAdapter().getItemCount());
    }

    /**
     * clickRow is used to lay the list out so the row's holder exists; it also taps the row itself
     * before the row's more button is tapped.
     */
    private static void clickMore(View list, int position) {
        clickRow(list, position);
        ((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.btn_grammar_favorite_folder_more).performClick();
    }

    /**
     * Finds the latest popup menu item whose title equals the given string resource and calls the
     * menu's listener with it directly. contentEquals is used because the item title is a
     * CharSequence. An AssertionError is raised if no item matches.
     */
    private static void menuItem(int titleRes) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        String title = RuntimeEnvironment.getApplication().getString(titleRes);
        for (int i = 0; i < menu.getMenu().size(); i++) {
            if (title.contentEquals(menu.getMenu().getItem(i).getTitle())) {
                shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(i));
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void notesListOpensAndDeletesNotes() {
        // Seeds one note so the list opens with a single row.
        new GrammarNoteStore(RuntimeEnvironment.getApplication()).save(FREE_POINT, "判断句");
        GrammarNotesActivity notes = start(GrammarNotesActivity.class,
                GrammarNotesActivity.createIntent(RuntimeEnvironment.getApplication()));
        RecyclerView list = notes.findViewById(R.id.list_grammar_notes);
        clickRow(list, 0);
        // Tapping a note row must start a screen carrying that note's point id in the POINT_ID
        // extra.
        assertEquals(FREE_POINT, shadowOf(notes).getNextStartedActivity()
                .getStringExtra("com.jx.jzjlptlearn.home.grammar.POINT_ID"));
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_grammar_note_delete).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Queued main-thread work runs before the screen is checked for its empty state.
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, notes.findViewById(R.id.group_grammar_notes_empty).getVisibility());
        // assertNotEquals accepts the list being either GONE or INVISIBLE once it is empty.
        assertNotEquals(View.VISIBLE, list.getVisibility());
    }
}
