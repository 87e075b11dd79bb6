package com.alvaza.base.downfile.utils;

/**
 * Stand-in for the video engine's download listener that also hears why a download failed:
 * onFailed gets -1 when the server could not be reached, else the HTTP status.
 */
public interface IDownListener extends IDownFileListener {
    void onFailed(long id, int errorCode);
}
