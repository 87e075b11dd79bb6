package com.alvaza.models;

/**
 * Stand-in for the video engine's special effect on the timeline: a registered effect id over a
 * range in seconds.
 */
public class EffectInfo {
    private final int effectId;
    private float start;
    private float end;

    public EffectInfo(int effectId) {
        this.effectId = effectId;
    }

    public EffectInfo setTimelineRange(float start, float end) {
        this.start = start;
        this.end = end;
        return this;
    }

    public int getEffectId() {
        return effectId;
    }

    public float getTimelineStart() {
        return start;
    }

    public float getTimelineEnd() {
        return end;
    }
}
