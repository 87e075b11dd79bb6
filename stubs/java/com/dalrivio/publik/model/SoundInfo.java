package com.dalrivio.publik.model;

/**
 * Stand-in for the video SDK's sound on the timeline (milliseconds): where it plays (start, end),
 * the part of the file that plays (trim start, trim end), the file and its volume (0-100).
 */
public class SoundInfo {
    private int id;
    private String name;
    private String path;
    private int start;
    private int end;
    private int trimStart;
    private int trimEnd;
    private int mixFactor = 100;

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getStart() {
        return start;
    }

    public void setEnd(int end) {
        this.end = end;
    }

    public int getEnd() {
        return end;
    }

    public void setTrmeStart(int trimStart) {
        this.trimStart = trimStart;
    }

    public int getTrmeStart() {
        return trimStart;
    }

    public void setTrmeEnd(int trimEnd) {
        this.trimEnd = trimEnd;
    }

    public int getTrmeEnd() {
        return trimEnd;
    }

    public void setMixFactor(int mixFactor) {
        this.mixFactor = mixFactor;
    }

    public int getMixFactor() {
        return mixFactor;
    }
}
