/*
 * Scales a colour-blending tab title in step with the pager: the selected title sits at 1, the
 * others at minScale, and the enter and leave callbacks move between the two. Each callback calls
 * the superclass first, so the colour change and the scale change move together.
 */
package com.nn.nnvideo.widget;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * Tab title that blends its colour like ColorTransitionPagerTitleView and also scales: full size
 * when selected, minScale otherwise, and in between while the pager scrolls.
 */
public class ScaleTransitionPagerTitleViewNew extends ColorTransitionPagerTitleView {
    private float minScale = 0.9f;

    public ScaleTransitionPagerTitleViewNew(Context context) {
        super(context);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        applyScale(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        applyScale(minScale);
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        super.onEnter(index, totalCount, enterPercent, leftToRight);
        // Linear from minScale up to 1: with minScale 0.9 and enterPercent 0.5 the scale is 0.9 +
        // 0.1 × 0.5 = 0.95.
        applyScale(minScale + (1f - minScale) * enterPercent);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        super.onLeave(index, totalCount, leavePercent, leftToRight);
        // Mirrors onEnter, from 1 down to minScale: leavePercent 0.5 with minScale 0.9 also gives
        // 0.95.
        applyScale(1f + (minScale - 1f) * leavePercent);
    }

    private void applyScale(float scale) {
        setScaleX(scale);
        setScaleY(scale);
    }

    /**
     * Takes effect from the next callback; the title keeps its current scale until then.
     */
    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }
}
