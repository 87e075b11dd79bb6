package com.alvaza.models;

/**
 * Stand-in for the video engine's filter setting: a built-in filter by id (0 is none), or a lookup
 * picture by path, with its strength.
 */
public class VisualFilterConfig {
    private final int id;
    private final String lookupPath;
    private float defaultValue = 1f;

    public VisualFilterConfig(int id) {
        this.id = id;
        this.lookupPath = null;
    }

    public VisualFilterConfig(String lookupPath) {
        this.id = -1;
        this.lookupPath = lookupPath;
    }

    private String filterFilePath;

    /** The folder of a package filter's files. */
    public void setFilterFilePath(String path) {
        filterFilePath = path;
    }

    public String getLookupPath() {
        return lookupPath;
    }

    public VisualFilterConfig setDefaultValue(float value) {
        defaultValue = value;
        return this;
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return (lookupPath != null ? "lookup " + lookupPath : "filter " + id) + " @" + defaultValue;
    }

    /** A panorama (VR) view of the media: its scale and rotation. */
    public static class Panorama {
        private float scale = 1f;
        private float aspect = 1f;
        private float rotateX;
        private float rotateY;

        public void setRotate(float rotateX, float rotateY) {
            this.rotateX = rotateX;
            this.rotateY = rotateY;
        }

        public void setScale(float scale, float aspect) {
            this.scale = scale;
            this.aspect = aspect;
        }

        public float getScale() {
            return scale;
        }

        public float getRotateX() {
            return rotateX;
        }

        public float getRotateY() {
            return rotateY;
        }
    }

    /** A chroma key: the colour keyed out, the mode and the thresholds. */
    public static class ChromaKey extends VisualFilterConfig {
        private final int color;
        private int mode;
        private float thresholdUpper;
        private float thresholdLower;

        public ChromaKey(int color) {
            super(-1);
            this.color = color;
        }

        public int getColor() {
            return color;
        }

        public void setMode(int mode) {
            this.mode = mode;
        }

        public int getMode() {
            return mode;
        }

        public void setThresholdUpper(float value) {
            thresholdUpper = value;
        }

        public void setThresholdLower(float value) {
            thresholdLower = value;
        }

        public float getThresholdUpper() {
            return thresholdUpper;
        }

        public float getThresholdLower() {
            return thresholdLower;
        }
    }

    /** Skin beauty: smoothing, whitening and ruddiness, 0..1. */
    public static class SkinBeauty {
        private float beauty;
        private float whitening;
        private float ruddy;

        public SkinBeauty setBeauty(float beauty) {
            this.beauty = beauty;
            return this;
        }

        public SkinBeauty setWhitening(float whitening) {
            this.whitening = whitening;
            return this;
        }

        public SkinBeauty setRuddy(float ruddy) {
            this.ruddy = ruddy;
            return this;
        }

        public float getBeauty() {
            return beauty;
        }

        public float getWhitening() {
            return whitening;
        }

        public float getRuddy() {
            return ruddy;
        }
    }

    /** A mosaic: pixel blocks, or strips. */
    public static class Pixelate extends VisualFilterConfig {
        private final boolean strip;

        public Pixelate(boolean strip) {
            super(-1);
            this.strip = strip;
        }
    }
}
