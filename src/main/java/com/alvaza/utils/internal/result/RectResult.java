/*
 * Holder for a RectF and four PointF values named lt, rt, lb and rb, with no setters and a
 * toString that lists all five. The one-argument constructor leaves the four points null, so
 * callers of the point getters must allow for null.
 */
package com.alvaza.utils.internal.result;

import android.graphics.PointF;
import android.graphics.RectF;

public class RectResult {
    private RectF rectF;
    private PointF lt;
    private PointF rt;
    private PointF lb;
    private PointF rb;

    public RectResult(RectF rectF) {
        this.rectF = rectF;
    }
    public RectResult(RectF rectF, PointF lt, PointF rt, PointF lb, PointF rb){
        this.rectF = rectF;
        this.lt = lt;
        this.rt = rt;
        this.lb = lb;
        this.rb = rb;
    }

    public RectF getRectF() {
        return rectF;
    }

    public PointF getLt() {
        return lt;
    }

    public PointF getRt() {
        return rt;
    }

    public PointF getLb() {
        return lb;
    }

    public PointF getRb() {
        return rb;
    }

    @Override
    public String toString() {
        return "RectResult{" +
                "mRectF=" + rectF +
                ", lt=" + lt +
                ", rt=" + rt +
                ", lb=" + lb +
                ", rb=" + rb +
                '}';
    }
}
