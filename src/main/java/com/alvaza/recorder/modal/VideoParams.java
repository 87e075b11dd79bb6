/*
 * Video encoding and preview settings kept in a 20-slot int array that getValues exposes. The
 * slots used here are 3 bitrate, 4 frame rate, 5 and 6 video size, 7 and 8 preview size, 9 mirror,
 * 10 profile and 11 key-frame interval. videoSize holds slots 5 and 6 as a point and is updated by
 * setVideoSize and the array constructor. A preview dimension of 0 falls back to the video
 * dimension.
 */
package com.alvaza.recorder.modal;

import com.alvaza.recorder.RecorderManager;

import java.io.Serializable;

public class VideoParams implements Serializable {



    /**
     * Kept in step with slots 5 and 6; only setVideoSize and the array constructor update it.
     */
    private RecorderManager.Point2i videoSize = new RecorderManager.Point2i(0, 0);
    private int[] values = new int[20];

    /**
     * A src longer than 20 throws. videoSize is filled from the copied width and height.
     */
    public VideoParams(int[] src) {
        super();
        System.arraycopy(src, 0, values, 0, src.length);
        videoSize.x = getVideoWidth();
        videoSize.y = getVideoHeight();
    }

    public VideoParams() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        boolean res = false;
        if (o instanceof VideoParams) {
            VideoParams vp = (VideoParams) o;
            res = getVideoWidth() == vp.getVideoWidth()
                    && getVideoHeight() == vp.getVideoHeight()
                    && getPreviewWidth() == vp.getPreviewWidth()
                    && getPreviewHeight() == vp.getPreviewHeight()
                    && getFrameRate() == vp.getFrameRate()
                    && getProfile() == vp.getProfile()
                    && getBitrate() == vp.getBitrate();
        }
        return res;
    }

    @Override
    public String toString() {
        // The id is the object's hashCode, which this class does not override.
        return String.format("vw:%d," + "vh:%d," + "pw:%d," + "ph:%d," + "bitrate:%d,frame rate:%d" + " ,id:%d",
                getVideoWidth(), getVideoHeight(), getPreviewWidth(), getPreviewHeight()
                , getBitrate(), getFrameRate(), hashCode());
    }

    public void setBitrate(int bitrate) {
        this.values[3] = bitrate;
    }

    public int getBitrate() {
        return values[3];
    }

    public void setFrameRate(int frameRate) {
        values[4] = frameRate;
    }

    public int getFrameRate() {
        return values[4];
    }

    /**
     * Negative values are ignored and the previous interval is kept; 0 and positive values are
     * stored.
     */
    public void setKeyFrameInterval(int keyFrameInterval) {
        if (keyFrameInterval > 0) {
            values[11] = keyFrameInterval;
        } else if (keyFrameInterval == 0) {
            values[11] = keyFrameInterval;
        }
    }

    public int getKeyFrameInterval() {
        return values[11];
    }

    public void setPreviewSize(int previewWidth, int previewHeight) {
        setPreviewSize(previewWidth, previewHeight, false);
    }

    /**
     * The preview slots are written first, so the comparison sees the new preview size; a 0
     * dimension falls back to the video size. Example: video 720x960 with preview 480x640 gives
     * 960>640, so the video becomes 480x640.
     */
    public void setPreviewSize(int previewWidth, int previewHeight, boolean adjustVideo) {
        values[7] = previewWidth;
        values[8] = previewHeight;
        if (adjustVideo) {
            int maxVideo = Math.max(getVideoWidth(), getVideoHeight());
            int maxPreview = Math.max(getPreviewWidth(), getPreviewHeight());
            if (maxVideo > maxPreview) {
                setVideoSize(previewWidth, previewHeight);
            }
        }
    }

    public void setVideoSize(int videoWidth, int videoHeight) {
        values[5] = videoWidth;
        values[6] = videoHeight;
        videoSize.x = videoWidth;
        videoSize.y = videoHeight;
    }

    public int getVideoWidth() {
        return values[5];
    }

    public int getVideoHeight() {
        return values[6];
    }

    /**
     * Float division: a height of 0 gives Infinity, or NaN when the width is also 0.
     */
    public float getAspectRatio() {
        return getVideoWidth() / (float) getVideoHeight();
    }

    public int getProfile() {
        return values[10];
    }

    /**
     * Low gives 524288 bps, 15 fps, 480x640 and a key frame every 5; high gives 2097152 bps, 30
     * fps, 720x960 and 1. Preview size, mirror and profile are left as they are.
     */
    public void applyPreset(boolean lowProfile) {
        if (lowProfile) {
            setBitrate(512 * 1024);
            setFrameRate(15);
            setVideoSize(480, 640);
            setKeyFrameInterval(5);
        } else {
            setBitrate(2 * 1024 * 1024);
            setFrameRate(30);
            setVideoSize(720, 960);
            setKeyFrameInterval(1);
        }

    }

    /**
     * Returns the live array, so writing slots 5 or 6 through it leaves videoSize out of date.
     */
    public int[] getValues() {
        return values;
    }

    public int getPreviewWidth() {
        return values[7] == 0 ? getVideoWidth() : values[7];
    }

    public int getPreviewHeight() {
        return values[8] == 0 ? getVideoHeight() : values[8];
    }

    public void setMirror(boolean mirror) {
        values[9] = mirror ? 1 : 0;
    }

    /**
     * Only the exact value 1 counts as mirrored.
     */
    public boolean isMirror() {
        return values[9] == 1;
    }
}
