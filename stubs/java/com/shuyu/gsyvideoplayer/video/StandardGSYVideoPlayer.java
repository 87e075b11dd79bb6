/*
 * Stand-in for the GSYVideoPlayer library (com.shuyu.gsyvideoplayer), which no registry here serves
 * and whose decoder is native: a plain player that keeps the URL and the play state. It decodes and
 * draws nothing.
 */
package com.shuyu.gsyvideoplayer.video;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/**
 * The standard player view, for layouts and subclasses.
 */
public class StandardGSYVideoPlayer extends GSYBaseVideoPlayer {

    public StandardGSYVideoPlayer(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
