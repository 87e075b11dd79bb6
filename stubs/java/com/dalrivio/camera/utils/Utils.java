package com.dalrivio.camera.utils;

import android.app.Activity;
import android.view.Surface;

/**
 * Stand-in for the camera SDK's helpers: device orientation rounded to a quarter turn, and the
 * display's rotation in degrees.
 */
public class Utils {
    private static final int HYSTERESIS = 5;

    /** The orientation (0, 90, 180, 270) nearest to the reading, keeping the previous one near the edge. */
    public static int roundOrientation(int orientation, int previous) {
        boolean change = true;
        if (previous != -1) {
            int dist = Math.abs(orientation - previous);
            dist = Math.min(dist, 360 - dist);
            change = dist >= 45 + HYSTERESIS;
        }
        return change ? ((orientation + 45) / 90 * 90) % 360 : previous;
    }

    public static int getDisplayRotation(Activity activity) {
        switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
            case Surface.ROTATION_90:
                return 90;
            case Surface.ROTATION_180:
                return 180;
            case Surface.ROTATION_270:
                return 270;
            default:
                return 0;
        }
    }
}
