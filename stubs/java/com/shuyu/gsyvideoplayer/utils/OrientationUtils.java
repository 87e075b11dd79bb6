/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no registry here serves
 * and whose decoder is native: a plain player that keeps the URL and the play state. It decodes and
 * draws nothing.
 */
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * Turns the activity between portrait and landscape for a player's full screen. There is no
 * orientation sensor here: the screen turns only on resolveByClick and backToProtVideo.
 */
public class OrientationUtils {
    private final Activity activity;
    /** 0 portrait, 1 landscape. */
    private int isLand;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
    }

    /** Turns following the orientation sensor on or off; there is no sensor here. */
    public void setEnable(boolean enable) {
    }

    public int getIsLand() {
        return isLand;
    }

    /** Turns to landscape, or back to portrait when already there. */
    public void resolveByClick() {
        if (isLand == 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            isLand = 1;
        } else {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
    }

    /** Back to portrait if turned; the answer is the delay before the player may leave full screen. */
    public int backToProtVideo() {
        if (isLand > 0) {
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            isLand = 0;
        }
        return 0;
    }

    /** Stops listening to the orientation sensor; there is none here. */
    public void releaseListener() {
    }
}
