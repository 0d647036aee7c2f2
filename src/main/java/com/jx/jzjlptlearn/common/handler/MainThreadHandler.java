/*
 * Wraps one static Handler bound to the main Looper, so code on any thread can post, delay or
 * cancel Runnables on the UI thread. The private constructor keeps this a static-only utility, and
 * removeCallbacks only removes Runnables posted through this Handler.
 */
package com.jx.jzjlptlearn.common.handler;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {
    private final static Handler mainHandler = new Handler(Looper.getMainLooper());

    private MainThreadHandler() {
    }

    public static Handler get() {
        return mainHandler;
    }

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public static void postDelayed(Runnable runnable, long delayMillis) {
        mainHandler.postDelayed(runnable, delayMillis);
    }

    public static void removeCallbacks(Runnable runnable) {
        mainHandler.removeCallbacks(runnable);
    }

}
