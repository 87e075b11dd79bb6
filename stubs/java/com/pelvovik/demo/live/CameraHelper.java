package com.pelvovik.demo.live;

import android.util.Log;

/**
 * Stand-in for the live SDK's camera helper (a device): there is no camera here. It keeps which
 * camera is open and logs it under "CameraHelper" as "front camera" or "back camera"; opening
 * keeps a camera already open, switching opens the other one. The preview shows nothing.
 */
public class CameraHelper {
    private boolean front = true;
    private boolean open;

    public void openCamera(boolean front, int width, int height) {
        if (!open) {
            use(front);
        }
    }

    private void use(boolean front) {
        this.front = front;
        open = true;
        Log.i("CameraHelper", front ? "front camera" : "back camera");
    }

    public boolean isFrontCamera() {
        return front;
    }

    public void startPreview(int textureId) {
    }

    public void updateTexImage() {
    }

    public void switchCamera() {
        use(!front);
    }

    public void closeCamera() {
        open = false;
    }

    public void releaseCamera() {
        open = false;
    }
}
