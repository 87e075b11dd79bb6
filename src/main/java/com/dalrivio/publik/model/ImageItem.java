package com.dalrivio.publik.model;

import com.alvaza.base.gallery.IImage;

/**
 * A picture or video offered by a picker page.
 */
public class ImageItem {
    public final IImage image;

    public ImageItem(IImage image) {
        this.image = image;
    }
}
