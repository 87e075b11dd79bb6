package com.alvaza.recorder.api;

/**
 * Stand-in for the recorder engine's configuration: the recorded video's size.
 */
public class RecorderConfig {
    private int videoWidth = 720;
    private int videoHeight = 1280;

    public RecorderConfig setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
        return this;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }
}
