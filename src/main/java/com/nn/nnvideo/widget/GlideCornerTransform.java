/*
 * Crops bitmaps that Glide loads, rounds the chosen corners, and gives Glide the keys it caches
 * the result under. equals, hashCode and updateDiskCacheKey all rest on the same two values, the
 * pixel radius and the corner flags packed by cornerBits. They must change together, or a cached
 * picture with other corners could be reused.
 */
package com.nn.nnvideo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide transformation that centre-crops the picture to the target size and rounds only the
 * corners whose flag is true; the radius is given in dp.
 */
public class GlideCornerTransform extends BitmapTransformation {
    private static final String ID = "com.nn.nnvideo.widget.GlideCornerTransform";
    private static final byte[] ID_BYTES = ID.getBytes(StandardCharsets.UTF_8);

    private final int radius;
    private final boolean leftTop;
    private final boolean rightTop;
    private final boolean leftBottom;
    private final boolean rightBottom;

    public GlideCornerTransform(Context context, int radius, boolean leftTop, boolean rightTop,
                                boolean leftBottom, boolean rightBottom) {
        super();
        // Converted to pixels once here; 8dp at density 3 gives 24, so the same dp value yields
        // different keys on different screens.
        this.radius = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radius,
                context.getResources().getDisplayMetrics()));
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Glide takes the radii in the order top-left, top-right, bottom-right, bottom-left, hence
        // the bottom pair is swapped against the constructor's order; a false flag gives radius 0,
        // a square corner.
        return TransformationUtils.roundedCorners(pool, cropped, leftTop ? radius : 0,
                rightTop ? radius : 0, rightBottom ? radius : 0, leftBottom ? radius : 0);
    }

    /** The four flags as bits: left top, right top, left bottom, right bottom. */
    private int cornerBits() {
        // Left top with right bottom gives 1 | 8 = 9; each of the 16 combinations gets its own
        // number.
        return (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCornerTransform)) {
            return false;
        }
        GlideCornerTransform other = (GlideCornerTransform) o;
        return other.radius == radius && other.cornerBits() == cornerBits();
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + radius) * 31 + cornerBits();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes: the radius, then the corner bits, each as a 4-byte int.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(cornerBits()).array());
    }
}
