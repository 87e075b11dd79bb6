package com.dalrivio.camera.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * Stand-in for the camera SDK's slider: a SeekBar that can show its value above the thumb and keep
 * a lowest value.
 */
public class ExtSeekBar2 extends SeekBar {
    private boolean showPrompt = true;
    private int minValue;

    public ExtSeekBar2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsShowPrompt(boolean show) {
        showPrompt = show;
    }

    public void setMinValue(int min) {
        minValue = min;
        setMin(min);
    }
}
