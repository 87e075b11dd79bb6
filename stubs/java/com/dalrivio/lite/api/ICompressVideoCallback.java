package com.dalrivio.lite.api;

/**
 * Stand-in for the video SDK's compression callback; all calls come on the main thread.
 */
public interface ICompressVideoCallback {
    void onCompressStart();

    void onProgress(int current, int total);

    void onCompressError(String msg);

    void onCompressComplete(String savePath);
}
