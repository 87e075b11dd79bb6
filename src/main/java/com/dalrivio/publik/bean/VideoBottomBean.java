package com.dalrivio.publik.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's slot config: the slots in order, and whether the editor offers the voice-over
 * (isShowAcous, 1 for yes).
 */
public class VideoBottomBean {
    private List<VideoTabBean> specialConfigList = new ArrayList<>();
    private int isShowAcous;

    public List<VideoTabBean> getSpecialConfigList() {
        return specialConfigList;
    }

    public int getIsShowAcous() {
        return isShowAcous;
    }
}
