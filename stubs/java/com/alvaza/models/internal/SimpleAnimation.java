package com.alvaza.models.internal;

/**
 * Stand-in for the video engine's animation of a media: its id and range (seconds), cycle length,
 * and whether it is a "kok" (whole-length) or a screen animation.
 */
public class SimpleAnimation {
    private final int animId;
    private final float start;
    private final float end;

    public SimpleAnimation(int animId, float start, float end) {
        this.animId = animId;
        this.start = start;
        this.end = end;
    }

    public int getAnimId() {
        return animId;
    }

    public float getStart() {
        return start;
    }

    public float getEnd() {
        return end;
    }

    public float getDuration() {
        return end - start;
    }

    /** One cycle is the whole range. */
    public float getCycleDuration() {
        return getDuration();
    }

    public boolean isKok() {
        return false;
    }

    public boolean isScreen() {
        return false;
    }
}
