package com.dalrivio.camera.model;

/**
 * Stand-in for the camera SDK's online filter: name, file address, its category (group) and
 * whether it is the category's first item; the local file once downloaded.
 */
public class WebFilterInfo {
    private final String groupId;
    private final String name;
    private final String url;
    private final boolean startItem;
    private String localPath;

    public WebFilterInfo(String groupId, String name, String url, boolean startItem) {
        this.groupId = groupId;
        this.name = name;
        this.url = url;
        this.startItem = startItem;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isStartItem() {
        return startItem;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
