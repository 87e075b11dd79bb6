package com.alvaza.base.cache;

import android.content.Context;

/**
 * Part of the video engine's thumbnail loader (stand-in): the memory cache's settings.
 */
public class ImageCache {
    public static class ImageCacheParams {
        final String name;
        float memCacheSizePercent = 0.1f;

        public ImageCacheParams(Context context, String name) {
            this.name = name;
        }

        /** The share of the app's memory the cache may take, 0.01 to 0.8. */
        public void setMemCacheSizePercent(float percent) {
            memCacheSizePercent = Math.max(0.01f, Math.min(0.8f, percent));
        }
    }
}
