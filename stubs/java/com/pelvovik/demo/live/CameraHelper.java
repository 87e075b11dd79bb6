package com.pelvovik.demo.live;

/**
 * Stand-in for the live SDK's camera helper (a device): there is no camera here. It keeps which
 * camera is asked for and whether it is open; the preview shows nothing.
 */
public class CameraHelper {
    private boolean front = true;
    private boolean open;

    public void openCamera(boolean front, int width, int height) {
        this.front = front;
        open = true;
    }

    public boolean isFrontCamera() {
        return front;
    }

    public void startPreview(int textureId) {
    }

    public void updateTexImage() {
    }

    public void switchCamera() {
        front = !front;
    }

    public void closeCamera() {
        open = false;
    }

    public void releaseCamera() {
        open = false;
    }
}
