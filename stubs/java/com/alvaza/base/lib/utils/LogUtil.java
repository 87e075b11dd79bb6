package com.alvaza.base.lib.utils;

import android.util.Log;

/**
 * Stand-in for the video engine's log helper.
 */
public class LogUtil {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
