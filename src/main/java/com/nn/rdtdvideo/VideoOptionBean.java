/*
 * Holds one editing option: optionType picks the case in VideoActionUtil.autoVideo, and the
 * remaining fields feed the option utility for that case, such as filter strength, speed,
 * watermark text, sub-item values and volume. Fields keep their initialiser defaults unless a
 * constructor or setter replaces them.
 */
package com.nn.rdtdvideo;

public class VideoOptionBean {
    private int optionType;//特效的类型
    private String optionTitle;//特效标题

    /**
     * No constructor sets this, so it starts false.
     */
    private boolean ifSelect;//是否选中

    private int subType;//子item id
    /**
     * These defaults of 1, 1.02f and 100 apply to the short and no-argument constructors;
     * autoVideo passes fitlerStrong, voiceSpeed and volumn straight to the filter, speed and music
     * utilities.
     */
    private float fitlerStrong = 1;//滤镜的强度
    private float voiceSpeed = 1.02f;//音频的速度
    private String waterStr;//文字水印
    private String subStr;//子字符串
    private float volumn = 100;//剪辑的音量
    /**
     * The eight-argument and short constructors leave this at 100 (opaque).
     */
    private int tranStrong = 100;//转场的强度


    /**
     * Leaves tranStrong at its default of 100; the nine-argument form below is the only
     * constructor that sets it.
     */
    public VideoOptionBean(int optionType, int subType, String optionTitle, float fitlerStrong, float voiceSpeed, String waterStr, String subStr, float volumn) {
        this.optionType = optionType;
        this.optionTitle = optionTitle;
        this.subType = subType;
        this.fitlerStrong = fitlerStrong;
        this.voiceSpeed = voiceSpeed;
        this.waterStr = waterStr;
        this.subStr = subStr;
        this.volumn = volumn;
    }

    public VideoOptionBean(int optionType, int subType, String optionTitle, float fitlerStrong, float voiceSpeed, String waterStr, String subStr, float volumn, int tranStrong) {
        this.optionType = optionType;
        this.optionTitle = optionTitle;
        this.subType = subType;
        this.fitlerStrong = fitlerStrong;
        this.voiceSpeed = voiceSpeed;
        this.waterStr = waterStr;
        this.subStr = subStr;
        this.volumn = volumn;
        this.tranStrong = tranStrong;
    }

    /**
     * Used by getVideoOptionList, which then sets type, title and sometimes subType through
     * setters.
     */
    public VideoOptionBean() {
    }

    /**
     * Leaves every other field at its default, with subType 0 and waterStr and subStr null, and
     * autoVideo and addVideoTitle pass those defaults on.
     */
    public VideoOptionBean(int optionType, String optionTitle) {
        this.optionType = optionType;
        this.optionTitle = optionTitle;
    }

    public int getTranStrong() {
        return tranStrong;
    }

    public void setTranStrong(int tranStrong) {
        this.tranStrong = tranStrong;
    }

    public float getVolumn() {
        return volumn;
    }

    public void setVolumn(float volumn) {
        this.volumn = volumn;
    }

    public String getSubStr() {
        return subStr;
    }

    public void setSubStr(String subStr) {
        this.subStr = subStr;
    }

    public String getWaterStr() {
        return waterStr;
    }

    public void setWaterStr(String waterStr) {
        this.waterStr = waterStr;
    }

    public float getVoiceSpeed() {
        return voiceSpeed;
    }

    public void setVoiceSpeed(float voiceSpeed) {
        this.voiceSpeed = voiceSpeed;
    }

    public float getFitlerStrong() {
        return fitlerStrong;
    }

    public void setFitlerStrong(float fitlerStrong) {
        this.fitlerStrong = fitlerStrong;
    }

    public int getOptionType() {
        return optionType;
    }

    public void setOptionType(int optionType) {
        this.optionType = optionType;
    }

    public String getOptionTitle() {
        return optionTitle;
    }

    public void setOptionTitle(String optionTitle) {
        this.optionTitle = optionTitle;
    }

    public boolean isIfSelect() {
        return ifSelect;
    }

    public void setIfSelect(boolean ifSelect) {
        this.ifSelect = ifSelect;
    }

    public int getSubType() {
        return subType;
    }

    public void setSubType(int subType) {
        this.subType = subType;
    }
}
