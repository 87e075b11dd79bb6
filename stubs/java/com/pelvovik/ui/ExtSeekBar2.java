package com.pelvovik.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for the live SDK's slider: a plain SeekBar.
 */
public class ExtSeekBar2 extends SeekBar {
    public ExtSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
