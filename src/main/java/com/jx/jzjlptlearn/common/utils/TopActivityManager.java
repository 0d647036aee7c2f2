/*
 * Tracks the most recently created or resumed activity in a weak reference, so
 * getCurrentActivity() returns it without keeping it from being collected. The reference is
 * cleared when that same activity is destroyed; the other lifecycle callbacks leave it unchanged.
 * getCurrentActivity() returns null before any activity is created, after a destroy clears it, or
 * once the activity has been collected.
 */
package com.jx.jzjlptlearn.common.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.lang.ref.WeakReference;

/**
 * Knows the activity on top. The Application registers it with
 * registerActivityLifecycleCallbacks(TopActivityManager.getInstance()).
 */
public class TopActivityManager implements Application.ActivityLifecycleCallbacks {

    private static final TopActivityManager instance = new TopActivityManager();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static TopActivityManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        // Set on create as well as on resume, so an activity is known before its first resume.
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Compared by identity, so destroying a background activity does not clear the one on top.
        if (current.get() == activity) {
            current = new WeakReference<>(null);
        }
    }
}
