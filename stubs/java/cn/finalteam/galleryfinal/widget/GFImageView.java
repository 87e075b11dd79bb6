/*
 * Stand-in for the GalleryFinal library (cn.finalteam.galleryfinal), which no registry here serves.
 */
package cn.finalteam.galleryfinal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The gallery's thumbnail view: a plain ImageView.
 */
public class GFImageView extends ImageView {
    public GFImageView(Context context) {
        super(context);
    }

    public GFImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
