/*
 * Serializable description of one media item: ids, texts, URLs, type codes and chroma settings.
 * Items can nest, because relationList and fontEffectsUserList hold further MaterialPicBean
 * objects, so one instance can carry a whole tree. Accessors just read and store fields; lists are
 * kept by reference, so a caller that changes a list after setting it changes this object too.
 */
package com.nn.nnvideo.bean;

import java.io.Serializable;
import java.util.List;

public class MaterialPicBean implements Serializable {
    /**
     * Both constants are negative and so differ from the 0 that an unset int field holds.
     */
    public static final int CLASSTYPE_BENDI = -1;
    public static final int CLASSTYPE_BUXUAN = -2;
    /**
     * Starts unselected; only setChoose changes it.
     */
    private boolean isChoose = false;
    private int mediaType;
    private String id;
    private String type;
    private String content;
    private String url;
    private String coverImgUrl;
    private int effType;
    private int optionType;
    private String videoName;
    private int cateType;
    private String categoryName;
    private String chromeColor;
    /**
     * Serializing an item writes every item reachable through this list and fontEffectsUserList;
     * Java serialization writes a shared or repeated item once and links back to it, so cycles do
     * not loop.
     */
    private List<MaterialPicBean> relationList;
    /**
     * Defaults to -1, not 0, so a fresh item reads as having no chrome mode chosen, while every
     * other int field here starts at 0.
     */
    private int chromeMode = -1;
    private List<MaterialPicBean> fontEffectsUserList;
    private int videoTime;

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public int getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(int videoTime) {
        this.videoTime = videoTime;
    }

    /**
     * Returns the stored list itself, not a copy, and null when none was set.
     */
    public List<MaterialPicBean> getRelationList() {
        return relationList;
    }

    /**
     * Keeps the caller's list reference; later edits to that list show through here.
     */
    public void setRelationList(List<MaterialPicBean> relationList) {
        this.relationList = relationList;
    }

    public List<MaterialPicBean> getFontEffectsUserList() {
        return fontEffectsUserList;
    }

    public void setFontEffectsUserList(List<MaterialPicBean> fontEffectsUserList) {
        this.fontEffectsUserList = fontEffectsUserList;
    }

    public String getChromeColor() {
        return chromeColor;
    }

    public void setChromeColor(String chromeColor) {
        this.chromeColor = chromeColor;
    }

    public int getChromeMode() {
        return chromeMode;
    }

    public void setChromeMode(int chromeMode) {
        this.chromeMode = chromeMode;
    }

    public int getCateType() {
        return cateType;
    }

    public void setCateType(int cateType) {
        this.cateType = cateType;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }


    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }

    public int getEffType() {
        return effType;
    }

    public void setEffType(int effType) {
        this.effType = effType;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public String getVideoName() {
        return videoName;
    }

    public void setVideoName(String videoName) {
        this.videoName = videoName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverImgUrl() {
        return coverImgUrl;
    }

    public void setCoverImgUrl(String coverImgUrl) {
        this.coverImgUrl = coverImgUrl;
    }
}
