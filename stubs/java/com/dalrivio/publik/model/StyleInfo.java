package com.dalrivio.publik.model;

import android.graphics.Color;
import android.util.SparseArray;

import java.io.Serializable;

/**
 * Stand-in for the video SDK's sticker style: its id, category, icon and package address
 * (caption); once downloaded, the folder it was unpacked into and its frames, hint text and text
 * colour read from the package's config.json.
 */
public class StyleInfo implements Serializable {
    public boolean isdownloaded;
    public int pid;
    public String category;
    public String icon;
    /** The style package's address. */
    public String caption;
    public String mlocalpath;
    public transient SparseArray<FrameInfo> frameArray = new SparseArray<>();
    private String hint = "";
    private int textDefaultColor = Color.WHITE;

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public int getTextDefaultColor() {
        return textDefaultColor;
    }

    public void setTextDefaultColor(int color) {
        textDefaultColor = color;
    }
}
