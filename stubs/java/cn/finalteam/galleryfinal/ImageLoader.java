/*
 * Stand-in for the GalleryFinal library (cn.finalteam.galleryfinal), which no registry here serves.
 */
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import cn.finalteam.galleryfinal.widget.GFImageView;

import java.io.Serializable;

/**
 * The picture loader the gallery hands each thumbnail to.
 */
public interface ImageLoader extends Serializable {
    void displayImage(Activity activity, String path, GFImageView imageView, Drawable defaultDrawable, int width, int height);

    void clearMemoryCache();
}
