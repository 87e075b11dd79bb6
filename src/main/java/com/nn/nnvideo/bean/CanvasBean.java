package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * A canvas in the picker. Type 4 is a plain colour held in content as "#RRGGBB"; any other type is
 * an image at url.
 */
public class CanvasBean implements Serializable {
    private int type;
    private String content;
    private String url;
    private String videoName;
    private boolean select;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
