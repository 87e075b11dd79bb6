package com.dalrivio.camera.listener;

/**
 * Stand-in for the camera SDK's face callback: the face found in a preview frame, or null.
 */
public interface FaceListener {
    void onFace(Object face);
}
