package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * A goods category tab on the home screen: the id sent back as cate_id and its title.
 */
public class CommodityTabBean implements Serializable {
    private String category_id;
    private String name;

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
