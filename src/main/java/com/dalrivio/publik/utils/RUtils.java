package com.dalrivio.publik.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reading media given as a file path or a content:// address.
 */
public class RUtils {
    public static boolean isUri(String path) {
        return path != null && path.startsWith("content://");
    }

    /** The picture at path (a file or a content address); null when it can't be read. */
    public static Bitmap decodeFile(Context context, String path, BitmapFactory.Options options) {
        if (!isUri(path)) {
            return BitmapFactory.decodeFile(path, options);
        }
        try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(path))) {
            return BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
