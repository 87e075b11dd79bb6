package com.alvaza.internal.editor.utils;

import android.util.Log;

/**
 * Stand-in for the video engine's internal log helper: it writes to the Android log.
 */
public class LogUtil {
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
