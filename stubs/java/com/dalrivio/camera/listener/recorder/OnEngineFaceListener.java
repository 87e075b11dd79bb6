package com.dalrivio.camera.listener.recorder;

import android.graphics.PointF;

/**
 * Stand-in for the camera SDK's face callback of its frame hook: the face box, points and angle
 * (null when not handed over).
 */
public interface OnEngineFaceListener {
    void onSuccess(PointF[] faceRect, PointF[] facePoint, float faceAngle);
}
