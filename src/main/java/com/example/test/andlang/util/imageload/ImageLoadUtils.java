/*
 * Shows the picture at an address in an ImageView through Glide, tied to that view. It can be
 * shown as loaded, centre-cropped to fill the view, or cut to a circle by GlideCircleTransform.
 */
package com.example.test.andlang.util.imageload;

import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads pictures from an address into an ImageView with Glide.
 */
public class ImageLoadUtils {

    public static void doLoadImageUrl(ImageView imageView, String url) {
        Glide.with(imageView).load(url).into(imageView);
    }

    public static void doLoadImageUrlCenterCrop(ImageView imageView, String url) {
        Glide.with(imageView).load(url).centerCrop().into(imageView);
    }

    public static void doLoadCircleImageUrl(ImageView imageView, String url) {
        Glide.with(imageView).load(url).transform(new GlideCircleTransform(imageView.getContext())).into(imageView);
    }
}
