package com.pelvovik.utils;

import android.view.MotionEvent;

import java.util.Locale;

/**
 * Stand-in for the live SDK's helpers: those of the video SDK (com.dalrivio.publik), a time text
 * and the distance between two fingers.
 */
public class Utils extends com.dalrivio.publik.utils.Utils {
    /**
     * mm:ss (h:mm:ss past an hour) of ms milliseconds; with tenths, ".t" is added.
     */
    public static String stringForTime(int ms, boolean hour, boolean tenths) {
        int total = ms / 1000;
        int h = total / 3600;
        String s = (hour || h > 0)
                ? String.format(Locale.US, "%d:%02d:%02d", h, total / 60 % 60, total % 60)
                : String.format(Locale.US, "%02d:%02d", total / 60, total % 60);
        return tenths ? s + "." + (ms % 1000) / 100 : s;
    }

    /** Distance between the first two pointers of event; fallback with fewer than two. */
    public static double getDistance(MotionEvent event, double fallback) {
        if (event.getPointerCount() < 2) {
            return fallback;
        }
        float dx = event.getX(0) - event.getX(1);
        float dy = event.getY(0) - event.getY(1);
        return Math.sqrt(dx * dx + dy * dy);
    }
}
