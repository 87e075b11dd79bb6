/*
 * Keeps one page of LiveGoodsBean results, with a hasNextPage flag, next to two
 * LiveTabSourceMaterialBean tab lists for a view model that callers fill and read through plain
 * accessors. Setters replace the stored reference outright, and getters hand back that same
 * reference.
 */
package com.nn.nnvideo.model;

import com.example.test.andlang.andlangutil.BaseLangViewModel;
import com.nn.nnvideo.bean.LiveGoodsBean;
import com.nn.nnvideo.bean.LiveTabSourceMaterialBean;

import java.util.List;

public class ControlModel extends BaseLangViewModel {
    private List<LiveTabSourceMaterialBean> expandTabBeans;
    private List<LiveTabSourceMaterialBean> pendantTabBeans;
    /**
     * Defaults to false, so until a caller sets it the model reports no further page.
     */
    private boolean hasNextPage;
    private List<LiveGoodsBean> list;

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

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<LiveGoodsBean> getList() {
        return list;
    }

    public void setList(List<LiveGoodsBean> list) {
        this.list = list;
    }
}
