package com.dalrivio.publik.bean;

/**
 * A sound effect of the app's list: its name, file address, length (seconds) and volume (0-100).
 */
public class VideoAllBean {
    private String videoName;
    private String url;
    private int videoTime;
    private int volume;

    public String getVideoName() {
        return videoName;
    }

    public String getUrl() {
        return url;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public int getVolume() {
        return volume;
    }
}
