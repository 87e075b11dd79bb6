/*
 * Holds a key-frame flag fixed at construction and a RectResult that stays null until setResult is
 * called.
 */
package com.alvaza.utils.internal.result;

public class MediaResult {
    private RectResult mResult;
    private boolean hasKeyFrame;

    public MediaResult(boolean hasKeyFrame) {
        this.hasKeyFrame = hasKeyFrame;
    }

    public boolean isHasKeyFrame() {
        return hasKeyFrame;
    }

    public RectResult getResult() {
        return mResult;
    }

    public void setResult(RectResult result) {
        this.mResult = result;
    }

    @Override
    public String toString() {
        return "MediaResult{" +
                "mResult=" + mResult +
                ", hasKeyFrame=" + hasKeyFrame +
                '}';
    }
}
