/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry here serves.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * Told when a picture the SDK asked for has loaded, or could not be loaded.
 */
public interface ImageLoaderListener {
    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable e);
}
