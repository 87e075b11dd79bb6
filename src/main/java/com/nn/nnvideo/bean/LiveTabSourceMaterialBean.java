/*
 * Holds one material category of the live tools with plain getters and setters. Its code fields
 * stay text, so a reader compares them with equals, not ==. check is a boolean flag that starts
 * false.
 */
package com.nn.nnvideo.bean;

import java.io.Serializable;

/**
 * A material category of the live tools. type ("2" or "5") and cateType ("1" or "2") are text and
 * compared as strings; total is the number of pictures in it.
 */
public class LiveTabSourceMaterialBean implements Serializable {
    private String id;
    private String categoryName;
    private String imgUrl;
    private String content;
    /**
     * Holds "2" or "5" as a string; a null value matches neither.
     */
    private String type;
    /**
     * Holds "1" or "2" as a string, compared in the same way as type.
     */
    private String cateType;
    /**
     * An unset count is 0.
     */
    private int total;
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCateType() {
        return cateType;
    }

    public void setCateType(String cateType) {
        this.cateType = cateType;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
