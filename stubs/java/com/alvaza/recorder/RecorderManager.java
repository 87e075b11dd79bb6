package com.alvaza.recorder;

import com.alvaza.recorder.api.RecorderConfig;
import com.alvaza.recorder.modal.VideoParams;

import java.io.Serializable;

/**
 * Stand-in for the recorder engine's manager: it holds the recording configuration, the encoder
 * settings and the preview offset; there is no camera or encoder here.
 */
public class RecorderManager {
    private static final RecorderManager INSTANCE = new RecorderManager();

    private final RecorderConfig config = new RecorderConfig();
    private final VideoParams videoParams = new VideoParams();
    private int offsetX;
    private int offsetY;

    public static RecorderManager getInstance() {
        return INSTANCE;
    }

    public RecorderConfig getConfig() {
        return config;
    }

    public VideoParams getVideoParams() {
        return videoParams;
    }

    private boolean useCustomTime;
    private long currentTime;

    public boolean isUseCustomTime() {
        return useCustomTime;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public void setCustomTime(boolean use, long time) {
        useCustomTime = use;
        currentTime = time;
    }

    private int previewAngle;

    /** The turn (0/90/180/270) the camera frames arrive with. */
    public int getPreviewAngle() {
        return previewAngle;
    }

    public void setPreviewAngle(int angle) {
        previewAngle = angle;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public int getOffsetY() {
        return offsetY;
    }

    public void setOffset(int x, int y) {
        offsetX = x;
        offsetY = y;
    }

    /** A point of two ints. */
    public static class Point2i implements Serializable {
        public int x;
        public int y;

        public Point2i(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
