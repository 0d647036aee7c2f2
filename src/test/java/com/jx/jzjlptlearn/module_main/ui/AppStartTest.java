/*
 * Robolectric tests walk through the app's start as a new user meets it. A backend started from
 * BackendStandIn on a temporary data file answers config and update requests. The APPInfo base
 * URLs point at this backend during each test and are restored afterwards. Each test begins with
 * cleared shared preferences, isGoToFirstStart false, and two singletons nulled through
 * reflection. The tests cover FirstStartActivity's consent dialog, MainActivity's redirect and its
 * six tabs, placeholders when no provider is registered, the sale-page jump, and the update dialog
 * with double back. They also cover the review invite, the profile prompt, and a saved user
 * signing in again. awaitStart and the update loop poll the main looper because backend replies
 * arrive there.
 */
package com.jx.jzjlptlearn.module_main.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.jx.jzjlptlearn.common.config.AppAllSingConfig;
import com.jx.jzjlptlearn.common.config.BugHoleConfig;
import com.jx.jzjlptlearn.common.config.SharedPreferencesConfig;
import com.jx.jzjlptlearn.common.fgprovider.FragmentProviderManager;
import com.jx.jzjlptlearn.common.fgprovider.callback.IHomeFragmentProvider;
import com.jx.jzjlptlearn.common.data.APPInfo;
import com.jx.jzjlptlearn.common.data.BeanUserInfo;
import com.jx.jzjlptlearn.common.invitegood.InviteGoodReview;
import com.jx.jzjlptlearn.common.service.BugHoleService;
import com.jx.jzjlptlearn.home.file.FragmentFile;
import com.jx.jzjlptlearn.home.main.FragmentMain;
import com.jx.jzjlptlearn.home.personal.FragmentPersonal;
import com.jx.jzjlptlearn.home.study.TestContentDatabase;
import com.jx.jzjlptlearn.home.study.ui.exam.ExamHomeFragment;
import com.jx.jzjlptlearn.home.study.ui.grammar.GrammarHomeFragment;
import com.jx.jzjlptlearn.home.study.ui.review.ReviewFragment;
import com.jx.jzjlptlearn.module_main.Fragment.CeshiFragment;
import com.jx.jzjlptlearn.module_main.R;
import com.jx.jzjlptlearn.module_pay.salepay.ActivitySalePay;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import vendorbackend.BackendStandIn;

