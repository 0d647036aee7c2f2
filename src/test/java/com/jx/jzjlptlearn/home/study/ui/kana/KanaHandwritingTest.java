/*
 * Drives handwriting practice, full screen and as a popup opened from a kana card, on the
 * installed test content. InkCanvasShadow paints the pad's strokes into real pixels, so the
 * bundled recogniser sees what was drawn. Strokes are fed in as synthetic touch events scaled to
 * the pad's size. The answer arrives asynchronously, so waitUntil alternates idling the main
 * looper with short sleeps until a condition holds.
 */
package com.jx.jzjlptlearn.home.study.ui.kana;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.jx.jzjlptlearn.home.R;
import com.jx.jzjlptlearn.home.study.TestContentDatabase;
import com.jx.jzjlptlearn.home.study.ui.kana.handwriting.KanaHandwritingActivity;
import com.jx.jzjlptlearn.home.study.ui.kana.handwriting.KanaHandwritingPopupActivity;
import com.jx.jzjlptlearn.home.study.ui.kana.handwriting.KanaWritingView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.function.BooleanSupplier;

/** Handwriting jobs on the made-up content (a あ, i い, ka か) with the bundled model. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = InkCanvasShadow.class)
public class KanaHandwritingTest {
    /** Rough strokes as fractions of the pad: x0, y0, x1, y1, ... */
    static final float[][] KATAKANA_A = {
            {0.2f, 0.25f, 0.8f, 0.25f, 0.7f, 0.4f, 0.55f, 0.5f},
            {0.5f, 0.35f, 0.5f, 0.6f, 0.35f, 0.85f}};
    /**
     * HIRAGANA_I is the expected shape for い; LINE is a single horizontal stroke used as a wrong
     * answer.
     */
    static final float[][] HIRAGANA_I = {
            {0.3f, 0.3f, 0.3f, 0.5f, 0.32f, 0.62f, 0.36f, 0.68f},
            {0.65f, 0.35f, 0.7f, 0.5f, 0.72f, 0.6f}};
    static final float[][] LINE = {{0.2f, 0.5f, 0.8f, 0.5f}};

    @Before
    public void installContent() {
        // Installs the test kana content before each test runs.
        TestContentDatabase.install(RuntimeEnvironment.getApplication());
    }

    @Test
    public void fullScreenAsksToDrawFirstRetriesAWrongKanaAndAdvancesOnTheRightOne() {
        Activity activity = Robolectric.buildActivity(KanaHandwritingActivity.class,
                KanaHandwritingActivity.createIntent(RuntimeEnvironment.getApplication(), "HIRAGANA"))
                .setup().get();
        waitUntilPracticeShows(activity);
        assertEquals("あ", text(activity, R.id.tv_handwriting_target));
        // The HIRAGANA intent starts on あ; switching to the katakana tab changes the target to ア.
        activity.findViewById(R.id.tab_handwriting_katakana).performClick();
        assertEquals("ア", text(activity, R.id.tv_handwriting_target));

        // Checking an empty pad only asks the user to draw first.
        activity.findViewById(R.id.btn_handwriting_check).performClick();
        assertEquals(activity.getString(R.string.study_handwriting_draw_first), feedback(activity));

        // A wrong drawing reports what it looked like, and the button keeps its Check label, so
        // the same kana stays the target.
        check(activity, LINE);
        assertTrue(feedback(activity), feedback(activity).startsWith("看起来像「"));
        assertEquals(activity.getString(R.string.study_handwriting_check), text(activity, R.id.btn_handwriting_check));

        // The wrong strokes are cleared first, so only the katakana ア strokes are checked.
        activity.findViewById(R.id.btn_handwriting_clear).performClick();
        check(activity, KATAKANA_A);
        assertEquals(activity.getString(R.string.study_handwriting_correct, "ア"), feedback(activity));
        // After a correct answer, tapping the button again advances to イ, shown as 2 of 3.
        activity.findViewById(R.id.btn_handwriting_check).performClick();
        assertEquals("イ", text(activity, R.id.tv_handwriting_target));
        assertEquals("2/3", text(activity, R.id.tv_handwriting_counter));
    }

    @Test
    public void popupFromAKanaCardPractisesThatKanaAndClosesWhenDone() {
        Activity detail = Robolectric.buildActivity(KanaDetailActivity.class,
                KanaDetailActivity.createIntent(RuntimeEnvironment.getApplication(), "i")).setup().get();
        // Waits for the card content before tapping its write button, which must start the popup
        // activity.
        waitUntil(() -> detail.findViewById(R.id.kana_detail_content).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.btn_kana_detail_write_hiragana).performClick();
        Intent popupIntent = shadowOf(detail).getNextStartedActivity();
        assertEquals(KanaHandwritingPopupActivity.class.getName(), popupIntent.getComponent().getClassName());

        Activity popup = Robolectric.buildActivity(KanaHandwritingPopupActivity.class, popupIntent).setup().get();
        waitUntilPracticeShows(popup);
        assertEquals("い", text(popup, R.id.tv_handwriting_target));
        check(popup, HIRAGANA_I);
        // After a correct answer on the popup's single kana the button reads done, and tapping it
        // closes the popup.
        assertEquals(popup.getString(R.string.study_handwriting_done), text(popup, R.id.btn_handwriting_check));
        popup.findViewById(R.id.btn_handwriting_check).performClick();
        assertTrue(popup.isFinishing());
    }

    /**
     * The pad must have a non-zero width before drawing, because check() scales the stroke
     * fractions by the pad size; a zero size would put every touch at 0,0.
     */
    private static void waitUntilPracticeShows(Activity activity) {
        waitUntil(() -> activity.findViewById(R.id.handwriting_content).getVisibility() == View.VISIBLE
                && activity.findViewById(R.id.kana_writing_view).getWidth() > 0);
    }

    /** Writes the strokes on the pad, taps Check and waits for the answer. */
    private static void check(Activity activity, float[][] strokes) {
        KanaWritingView pad = activity.findViewById(R.id.kana_writing_view);
        // Every event shares one timestamp.
        long time = SystemClock.uptimeMillis();
        for (float[] stroke : strokes) {
            float x = stroke[0] * pad.getWidth();
            float y = stroke[1] * pad.getHeight();
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            // Each segment is split into 4 MOVE events; on a 400 pixel wide pad, going from 0.2 to
            // 0.8 moves through x 140, 200, 260 and 320.
            for (int i = 2; i < stroke.length; i += 2) {
                for (int step = 1; step <= 4; step++) {
                    float px = (stroke[i - 2] + (stroke[i] - stroke[i - 2]) * step / 4f) * pad.getWidth();
                    float py = (stroke[i - 1] + (stroke[i + 1] - stroke[i - 1]) * step / 4f) * pad.getHeight();
                    pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE, px, py, 0));
                    x = px;
                    y = py;
                }
            }
            // Lifts at the last interpolated point, which is also where DOWN was if the stroke has
            // a single point.
            pad.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x, y, 0));
        }
        activity.findViewById(R.id.btn_handwriting_check).performClick();
        String checking = activity.getString(R.string.study_handwriting_checking);
        // The answer is ready once the button no longer shows the checking label.
        waitUntil(() -> !checking.equals(text(activity, R.id.btn_handwriting_check)));
    }

    /**
     * Runs up to 500 rounds of idling the main looper and sleeping 10 ms, then idles once more and
     * asserts; a condition still false after that fails with "timed out", and an interrupted sleep
     * also fails the test.
     */
    static void waitUntil(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("timed out", condition.getAsBoolean());
    }

    private static String feedback(Activity activity) {
        return text(activity, R.id.tv_handwriting_feedback);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
