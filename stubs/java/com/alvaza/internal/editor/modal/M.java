package com.alvaza.internal.editor.modal;

/**
 * Stand-in for the video engine's scene-graph item (native-backed in the engine): it keeps its
 * timeline range (ms) in fields and counts how often it was applied.
 */
public class M {
    private int timelineStart;
    private int timelineEnd;
    private int applyCount;

    public M apply(boolean refresh) {
        applyCount++;
        return this;
    }

    public int getTimelineStart() {
        return timelineStart;
    }

    public int getTimelineEnd() {
        return timelineEnd;
    }

    public void setTimeline(int start, int end) {
        timelineStart = start;
        timelineEnd = end;
    }

    public M release() {
        return this;
    }
}
