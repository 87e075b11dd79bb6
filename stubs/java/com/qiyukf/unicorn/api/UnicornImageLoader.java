/*
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf.unicorn), which no registry here serves.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

/**
 * The picture loader the SDK's chat screens use.
 */
public interface UnicornImageLoader {
    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
