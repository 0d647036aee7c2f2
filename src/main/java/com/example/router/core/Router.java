package com.example.router.core;

import android.util.Log;

import com.example.router.model.RouteMeta;
import com.example.router.template.IRouteGroup;
import com.example.router.template.IRouteRoot;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens the activity registered under a path: Router.request(path).putString(..).build()
 * .navigation(context). init() reads every module's route root and its groups into one table.
 */
public final class Router {
  static final String TAG = "Router";

  /**
   * The route roots by name, one per module. A root whose module is not in the build is skipped,
   * and its paths stay unknown.
   */
  private static final String[] ROOTS = {
      "com.example.router.root.modulehomeRouteRoot",
      "com.example.router.root.moduleloginRouteRoot",
      "com.example.router.root.modulemainRouteRoot",
      "com.example.router.root.moduleotherRouteRoot",
      "com.example.router.root.modulepayRouteRoot",
  };

  /** Path to route, filled by init(). */
  private static final Map<String, RouteMeta> ROUTES = new HashMap<>();

  private Router() {
  }

  public static synchronized void init() {
    Map<String, Class<? extends IRouteGroup>> groups = new HashMap<>();
    for (String root : ROOTS) {
      try {
        ((IRouteRoot) Class.forName(root).newInstance()).loadInto(groups);
      } catch (ReflectiveOperationException e) {
        Log.w(TAG, "Route root not in the build: " + root);
      }
    }
    for (Class<? extends IRouteGroup> group : groups.values()) {
      try {
        group.newInstance().loadInto(ROUTES);
      } catch (ReflectiveOperationException e) {
        Log.w(TAG, "Route group cannot be made: " + group.getName(), e);
      }
    }
  }

  public static Postcard request(String path) {
    return new Postcard(path);
  }

  static synchronized RouteMeta find(String path) {
    return ROUTES.get(path);
  }
}
