/*
 * Holds the data for one view model: an AddrPoiBean list, a ParCodeBean hot-search list and an
 * OssTokenBean. Each is stored and read through plain accessors, with no checks or copying.
 */
package com.nn.nnvideo.model;

import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.nn.nnvideo.bean.AddrPoiBean;
import com.nn.nnvideo.bean.OssTokenBean;
import com.nn.nnvideo.bean.ParCodeBean;

import java.util.List;

public class AutopublishVideoModel extends BaseLangViewModel {
    private List<AddrPoiBean> addrPoiBeanList;
    private List<ParCodeBean> hotSearchList;

    public List<AddrPoiBean> getAddrPoiBeanList() {
        return addrPoiBeanList;
    }

    public void setAddrPoiBeanList(List<AddrPoiBean> addrPoiBeanList) {
        this.addrPoiBeanList = addrPoiBeanList;
    }

    public List<ParCodeBean> getHotSearchList() {
        return hotSearchList;
    }

    public void setHotSearchList(List<ParCodeBean> hotSearchList) {
        this.hotSearchList = hotSearchList;
    }

    public OssTokenBean getOssTokenBean() {
        return ossTokenBean;
    }

    public void setOssTokenBean(OssTokenBean ossTokenBean) {
        this.ossTokenBean = ossTokenBean;
    }

    /**
     * Declared after its accessors, which Java allows; like the other fields it is null until its
     * setter runs.
     */
    private OssTokenBean ossTokenBean;

}
