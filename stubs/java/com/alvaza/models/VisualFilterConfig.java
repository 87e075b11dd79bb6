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

    /** A built-in filter (id 0 is none) or a lookup picture with a path is one the engine can apply. */
    public boolean isValid() {
        return lookupPath != null ? !lookupPath.isEmpty() : id >= 0;
    }

    /** A new config with the same settings. */
    public VisualFilterConfig copy() {
        VisualFilterConfig copy = lookupPath != null ? new VisualFilterConfig(lookupPath) : new VisualFilterConfig(id);
        copy.defaultValue = defaultValue;
        return copy;
    }

    /** What the engine is handed: a snapshot of the settings at this moment. */
    public Object build() {
        return copy();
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

        @Override
        public VisualFilterConfig copy() {
            ChromaKey copy = new ChromaKey(color);
            copy.mode = mode;
            copy.thresholdUpper = thresholdUpper;
            copy.thresholdLower = thresholdLower;
            return copy;
        }

        @Override
        public String toString() {
            return String.format("chroma key #%08x mode %d", color, mode);
        }
    }
    public static class Pixelate extends VisualFilterConfig {
        private final boolean strip;

        public Pixelate(boolean strip) {
            super(-1);
            this.strip = strip;
        }
    }

    /** Skin beauty: smoothing, whitening and ruddiness strengths, 0..1. */
    public static class SkinBeauty extends VisualFilterConfig {
        private float beauty;
        private float whitening;
        private float ruddy;

        public SkinBeauty() {
            super(-2);
        }

        public SkinBeauty setBeauty(float value) {
            beauty = value;
            return this;
        }

        public SkinBeauty setWhitening(float value) {
            whitening = value;
            return this;
        }

        public SkinBeauty setRuddy(float value) {
            ruddy = value;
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

        public void copyValue(SkinBeauty other) {
            beauty = other.beauty;
            whitening = other.whitening;
            ruddy = other.ruddy;
        }

        /** Valid when any strength is set. */
        @Override
        public boolean isValid() {
            return beauty > 0 || whitening > 0 || ruddy > 0;
        }

        @Override
        public SkinBeauty copy() {
            SkinBeauty copy = new SkinBeauty();
            copy.copyValue(this);
            return copy;
        }

        @Override
        public String toString() {
            return "beauty " + beauty + "/" + whitening + "/" + ruddy;
        }
    }

    /** Face shape: a strength per face part, by part key. */
    public static class FaceAdjustment extends VisualFilterConfig {
        protected final java.util.TreeMap<Integer, Float> values = new java.util.TreeMap<>();

        public FaceAdjustment() {
            super(-3);
        }

        public FaceAdjustment setValue(int part, float value) {
            values.put(part, value);
            return this;
        }

        public float getValue(int part) {
            Float v = values.get(part);
            return v == null ? 0 : v;
        }

        public void copyValue(FaceAdjustment other) {
            values.clear();
            values.putAll(other.values);
        }

        @Override
        public FaceAdjustment copy() {
            FaceAdjustment copy = new FaceAdjustment();
            copy.copyValue(this);
            return copy;
        }

        @Override
        public String toString() {
            return "face " + values;
        }
    }

    /** Face shape, the further parts (eyes, nose, mouth …), by part key. */
    public static class FaceAdjustmentExtra extends VisualFilterConfig {
        protected final java.util.TreeMap<Integer, Float> values = new java.util.TreeMap<>();

        public FaceAdjustmentExtra() {
            super(-4);
        }

        public FaceAdjustmentExtra setValue(int part, float value) {
            values.put(part, value);
            return this;
        }

        public float getValue(int part) {
            Float v = values.get(part);
            return v == null ? 0 : v;
        }

        public void copyValue(FaceAdjustmentExtra other) {
            values.clear();
            values.putAll(other.values);
        }

        @Override
        public FaceAdjustmentExtra copy() {
            FaceAdjustmentExtra copy = new FaceAdjustmentExtra();
            copy.copyValue(this);
            return copy;
        }

        @Override
        public String toString() {
            return "face extra " + values;
        }
    }
}
