package com.pelvovik.model;

/**
 * Stand-in for the live SDK's subtitle: an id, its timeline range (milliseconds) and the caption
 * the engine shows.
 */
public class WordInfoExt {
    private int id;
    private int start;
    private int end;
    private Object caption;

    public int getId() {
        return id;
    }

    public void setTimeline(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public Object getCaption() {
        return caption;
    }
}
