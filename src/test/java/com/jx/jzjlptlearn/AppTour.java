/*
 * Drives the app's first start under Robolectric against a local backend. It clicks
 * btn_start_certain in FirstStartActivity's consent dialog, waits for the intent that activity
 * starts, builds MainActivity from it, then clicks each bottom tab and prints the visible text of
 * the fragment container. There are no assertions, so the test fails only when a step throws.
 */
package com.jx.jzjlptlearn;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.home.study.TestContentDatabase;
import com.jx.jzjlptlearn.module_main.ui.FirstStartActivity;
import com.jx.jzjlptlearn.module_main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import vendorbackend.BackendStandIn;

/**
 * The app's start under Robolectric, the host here (README: Start): a new user opens the
 * launcher, agrees to the consent, reaches MainActivity and visits each tab; every screen's text is
 * printed. Run it with `mvn -B test -Dtest=AppTour`.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTour {

  @Test
  public void tour() throws Exception {
    BackendStandIn backend = BackendStandIn.start(0);
    // Both bases are set before the first activity is created, so reads made during creation
    // already see the backend's url.
    APPInfo.AppID.urlBase = backend.url();
    APPInfo.AppID.updateBase = backend.url();
    // The app ships no word content; the try uses the small made-up content database.
    TestContentDatabase.install(RuntimeEnvironment.getApplication());

    FirstStartActivity first = Robolectric.setupActivity(FirstStartActivity.class);
    Dialog consent = ShadowDialog.getLatestDialog();
    print("FirstStartActivity: consent dialog", text(consent.getWindow().getDecorView()));
    // The id comes from the dialog library's R class; it is the same id the first common dialog
    // binding maps to slot 18.
    consent.findViewById(com.pelveto.library_dialog.R.id.btn_start_certain).performClick();
    Intent next = null;
    // Polls up to 500 times, idling the main looper and sleeping 10 ms each time, so roughly five
    // seconds plus looper work pass before the loop ends with next still null.
    for (int i = 0; i < 500 && next == null; i++) {
      ShadowLooper.idleMainLooper();
      next = shadowOf(first).getNextStartedActivity();
      Thread.sleep(10);
    }
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    RadioGroup tabs = main.findViewById(com.jx.jzjlptlearn.module_main.R.id.rg_tabs_bottom);
    for (int i = 0; i < tabs.getChildCount(); i++) {
      RadioButton tab = (RadioButton) tabs.getChildAt(i);
      tab.performClick();
      // Waits until the tab shows its content rather than a loading text.
      View container = main.findViewById(com.jx.jzjlptlearn.module_main.R.id.fragment_container);
      String text = "";
      // The j == 0 clause forces one read even though text starts empty; after that the loop
      // repeats while the loading text is present, for at most 500 passes.
      for (int j = 0; j < 500 && (j == 0 || text.contains("加载中")); j++) {
        ShadowLooper.idleMainLooper();
        text = text(container);
        Thread.sleep(10);
      }
      print("MainActivity: tab " + tab.getText(), text);
    }
    backend.stop();
  }

  private static void print(String screen, String text) {
    System.out.println("== " + screen + "\n" + text);
  }

  private static String text(View root) {
    StringBuilder text = new StringBuilder();
    collect(root, text);
    return text.toString();
  }

  private static void collect(View view, StringBuilder text) {
    // A view that is INVISIBLE or GONE is skipped along with its whole subtree.
    if (view.getVisibility() != View.VISIBLE) {
      return;
    }
    // Buttons are TextViews too, so their labels are included; newlines become spaces so each view
    // prints on one line.
    if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
      text.append("  ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
    }
    if (view instanceof ViewGroup) {
      ViewGroup group = (ViewGroup) view;
      for (int i = 0; i < group.getChildCount(); i++) {
        collect(group.getChildAt(i), text);
      }
    }
  }
}
