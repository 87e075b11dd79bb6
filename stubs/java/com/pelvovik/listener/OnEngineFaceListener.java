package com.pelvovik.listener;

import android.graphics.PointF;

/**
 * Stand-in for the live SDK's face engine answer: the face box (top-left, bottom-right), its
 * points and angle; or why none was found.
 */
public interface OnEngineFaceListener {
    void onSuccess(PointF[] faceRect, PointF[] facePoint, float faceAngle);

    void onFail(String error);
}
