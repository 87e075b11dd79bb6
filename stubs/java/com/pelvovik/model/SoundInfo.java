package com.pelvovik.model;

import com.alvaza.Music;

/**
 * Stand-in for the live SDK's music item: a path and name with its engine music and the timeline
 * range (milliseconds) it plays in.
 */
public class SoundInfo {
    private String path;
    private String name;
    private Music music;

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    public void setMusic(Music music) {
        this.music = music;
    }

    public Music getMusic() {
        return music;
    }

    /** Milliseconds. */
    public void setLineTime(int start, int end) {
        if (music != null) {
            music.setTimelineRange(start / 1000f, end / 1000f);
        }
    }
}
