package com.alibaba.android.mnnkit.entity;

import android.graphics.Rect;

/**
 * Stand-in for the face kit's report type: one face found in a picture, its id and box.
 */
public class FaceDetectionReport {
    public int faceID;
    public Rect rect;

    public FaceDetectionReport(int faceID, Rect rect) {
        this.faceID = faceID;
        this.rect = rect;
    }
}
