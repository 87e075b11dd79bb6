package com.dalrivio.camera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for the camera SDK's two-sided slider: a SeekBar whose zero sits at a fraction of its
 * length (leftValue), the track drawn from there to the thumb.
 */
public class ExtSeekBar3 extends SeekBar {
    private float leftValue;

    public ExtSeekBar3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLeftValue(float value) {
        leftValue = value;
    }
}
