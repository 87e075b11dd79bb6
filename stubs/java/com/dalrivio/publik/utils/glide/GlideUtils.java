package com.dalrivio.publik.utils.glide;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Stand-in for the video SDK's Glide helpers.
 */
public class GlideUtils {
    /** Loads the picture at url into view, filling it. */
    public static void setGlideCover(ImageView view, String url) {
        Glide.with(view).load(url).centerCrop().into(view);
    }
}
