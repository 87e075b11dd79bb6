package com.dalrivio.publik.model;

/**
 * Part of the video SDK stand-in: an online resource by name and address, and once downloaded,
 * its file.
 */
public abstract class WebInfo {
    private final String name;
    private final String url;
    private String localPath;

    protected WebInfo(String name, String url) {
        this.name = name;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
