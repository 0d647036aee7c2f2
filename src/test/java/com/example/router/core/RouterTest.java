/*
 * Checks the router under Robolectric in three ways. First, every path that each generated route
 * group loads also resolves through Router.find after Router.init, with the same destination.
 * Second, a request to a registered path starts that activity with its extras, or with
 * FLAG_ACTIVITY_NEW_TASK from the application when no activity is given. Third, a request to an
 * unregistered path starts nothing. Each test calls Router.init before any find or request.
 */
package com.example.router.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;
import com.jx.jzjlptlearn.module_main.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class RouterTest {
  /**
   * Group names build class names by prefix and suffix: "home" becomes
   * com.example.router.group.homeRouteGroup, and a name with no such class fails the test through
   * Class.forName.
   */
  private static final String[] GROUPS = {"home", "login", "main", "other", "pay"};

  /** Every path of every group in the build resolves after init, through its module's root. */
  @Test
  public void initResolvesEveryRegisteredPath() throws Exception {
    Router.init();
    for (String name : GROUPS) {
      Class<?> group = Class.forName("com.example.router.group." + name + "RouteGroup");
      Map<String, RouteMeta> atlas = new HashMap<>();
      ((IRouteGroup) group.newInstance()).loadInto(atlas);
      for (Map.Entry<String, RouteMeta> route : atlas.entrySet()) {
        RouteMeta found = Router.find(route.getKey());
        assertNotNull(route.getKey(), found);
        // Compares destinations rather than the RouteMeta objects, so a resolved entry need not be
        // the same instance the group produced.
        assertEquals(route.getValue().getDestination(), found.getDestination());
      }
    }
  }

  @Test
  public void navigationStartsTheRegisteredActivityWithTheExtras() {
    Router.init();
    Activity from = Robolectric.buildActivity(Activity.class).setup().get();
    Router.request("/main/MainActivity").putString("payment_entry", "Personal")
        .putBoolean("is_vip_pay", true).build().navigation(from);
    // Robolectric records the intent instead of starting MainActivity, and getNextStartedActivity
    // returns that recorded intent.
    Intent started = shadowOf(from).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("Personal", started.getStringExtra("payment_entry"));
    assertTrue(started.getBooleanExtra("is_vip_pay", false));

    // No top activity: the application starts it in a new task.
    Router.request("/main/MainActivity").build().navigation(null);
    Application app = RuntimeEnvironment.getApplication();
    started = shadowOf(app).getNextStartedActivity();
    assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }

  @Test
  public void unknownPathStartsNothing() {
    Router.init();
    Router.request("/pay/Nowhere").putBoolean("is_business", true).build()
        .navigation(RuntimeEnvironment.getApplication());
    assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
  }
}
