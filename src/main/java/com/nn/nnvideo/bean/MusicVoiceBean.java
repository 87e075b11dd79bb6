/*
 * Holds one page of sound effects. It has getters only, so shown code never changes a page after
 * it is filled, and unlike the other page beans it is not Serializable.
 */
package com.nn.nnvideo.bean;

import com.dalrivio.publik.bean.VideoAllBean;

import java.util.List;

/**
 * A page of the sound-effect list.
 */
public class MusicVoiceBean {
    private List<VideoAllBean> list;
    private boolean hasNextPage;

    public List<VideoAllBean> getList() {
        return list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }
}
