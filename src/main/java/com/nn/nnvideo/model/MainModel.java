/*
 * Collects the data one view model loads: tag, banner and water-banner lists, a VersionBean, a
 * videoUrl string, three clip-button strings, commodity detail and tab data, tips, a ProductBean
 * goods detail and a numeric result type. Callers store each value through its setter and read it
 * back through the matching getter. Nothing is derived, checked or copied in between. Reference
 * fields are null, and resultType is 0, until a setter runs.
 */
package com.nn.nnvideo.model;

import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.nn.nnvideo.bean.ActivityBean;
import com.nn.nnvideo.bean.CommodityDetailsBean;
import com.nn.nnvideo.bean.CommodityTabBean;
import com.nn.nnvideo.bean.ParCodeBean;
import com.nn.nnvideo.bean.ProductBean;
import com.nn.nnvideo.bean.TipsDetailsBean;
import com.nn.nnvideo.bean.setting.VersionBean;

import java.util.List;

public class MainModel extends BaseLangViewModel {
    /**
     * homeTagList and bannerList share the ActivityBean element type but are separate lists, so
     * setting one leaves the other unchanged.
     */
    private List<ActivityBean> homeTagList;
    private List<ActivityBean> bannerList;
    /**
     * Unlike bannerList, this banner list holds ParCodeBean items, the same element type that the
     * hotSearchList fields in AutopublishVideoModel and GoodModel use.
     */
    private List<ParCodeBean> waterBannerList;
    private VersionBean versionBean;
    private String videoUrl;
    /**
     * These three clip-button strings have the same names as fields in VideoChooiceModel, but each
     * model instance holds its own values, so a value set here is not seen there.
     */
    private String easyClipButton;
    private String fragmentClipButton;
    private String materiClipButton;
    private CommodityDetailsBean commodityDetailsBean;
    private List<CommodityTabBean> commodityTabBeans;
    private List<TipsDetailsBean> tipsDetailsBeans;
    /**
     * Typed ProductBean, the same type ProductModel stores as productBean.
     */
    private ProductBean goodsDetail;
    /**
     * A primitive int, so it reads 0 before any set; callers cannot tell an unset value from a
     * value set to 0.
     */
    private int resultType;

    public List<TipsDetailsBean> getTipsDetailsBeans() {
        return tipsDetailsBeans;
    }

    public void setTipsDetailsBeans(List<TipsDetailsBean> tipsDetailsBeans) {
        this.tipsDetailsBeans = tipsDetailsBeans;
    }

    public List<CommodityTabBean> getCommodityTabBeans() {
        return commodityTabBeans;
    }

    public void setCommodityTabBeans(List<CommodityTabBean> commodityTabBeans) {
        this.commodityTabBeans = commodityTabBeans;
    }

    public List<ParCodeBean> getWaterBannerList() {
        return waterBannerList;
    }

    public void setWaterBannerList(List<ParCodeBean> waterBannerList) {
        this.waterBannerList = waterBannerList;
    }

    public VersionBean getVersionBean() {
        return versionBean;
    }

    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    public List<ActivityBean> getHomeTagList() {
        return homeTagList;
    }

    public void setHomeTagList(List<ActivityBean> homeTagList) {
        this.homeTagList = homeTagList;
    }

    public List<ActivityBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<ActivityBean> bannerList) {
        this.bannerList = bannerList;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public String getEasyClipButton() {
        return easyClipButton;
    }

    public void setEasyClipButton(String easyClipButton) {
        this.easyClipButton = easyClipButton;
    }

    public String getFragmentClipButton() {
        return fragmentClipButton;
    }

    public void setFragmentClipButton(String fragmentClipButton) {
        this.fragmentClipButton = fragmentClipButton;
    }

    public String getMateriClipButton() {
        return materiClipButton;
    }

    public void setMateriClipButton(String materiClipButton) {
        this.materiClipButton = materiClipButton;
    }

    public CommodityDetailsBean getCommodityDetailsBean() {
        return commodityDetailsBean;
    }

    public void setCommodityDetailsBean(CommodityDetailsBean commodityDetailsBean) {
        this.commodityDetailsBean = commodityDetailsBean;
    }

    public int getResultType() {
        return resultType;
    }

    public void setResultType(int resultType) {
        this.resultType = resultType;
    }

    public ProductBean getGoodsDetail() {
        return goodsDetail;
    }

    public void setGoodsDetail(ProductBean goodsDetail) {
        this.goodsDetail = goodsDetail;
    }
}
