package com.example.test.andlang.util;

import android.os.SystemClock;

/**
 * Guards against double clicks.
 */
public class ButtonUtil {
    private static final long MIN_INTERVAL_MS = 1000;

    private static long lastClickTime;
    private static int lastViewId;

    /**
     * True when the same view was clicked less than a second after the last accepted click. An
     * accepted click is one for which this returned false.
     */
    public static boolean isFastDoubleClick(int viewId) {
        long now = SystemClock.elapsedRealtime();
        if (viewId == lastViewId && now - lastClickTime < MIN_INTERVAL_MS) {
            return true;
        }
        lastClickTime = now;
        lastViewId = viewId;
        return false;
    }
}
