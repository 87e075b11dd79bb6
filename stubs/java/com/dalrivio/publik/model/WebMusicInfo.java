package com.dalrivio.publik.model;

import java.io.File;

/**
 * Stand-in for the video SDK's online sound: its address, where it is (or will be) on the device,
 * its name and length (milliseconds). exists() tells what the last checkExists() found.
 */
public class WebMusicInfo {
    private String musicUrl;
    private String localPath;
    private String musicName;
    private long duration;
    private boolean exists;

    public void setMusicUrl(String musicUrl) {
        this.musicUrl = musicUrl;
    }

    public String getMusicUrl() {
        return musicUrl;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public long getDuration() {
        return duration;
    }

    public void checkExists() {
        exists = localPath != null && new File(localPath).isFile();
    }

    public boolean exists() {
        return exists;
    }
}
