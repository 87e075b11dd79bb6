package com.nn.nnvideo.bean.good;

import java.io.Serializable;

/**
 * A third-level goods category in the brand grid; its id is passed on as threeCategory.
 */
public class Brand implements Serializable {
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
