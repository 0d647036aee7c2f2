/*
 * Test helpers for the VIP refusal path, used by the exam tests. register() initializes the router
 * and must run before any gated click. assertOpened() then checks that the intent it is given
 * targets PayVIPActivity with a payment_entry of study_vip_feature and is_vip_pay set to true.
 */
package com.jx.jzjlptlearn.home.study.ui.exam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.example.router.core.Router;
import com.jx.jzjlptlearn.module_pay.pay.PayVIPActivity;

/** The VIP refusal goes through the router's pay path to the pay screen. */
final class PayRoute {
  private PayRoute() {
  }

  static void register() {
    Router.init();
  }

  /**
   * Takes the intent from the shadow's started-activity queue and fails with a message when
   * nothing was started.
   */
  static void assertOpened(Intent started) {
    assertNotNull("the pay route opens", started);
    assertEquals(PayVIPActivity.class.getName(), started.getComponent().getClassName());
    assertEquals("study_vip_feature", started.getStringExtra("payment_entry"));
    assertTrue(started.getBooleanExtra("is_vip_pay", false));
  }
}
