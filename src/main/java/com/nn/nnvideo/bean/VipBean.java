package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * The privilege offer shown by PrivilegeDialog: its picture and the address a tap opens.
 */
public class VipBean implements Serializable {
    private String img;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
