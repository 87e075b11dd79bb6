package com.alvaza.base.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.widget.ImageView;

import com.alvaza.base.gallery.IImage;
import com.alvaza.base.gallery.IVideo;
import com.alvaza.base.lib.utils.ThreadPoolUtils;

/**
 * Stand-in for the video engine's gallery thumbnail loader: a picture is decoded at about the
 * thumbnail size on the engine's worker and kept in a memory cache; a video keeps the loading
 * image (frames need the engine's decoder). While paused, thumbnails wait for resume.
 */
public class GalleryImageFetcher {
    private final int width;
    private final int height;
    private int loadingImage;
    private LruCache<String, Bitmap> cache;
    private boolean paused;
    private ImageView waitingView;
    private IImage waitingImage;

    public GalleryImageFetcher(Context context, int width, int height) {
        this.width = width;
        this.height = height;
    }

    public void setLoadingImage(int resId) {
        loadingImage = resId;
    }

    public void addImageCache(Context context, ImageCache.ImageCacheParams params) {
        int kb = (int) (Runtime.getRuntime().maxMemory() / 1024 * params.memCacheSizePercent);
        cache = new LruCache<String, Bitmap>(kb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return value.getByteCount() / 1024;
            }
        };
    }

    public void setPauseWork(boolean pause) {
        paused = pause;
        if (!pause && waitingView != null) {
            ImageView v = waitingView;
            waitingView = null;
            loadImage(waitingImage, v);
        }
    }

    public void loadImage(final IImage image, final ImageView view) {
        if (loadingImage != 0) {
            view.setImageResource(loadingImage);
        }
        if (image == null || image instanceof IVideo) {
            return;
        }
        final String path = image.getDataPath();
        view.setTag(path);
        Bitmap cached = cache == null ? null : cache.get(path);
        if (cached != null) {
            view.setImageBitmap(cached);
            return;
        }
        if (paused) {
            waitingView = view;
            waitingImage = image;
            return;
        }
        ThreadPoolUtils.executeEx(new ThreadPoolUtils.ThreadPoolRunnable() {
            private Bitmap bitmap;

            @Override
            public void onBackground() {
                BitmapFactory.Options o = new BitmapFactory.Options();
                o.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(path, o);
                o.inSampleSize = 1;
                while (o.outWidth / (o.inSampleSize * 2) >= width && o.outHeight / (o.inSampleSize * 2) >= height) {
                    o.inSampleSize *= 2;
                }
                o.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(path, o);
            }

            @Override
            public void onEnd() {
                if (bitmap == null) {
                    return;
                }
                if (cache != null) {
                    cache.put(path, bitmap);
                }
                if (path.equals(view.getTag())) {
                    view.setImageBitmap(bitmap);
                }
            }
        });
    }

    public void cleanUpCache() {
        if (cache != null) {
            cache.evictAll();
        }
    }
}
