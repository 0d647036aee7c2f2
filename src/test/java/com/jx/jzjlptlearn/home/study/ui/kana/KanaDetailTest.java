/*
 * Checks the kana detail screen against the content that TestContentDatabase installs before each
 * test. One test opens the first cell of the kana table and checks the glyphs, section, learning
 * status, origin, first example and the stroke animation page loaded into the WebView. The other
 * replaces KanaCatalog's private static cachedEntries by reflection with one entry whose animation
 * file escapes the folder, and expects the error state. The cache is reset to null after every
 * test, so an injected catalog does not reach the next one.
 */
package com.jx.jzjlptlearn.home.study.ui.kana;

import static com.jx.jzjlptlearn.home.study.ui.kana.KanaHandwritingTest.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.study.TestContentDatabase;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class KanaDetailTest {

    @Before
    public void installContent() {
        TestContentDatabase.install(RuntimeEnvironment.getApplication());
    }

    @After
    public void dropCatalog() throws ReflectiveOperationException {
        // Drops whatever catalog a test injected.
        setCatalog(null);
    }

    @Test
    public void aTableCellOpensItsDetailWithGlyphsStatusOriginExamplesStrokePageAndAudio() {
        // The first cell of the first grid row is あ.
        Activity table = KanaTableTest.openTable();
        ((ViewGroup) ((ViewGroup) table.findViewById(R.id.kana_grid_rows)).getChildAt(0)).getChildAt(0)
                .performClick();
        Activity activity = Robolectric.buildActivity(KanaDetailActivity.class,
                shadowOf(table).getNextStartedActivity()).setup().get();
        // The detail content fills in asynchronously; the audio button becoming enabled is the
        // signal that the fields below are ready to read.
        waitUntil(() -> activity.findViewById(R.id.btn_kana_detail_audio).isEnabled());
        assertEquals("あ", text(activity, R.id.tv_kana_detail_hiragana));
        assertEquals("ア", text(activity, R.id.tv_kana_detail_katakana));
        assertEquals("a", text(activity, R.id.tv_kana_detail_romaji));
        assertEquals("清音", text(activity, R.id.tv_kana_detail_section));
        assertEquals("平假名 未学 · 片假名 未学", text(activity, R.id.tv_kana_detail_status));
        assertEquals("字源：平假名「安」，片假名「阿」", text(activity, R.id.tv_kana_detail_origin));
        ViewGroup examples = activity.findViewById(R.id.kana_detail_examples);
        assertEquals("あい", ((TextView) examples.getChildAt(0).findViewById(R.id.tv_kana_example_surface)).getText());
        WebView web = activity.findViewById(R.id.kana_detail_web);
        // The stroke page is loaded from the bundled assets by kana id.
        assertEquals("file:///android_asset/study/kana/anim/a.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aBadAnimationFileShowsTheErrorState() throws ReflectiveOperationException {
        // loadStrokeAnimation takes only [a-z0-9]+.html under the animation folder.
        KanaCatalog.Entry entry = new Gson().fromJson(
                "{\"kanaId\":\"a\",\"section\":\"SEION\",\"animationFile\":\"../a.html\"}", KanaCatalog.Entry.class);
        setCatalog(Collections.singletonMap("a", entry));
        Activity activity = Robolectric.buildActivity(KanaDetailActivity.class,
                KanaDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "a")).setup().get();
        // Waits for loading to end, then expects the error view and no content.
        waitUntil(() -> activity.findViewById(R.id.kana_detail_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.kana_detail_error).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.kana_detail_content).getVisibility());
    }

    /**
     * Writes the static field, hence the null receiver; the value must fit the field's declared
     * type or set throws.
     */
    private static void setCatalog(Object entries) throws ReflectiveOperationException {
        Field field = KanaCatalog.class.getDeclaredField("cachedEntries");
        field.setAccessible(true);
        field.set(null, entries);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
