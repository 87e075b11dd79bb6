/*
 * A plain holder of export settings; its Builder fills one instance, and get returns that same
 * instance rather than a copy, so setters called after get still change the returned
 * configuration. A field whose setter is never called keeps Java's default of 0, false or null, so
 * an unset videoDuration reads as 0.
 */
package com.pelvovik.manager;

/**
 * Stand-in for the live SDK's export configuration: where and how an export is written. It keeps
 * what the app sets.
 */
public class ExportConfiguration {
    public String savePath;
    public boolean saveToAlbum;
    public String albumName;
    public String relativePath;
    public int videoMinSide;
    /** Mbit/s. */
    public int videoBitRate;
    public int videoFrameRate;
    public boolean useExportVideoSizeDialog;
    public boolean useCustomExportGuide;
    /** Seconds; 0 for no limit. */
    public float videoDuration;
    public float importVideoDuration;
    public String trailerPath;
    public float trailerDuration;
    public int watermarkGravity;
    public int adjX;
    public int adjY;
    public int watermarkShowMode;
    public boolean enableTextWatermark;
    public String textWatermarkContent;
    public int textWatermarkSize;
    public int textWatermarkColor;
    public int textWatermarkShadowColor;

    public static class Builder {
        private final ExportConfiguration config = new ExportConfiguration();

        public Builder setSavePath(String path) {
            config.savePath = path;
            return this;
        }

        public Builder saveToAlbum(boolean save) {
            config.saveToAlbum = save;
            return this;
        }

        public Builder setRelativePath(String albumName, String relativePath) {
            config.albumName = albumName;
            config.relativePath = relativePath;
            return this;
        }

        public Builder setVideoMinSide(int side) {
            config.videoMinSide = side;
            return this;
        }

        public Builder setVideoBitRate(int mbps) {
            config.videoBitRate = mbps;
            return this;
        }

        public Builder setVideoFrameRate(int fps) {
            config.videoFrameRate = fps;
            return this;
        }

        public Builder useExportVideoSizeDialog(boolean use) {
            config.useExportVideoSizeDialog = use;
            return this;
        }

        public Builder useCustomExportGuide(boolean use) {
            config.useCustomExportGuide = use;
            return this;
        }

        public Builder setVideoDuration(float seconds) {
            config.videoDuration = seconds;
            return this;
        }

        public Builder setImportVideoDuration(float seconds) {
            config.importVideoDuration = seconds;
            return this;
        }

        public Builder setTrailerPath(String path) {
            config.trailerPath = path;
            return this;
        }

        public Builder setTrailerDuration(float seconds) {
            config.trailerDuration = seconds;
            return this;
        }

        public Builder setWatermarkGravity(int gravity) {
            config.watermarkGravity = gravity;
            return this;
        }

        public Builder setAdj(int x, int y) {
            config.adjX = x;
            config.adjY = y;
            return this;
        }

        public Builder setWatermarkShowMode(int mode) {
            config.watermarkShowMode = mode;
            return this;
        }

        public Builder enableTextWatermark(boolean enable) {
            config.enableTextWatermark = enable;
            return this;
        }

        public Builder setTextWatermarkContent(String content) {
            config.textWatermarkContent = content;
            return this;
        }

        public Builder setTextWatermarkSize(int size) {
            config.textWatermarkSize = size;
            return this;
        }

        public Builder setTextWatermarkColor(int color) {
            config.textWatermarkColor = color;
            return this;
        }

        public Builder setTextWatermarkShadowColor(int color) {
            config.textWatermarkShadowColor = color;
            return this;
        }

        public ExportConfiguration get() {
            return config;
        }
    }
}
