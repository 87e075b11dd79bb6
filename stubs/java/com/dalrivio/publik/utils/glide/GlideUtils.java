package com.dalrivio.publik.utils.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Stand-in for the video SDK's Glide helpers.
 */
public class GlideUtils {
    /** Loads the picture at url into view, filling it. */
    public static void setGlideCover(ImageView view, String url) {
        Glide.with(view).load(url).centerCrop().into(view);
    }

    /**
     * Loads the picture at path into view at width x height, with corners of radius px (filling the
     * view when centerCrop), showing placeholder until then and on failure.
     */
    public static void setCover(ImageView view, String path, boolean centerCrop, int width, int height, int radius, int placeholder) {
        com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> request = Glide.with(view).load(path)
                .override(width, height).placeholder(placeholder).error(placeholder);
        if (centerCrop) {
            request = request.transform(new CenterCrop(), new RoundedCorners(Math.max(1, radius)));
        } else {
            request = request.transform(new RoundedCorners(Math.max(1, radius)));
        }
        request.into(view);
    }
}
