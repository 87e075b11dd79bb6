package com.dalrivio.publik.ui;

/**
 * Stand-in for the video SDK's timeline entry of an overlay: start and end (milliseconds) and an id.
 */
public class SubInfo {
    private final int start;
    private final int end;
    private final int id;

    public SubInfo(int start, int end, int id) {
        this.start = start;
        this.end = end;
        this.id = id;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    public int getId() {
        return id;
    }
}
