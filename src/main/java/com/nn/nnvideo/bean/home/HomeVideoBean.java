/*
 * Carries one home-list video entry for a product: its name and id, playback and order counts,
 * price, product and video images, the video and link URLs, a share earnings amount and an
 * isSpreak flag. Each field is read and written only through its getter and setter, with no
 * checks.
 */
package com.nn.nnvideo.bean.home;

import java.io.Serializable;

/**
 * Implements Serializable, and every field is a primitive or a String, so Java serialization can
 * write the whole object with no extra handling.
 */
public class HomeVideoBean implements Serializable {
    private String goodsName;
    private String goodsId;
    private int playBackVolume; //回放播放量
    private int baseSales; //下单数
    /**
     * Price and earnings are kept as double, so a value such as 19.9 is stored in binary floating
     * point and may not be exact.
     */
    private double appPrice; //商品售价
    private String imgUrl; //商品图
    private double dymoney; //视频分享赚取抖币数
    private String videoUrl;
    private String videoLinkUrl; //视频链接
    private String vedioImgUrl;
    private int isSpreak;

    public int getIsSpreak() {
        return isSpreak;
    }

    public void setIsSpreak(int isSpreak) {
        this.isSpreak = isSpreak;
    }

    public String getVedioImgUrl() {
        return vedioImgUrl;
    }

    public void setVedioImgUrl(String vedioImgUrl) {
        this.vedioImgUrl = vedioImgUrl;
    }

    public int getBaseSales() {
        return baseSales;
    }

    public void setBaseSales(int baseSales) {
        this.baseSales = baseSales;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public double getAppPrice() {
        return appPrice;
    }

    public void setAppPrice(double appPrice) {
        this.appPrice = appPrice;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getVideoLinkUrl() {
        return videoLinkUrl;
    }

    public void setVideoLinkUrl(String videoLinkUrl) {
        this.videoLinkUrl = videoLinkUrl;
    }

    public double getDymoney() {
        return dymoney;
    }

    public void setDymoney(double dymoney) {
        this.dymoney = dymoney;
    }

    public int getPlayBackVolume() {
        return playBackVolume;
    }

    public void setPlayBackVolume(int playBackVolume) {
        this.playBackVolume = playBackVolume;
    }
}
