/*
 * Serializable data for one live-room view item: its local path and download URL, layout
 * rectangle, volume, type codes and an integer id. CommonUtil reads filePath and downFileUrl to
 * find the item's file, and LiveBackgroudUtil reads volume, cateType, viewName and viewId to build
 * the background. The full constructor copies the RectF and assigns a fallback id, and clone()
 * relies on that constructor.
 */
package com.nn.rdtdvideo.bean;

import android.graphics.RectF;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable description of one view item in a live room. clone() copies it field by field,
 * except for the selection flag.
 */
public class LiveViewBean implements Serializable {
    /**
     * CommonUtil.getFile tries this local path first and only turns to downFileUrl when the path
     * is empty or the file is missing.
     */
    private String filePath;
    private String downFileUrl;
    /**
     * The only field the full constructor has no parameter for, so a clone starts unselected.
     */
    private boolean isSelect;
    private int viewType;
    private int flagFullScreen;
    private  RectF rectF;
    /**
     * Passed to MediaObject.setMixFactor when the background is built.
     */
    private  int volume;
    private String viewName;
    private boolean ifHidden;
    private int mMode;
    private String imgUrl;
    /**
     * In LiveBackgroudUtil a value of 2 loads a VR view, and any other value clears it.
     */
    private int cateType;
    private String  chromeColor;
    /**
     * Held by reference; clone() passes the same list to the copy, so changes through one bean
     * show in the other.
     */
    private List<LivePositonBean> livePositonList;

    /**
     * The id given to a CollageInfo in LiveBackgroudUtil; zero is treated as unset by the full
     * constructor.
     */
    private int viewId;

    /**
     * hashCode is not overridden in this class, so the default id comes from Object.hashCode.
     */
    public LiveViewBean(){
        viewId = this.hashCode();

    }
    public List<LivePositonBean> getLivePositonList() {
        return livePositonList;
    }

    public void setLivePositonList(List<LivePositonBean> livePositonList) {
        this.livePositonList = livePositonList;
    }

    /**
     * The RectF argument is copied into a new instance, so later changes to the caller's rectangle
     * do not reach this bean; a null argument leaves rectF null.
     */
    public LiveViewBean(String filePath, String downFileUrl,int viewType, int flagFullScreen, RectF rectF, int volume, String viewName,boolean ifHidden,int mMode,String imgUrl, int viewId,int cateType,String chromeColor) {
        this.filePath = filePath;
        this.downFileUrl = downFileUrl;
        this.viewType = viewType;
        this.flagFullScreen = flagFullScreen;
        if(rectF!=null){
            this.rectF =  new RectF(rectF.left, rectF.top, rectF.right,rectF.bottom);
        }
        this.volume = volume;
        this.viewName = viewName;
        this.ifHidden = ifHidden;
        this.mMode =  mMode;
        this.imgUrl = imgUrl;
        this.viewId = viewId;
        // Example: passing viewId 0 gives this object's own hash code as its id, while passing 5
        // keeps 5.
        if(this.viewId==0){
            this.viewId = this.hashCode();
        }
        this.cateType = cateType;
        this.chromeColor = chromeColor;
    }

    public String getChromeColor() {
        return chromeColor;
    }

    public void setChromeColor(String chromeColor) {
        this.chromeColor = chromeColor;
    }

    public int getCateType() {
        return cateType;
    }

    public void setCateType(int cateType) {
        this.cateType = cateType;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }
    public int getmMode() {
        return mMode;
    }

    public void setmMode(int mMode) {
        this.mMode = mMode;
    }

    public boolean isIfHidden() {
        return ifHidden;
    }

    public void setIfHidden(boolean ifHidden) {
        this.ifHidden = ifHidden;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    /**
     * Returns the held instance, so a caller that changes it changes this bean's rectangle.
     */
    public RectF getRectF() {
        return rectF;
    }

    /**
     * Stores the reference as given, unlike the constructor, which copies it.
     */
    public void setRectF(RectF rectF) {
        this.rectF = rectF;
    }

    public int getFlagFullScreen() {
        return flagFullScreen;
    }

    public void setFlagFullScreen(int flagFullScreen) {
        this.flagFullScreen = flagFullScreen;
    }

    public String getDownFileUrl() {
        return downFileUrl;
    }

    public void setDownFileUrl(String downFileUrl) {
        this.downFileUrl = downFileUrl;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }


    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    /**
     * Goes through the full constructor. The copy gets its own RectF and keeps viewId, and a zero
     * id is replaced. The copy shares livePositonList, and isSelect starts false.
     */
    @Override
    public LiveViewBean clone() {
        // A zero viewId on this bean becomes the copy's own hash code here, so a copy of an unset
        // id gets a different id.
        LiveViewBean bean = new LiveViewBean(filePath, downFileUrl, viewType, flagFullScreen, rectF, volume, viewName, ifHidden, mMode, imgUrl, viewId, cateType, chromeColor);
        bean.setLivePositonList(livePositonList);
        return bean;
    }

}
