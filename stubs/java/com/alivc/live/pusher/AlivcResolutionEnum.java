// Stand-in for the Alibaba Cloud live push SDK (com.alivc.live.pusher), which no registry here serves.
package com.alivc.live.pusher;

/** A push resolution; the self-defined one takes its width and height from the app. */
public enum AlivcResolutionEnum {
    RESOLUTION_SELFDEFINE;

    private int width;
    private int height;

    public void setSelfDefineResolution(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
