package com.dalrivio.publik.model;

/**
 * Stand-in for the video SDK's online MV theme: its package address, and once registered with the
 * engine its id (-1 before), aspect ratio and head and tail lengths (milliseconds).
 */
public class MVWebInfo extends WebInfo {
    private int id = -1;
    private float asp;
    private int headDuration;
    private int lastDuration;

    public MVWebInfo(String name, String url) {
        super(name, url);
    }

    public int getId() {
        return id;
    }

    public void setId(int id, float asp) {
        this.id = id;
        this.asp = asp;
    }

    public float getAsp() {
        return asp;
    }

    public int getHeadDuration() {
        return headDuration;
    }

    public void setHeadDuration(int headDuration) {
        this.headDuration = headDuration;
    }

    public int getLastDuration() {
        return lastDuration;
    }

    public void setLastDuration(int lastDuration) {
        this.lastDuration = lastDuration;
    }
}
