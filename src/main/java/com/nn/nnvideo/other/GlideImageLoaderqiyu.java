/*
 * Implements the UnicornImageLoader contract on top of Glide. An asynchronous load decodes the URI
 * into a Bitmap and passes either the bitmap or a generic exception to the listener, while the
 * synchronous variant returns null.
 */
package com.nn.nnvideo.other;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

public class GlideImageLoaderqiyu implements UnicornImageLoader {

    /**
     * Holds the application context rather than the context passed in, so Glide requests are bound
     * to the application's lifecycle rather than to an activity's.
     */
    private Context context;

    public GlideImageLoaderqiyu(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public void loadImage(String uri, int width, int height, final ImageLoaderListener listener) {
        // width and height are ignored here because they are never passed to the Glide request.
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // The listener may be null, so both the success path and the failure path
                        // check it before calling back.
                        if (listener != null) {
                            listener.onLoadComplete(resource);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        if (listener != null) {
                            // Glide's own error drawable is discarded, and the listener always
                            // receives the same fixed message.
                            listener.onLoadFailed(new Exception("image load failed"));
                        }
                    }
                });
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        return null;
    }
}
