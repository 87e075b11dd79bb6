/*
 * Serializable holder for one tip's display data: image, background image and link URLs, a name,
 * font and background colours, and two int settings. Accessors only store and return values;
 * colours stay strings, so parsing them is left to the code that draws the tip.
 */
package com.nn.nnvideo.bean;

import java.io.Serializable;

public class TipsDetailsBean implements Serializable {

    private String imgUrl;
    private String name;
    private String linkUrl;
    private String fontColor;//字体颜色
    private String bgImgurl;
    /**
     * Kept as text like fontColor, so a malformed colour string is stored without complaint.
     */
    private String bgColor;
    /**
     * Defaults to 0 when unset, and any int, including a negative one, is accepted.
     */
    private int popDay;
    /**
     * An int rather than a boolean, so values other than 0 and 1 pass through unchecked.
     */
    private int flag;         //是否跳转

    public String getFontColor() {
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getBgImgurl() {
        return bgImgurl;
    }

    public void setBgImgurl(String bgImgurl) {
        this.bgImgurl = bgImgurl;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getPopDay() {
        return popDay;
    }

    public void setPopDay(int popDay) {
        this.popDay = popDay;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
