package com.alvaza.utils;

/**
 * Stand-in for the video engine's small conversions.
 */
public class MiscUtils {
    /** Milliseconds to seconds. */
    public static float ms2s(int ms) {
        return ms / 1000f;
    }

    /**
     * The rect (in pixels of a width x height area) that a media of aspect asp covers when it fills
     * the area keeping its aspect, centred; the overflowing side goes past the area's edges.
     */
    public static void fixShowRectFByExpanding(float asp, int width, int height, android.graphics.RectF rect) {
        float areaAsp = width * 1f / height;
        if (asp > areaAsp) {
            float w = height * asp;
            rect.set((width - w) / 2, 0, (width + w) / 2, height);
        } else {
            float h = width / asp;
            rect.set(0, (height - h) / 2, width, (height + h) / 2);
        }
    }

    /** Seconds to milliseconds. */
    public static int s2ms(float s) {
        return Math.round(s * 1000);
    }
}
