package com.alvaza.models;

import android.graphics.RectF;

/**
 * Stand-in for the video engine's keyframe: at a time (seconds, from the media's start) the media
 * stands in a rect (fractions of the preview).
 */
public class AnimationObject {
    private float atTime;
    private RectF rectPosition;

    public void setAtTime(float atTime) {
        this.atTime = atTime;
    }

    public float getAtTime() {
        return atTime;
    }

    public void setRectPosition(RectF rectPosition) {
        this.rectPosition = rectPosition;
    }

    public RectF getRectPosition() {
        return rectPosition;
    }
}
