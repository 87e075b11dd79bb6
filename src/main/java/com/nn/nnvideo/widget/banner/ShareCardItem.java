/*
 * Holder passed to ShareCardView.setCardData, which treats a null holder or a null list as no
 * entries.
 */
package com.nn.nnvideo.widget.banner;

import com.nn.nnvideo.bean.ActivityBean;

import java.util.List;

/**
 * The entries a ShareCardView shows, one page each.
 */
public class ShareCardItem {
    /**
     * Null until set; the setter keeps the given list itself.
     */
    private List<ActivityBean> dataList;

    public ShareCardItem() {
    }

    public List<ActivityBean> getDataList() {
        return dataList;
    }

    public void setDataList(List<ActivityBean> dataList) {
        this.dataList = dataList;
    }
}
