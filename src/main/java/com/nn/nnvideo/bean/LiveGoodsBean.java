/*
 * Holds one goods row of a live room, plus a boolean check that is false until set. Each field has
 * a plain getter and setter with no checks.
 */
package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * A goods row of a live room. status is 0 (not yet added) or 1 (added); liveStatus is 1 (can be
 * explained) or 2 (being explained). appPrice is text and shown as is.
 */
public class LiveGoodsBean implements Serializable {
    /**
     * The id is kept as text.
     */
    private String id;
    private String goodsName;
    private String description;
    /**
     * Text here, whereas GoodDetailBean holds its appPrice as a double.
     */
    private String appPrice;
    private String imgUrl;
    /**
     * An unset int is 0, which reads as not yet added.
     */
    private int status;
    /**
     * An unset value is 0, which matches neither 1 nor 2.
     */
    private int liveStatus;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getAppPrice() {
        return appPrice;
    }

    public void setAppPrice(String appPrice) {
        this.appPrice = appPrice;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getLiveStatus() {
        return liveStatus;
    }

    public void setLiveStatus(int liveStatus) {
        this.liveStatus = liveStatus;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
