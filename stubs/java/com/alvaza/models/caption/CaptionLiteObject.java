package com.alvaza.models.caption;

import android.graphics.RectF;

/**
 * Stand-in for the video engine's picture overlay (a sticker frame or a caption drawn to a
 * picture): the picture, where it shows (fractions of the frame) and when (seconds).
 */
public class CaptionLiteObject {
    private final String path;
    private final RectF showRectF;
    private float start;
    private float end;

    public CaptionLiteObject(String path, RectF showRectF) {
        this.path = path;
        this.showRectF = showRectF;
    }

    public void setTimelineRange(float start, float end) {
        this.start = start;
        this.end = end;
    }

    public String getPath() {
        return path;
    }

    public RectF getShowRectF() {
        return showRectF;
    }

    public float getTimelineStart() {
        return start;
    }

    public float getTimelineEnd() {
        return end;
    }
}
