package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * The share detail reply of /yxrweb/core/share/detail, handed to the share dialog: what is shared
 * and the link to it.
 */
public class ShareBean implements Serializable {
    private String title;
    private String des;
    private String linkUrl;

    public String getTitle() {
        return title;
    }

    public String getDes() {
        return des;
    }

    public String getLinkUrl() {
        return linkUrl;
    }
}
