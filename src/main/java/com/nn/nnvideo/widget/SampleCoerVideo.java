package com.nn.nnvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * The app's video player. While ifMovePostion is set, the next tap on the picture only clears it
 * instead of pausing or resuming (BaseVideoActivity.onClickBlank).
 */
public class SampleCoerVideo extends StandardGSYVideoPlayer {
    public boolean ifMovePostion;

    public SampleCoerVideo(Context context) {
        super(context);
    }

    public SampleCoerVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
