package com.nn.nnvideo.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The controls laid over a short video; the player shows it once the video renders.
 */
public class ShortMediaController extends FrameLayout {

    public ShortMediaController(Context context) {
        super(context);
    }

    public ShortMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBackgroundRes(int resId) {
        setBackgroundResource(resId);
    }
}
