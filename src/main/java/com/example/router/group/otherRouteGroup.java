/*
 * Registers the five activity routes of the other group into the map passed to loadInto. Each
 * entry's key equals the path given to RouteMeta.build, and every entry carries the group name
 * other. A lookup by path therefore finds metadata naming the target activity class.
 */
package com.example.router.group;

import com.example.router.enums.RouteType;
import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;
import com.jx.jzjlptlearn.module_other.ui.ActivityAboutUs;
import com.jx.jzjlptlearn.module_other.ui.ActivityDeleteAccount;
import com.jx.jzjlptlearn.module_other.ui.ActivityHelpCenter;
import com.jx.jzjlptlearn.module_other.ui.ActivitySetting;
import com.jx.jzjlptlearn.module_other.ui.ExchangeVIPActivity;

import java.util.Map;

public final class otherRouteGroup implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Entries go straight into the caller's map and nothing is returned. An existing entry under
    // any of these keys is replaced.
    atlas.put("/other/ActivityAboutUs", RouteMeta.build(RouteType.ACTIVITY, ActivityAboutUs.class, "/other/ActivityAboutUs", "other"));
    atlas.put("/other/ActivityDeleteAccount", RouteMeta.build(RouteType.ACTIVITY, ActivityDeleteAccount.class, "/other/ActivityDeleteAccount", "other"));
    atlas.put("/other/ActivityHelpCenter", RouteMeta.build(RouteType.ACTIVITY, ActivityHelpCenter.class, "/other/ActivityHelpCenter", "other"));
    atlas.put("/other/ActivitySetting", RouteMeta.build(RouteType.ACTIVITY, ActivitySetting.class, "/other/ActivitySetting", "other"));
    atlas.put("/other/ExchangeVIPActivity", RouteMeta.build(RouteType.ACTIVITY, ExchangeVIPActivity.class, "/other/ExchangeVIPActivity", "other"));
  }
}