/** The app's start as a new user meets it: consent, product config from the backend, then Main. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
  private BackendStandIn backend;
  /**
   * These fields are captured when the test instance is built, before startBackend overwrites the
   * URLs, so stopBackend can put the originals back.
   */
  private final String urlBase = APPInfo.AppID.urlBase;
  private final String updateBase = APPInfo.AppID.updateBase;

  @Before
  public void startBackend() throws Exception {
    // The stand-in's own data, with one newer build on the update server.
    Path data = Files.createTempFile("backend", ".properties");
    // DEFAULT_DATA is copied to a temporary file so the lines appended below do not change the
    // shared file.
    Files.copy(Paths.get(BackendStandIn.DEFAULT_DATA), data, java.nio.file.StandardCopyOption.REPLACE_EXISTING);
    // The true flag opens the file in append mode, and the leading newline keeps the new
    // properties off the last copied line.
    try (OutputStream out = new FileOutputStream(data.toFile(), true)) {
      out.write("\nupdate.versionName=2.0.1\nupdate.versionCode=201\n".getBytes("UTF-8"));
    }
    // Both URLs are read from backend.url() after the start, so the app talks to wherever this
    // instance listens.
    backend = BackendStandIn.start(0, data.toString());
    APPInfo.AppID.urlBase = backend.url();
    APPInfo.AppID.updateBase = backend.url();
    // commit writes synchronously, so preferences such as tutorial are already cleared when the
    // first activity reads them.
    SharedPreferencesConfig.getInstance().sharedPreferences.edit().clear().commit();
    // With this flag false, MainActivity redirects to FirstStartActivity, as the six-tab test
    // shows. Tests that open Main directly set it to true.
    AppAllSingConfig.isGoToFirstStart = false;
    // A new process: the membership service config and the open counter start afresh.
    reset(BugHoleConfig.class, "instance");
    reset(InviteGoodReview.class, "inviterInstance");
  }

  /**
   * Nulls a static field, so the previous test's instance is no longer held there. The null target
   * object means only static fields can be reset this way.
   */
  private static void reset(Class<?> singleton, String field) throws Exception {
    Field f = singleton.getDeclaredField(field);
    f.setAccessible(true);
    f.set(null, null);
  }

  @After
  public void stopBackend() {
    backend.stop();
    APPInfo.AppID.urlBase = urlBase;
    APPInfo.AppID.updateBase = updateBase;
    // The user is reset so that one test's signed-in user does not carry into the next.
    BeanUserInfo.getInstance().resetUser();
  }

  /** The dialogs showing now that hold the given view. */
  private static List<Dialog> showingWith(int viewId) {
    List<Dialog> showing = new ArrayList<>();
    // Dialogs are filtered by isShowing, so ones shown earlier and since dismissed are not
    // counted.
    for (Dialog dialog : ShadowDialog.getShownDialogs()) {
      if (dialog.isShowing() && dialog.findViewById(viewId) != null) {
        showing.add(dialog);
      }
    }
    return showing;
  }

  /** Runs the main looper until the activity has started another one (network replies come there). */
  private static Intent awaitStart(Activity activity) throws InterruptedException {
    // Up to 500 rounds of 10 ms. On timeout it returns null, and the caller's getComponent then
    // fails.
    for (int i = 0; i < 500; i++) {
      ShadowLooper.idleMainLooper();
      Intent next = shadowOf(activity).getNextStartedActivity();
      if (next != null) {
        return next;
      }
      Thread.sleep(10);
    }
    return null;
  }

  @Test
  public void firstRunAsksConsentAndAgreeingLoadsConfigThenOpensMain() throws Exception {
    FirstStartActivity first = Robolectric.setupActivity(FirstStartActivity.class);
    // Right after setup, the consent dialog is the latest dialog.
    Dialog consent = ShadowDialog.getLatestDialog();
    assertTrue(consent.isShowing());
    consent.findViewById(R.id.btn_start_certain).performClick();
    // Agreeing loads the config from the backend before Main starts, so the test polls instead of
    // reading the intent at once.
    Intent next = awaitStart(first);
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(first.isFinishing());
    // The default of 1 makes a missing value fail. A stored 0 is what aLaterStartSkipsTheConsent
    // uses to skip the dialog.
    assertEquals(0, SharedPreferencesConfig.getInstance().getIntValue("tutorial", 1));
    assertEquals("1", com.jx.jzjlptlearn.common.data.ProServiceInfo.getInstance().getDoLogin());
  }

  @Test
  public void disagreeingClosesTheApp() {
    FirstStartActivity first = Robolectric.setupActivity(FirstStartActivity.class);
    ShadowDialog.getLatestDialog().findViewById(R.id.btn_start_cancel).performClick();
    assertTrue(first.isFinishing());
    // Cancelling finishes the activity without starting any other.
    assertNull(shadowOf(first).getNextStartedActivity());
  }

  @Test
  public void aLaterStartSkipsTheConsent() throws Exception {
    SharedPreferencesConfig.getInstance().putIntValue("tutorial", 0);
    FirstStartActivity first = Robolectric.setupActivity(FirstStartActivity.class);
    // No dialog has been shown in this test, so the latest dialog is null.
    assertNull(ShadowDialog.getLatestDialog());
    assertEquals(MainActivity.class.getName(), awaitStart(first).getComponent().getClassName());
  }

  @Test
  public void mainShowsTheHomeModulesSixTabsAfterTheLaunchScreen() {
    TestContentDatabase.install(RuntimeEnvironment.getApplication());
    // isGoToFirstStart is still false from setup, so Main starts FirstStartActivity and finishes
    // itself.
    MainActivity direct = Robolectric.setupActivity(MainActivity.class);
    assertEquals(FirstStartActivity.class.getName(),
        shadowOf(direct).getNextStartedActivity().getComponent().getClassName());
    assertTrue(direct.isFinishing());

    // Set to true so Main builds its tabs instead of redirecting.
    AppAllSingConfig.isGoToFirstStart = true;
    ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
    MainActivity main = controller.get();
    int[] tabs = {R.id.rb_tab_main, R.id.rb_tab_file, R.id.rb_tab_review, R.id.rb_tab_grammar,
        R.id.rb_tab_exam, R.id.rb_tab_personal};
    Class<?>[] fragments = {FragmentMain.class, FragmentFile.class, ReviewFragment.class,
        GrammarHomeFragment.class, ExamHomeFragment.class, FragmentPersonal.class};
    // Each tab click must leave exactly its own fragment visible, checked in tab order.
    for (int i = 0; i < tabs.length; i++) {
      main.findViewById(tabs[i]).performClick();
      ShadowLooper.idleMainLooper();
      List<Class<?>> visible = new ArrayList<>();
      for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
        if (fragment.isVisible()) {
          visible.add(fragment.getClass());
        }
      }
      assertEquals(Collections.singletonList(fragments[i]), visible);
    }

    // Recreated, as on rotation: each tab's fragment is the restored one, not a second copy.
    main = controller.recreate().get();
    // The restored fragments are committed before they are listed.
    ShadowLooper.idleMainLooper();
    List<Class<?>> held = new ArrayList<>();
    for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
      held.add(fragment.getClass());
      // Personal was the last tab clicked, so after recreation it is the only visible fragment.
      assertEquals(fragment.getClass() == FragmentPersonal.class, fragment.isVisible());
    }
    // Six fragments in total, holding every expected class, means no tab gained a second copy.
    assertEquals(fragments.length, held.size());
    assertTrue(held.containsAll(Arrays.asList(fragments)));
  }

  @Test
  public void withoutAProviderEachTabShowsOnePlaceholder() {
    IHomeFragmentProvider provider = FragmentProviderManager.get();
    // Registering null removes the provider. The finally block restores it for later tests even if
    // an assertion fails.
    FragmentProviderManager.register(null);
    try {
      MainActivity main = Robolectric.setupActivity(MainActivity.class);
      // The main tab is clicked first and last, to check that returning to a tab reuses its
      // placeholder.
      for (int tab : new int[] {R.id.rb_tab_main, R.id.rb_tab_file, R.id.rb_tab_personal, R.id.rb_tab_main}) {
        main.findViewById(tab).performClick();
        ShadowLooper.idleMainLooper();
        int visible = 0;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
          assertTrue(fragment instanceof CeshiFragment);
          visible += fragment.isVisible() ? 1 : 0;
        }
        assertEquals(1, visible);
      }
      // Three distinct tabs were clicked, so three placeholders exist; the second main click added
      // none.
      assertEquals(3, main.getSupportFragmentManager().getFragments().size());
    } finally {
      FragmentProviderManager.register(provider);
    }
  }

  @Test
  public void theShortcutsSalePageOpensOnceNotOnEveryResume() {
    AppAllSingConfig.isGoToFirstStart = true;
    // These two extras make Main jump to the sale page when it opens.
    Intent jump = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class)
        .putExtra("is_need_top_ac_jump", true).putExtra("is_open_config", true);
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, jump).setup();
    assertEquals(ActivitySalePay.class.getName(),
        shadowOf(main.get()).getNextStartedActivity().getComponent().getClassName());
    // Pausing and resuming starts nothing new, so the jump happens once per creation, not on every
    // resume.
    main.pause().resume();
    assertNull(shadowOf(main.get()).getNextStartedActivity());
  }

  @Test
  public void mainAsksForUpdatesAndBackTwiceGoesHome() throws Exception {
    AppAllSingConfig.isGoToFirstStart = true;
    MainActivity main = Robolectric.setupActivity(MainActivity.class);
    AlertDialog update = null;
    // Polls for the update dialog, which comes only after the backend answers the check; the
    // backend data holds versionCode 201, appended in setup.
    for (int i = 0; i < 500 && update == null; i++) {
      ShadowLooper.idleMainLooper();
      Dialog latest = ShadowDialog.getLatestDialog();
      update = latest instanceof AlertDialog ? (AlertDialog) latest : null;
      Thread.sleep(10);
    }
    assertTrue(update.isShowing());

    // The first back press shows a toast and starts nothing.
    main.onBackPressed();
    assertEquals("再按一次退出本程序", ShadowToast.getTextOfLatestToast());
    assertNull(shadowOf(main).getNextStartedActivity());
    // The second press starts a home-category intent instead of finishing the activity.
    main.onBackPressed();
    Intent home = shadowOf(main).getNextStartedActivity();
    assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    assertFalse(main.isFinishing());
  }

  @Test
  public void aMembersThirdOpenShowsTheReviewInvite() throws Exception {
    // The count starts at 2, and calling the application's onCreate again raises it to 3, as on a
    // third open.
    SharedPreferencesConfig.getInstance().putIntValue("open_times", 2);
    RuntimeEnvironment.getApplication().onCreate();
    assertEquals(3, SharedPreferencesConfig.getInstance().getIntValue("open_times", 0));
    // This test's member is set with u_id 10001 and permissions "1".
    BeanUserInfo.getInstance().setUserData(new JSONObject().put("u_id", "10001").put("permissions", "1"));
    AppAllSingConfig.isGoToFirstStart = true;
    Robolectric.setupActivity(MainActivity.class);
    // Exactly one invite dialog is showing, found by its btn_please_ok view.
    assertEquals(1, showingWith(R.id.btn_please_ok).size());
  }

  @Test
  public void aSignedInUserIsAskedToImproveTheProfileUntilCancellingIt() throws Exception {
    AppAllSingConfig.isGoToFirstStart = true;
    Robolectric.setupActivity(MainActivity.class);
    // With no user signed in, no profile prompt shows.
    assertEquals(0, showingWith(R.id.click_certain).size());

    // This user has only a u_id, and Main now prompts for the profile.
    BeanUserInfo.getInstance().setUserData(new JSONObject().put("u_id", "10001"));
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    assertEquals(1, showingWith(R.id.click_certain).size());
    // The prompt stays a single dialog after resume; it is not stacked.
    main.pause().resume();
    assertEquals(1, showingWith(R.id.click_certain).size());
    showingWith(R.id.click_cancel).get(0).findViewById(R.id.click_cancel).performClick();
    // After cancelling, the next resume shows no prompt.
    main.pause().resume();
    assertEquals(0, showingWith(R.id.click_certain).size());
  }

  @Test
  public void aSavedUsersStartSignsInAgainAndStartsTheMembershipService() throws Exception {
    // tutorial 0 skips the consent dialog, and the saved user_id makes the start sign that user in
    // again.
    SharedPreferencesConfig.getInstance().putIntValue("tutorial", 0);
    SharedPreferencesConfig.getInstance().putStringValue("user_id", "10001");
    FirstStartActivity first = Robolectric.setupActivity(FirstStartActivity.class);
    assertEquals(MainActivity.class.getName(), awaitStart(first).getComponent().getClassName());
    assertTrue(BeanUserInfo.isSuccessLogin());
    // The membership service is started on the application, not on the activity.
    Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
    assertEquals(BugHoleService.class.getName(), service.getComponent().getClassName());
  }
}
