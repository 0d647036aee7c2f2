package com.pelveto.library_dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jx.jzjlptlearn.common.base.dialog.GeneralDialog;
import com.pelveto.library_dialog.databinding.FirstCommonDialogBinding;
import com.pelveto.library_dialog.databinding.ShowAllCloseDialogBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBindingTest {
  /** module_main maps first_common_dialog too; the app's mapper must give library_dialog's binding. */
  @Test
  public void firstCommonDialogLayoutGivesLibraryDialogBinding() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(activity),
        R.layout.first_common_dialog, null, false);
    assertTrue(binding instanceof FirstCommonDialogBinding);
    assertEquals(R.id.btn_start_certain, ((FirstCommonDialogBinding) binding).btnStartCertain.getId());
  }

  @Test
  public void generalDialogBindsItsLayoutAndSizesTheWindow() {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    GeneralDialog dialog = new GeneralDialog.Builder<ShowAllCloseDialogBinding>()
        .intercept(binding -> binding.textTitle.setText("清空全部？"))
        .width(300).height(-2).gravity(Gravity.TOP)
        .setCancelable(false).setCanceledOnTouchOutside(false)
        .layoutId(R.layout.show_all_close_dialog).Build(activity);
    dialog.show();
    assertEquals("清空全部？", ((android.widget.TextView) dialog.findViewById(R.id.text_title)).getText().toString());
    WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
    assertEquals(300, params.width);
    assertEquals(-2, params.height);
    assertEquals(Gravity.TOP, params.gravity);
    dialog.onBackPressed();
    assertTrue(dialog.isShowing());
    dialog.dismiss();
    assertFalse(dialog.isShowing());
  }
}
