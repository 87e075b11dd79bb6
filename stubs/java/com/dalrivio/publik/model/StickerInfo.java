package com.dalrivio.publik.model;

import android.graphics.RectF;

import com.alvaza.VirtualVideo;
import com.alvaza.models.caption.CaptionLiteObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video SDK's sticker placed on a video: its style, when it shows (milliseconds),
 * its centre (fractions of the preview), scale (disf), angle and text, the rectangle it first took
 * in a preview of the given size, and the overlays it put into the engine.
 */
public class StickerInfo {
    private static int nextId = 1;

    private final int id;
    private int styleId;
    private String category;
    private String icon;
    private long start;
    private long end;
    private final float[] centerxy = {0.5f, 0.5f};
    private float disf = 1f;
    private RectF rectOriginal = new RectF();
    private float previewAsp;
    private int parentWidth;
    private int parentHeight;
    private final List<CaptionLiteObject> liteObjects = new ArrayList<>();

    public StickerInfo() {
        synchronized (StickerInfo.class) {
            id = nextId++;
        }
    }

    public int getId() {
        return id;
    }

    public void setStyleId(int styleId) {
        this.styleId = styleId;
    }

    public int getStyleId() {
        return styleId;
    }

    public void setCategory(String category, String icon) {
        this.category = category;
        this.icon = icon;
    }

    public void setTimelineRange(long start, long end) {
        this.start = start;
        this.end = end;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public float[] getCenterxy() {
        return centerxy;
    }

    public void setDisf(float disf) {
        this.disf = disf;
    }

    public float getDisf() {
        return disf;
    }

    public float getRotateAngle() {
        return 0;
    }

    /** A sticker of this app carries no text of its own; its style's hint shows. */
    public String getText() {
        return null;
    }

    /** -1: the style's text colour. */
    public int getTextColor() {
        return -1;
    }

    public String getTtfLocalPath() {
        return null;
    }

    public float getTextSize() {
        return 0;
    }

    public int getShadowColor() {
        return 0;
    }

    public void setRectOriginal(RectF rect) {
        rectOriginal = rect;
    }

    public RectF getRectOriginal() {
        return rectOriginal;
    }

    public void setPreviewAsp(float asp) {
        previewAsp = asp;
    }

    public void setParent(int width, int height) {
        parentWidth = width;
        parentHeight = height;
    }

    /** The left edge as a fraction of the preview's width. */
    public double getLeft() {
        return parentWidth == 0 ? 0 : rectOriginal.left / (double) parentWidth;
    }

    /** The top edge as a fraction of the preview's height. */
    public double getTop() {
        return parentHeight == 0 ? 0 : rectOriginal.top / (double) parentHeight;
    }

    /** The overlays this sticker put into the engine. */
    public List<CaptionLiteObject> getList() {
        return liteObjects;
    }

    public void addLiteObject(CaptionLiteObject object) {
        liteObjects.add(object);
    }

    /** Takes the overlays this sticker put into video out of it again. */
    public void removeListLiteObject(VirtualVideo video) {
        for (CaptionLiteObject o : liteObjects) {
            video.deleteSubtitle(o);
        }
        liteObjects.clear();
    }
}
