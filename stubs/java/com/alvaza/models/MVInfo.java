package com.alvaza.models;

/**
 * Stand-in for the video engine's registered MV theme: its id, aspect ratio, and the lengths of its
 * head and tail in seconds.
 */
public class MVInfo {
    private final int id;
    private final float aspectRatio;
    private final float headDuration;
    private final float lastDuration;

    public MVInfo(int id, float aspectRatio, float headDuration, float lastDuration) {
        this.id = id;
        this.aspectRatio = aspectRatio;
        this.headDuration = headDuration;
        this.lastDuration = lastDuration;
    }

    public int getId() {
        return id;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public float getHeadDuration() {
        return headDuration;
    }

    public float getLastDuration() {
        return lastDuration;
    }
}
