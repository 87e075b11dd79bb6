package com.alvaza.base.downfile.utils;

/**
 * Stand-in for the video engine's download listener; every call comes on the main thread.
 */
public interface IDownFileListener {
    void onProgress(long id, int progress);

    /** The file is complete at path. */
    void Finished(long id, String path);

    /** The download stopped without a file. */
    void Canceled(long id);
}
