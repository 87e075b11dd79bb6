/*
 * Converts the fixed 5 dp radius to pixels once, at construction. On each draw it clips the canvas
 * to a rounded rectangle the size of the view before the ImageView draws its content.
 */
package com.example.test.andlang.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;

/**
 * ImageView whose content is clipped to a rectangle with rounded corners of 5dp.
 */
public class RoundedImageView extends ImageView {
    private static final float RADIUS_DP = 5;

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float radius;

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, RADIUS_DP, getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The bounds are rebuilt on every draw, so a change in the view's size takes effect
        // without extra handling.
        bounds.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        // Saving and restoring keeps the clip from applying to anything drawn on this canvas after
        // the image.
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
