/*
 * Holds the data for composing a goods video: one voice-over clip, lists of image clips,
 * background music clips and video options, a display flag and ending text styles. Fields are
 * plain get/set pairs with no checks, so each list or object stays null until set. The clip and
 * option types are non-static inner classes, so in Java each instance is tied to an outer
 * GoodsVideoAudioBean and is created as outer.new AudioClipBean().
 */
package com.nn.nnvideo.bean.good;

import com.nn.rdtdvideo.bean.TextStyleBean;

import java.util.List;

public class GoodsVideoAudioBean {

  /**
   * The same AudioClipBean type serves both this single voice-over and each entry of audioUrlList.
   */
  private AudioClipBean audioObject;//口播信息
  private List<VideoClipBean> goodsImgClipList;//配图列表
  private List<AudioClipBean> audioUrlList;//背景音乐列表
  private List<VideoOption> videoManiList;//视频选项列表
  private int isDisplay;
  private List<TextStyleBean> endingCopywriting;

  public List<TextStyleBean> getEndingCopywriting() {
    return endingCopywriting;
  }

  public void setEndingCopywriting(List<TextStyleBean> endingCopywriting) {
    this.endingCopywriting = endingCopywriting;
  }

  public int getIsDisplay() {
    return isDisplay;
  }

  public void setIsDisplay(int isDisplay) {
    this.isDisplay = isDisplay;
  }

  public AudioClipBean getAudioObject() {
    return audioObject;
  }
  /**
   * One audio source with its URL, a word-audio flag and a volume; here the volume is an int that
   * starts at 0, unlike the float volume of VideoOption.
   */
  public class AudioClipBean {
    private boolean ifWordAudio;
    private String audioUrl;
    private int volumn;

    public boolean isIfWordAudio() {
      return ifWordAudio;
    }

    public void setIfWordAudio(boolean ifWordAudio) {
      this.ifWordAudio = ifWordAudio;
    }

    public String getAudioUrl() {
      return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
      this.audioUrl = audioUrl;
    }

    public int getVolumn() {
      return volumn;
    }

    public void setVolumn(int volumn) {
      this.volumn = volumn;
    }
  }
  public void setAudioObject(AudioClipBean audioObject) {
    this.audioObject = audioObject;
  }

  public List<AudioClipBean> getAudioUrlList() {
    return audioUrlList;
  }

  public void setAudioUrlList(List<AudioClipBean> audioUrlList) {
    this.audioUrlList = audioUrlList;
  }

  public List<VideoClipBean> getGoodsImgClipList() {
    return goodsImgClipList;
  }

  public void setGoodsImgClipList(List<VideoClipBean> goodsImgClipList) {
    this.goodsImgClipList = goodsImgClipList;
  }

  public List<VideoOption> getVideoManiList() {
    return videoManiList;
  }
  /**
   * Wraps a single clip URL and is the element type of goodsImgClipList.
   */
  public class VideoClipBean {
    private String videoUrl;

    public String getVideoUrl() {
      return videoUrl;
    }

    public void setVideoUrl(String videoUrl) {
      this.videoUrl = videoUrl;
    }
  }
  /**
   * Settings for one video option. Unlike the other fields, optionTitle, fitlerStrong, voiceSpeed,
   * volumn and tranStrong start with fixed defaults, which stay in place until a setter replaces
   * them.
   */
  public class VideoOption{
    private String wordTitle;
    private int type;// 0 图片 1 视频
    private int subType; //  0 字幕 1 转场 2 文字
    private String optionTitle = "接口返回";
    private String subStr;
    private float fitlerStrong = 1.0f;
    private float voiceSpeed = 1.02f;
    private float volumn = 100.0f;
    private int tranStrong = 0;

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

    public String getWordTitle() {
      return wordTitle;
    }

    public void setWordTitle(String wordTitle) {
      this.wordTitle = wordTitle;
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

    public int getType() {
      return type;
    }

    public void setType(int type) {
      this.type = type;
    }

    public int getSubType() {
      return subType;
    }

    public void setSubType(int subType) {
      this.subType = subType;
    }

    public String getOptionTitle() {
      return optionTitle;
    }

    public void setOptionTitle(String optionTitle) {
      this.optionTitle = optionTitle;
    }

  }
  public void setVideoManiList(List<VideoOption> videoManiList) {
    this.videoManiList = videoManiList;
  }
}
