/*
 * Checks that generated view bindings from two modules inflate their layouts: the main module's
 * test layout carries the FirstStart button text, and the home module's layout has the bottom tab
 * group with the main tab's id.
 */
package com.jx.jzjlptlearn;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import com.jx.jzjlptlearn.module_main.databinding.ActivityTestBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LayoutBindingTest {
  @Test
  public void viewBindingInflatesItsLayoutAndFindsItsViews() {
    LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
    ActivityTestBinding main = ActivityTestBinding.inflate(inflater);
    assertEquals("FirstStart", main.jumpFirstActivity.getText().toString());
    // Both binding classes are named ActivityTestBinding, so the home one is fully qualified; both
    // use the same inflater.
    com.jx.jzjlptlearn.home.databinding.ActivityTestBinding home =
        com.jx.jzjlptlearn.home.databinding.ActivityTestBinding.inflate(inflater);
    assertNotNull(home.rgTabsBottom);
    assertEquals(R.id.rb_tab_main, home.rbTabMain.getId());
  }
}
