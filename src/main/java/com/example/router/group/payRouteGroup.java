/*
 * Puts the pay group's two activity routes, for PayVIPActivity and ActivitySalePay, into the
 * supplied route map, each keyed by path.
 */
package com.example.router.group;

import com.example.router.enums.RouteType;
import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;
import com.jx.jzjlptlearn.module_pay.pay.PayVIPActivity;
import com.jx.jzjlptlearn.module_pay.salepay.ActivitySalePay;

import java.util.Map;

public final class payRouteGroup implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key and the path stored inside the metadata are the same string.
    atlas.put("/pay/PayVIPActivity", RouteMeta.build(RouteType.ACTIVITY, PayVIPActivity.class, "/pay/PayVIPActivity", "pay"));
    atlas.put("/pay/ActivitySalePay", RouteMeta.build(RouteType.ACTIVITY, ActivitySalePay.class, "/pay/ActivitySalePay", "pay"));
  }
}
