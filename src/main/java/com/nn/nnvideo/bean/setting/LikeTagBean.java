package com.nn.nnvideo.bean.setting;

import java.io.Serializable;

/**
 * An interest tag the user can pick; its id is sent back when chosen.
 */
public class LikeTagBean implements Serializable {
    private String id;
    private String categoryName;
    private String imgUrl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
}
