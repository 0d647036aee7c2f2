/*
 * Robolectric test of FirstCommonDialog shown over a plain activity. It checks the window layout
 * and that the privacy span in content1 reports privacy. It also checks that back does not dismiss
 * the dialog, and that the certain button reports certain then finish and dismisses. The callbacks
 * record their names in call order into a list, which is compared through its toString.
 */
package com.pelveto.library_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.TextView;

import com.jx.jzjlptlearn.common.utils.UtilsSystem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogBindingTest {
  /**
   * The consent dialog binds first_common_dialog through GeneralDialog. module_main maps that
   * layout too: its binding coming back first would throw ClassCastException here.
   */
  @Test
  public void firstCommonDialogBindsItsViewsAndReportsTheChoice() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    List<String> calls = new ArrayList<>();
    new FirstCommonDialog(activity, new FirstCommonDialog.CallBack() {
      @Override public void clickCancel() { calls.add("cancel"); }
      @Override public void clickCertain() { calls.add("certain"); }
      @Override public void clickUserProtocol() { calls.add("user"); }
      @Override public void clickPrivacyProtocol() { calls.add("privacy"); }
      @Override public void finishDialog() { calls.add("finish"); }
    }).showGeneraDialog();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog.isShowing());
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    // 280 dp is converted with UtilsSystem.dp2px, the same helper the expected width relies on.
    assertEquals(UtilsSystem.dp2px(activity, 280.0F), params.width);
    // -2 is WindowManager.LayoutParams.WRAP_CONTENT.
    assertEquals(-2, params.height);
    assertEquals(Gravity.CENTER, params.gravity);

    Spanned text = (Spanned) ((TextView) dialog.findViewById(R.id.content1)).getText();
    assertEquals(activity.getString(R.string.spannText), text.toString());
    // The span is looked up at the first character of 隐私政策. Index [0] takes the first clickable
    // span found there, and null is passed as the widget.
    int privacy = text.toString().indexOf("隐私政策");
    text.getSpans(privacy, privacy + 1, ClickableSpan.class)[0].onClick(null);
    assertEquals("[privacy]", calls.toString());

    // Back is ignored, so the dialog stays shown and no callback is recorded.
    dialog.onBackPressed();
    assertTrue(dialog.isShowing());
    dialog.findViewById(R.id.btn_start_certain).performClick();
    // A single certain click reports certain followed by finish.
    assertEquals("[privacy, certain, finish]", calls.toString());
    assertFalse(dialog.isShowing());
  }
}
