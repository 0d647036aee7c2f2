/*
 * Writes debug-level messages to logcat under the given tag.
 */
package com.jx.jzjlptlearn.common.utils;

import android.util.Log;

public class UtilLog {

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }
}
