package com.alvaza.models;

import android.graphics.PointF;
import android.graphics.RectF;

import com.alvaza.internal.editor.modal.VisualM;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's mask of a media: a gray mask picture, or a built-in mask shape
 * (by id) with its angle, centre, size, corner radius, feather and inversion, and key frames.
 */
public class MaskObject {
    private String mediaPath;
    private boolean grayMedia;
    private boolean legacyMode;
    private RectF clipRectF;
    private boolean repeat;
    private int maskId;
    private final List<KeyFrame> frames = new ArrayList<>();
    private float angle;
    private PointF center = new PointF(0.5f, 0.5f);
    private float cornerRadius;
    private float disf;
    private float feather;
    private boolean invert;
    private PointF size = new PointF(1f, 1f);

    public String getMediaPath() {
        return mediaPath;
    }

    public boolean isGrayMedia() {
        return grayMedia;
    }

    public void setGrayMedia(boolean gray) {
        grayMedia = gray;
    }

    public boolean isLegacyMode() {
        return legacyMode;
    }

    public RectF getClipRectF() {
        return clipRectF;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public int getMaskId() {
        return maskId;
    }

    public List<KeyFrame> getFrameList() {
        return frames;
    }

    public float getAngle() {
        return angle;
    }

    public PointF getCenter() {
        return center;
    }

    public float getCornerRadius() {
        return cornerRadius;
    }

    public float getDisf() {
        return disf;
    }

    public float getFeather() {
        return feather;
    }

    public boolean isInvert() {
        return invert;
    }

    public PointF getSize() {
        return size;
    }

    /** The mask as one still animation. */
    public VisualM.AnimationObject build() {
        VisualM.AnimationObject a = new VisualM.AnimationObject();
        a.id = maskId;
        return a;
    }

    /** The mask's state at a time (seconds). */
    public static class KeyFrame {
        private final float atTime;
        private float angle;
        private PointF center;
        private float cornerRadius;
        private float disf;
        private float feather;
        private boolean invert;
        private PointF size;

        public KeyFrame(float atTime) {
            this.atTime = atTime;
        }

        public float getAtTime() {
            return atTime;
        }

        public KeyFrame setAngle(float angle) {
            this.angle = angle;
            return this;
        }

        public KeyFrame setCenter(PointF center) {
            this.center = center;
            return this;
        }

        public KeyFrame setCornerRadius(float radius) {
            cornerRadius = radius;
            return this;
        }

        public KeyFrame setDisf(float disf) {
            this.disf = disf;
            return this;
        }

        public KeyFrame setFeather(float feather) {
            this.feather = feather;
            return this;
        }

        public KeyFrame setInvert(boolean invert) {
            this.invert = invert;
            return this;
        }

        public KeyFrame setSize(PointF size) {
            this.size = size;
            return this;
        }

        /** The animation from this state to another. */
        public VisualM.AnimationObject build(KeyFrame to) {
            return new VisualM.AnimationObject();
        }
    }
}
