/*
 * Robolectric tests check each module's TestActivity launcher. The main and login launchers must
 * start the activity their button names, read from the next started intent. The home launcher must
 * change the visible fragment as its tabs are clicked and when openReviewFromHome is called.
 * visibleFragment drains the main looper so fragment transactions commit, then returns the one
 * visible fragment's class.
 */
package com.jx.jzjlptlearn.module_main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.jx.jzjlptlearn.home.file.FragmentFile;
import com.jx.jzjlptlearn.home.main.FragmentMain;
import com.jx.jzjlptlearn.home.personal.FragmentPersonal;
import com.jx.jzjlptlearn.home.study.TestContentDatabase;
import com.jx.jzjlptlearn.home.study.ui.review.ReviewFragment;
import com.jx.jzjlptlearn.login.entry.LoginActivity;
import com.jx.jzjlptlearn.module_main.ui.FirstStartActivity;
import com.jx.jzjlptlearn.module_main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The former modules' launchers open what their buttons name. */
@RunWith(RobolectricTestRunner.class)
public class LaunchersTest {
  @Test
  public void mainModuleLauncherOpensFirstStartAndMain() {
    TestActivity launcher = Robolectric.setupActivity(TestActivity.class);
    launcher.findViewById(R.id.jump_first_activity).performClick();
    assertEquals(FirstStartActivity.class.getName(),
        shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
    launcher.findViewById(R.id.jump_main_activity).performClick();
    assertEquals(MainActivity.class.getName(),
        shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void loginModuleLauncherOpensLogin() {
    // The login launcher shares the simple name TestActivity, so both it and the home launcher are
    // named in full.
    com.jx.jzjlptlearn.login.TestActivity launcher =
        Robolectric.setupActivity(com.jx.jzjlptlearn.login.TestActivity.class);
    launcher.findViewById(R.id.jump_login_activity).performClick();
    assertEquals(LoginActivity.class.getName(),
        shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void homeModuleLauncherShowsItsTabsAndTheReview() {
    // The test content is installed before the home launcher is set up, so its fragments are built
    // over that content.
    TestContentDatabase.install(RuntimeEnvironment.getApplication());
    com.jx.jzjlptlearn.home.TestActivity launcher =
        Robolectric.setupActivity(com.jx.jzjlptlearn.home.TestActivity.class);
    // FragmentMain is visible right after setup, before any tab is clicked.
    assertEquals(FragmentMain.class, visibleFragment(launcher));
    launcher.findViewById(R.id.rb_tab_file).performClick();
    assertEquals(FragmentFile.class, visibleFragment(launcher));
    launcher.findViewById(R.id.rb_tab_personal).performClick();
    assertEquals(FragmentPersonal.class, visibleFragment(launcher));
    launcher.openReviewFromHome();
    assertEquals(ReviewFragment.class, visibleFragment(launcher));
  }

  private static Class<?> visibleFragment(FragmentActivity activity) {
    // Fragment changes after a click are posted to the main looper; idling commits them before
    // visibility is read.
    ShadowLooper.idleMainLooper();
    Class<?> shown = null;
    for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
      if (fragment.isVisible()) {
        // A second visible fragment fails here, so the result is the only visible fragment, or
        // null if none is visible.
        assertEquals(null, shown);
        shown = fragment.getClass();
      }
    }
    return shown;
  }
}
