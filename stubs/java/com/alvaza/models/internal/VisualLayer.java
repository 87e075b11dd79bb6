package com.alvaza.models.internal;

/**
 * Stand-in for the video engine's layer of a live scene: its aspect ratio and the id that ties
 * the engine's group to it.
 */
public class VisualLayer {
    private static int nextRefId = 1;

    private final int refId = nextRefId++;
    private final float aspectRatio;

    public VisualLayer(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public float getAspectRatio() {
        return aspectRatio;
    }

    public int getRefId() {
        return refId;
    }
}
