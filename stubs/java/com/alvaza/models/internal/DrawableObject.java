package com.alvaza.models.internal;

import com.alvaza.graphics.Canvas;

/**
 * Stand-in for the video engine's drawable: drawn onto a canvas at a time in seconds.
 */
public interface DrawableObject {
    void draw(Canvas canvas, float time);
}
