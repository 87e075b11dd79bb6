/*
 * Keeps two values inside 0..duration, maps them to x positions between the paddings, and draws a
 * track, the chosen span and two handles from those positions. A touch-down picks a handle, each
 * move sets that handle from the finger's x without letting it cross the other, and the lift ends
 * the drag and hands minValue to the listener. setDuration and setHandleValue both clamp the
 * values, so they stay in range and in order however they are set.
 */
package com.dalrivio.publik.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bar over a length (milliseconds) with two handles that pick a range of it. The left handle can
 * always be dragged, the right one once allowed. The listener hears a touch begin, each move of a
 * handle and, when the finger lifts, the range's start to play from.
 */
public class RangeSeekBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int duration;
    private int minValue;
    private int maxValue;
    /**
     * False until setRightTouchable(true), so by default every touch drags the left handle.
     */
    private boolean rightTouchable;
    /**
     * Which handle the current gesture moves: 1 the left, 2 the right, 0 none after a lift or
     * cancel.
     */
    private int dragging;
    private OnRangeSeekBarChangeListener listener;

    public RangeSeekBar(Context context) {
        super(context);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDuration(int duration) {
        this.duration = Math.max(duration, 0);
        // Clamps the current handles to the new length, e.g. handles 2000..8000 with a new
        // duration of 5000 become 2000..5000.
        setHandleValue(minValue, maxValue);
    }

    /** Puts the handles at min and max, within the length. */
    public void setHandleValue(int min, int max) {
        minValue = clamp(Math.min(min, max));
        maxValue = clamp(Math.max(min, max));
        invalidate();
    }

    protected void setRightTouchable(boolean touchable) {
        rightTouchable = touchable;
    }

    public void setOnRangeSeekBarChangeListener(OnRangeSeekBarChangeListener listener) {
        this.listener = listener;
    }

    protected int getMinValue() {
        return minValue;
    }

    protected int getMaxValue() {
        return maxValue;
    }

    private int clamp(int value) {
        return Math.max(0, Math.min(value, duration));
    }

    protected float xOf(int value) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // A zero duration puts every value at the left padding. Example: width 1000, paddings 50,
        // duration 3000: value 1500 maps to 50 + 900 * 1500 / 3000 = 500.
        return getPaddingLeft() + (duration == 0 ? 0 : w * value / duration);
    }

    private int valueOf(float x) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        // Inverse of xOf, rounded and clamped, so a finger beyond either end gives 0 or duration;
        // before layout the width is not positive and the result is 0.
        return w <= 0 ? 0 : clamp(Math.round((x - getPaddingLeft()) / w * duration));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false here means the view gets no more events of this gesture.
        if (!isEnabled() || duration == 0) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A tie, or a right handle that can't be touched, gives the left handle; the
                // chosen handle does not jump to the finger until the first MOVE.
                boolean right = rightTouchable
                        && Math.abs(event.getX() - xOf(maxValue)) < Math.abs(event.getX() - xOf(minValue));
                dragging = right ? 2 : 1;
                if (listener != null) {
                    listener.onActionDown(MotionEvent.ACTION_DOWN);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int value = valueOf(event.getX());
                if (dragging == 1) {
                    // Each handle stops at the other, so minValue <= maxValue holds through every
                    // drag.
                    minValue = Math.min(value, maxValue);
                } else if (dragging == 2) {
                    maxValue = Math.max(value, minValue);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeSeekBarValuesChanged(this, minValue, maxValue);
                }
                return true;
            case MotionEvent.ACTION_UP:
                dragging = 0;
                if (listener != null) {
                    // The start is reported whichever handle was dragged.
                    listener.onPlay(minValue);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                dragging = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The track fills the middle 40% of the height; the handles span the full height, 6 dp
        // wide and centred on their values.
        float top = getHeight() * 0.3f;
        float bottom = getHeight() * 0.7f;
        paint.setColor(Color.DKGRAY);
        canvas.drawRect(xOf(0), top, xOf(duration), bottom, paint);
        paint.setColor(0xFFF27990);
        canvas.drawRect(xOf(minValue), top, xOf(maxValue), bottom, paint);
        paint.setColor(Color.WHITE);
        float handle = 6 * getResources().getDisplayMetrics().density;
        canvas.drawRect(xOf(minValue) - handle / 2, 0, xOf(minValue) + handle / 2, getHeight(), paint);
        canvas.drawRect(xOf(maxValue) - handle / 2, 0, xOf(maxValue) + handle / 2, getHeight(), paint);
    }

    public interface OnRangeSeekBarChangeListener {
        /** The finger lifted: play from start (milliseconds). */
        void onPlay(int start);

        void onRangeSeekBarValuesChanged(RangeSeekBar rangeSeekBar, int minValue, int maxValue);

        void onActionDown(int action);
    }
}
