package com.alvaza.recorder.api;

/**
 * Stand-in for the recorder engine's picture-taken callback.
 */
public interface ShotPictureCallBack {
    void onShotPicture(String path);
}
