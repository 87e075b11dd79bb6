package com.alvaza.gles;

/**
 * Stand-in for the video engine's external (camera) texture: there is no GL here; it has an id
 * while it is not recycled.
 */
public class ExtTexture {
    private int id;
    private boolean opaque;
    private boolean flipVertically;

    public ExtTexture(GLES20Canvas canvas, int target) {
        id = RawTexture.IDS.incrementAndGet();
    }

    public void setOpaque(boolean opaque) {
        this.opaque = opaque;
    }

    public void setFlipperVertically(boolean flip) {
        flipVertically = flip;
    }

    public int getId() {
        return id;
    }

    public void recycle() {
        id = 0;
    }
}
