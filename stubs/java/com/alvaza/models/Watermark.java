package com.alvaza.models;

/**
 * Stand-in for the video engine's watermark: its picture path and show mode.
 */
public class Watermark {
    public static final int MODE_DEFAULT = 0;
    private String path;

    public Watermark() {
    }

    public Watermark(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
