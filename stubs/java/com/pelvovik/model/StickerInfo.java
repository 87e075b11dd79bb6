package com.pelvovik.model;

import com.alvaza.models.caption.CaptionLiteObject;

import java.util.ArrayList;

/**
 * Stand-in for the live SDK's sticker: an id (its style's), its timeline range (milliseconds) and
 * the caption objects that show it.
 */
public class StickerInfo {
    private final int id;
    private int start;
    private int end;
    private final ArrayList<CaptionLiteObject> list = new ArrayList<>();

    public StickerInfo(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setTimelineRange(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public ArrayList<CaptionLiteObject> getList() {
        return list;
    }
}
