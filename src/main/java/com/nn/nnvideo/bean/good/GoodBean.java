/*
 * Holds the goods detail reply as three parts: the goods itself in GoodDetailBean, its detail
 * pictures as DetailImgBean and its videos as HomeVideoBean rows. Each part is reached through its
 * getter, and any part left unset is null.
 */
package com.nn.nnvideo.bean.good;

import com.nn.nnvideo.bean.home.HomeVideoBean;

import java.io.Serializable;
import java.util.List;

/**
 * The goods detail reply: the goods itself, its detail pictures and its videos.
 */
public class GoodBean implements Serializable {
    /**
     * Null when unset, so a reader must check it before calling its getters.
     */
    private GoodDetailBean goodsDetail;
    private List<DetailImgBean> detailImgs;
    /**
     * Videos reuse the home list's row type, so one adapter type can show them.
     */
    private List<HomeVideoBean> videoImgs;

    public GoodDetailBean getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(GoodDetailBean goodsDetail) {
        this.goodsDetail = goodsDetail;
    }

    public List<DetailImgBean> getDetailImgs() {
        return detailImgs;
    }

    public void setDetailImgs(List<DetailImgBean> detailImgs) {
        this.detailImgs = detailImgs;
    }

    public List<HomeVideoBean> getVideoImgs() {
        return videoImgs;
    }

    public void setVideoImgs(List<HomeVideoBean> videoImgs) {
        this.videoImgs = videoImgs;
    }

    /**
     * The goods: name, price, the coins a share earns (dymoney), the copy text and the video link.
     * Both amounts are numbers, as in HomeVideoBean.
     */
    public static class GoodDetailBean implements Serializable {
        private String goodsName;
        /**
         * A double here, so 0.0 means unset, while LiveGoodsBean keeps its price as text.
         */
        private double appPrice;
        /**
         * Also a double that defaults to 0.0, so a goods with no value earns no coins.
         */
        private double dymoney;
        private String description;
        private String videoLinkUrl;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public double getAppPrice() {
            return appPrice;
        }

        public void setAppPrice(double appPrice) {
            this.appPrice = appPrice;
        }

        public double getDymoney() {
            return dymoney;
        }

        public void setDymoney(double dymoney) {
            this.dymoney = dymoney;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getVideoLinkUrl() {
            return videoLinkUrl;
        }

        public void setVideoLinkUrl(String videoLinkUrl) {
            this.videoLinkUrl = videoLinkUrl;
        }
    }

    /**
     * A detail picture of the goods.
     */
    public static class DetailImgBean implements Serializable {
        /**
         * The only field; it holds the picture address.
         */
        private String imgUrl;

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }
    }
}
