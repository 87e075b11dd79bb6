package com.alvaza.graphics;

import android.graphics.Rect;

/**
 * Stand-in for the video engine's GL canvas: it keeps its bounds and a stack of saved layers;
 * drawing is the engine's and is not done here.
 */
public class Canvas {
    private final Rect bounds;
    private int saveCount = 1;

    public Canvas(int width, int height) {
        bounds = new Rect(0, 0, width, height);
    }

    public void getClipBounds(Rect rect) {
        rect.set(bounds);
    }

    public int saveLayer(float left, float top, float right, float bottom, Paint paint) {
        return saveCount++;
    }

    public void restoreToCount(int count) {
        saveCount = count;
    }
}
