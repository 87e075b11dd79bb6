/*
 * Keeps the values a settings view model works with: a UserInfoBean, a CancelAccountBean result,
 * two boolean flags (douyin and kuaishou), a DyDeviceStateBean, an upImgUrl string, a VersionBean
 * and a LikeTagBean list. Values pass through plain setters and getters without checks. The two
 * booleans start false and the rest start null.
 */
package com.nn.nnvideo.model;

import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.nn.nnvideo.bean.setting.CancelAccountBean;
import com.nn.nnvideo.bean.setting.DyDeviceStateBean;
import com.nn.nnvideo.bean.setting.LikeTagBean;
import com.nn.nnvideo.bean.setting.UserInfoBean;
import com.nn.nnvideo.bean.setting.VersionBean;

import java.util.List;

public class SettingModel extends BaseLangViewModel {
    /**
     * Public, unlike the other fields, so code may read or replace it directly as well as through
     * getUserInfoBean and setUserInfoBean; both routes act on the same field.
     */
    public UserInfoBean userInfoBean;
    /**
     * Named result but typed CancelAccountBean, so getResult here returns that bean, not the
     * LiveTabSourceMaterialBean list that getResult returns in SourceMaterialModel.
     */
    private CancelAccountBean result;
    private boolean douyin;
    private boolean kuaishou;
    private DyDeviceStateBean dyDeviceStateBean;
    private String upImgUrl;
    private VersionBean versionBean;
    private List<LikeTagBean> likeTagBeanList;

    public List<LikeTagBean> getLikeTagBeanList() {
        return likeTagBeanList;
    }

    public void setLikeTagBeanList(List<LikeTagBean> likeTagBeanList) {
        this.likeTagBeanList = likeTagBeanList;
    }

    public VersionBean getVersionBean() {
        return versionBean;

    }

    public void setVersionBean(VersionBean versionBean) {
        this.versionBean = versionBean;
    }

    public String getUpImgUrl() {
        return upImgUrl;
    }

    public void setUpImgUrl(String upImgUrl) {
        this.upImgUrl = upImgUrl;
    }

    public DyDeviceStateBean getDyDeviceStateBean() {
        return dyDeviceStateBean;
    }

    public void setDyDeviceStateBean(DyDeviceStateBean dyDeviceStateBean) {
        this.dyDeviceStateBean = dyDeviceStateBean;
    }

    public UserInfoBean getUserInfoBean() {
        return userInfoBean;
    }

    public void setUserInfoBean(UserInfoBean userInfoBean) {
        this.userInfoBean = userInfoBean;
    }

    public CancelAccountBean getResult() {
        return result;
    }

    public void setResult(CancelAccountBean result) {
        this.result = result;
    }

    public boolean isDouyin() {
        return douyin;
    }

    public void setDouyin(boolean douyin) {
        this.douyin = douyin;
    }

    public boolean isKuaishou() {
        return kuaishou;
    }

    public void setKuaishou(boolean kuaishou) {
        this.kuaishou = kuaishou;
    }
}
