package com.nn.nnvideo.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of a paged reply: the items and whether another page follows.
 */
public class BasePage<T> implements Serializable {
    private List<T> list;
    private boolean hasNextPage;

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }
}
