package com.alvaza.gles;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the video engine's render-target texture: there is no GL here; it has an id while
 * it is not recycled.
 */
public class RawTexture {
    static final AtomicInteger IDS = new AtomicInteger();
    private int id;

    public RawTexture(int width, int height, boolean opaque) {
        id = IDS.incrementAndGet();
    }

    public int getId() {
        return id;
    }

    public void recycle() {
        id = 0;
    }
}
