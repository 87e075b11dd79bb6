package com.pelvovik.model;

/**
 * Stand-in for the live SDK's animation (an entry/transition effect): its name, the package's
 * address, its icon, the folder it is unpacked to, and the engine id once registered (-1 before).
 */
public class AnimInfo {
    private final String name;
    private final String internetFile;
    private final String icon;
    private String resourceId;
    private String localFilePath;
    private boolean downloaded;
    private int animId = -1;

    public AnimInfo(String name, String internetFile, String icon) {
        this.name = name;
        this.internetFile = internetFile;
        this.icon = icon;
    }

    public String getName() {
        return name;
    }

    public String getInternetFile() {
        return internetFile;
    }

    public String getCover() {
        return icon;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getLocalFilePath() {
        return localFilePath;
    }

    public void setLocalFilePath(String localFilePath) {
        this.localFilePath = localFilePath;
    }

    public boolean isDownloaded() {
        return downloaded;
    }

    public void setDownloaded(boolean downloaded) {
        this.downloaded = downloaded;
    }

    public int getAnimId() {
        return animId;
    }

    public void setAnimId(int animId) {
        this.animId = animId;
    }
}
