package com.alvaza.models;

import java.nio.ByteBuffer;

/**
 * Stand-in for the video engine's portrait mask: one byte per pixel (0 cut away, 255 kept).
 */
public class ExtraDrawMaskFrame {
    private final ByteBuffer buffer;
    private final int width;
    private final int height;

    public ExtraDrawMaskFrame(ByteBuffer buffer, int width, int height) {
        this.buffer = buffer;
        this.width = width;
        this.height = height;
    }

    public ByteBuffer getBuffer() {
        return buffer;
    }
}
