package com.example.router.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.example.router.model.RouteMeta;

/**
 * A request for one path with the extras to hand on. build() looks the path up; navigation starts
 * its activity, or logs and does nothing when no route is registered under the path.
 */
public final class Postcard {
  private final String path;
  private final Bundle extras = new Bundle();
  private RouteMeta meta;

  Postcard(String path) {
    this.path = path;
  }

  public Postcard putString(String key, String value) {
    extras.putString(key, value);
    return this;
  }

  public Postcard putBoolean(String key, boolean value) {
    extras.putBoolean(key, value);
    return this;
  }

  public Postcard build() {
    meta = Router.find(path);
    return this;
  }

  /**
   * Starts from the given context. Callers may pass a null top activity: then the application
   * starts the activity in a new task.
   */
  public void navigation(Context context) {
    if (meta == null) {
      Log.w(Router.TAG, "No route for " + path);
      return;
    }
    Context from = context != null ? context : currentApplication();
    Intent intent = new Intent(from, meta.getDestination()).putExtras(extras);
    if (!(from instanceof Activity)) {
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    }
    from.startActivity(intent);
  }

  /** The running application; Router.init() takes no context to keep. */
  private static Context currentApplication() {
    try {
      return (Context) Class.forName("android.app.ActivityThread")
          .getMethod("currentApplication").invoke(null);
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException("No application to start from", e);
    }
  }
}
