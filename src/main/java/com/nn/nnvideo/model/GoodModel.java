/*
 * Gathers the results of several loads in one view model: a UserInfoBean, a single GoodBean, brand
 * data, banner and hot-search lists, poster, share and DyDeviceStateBean values, and a platform
 * video list. Each value is written and read through accessors with no validation. goodBean can be
 * reached under two pairs of names, so a write through either pair is seen by both. Reference
 * fields stay null until set.
 */
package com.nn.nnvideo.model;

import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.nn.nnvideo.bean.ActivityBean;
import com.nn.nnvideo.bean.ParCodeBean;
import com.nn.nnvideo.bean.PlatformVideoBean;
import com.nn.nnvideo.bean.ShareBean;
import com.nn.nnvideo.bean.good.BrandBean;
import com.nn.nnvideo.bean.good.BrandClassBean;
import com.nn.nnvideo.bean.good.GoodBean;
import com.nn.nnvideo.bean.good.PosterBean;
import com.nn.nnvideo.bean.home.HomeVideoBean;
import com.nn.nnvideo.bean.setting.DyDeviceStateBean;
import com.nn.nnvideo.bean.setting.UserInfoBean;

import java.util.List;

public class GoodModel extends BaseLangViewModel {
    private UserInfoBean userInfoBean;
    /**
     * Shared by getGoodBean/setGoodBean and by getGoodDetailBean/setGoodDetailBean. Setting a
     * detail bean replaces the plain good bean and the other way round, because both pairs touch
     * this one field.
     */
    private GoodBean goodBean;
    /** 首页视频tab*/
    private List<HomeVideoBean> homeVideoBeanList;

    private BrandClassBean brandClassBean;
    private List<BrandBean> brandTypeList;
    /** 热搜宝贝*/
    private List<ParCodeBean> hotSearchList;

    private List<ActivityBean> bannerList;

    /**
     * Holds the nested BrandClassItemBean type and is kept apart from brandTypeList, which holds
     * BrandBean, so setting one leaves the other as it was.
     */
    private List<BrandClassBean.BrandClassItemBean> brandBeanList;
    private PosterBean posterBean;
    private ShareBean shareBean;
    private DyDeviceStateBean dyDeviceStateBean;
    /** 平台视频列表*/
    private List<PlatformVideoBean> platformVideoBeans;

    public PosterBean getPosterBean() {
        return posterBean;
    }

    public void setPosterBean(PosterBean posterBean) {
        this.posterBean = posterBean;
    }

    public ShareBean getShareBean() {
        return shareBean;
    }

    public void setShareBean(ShareBean shareBean) {
        this.shareBean = shareBean;
    }

    public List<ActivityBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<ActivityBean> bannerList) {
        this.bannerList = bannerList;
    }

    public DyDeviceStateBean getDyDeviceStateBean() {
        return dyDeviceStateBean;
    }

    public void setDyDeviceStateBean(DyDeviceStateBean dyDeviceStateBean) {
        this.dyDeviceStateBean = dyDeviceStateBean;
    }

    /**
     * Returns the stored reference itself, so edits a caller makes to the returned list change
     * what later callers read.
     */
    public List<BrandClassBean.BrandClassItemBean> getBrandBeanList() {
        return brandBeanList;
    }

    public void setBrandBeanList(List<BrandClassBean.BrandClassItemBean> brandBeanList) {
        this.brandBeanList = brandBeanList;
    }

    public List<ParCodeBean> getHotSearchList() {
        return hotSearchList;
    }

    public void setHotSearchList(List<ParCodeBean> hotSearchList) {
        this.hotSearchList = hotSearchList;
    }

    public GoodBean getGoodBean() {
        return goodBean;
    }

    public void setGoodBean(GoodBean goodBean) {
        this.goodBean = goodBean;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    /**
     * Returns the same field as getGoodBean, so the two getters can never disagree.
     */
    public GoodBean getGoodDetailBean() {
        return goodBean;
    }

    /**
     * Writes goodBean, the field that getGoodBean also reads; calling this after setGoodBean
     * discards the earlier value.
     */
    public void setGoodDetailBean(GoodBean goodBean) {
        this.goodBean = goodBean;
    }

    public List<HomeVideoBean> getHomeVideoBeanList() {
        return homeVideoBeanList;
    }

    public void setHomeVideoBeanList(List<HomeVideoBean> homeVideoBeanList) {
        this.homeVideoBeanList = homeVideoBeanList;
    }

    public BrandClassBean getBrandClassBean() {
        return brandClassBean;
    }

    public void setBrandClassBean(BrandClassBean brandClassBean) {
        this.brandClassBean = brandClassBean;
    }

    public List<BrandBean> getBrandTypeList() {
        return brandTypeList;
    }

    public void setBrandTypeList(List<BrandBean> brandTypeList) {
        this.brandTypeList = brandTypeList;
    }

    public List<PlatformVideoBean> getPlatformVideoBeans() {
        return platformVideoBeans;
    }

    public void setPlatformVideoBeans(List<PlatformVideoBean> platformVideoBeans) {
        this.platformVideoBeans = platformVideoBeans;
    }
}
