package com.alvaza.utils.internal;

import com.alvaza.graphics.Canvas;
import com.alvaza.models.internal.DrawableObject;

/**
 * Stand-in for the video engine's canvas preparation before a drawable draws (GL state): nothing
 * to set up here.
 */
public class CanvasUtils {
    public static void prepare(Canvas canvas, DrawableObject drawable) {
    }
}
