/*
 * Stand-in for the MagicIndicator library (net.lucode.hackware.magicindicator), which no registry
 * here serves.
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.TypedValue;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Rounded line along the bottom edge, under the selected title, in the first of its colours. While
 * the pager scrolls it slides between the two titles involved.
 */
public class LinePagerIndicator extends View implements IPagerIndicator {
    /** The line spans the whole title view. */
    public static final int MODE_MATCH_EDGE = 0;
    /** The line spans the title's text. */
    public static final int MODE_WRAP_CONTENT = 1;
    /** The line has the width set by setLineWidth, centred under the title. */
    public static final int MODE_EXACTLY = 2;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF lineRect = new RectF();
    private List<PositionData> positions = new ArrayList<>();
    private List<Integer> colors = new ArrayList<>();
    private int mode = MODE_MATCH_EDGE;
    private float lineWidth;
    private float lineHeight;
    private float roundRadius;
    private int position;
    private float positionOffset;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;

    public LinePagerIndicator(Context context) {
        super(context);
        lineHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3,
                context.getResources().getDisplayMetrics());
        lineWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (positions.isEmpty() || lineHeight <= 0) {
            return;
        }
        int last = positions.size() - 1;
        PositionData current = positions.get(Math.max(0, Math.min(position, last)));
        PositionData next = positions.get(Math.max(0, Math.min(position + 1, last)));
        // Both edges move linearly with the offset here, unlike MagicIndicator, which passes it
        // through start and end interpolators that this stub cannot set.
        float left = lineLeft(current) + (lineLeft(next) - lineLeft(current)) * positionOffset;
        float right = lineRight(current) + (lineRight(next) - lineRight(current)) * positionOffset;
        lineRect.set(left, getHeight() - lineHeight, right, getHeight());
        // This stub always paints the first colour, or white when none is set, unlike
        // MagicIndicator, which blends the two titles' colours by the scroll offset.
        paint.setColor(colors.isEmpty() ? Color.WHITE : colors.get(0));
        canvas.drawRoundRect(lineRect, roundRadius, roundRadius, paint);
    }

    private float lineLeft(PositionData data) {
        if (mode == MODE_EXACTLY) {
            return data.centerX() - lineWidth / 2;
        }
        return mode == MODE_WRAP_CONTENT ? data.contentLeft : data.left;
    }

    private float lineRight(PositionData data) {
        if (mode == MODE_EXACTLY) {
            return data.centerX() + lineWidth / 2;
        }
        return mode == MODE_WRAP_CONTENT ? data.contentRight : data.right;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.position = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    /**
     * Jumps to the page at once unless the pager is moving; a moving pager brings the line there
     * through onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {
        // Unlike this stub, MagicIndicator's own onPageSelected does nothing.
        if (scrollState == ViewPager.SCROLL_STATE_IDLE) {
            onPageScrolled(position, 0, 0);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        scrollState = state;
    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        positions = dataList;
        invalidate();
    }

    public void setMode(int mode) {
        if (mode != MODE_MATCH_EDGE && mode != MODE_WRAP_CONTENT && mode != MODE_EXACTLY) {
            throw new IllegalArgumentException("mode " + mode + " not supported.");
        }
        this.mode = mode;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        this.lineWidth = lineWidth;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        this.lineHeight = lineHeight;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        this.roundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        this.colors = Arrays.asList(colors);
        invalidate();
    }
}
