package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * A video the user published on a platform: its id, used to delete it, and its cover.
 */
public class PlatformVideoBean implements Serializable {
    private String id;
    private String coverUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
