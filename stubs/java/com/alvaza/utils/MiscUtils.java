package com.alvaza.utils;

/**
 * Stand-in for the video engine's small conversions.
 */
public class MiscUtils {
    /** Seconds to milliseconds, rounded. */
    public static int s2ms(float s) {
        return Math.round(s * 1000);
    }

    /** Whether a file path, or an app asset "asset:///name", exists. */
    public static boolean existsFile(android.content.Context context, String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        if (path.startsWith("asset:///")) {
            try {
                context.getAssets().open(path.substring(9)).close();
                return true;
            } catch (java.io.IOException e) {
                return false;
            }
        }
        return new java.io.File(path).exists();
    }

    /**
     * The largest centred rect of aspect asp inside a width x height area (the clip that crops the
     * area to that aspect).
     */
    public static void fixClipRect(float asp, int width, int height, android.graphics.Rect rect) {
        if (width * 1f / height > asp) {
            int w = Math.round(height * asp);
            rect.set((width - w) / 2, 0, (width - w) / 2 + w, height);
        } else {
            int h = Math.round(width / asp);
            rect.set(0, (height - h) / 2, width, (height - h) / 2 + h);
        }
    }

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

}
