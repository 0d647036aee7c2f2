/*
 * Shows a message as a toast on the main thread, at once when called there and by posting to the
 * main looper otherwise, with only long or short length and the given gravity at zero offset.
 */
package com.jx.jzjlptlearn.common.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * A toast that may be shown from any thread. Toast.LENGTH_LONG shows long, other durations short.
 */
public class UtilsToast {

    private final Context context;
    private final String msg;

    public UtilsToast(Context context, String msg) {
        // Keeps the application context, so an activity passed in is not held by this object.
        this.context = context.getApplicationContext();
        this.msg = msg;
    }

    public void show(int duration, int gravity) {
        Runnable show = () -> {
            // Any value other than LENGTH_LONG falls back to short, so a millisecond count such as
            // 3000 still gives a short toast.
            int length = duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
            Toast toast = Toast.makeText(context, msg, length);
            toast.setGravity(gravity, 0, 0);
            toast.show();
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show.run();
        } else {
            new Handler(Looper.getMainLooper()).post(show);
        }
    }
}
