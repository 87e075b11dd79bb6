package com.nn.nnvideo.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The feedback screen's picture grid: a MyGridView (all rows at full height) under the name that
 * screen knows it by.
 */
public class ObserveGridView extends MyGridView {

    public ObserveGridView(Context context) {
        super(context);
    }

    public ObserveGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
