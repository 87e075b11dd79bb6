package com.dalrivio.camera.listener;

/**
 * Stand-in for the camera SDK's hand callback: the hand points found in a preview frame, or null.
 */
public interface HandListener {
    void onHand(android.graphics.PointF[] points);
}
