package com.dalrivio.pro.picture.model;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Stand-in for the picture editor's sticker: its picture, centre (fractions of the original
 * picture), scale and angle, and whether it has the focus. getMatrix places the picture in the
 * view: centred on its centre, scaled and turned.
 */
public class StickerInfo {
    private final Bitmap bitmap;
    private float centerX = 0.5f;
    private float centerY = 0.5f;
    private float scale = 1f;
    private float angle;
    private boolean focus;
    private int originalW;
    private int originalH;

    /** The sticker's picture on an original picture of that size. */
    public StickerInfo(Bitmap bitmap, int originalW, int originalH) {
        this.bitmap = bitmap;
        this.originalW = originalW;
        this.originalH = originalH;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getStickerBitmap() {
        return bitmap;
    }

    /** Where the picture is drawn, scaleOriginal being view pixels per original pixel. */
    public Matrix getMatrix(float scaleOriginal) {
        Matrix m = new Matrix();
        m.postTranslate(-bitmap.getWidth() / 2f, -bitmap.getHeight() / 2f);
        m.postScale(scale * scaleOriginal, scale * scaleOriginal);
        m.postRotate(angle);
        m.postTranslate(centerX * originalW * scaleOriginal, centerY * originalH * scaleOriginal);
        return m;
    }

    public boolean isFocus() {
        return focus;
    }

    public void setFocus(boolean focus) {
        this.focus = focus;
    }

    public float getCenterX() {
        return centerX;
    }

    public float getCenterY() {
        return centerY;
    }

    public void setCenter(float x, float y) {
        centerX = x;
        centerY = y;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float scale) {
        this.scale = scale;
    }

    public float getAngle() {
        return angle;
    }

    public void setAngle(float angle) {
        this.angle = angle;
    }
}
