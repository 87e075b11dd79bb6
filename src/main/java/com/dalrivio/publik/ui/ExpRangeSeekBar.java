package com.dalrivio.publik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

/**
 * A range bar that also shows where a preview of the range stands: a line at the progress
 * (milliseconds of the whole length), drawn once auto-scroll is on and kept within the range.
 */
public class ExpRangeSeekBar extends RangeSeekBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;
    private boolean autoScroll;

    public ExpRangeSeekBar(Context context) {
        super(context);
    }

    public ExpRangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the progress line. */
    public void setAutoScroll() {
        autoScroll = true;
        invalidate();
    }

    /** Lets the right handle be dragged too. */
    public void canTouchRight() {
        setRightTouchable(true);
    }

    public void setProgress(int progress) {
        this.progress = Math.max(getMinValue(), Math.min(progress, getMaxValue()));
        invalidate();
    }

    /** Back to the range's start. */
    public void resetProgress() {
        setProgress(getMinValue());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (autoScroll) {
            paint.setColor(Color.YELLOW);
            paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
            canvas.drawLine(xOf(progress), 0, xOf(progress), getHeight(), paint);
        }
    }
}
