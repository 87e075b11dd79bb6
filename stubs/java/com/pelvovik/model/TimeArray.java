package com.pelvovik.model;

/**
 * Stand-in for the live SDK's time range of a style's frames (ms).
 */
public class TimeArray {
    private final int begin;
    private final int end;

    public TimeArray(int begin, int end) {
        this.begin = begin;
        this.end = end;
    }

    public int getBegin() {
        return begin;
    }

    public int getEnd() {
        return end;
    }
}
