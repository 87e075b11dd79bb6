/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no registry here serves
 * and whose decoder is native: a plain player that keeps the URL and the play state. It decodes and
 * draws nothing.
 */
package com.shuyu.gsyvideoplayer.builder;

import android.view.View;

import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Collects a player's options and sets them on a player. The options about caching, gestures,
 * rotation and animation have nothing to act on in this plain player: they are taken and dropped.
 */
public class GSYVideoOptionBuilder {
    private String url;
    private String videoTitle;
    private VideoAllCallBack videoAllCallBack;

    public GSYVideoOptionBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public GSYVideoOptionBuilder setVideoTitle(String videoTitle) {
        this.videoTitle = videoTitle;
        return this;
    }

    public GSYVideoOptionBuilder setVideoAllCallBack(VideoAllCallBack videoAllCallBack) {
        this.videoAllCallBack = videoAllCallBack;
        return this;
    }

    public GSYVideoOptionBuilder setCacheWithPlay(boolean cacheWithPlay) {
        return this;
    }

    public GSYVideoOptionBuilder setPlayPosition(int playPosition) {
        return this;
    }

    public GSYVideoOptionBuilder setIsTouchWiget(boolean isTouchWiget) {
        return this;
    }

    public GSYVideoOptionBuilder setRotateViewAuto(boolean rotateViewAuto) {
        return this;
    }

    public GSYVideoOptionBuilder setLockLand(boolean lockLand) {
        return this;
    }

    public GSYVideoOptionBuilder setShowFullAnimation(boolean showFullAnimation) {
        return this;
    }

    public GSYVideoOptionBuilder setNeedLockFull(boolean needLockFull) {
        return this;
    }

    public GSYVideoOptionBuilder setThumbImageView(View thumbImageView) {
        return this;
    }

    public GSYVideoOptionBuilder setSeekRatio(float seekRatio) {
        return this;
    }

    /** Sets the URL, title and callback on the player; it plays on its startPlayLogic. */
    public void build(GSYBaseVideoPlayer player) {
        player.setUp(url, videoTitle);
        player.setVideoAllCallBack(videoAllCallBack);
    }
}
