package com.alvaza;

/**
 * Stand-in for the video engine's music track: a sound file, the part of it that plays (seconds),
 * where it plays on the timeline (seconds) and its volume (0-100).
 */
public class Music {
    private final String musicPath;
    private float trimStart;
    private float trimEnd;
    private float timelineFrom;
    private float timelineTo;
    private int mixFactor = 100;

    Music(String musicPath, float duration) {
        this.musicPath = musicPath;
        trimEnd = duration;
        timelineTo = duration;
    }

    public String getMusicPath() {
        return musicPath;
    }

    public void setTimeRange(float start, float end) {
        trimStart = start;
        trimEnd = end;
    }

    public void setTimelineRange(float from, float to) {
        timelineFrom = from;
        timelineTo = to;
    }

    public void setMixFactor(int mixFactor) {
        this.mixFactor = mixFactor;
    }

    public int getMixFactor() {
        return mixFactor;
    }

    @Override
    public String toString() {
        return musicPath + " [" + trimStart + "," + trimEnd + "] at [" + timelineFrom + "," + timelineTo + "] volume "
                + mixFactor;
    }
}
