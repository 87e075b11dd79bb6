package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * A banner entry: the image shown and the address its tap opens.
 */
public class ActivityBean implements Serializable {
    private String imgUrl;
    private String adrUrl;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getAdrUrl() {
        return adrUrl;
    }

    public void setAdrUrl(String adrUrl) {
        this.adrUrl = adrUrl;
    }
}
