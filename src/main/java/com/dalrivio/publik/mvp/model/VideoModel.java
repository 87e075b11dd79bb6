/*
 * Holds the slot config the presenter fetched. It is null until the first successful reply, and
 * the presenter sets it before notifying observers.
 */
package com.dalrivio.publik.mvp.model;

import com.dalrivio.publik.bean.VideoBottomBean;
import com.example.test.andlang.andlangutil.BaseLangViewModel;

/**
 * The picker's data: the slot config.
 */
public class VideoModel extends BaseLangViewModel {
    private VideoBottomBean videoBottomBean;

    public VideoBottomBean getVideoBottomBean() {
        return videoBottomBean;
    }

    public void setVideoBottomBean(VideoBottomBean videoBottomBean) {
        this.videoBottomBean = videoBottomBean;
    }
}
