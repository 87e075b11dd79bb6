/*
 * Collects video values for a view model: a UserInfoBean, a home video tab list, a GoodBean, a
 * topTipStr string, a page of CanvasBean items with a hasNextPage flag, a VideoAllBean list, a
 * GoodsVideoAudioBean and a content string. Each is stored and read back through plain accessors,
 * with nothing derived or copied, so the model holds only what callers last set.
 */
package com.nn.nnvideo.model;

import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.nn.nnvideo.bean.CanvasBean;
import com.nn.nnvideo.bean.good.GoodBean;
import com.nn.nnvideo.bean.good.GoodsVideoAudioBean;
import com.nn.nnvideo.bean.home.HomeVideoBean;
import com.nn.nnvideo.bean.setting.UserInfoBean;
import com.dalrivio.publik.bean.VideoAllBean;

import java.util.List;

public class VideoModel extends BaseLangViewModel {
    /**
     * A public field, so it can be changed directly as well as through setUserInfoBean; both
     * routes reach the same value.
     */
    public UserInfoBean userInfoBean;
    /** 首页视频tab*/
    private List<HomeVideoBean> homeVideoBeanList;

    private GoodBean goodBean;
    private String topTipStr;
    /**
     * Starts false, so a model whose setter never ran reports no next page.
     */
    private boolean hasNextPage;
    private List<CanvasBean> list;
    /**
     * The element type comes from the dalrivio package rather than this app's bean package.
     */
    private List<VideoAllBean> videoAllBeanList;
    private GoodsVideoAudioBean videoAudioBean;
    private String content;

    public List<VideoAllBean> getVideoAllBeanList() {
        return videoAllBeanList;
    }

    public void setVideoAllBeanList(List<VideoAllBean> videoAllBeanList) {
        this.videoAllBeanList = videoAllBeanList;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public GoodsVideoAudioBean getVideoAudioBean() {
        return videoAudioBean;
    }

    public void setVideoAudioBean(GoodsVideoAudioBean videoAudioBean) {
        this.videoAudioBean = videoAudioBean;
    }

    public List<HomeVideoBean> getHomeVideoBeanList() {
        return homeVideoBeanList;
    }

    public void setHomeVideoBeanList(List<HomeVideoBean> homeVideoBeanList) {
        this.homeVideoBeanList = homeVideoBeanList;
    }

    public GoodBean getGoodBean() {
        return goodBean;
    }

    public void setGoodBean(GoodBean goodBean) {
        this.goodBean = goodBean;
    }

    public String getTopTipStr() {
        return topTipStr;
    }

    public void setTopTipStr(String topTipStr) {
        this.topTipStr = topTipStr;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * Hands back the stored list itself, not a copy, so changes a caller makes to it show through
     * this model.
     */
    public List<CanvasBean> getList() {
        return list;
    }

    public void setList(List<CanvasBean> list) {
        this.list = list;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
