/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no registry here serves
 * and whose decoder is native: a plain player that keeps the URL and the play state. It decodes and
 * draws nothing.
 */
package com.shuyu.gsyvideoplayer.utils;

/**
 * The players' render settings.
 */
public class GSYVideoType {

    /**
     * Sets how the picture is fitted into the player. Nothing is drawn here, so there is nothing to
     * fit.
     */
    public static void setShowType(int type) {
    }
}
