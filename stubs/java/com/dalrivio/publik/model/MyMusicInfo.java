package com.dalrivio.publik.model;

/**
 * Stand-in for the video SDK's chosen sound: wraps the online sound it came from.
 */
public class MyMusicInfo {
    private final WebMusicInfo info;

    public MyMusicInfo(WebMusicInfo info) {
        this.info = info;
    }

    public WebMusicInfo getInfo() {
        return info;
    }
}
