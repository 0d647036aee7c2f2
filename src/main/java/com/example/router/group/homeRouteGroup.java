/*
 * Fills a caller-supplied route map with the home group's one activity route, keyed by its path.
 */
package com.example.router.group;

import com.example.router.enums.RouteType;
import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;
import com.jx.jzjlptlearn.home.study.ui.grammar.GrammarLibraryActivity;

import java.util.Map;

public final class homeRouteGroup implements IRouteGroup {
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The key repeats the path passed to build, and the last argument names the group.
    atlas.put("/home/GrammarLibraryActivity", RouteMeta.build(RouteType.ACTIVITY, GrammarLibraryActivity.class, "/home/GrammarLibraryActivity", "home"));
  }
}
