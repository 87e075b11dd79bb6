/*
 * Declares a callback type whose subclasses receive an integer progress value through onProgress.
 */
package com.nn.nnvideo.util.http;

/**
 * 上传文件，监听进度
 */
public abstract class ProgressListener {
    protected abstract void onProgress(int total);
}
