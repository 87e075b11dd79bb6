/*
 * Crops a bitmap to the centred square whose side is its shorter edge, then paints that square as
 * a circle on a bitmap taken from Glide's pool. The output size Glide asks for is not used. All
 * instances are equal and share one cache key built from a fixed id string, so Glide treats their
 * results as interchangeable.
 */
package com.example.test.andlang.util.imageload;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Glide transformation that cuts the largest centred circle out of the picture.
 */
public class GlideCircleTransform extends BitmapTransformation {
    private static final String ID = "com.example.test.andlang.util.imageload.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    public GlideCircleTransform(Context context) {
        super();
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int size = Math.min(toTransform.getWidth(), toTransform.getHeight());
        // For example, a 300x200 picture gives size 200, x 50 and y 0, so the shader is shifted 50
        // px left and the middle 200 columns fill the circle.
        int x = (toTransform.getWidth() - size) / 2;
        int y = (toTransform.getHeight() - size) / 2;

        Bitmap result = pool.get(size, size, Bitmap.Config.ARGB_8888);
        // Alpha lets the corners outside the circle stay transparent.
        result.setHasAlpha(true);

        BitmapShader shader = new BitmapShader(toTransform, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        Matrix matrix = new Matrix();
        matrix.setTranslate(-x, -y);
        shader.setLocalMatrix(matrix);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(shader);
        float r = size / 2f;
        new Canvas(result).drawCircle(r, r, r, paint);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideCircleTransform;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key uses the same id as hashCode, in line with equals treating every instance as the
        // same transformation.
        messageDigest.update(ID_BYTES);
    }
}
