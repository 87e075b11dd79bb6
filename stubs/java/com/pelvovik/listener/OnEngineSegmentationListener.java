package com.pelvovik.listener;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

/**
 * Stand-in for the live SDK's segmentation engine answer: the cut-out picture, or the mask (one
 * byte a pixel); or why it failed.
 */
public interface OnEngineSegmentationListener {
    void onSuccess(Bitmap frameBitmap);

    void onSuccess(ByteBuffer maskBuffer, int width, int height);

    void onFail(String error);
}
