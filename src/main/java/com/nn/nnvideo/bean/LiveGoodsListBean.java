/*
 * Has the same shape as BasePage of LiveGoodsBean: one page of rows and a next-page flag.
 */
package com.nn.nnvideo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of live-room goods and whether another page follows.
 */
public class LiveGoodsListBean implements Serializable {
    /**
     * Stays null if never set, so readers must allow for a null list.
     */
    private List<LiveGoodsBean> list;
    /**
     * Defaults to false, which reads as the last page.
     */
    private boolean hasNextPage;

    public List<LiveGoodsBean> getList() {
        return list;
    }

    public void setList(List<LiveGoodsBean> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
