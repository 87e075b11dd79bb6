package com.nn.nnvideo.bean.good;

import java.io.Serializable;

/**
 * A top goods category in the category column, with the banner shown above its page.
 */
public class BrandBean implements Serializable {
    private String id;
    private String categoryName;
    private String bannerImgUrl;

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

    public String getBannerImgUrl() {
        return bannerImgUrl;
    }

    public void setBannerImgUrl(String bannerImgUrl) {
        this.bannerImgUrl = bannerImgUrl;
    }
}
