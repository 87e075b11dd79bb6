package com.dalrivio.publik.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Picture helpers of the picker: cut out, turn and save.
 */
public class BitmapUtils {
    /** The part of the bitmap inside rect (clipped to it); all of it for a null or empty rect. */
    public static Bitmap dividePart(Bitmap bitmap, Rect rect) {
        if (rect == null) {
            return Bitmap.createBitmap(bitmap);
        }
        Rect r = new Rect(rect);
        if (!r.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight()) || r.isEmpty()) {
            return Bitmap.createBitmap(bitmap);
        }
        return Bitmap.createBitmap(bitmap, r.left, r.top, r.width(), r.height());
    }

    /** The bitmap turned clockwise by degrees. */
    public static Bitmap setBitmapRotate(Bitmap bitmap, int degrees) {
        Matrix m = new Matrix();
        m.postRotate(degrees % 360);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /** Writes the bitmap to path: PNG when png, otherwise JPEG. */
    public static void saveBitmapToFile(Bitmap bitmap, String path, boolean png) {
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out)) {
                throw new IOException("Could not write bitmap to " + path);
            }
        } catch (IOException e) {
            file.delete();
        }
    }
}
