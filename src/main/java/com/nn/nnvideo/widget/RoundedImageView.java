package com.nn.nnvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The app's name for the base library's rounded-corner image view, as its adapters and layouts
 * use it.
 */
public class RoundedImageView extends com.example.test.andlang.widget.RoundedImageView {

    public RoundedImageView(Context context) {
        super(context);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
