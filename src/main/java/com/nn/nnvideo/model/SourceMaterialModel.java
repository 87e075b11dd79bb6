/*
 * Gathers material data for a view model: a banner list; LiveTabSourceMaterialBean lists for tabs,
 * plant, VR, list, result, expand, pendant and edit; MaterialPicBean lists for picDetailsBean,
 * prospectPic, RearViewPic and addSourceData; plus paging values, an id, an outIp string and a
 * VipBean. Each field is written by its setter and read back by its getter, with no checks,
 * merging or copying, so a new list replaces the old one rather than being appended to it.
 * Reference fields start null, total starts at 0 and hasNextPage starts false.
 */
package com.nn.nnvideo.model;

import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.nn.nnvideo.bean.ActivityBean;
import com.nn.nnvideo.bean.LiveTabSourceMaterialBean;
import com.nn.nnvideo.bean.MaterialPicBean;
import com.nn.nnvideo.bean.VipBean;

import java.util.List;

public class SourceMaterialModel extends BaseLangViewModel {
    private List<ActivityBean> bannerList;
    private List<LiveTabSourceMaterialBean> liveTabBeans;
    private List<LiveTabSourceMaterialBean> liveMaterialPlantBeans;
    private List<LiveTabSourceMaterialBean> liveMaterialVRBeans;
    /**
     * hasNextPage, list and total are set independently, and nothing here keeps total equal to the
     * list size; a caller may set total to 40 while list holds 20 items.
     */
    private boolean hasNextPage;
    private List<LiveTabSourceMaterialBean> list;
    /**
     * Has the same element type as list but is a separate field, so setResult does not change what
     * getList returns, and the other way round.
     */
    private List<LiveTabSourceMaterialBean> result;
    private int total;
    private List<LiveTabSourceMaterialBean> expandTabBeans;
    private List<LiveTabSourceMaterialBean> pendantTabBeans;
    /**
     * A plain string with no link to any of the lists; it holds whatever setId last stored.
     */
    private String id;
    private List<MaterialPicBean> picDetailsBean;
    private List<MaterialPicBean> prospectPic;
    /**
     * The field name starts with a capital letter. setRearViewPic assigns it without this. because
     * the parameter rearViewPic differs in case and so does not shadow it.
     */
    private List<MaterialPicBean> RearViewPic;
    private List<MaterialPicBean> addSourceData;
    private List<LiveTabSourceMaterialBean> liveEditBeans;
    /**
     * Stored as given; no format check is made on the string.
     */
    private String outIp;
    private VipBean vipBean;

    public VipBean getVipBean() {
        return vipBean;
    }

    public void setVipBean(VipBean vipBean) {
        this.vipBean = vipBean;
    }

    public String getOutIp() {
        return outIp;
    }

    public void setOutIp(String outIp) {
        this.outIp = outIp;
    }

    public List<MaterialPicBean> getAddSourceData() {
        return addSourceData;
    }

    public void setAddSourceData(List<MaterialPicBean> addSourceData) {
        this.addSourceData = addSourceData;
    }

    public List<LiveTabSourceMaterialBean> getLiveEditBeans() {
        return liveEditBeans;
    }

    public void setLiveEditBeans(List<LiveTabSourceMaterialBean> liveEditBeans) {
        this.liveEditBeans = liveEditBeans;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<MaterialPicBean> getPicDetailsBean() {
        return picDetailsBean;
    }

    public void setPicDetailsBean(List<MaterialPicBean> picDetailsBean) {
        this.picDetailsBean = picDetailsBean;
    }

    public List<LiveTabSourceMaterialBean> getExpandTabBeans() {
        return expandTabBeans;
    }

    public void setExpandTabBeans(List<LiveTabSourceMaterialBean> expandTabBeans) {
        this.expandTabBeans = expandTabBeans;
    }

    public List<LiveTabSourceMaterialBean> getPendantTabBeans() {
        return pendantTabBeans;
    }

    public void setPendantTabBeans(List<LiveTabSourceMaterialBean> pendantTabBeans) {
        this.pendantTabBeans = pendantTabBeans;
    }

    public List<MaterialPicBean> getProspectPic() {
        return prospectPic;
    }

    public void setProspectPic(List<MaterialPicBean> prospectPic) {
        this.prospectPic = prospectPic;
    }

    public List<MaterialPicBean> getRearViewPic() {
        return RearViewPic;
    }

    public void setRearViewPic(List<MaterialPicBean> rearViewPic) {
        RearViewPic = rearViewPic;
    }

    /**
     * Returns 0 until setTotal runs, which callers cannot tell apart from a total that was set to
     * 0.
     */
    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Returns the stored list itself. Appending to it changes what later getList calls see, while
     * setList swaps in a new reference.
     */
    public List<LiveTabSourceMaterialBean> getList() {
        return list;
    }

    public void setList(List<LiveTabSourceMaterialBean> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<LiveTabSourceMaterialBean> getResult() {
        return result;
    }

    public void setResult(List<LiveTabSourceMaterialBean> result) {
        this.result = result;
    }

    public List<ActivityBean> getBannerList() {
        return bannerList;
    }

    public void setBannerList(List<ActivityBean> bannerList) {
        this.bannerList = bannerList;
    }

    public List<LiveTabSourceMaterialBean> getLiveTabBeans() {
        return liveTabBeans;
    }

    public void setLiveTabBeans(List<LiveTabSourceMaterialBean> liveTabBeans) {
        this.liveTabBeans = liveTabBeans;
    }

    public List<LiveTabSourceMaterialBean> getLiveMaterialPlantBeans() {
        return liveMaterialPlantBeans;
    }

    public void setLiveMaterialPlantBeans(List<LiveTabSourceMaterialBean> liveMaterialPlantBeans) {
        this.liveMaterialPlantBeans = liveMaterialPlantBeans;
    }

    public List<LiveTabSourceMaterialBean> getLiveMaterialVRBeans() {
        return liveMaterialVRBeans;
    }

    public void setLiveMaterialVRBeans(List<LiveTabSourceMaterialBean> liveMaterialVRBeans) {
        this.liveMaterialVRBeans = liveMaterialVRBeans;
    }
}
