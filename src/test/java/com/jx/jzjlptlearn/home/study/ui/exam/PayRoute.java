package com.jx.jzjlptlearn.home.study.ui.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.example.router.core.Router;
import com.example.router.enums.RouteType;
import com.example.router.model.RouteMeta;

import java.util.Map;

/**
 * The VIP refusal goes through the router's pay path. Where the pay module is not in the build,
 * the path is pointed at a plain activity so that the request can be seen.
 */
final class PayRoute {
  private PayRoute() {
  }

  @SuppressWarnings("unchecked")
  static void register() throws Exception {
    Router.init();
    java.lang.reflect.Field field = Router.class.getDeclaredField("ROUTES");
    field.setAccessible(true);
    ((Map<String, RouteMeta>) field.get(null)).putIfAbsent("/pay/PayVIPActivity",
        RouteMeta.build(RouteType.ACTIVITY, Activity.class, "/pay/PayVIPActivity", "pay"));
  }

  static void assertOpened(Intent started) {
    assertNotNull("the pay route opens", started);
    assertEquals("study_vip_feature", started.getStringExtra("payment_entry"));
    assertTrue(started.getBooleanExtra("is_vip_pay", false));
  }
}
