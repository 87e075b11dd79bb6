package com.alvaza.models;

import android.graphics.Bitmap;

/**
 * Stand-in for the video engine's frame handed to a draw hook: its size, texture, flags and
 * texture transform. There is no GL here: the frame carries its picture, which asBitmap scales
 * into a bitmap; a mask drawn on it is kept.
 */
public class ExtraDrawFrame {
    public int width;
    public int height;
    public int textureId;
    public int flags;
    public float[] transforms = new float[16];
    private final Bitmap picture;
    private ExtraDrawMaskFrame mask;

    public ExtraDrawFrame(Bitmap picture) {
        this.picture = picture;
        width = picture.getWidth();
        height = picture.getHeight();
        android.opengl.Matrix.setIdentityM(transforms, 0);
    }

    /** Copies the frame's picture, scaled (nearest pixel), into bitmap. */
    public void asBitmap(Bitmap bitmap) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] src = new int[width * height];
        picture.getPixels(src, 0, width, 0, 0, width, height);
        int[] out = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                out[y * w + x] = src[(y * height / h) * width + x * width / w];
            }
        }
        bitmap.setPixels(out, 0, w, 0, 0, w, h);
    }

    /** Draws the frame keeping only where the mask is set. */
    public void drawFrameWithMask(ExtraDrawMaskFrame mask, ExtraDrawMaskFilterConfig config) {
        this.mask = mask;
    }

    public ExtraDrawMaskFrame getMask() {
        return mask;
    }
}
