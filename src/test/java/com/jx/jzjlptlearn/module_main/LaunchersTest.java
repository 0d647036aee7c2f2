package com.jx.jzjlptlearn.module_main;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import com.jx.jzjlptlearn.login.entry.LoginActivity;
import com.jx.jzjlptlearn.module_main.ui.FirstStartActivity;
import com.jx.jzjlptlearn.module_main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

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
    com.jx.jzjlptlearn.login.TestActivity launcher =
        Robolectric.setupActivity(com.jx.jzjlptlearn.login.TestActivity.class);
    launcher.findViewById(R.id.jump_login_activity).performClick();
    assertEquals(LoginActivity.class.getName(),
        shadowOf(launcher).getNextStartedActivity().getComponent().getClassName());
  }
}
