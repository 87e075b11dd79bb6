package com.example.test.andlang.util;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Reads the picture chosen in a gallery.
 */
public class ImageUtil {

    /**
     * The uri of the picture in a gallery result. Some galleries answer with a file uri; it is
     * turned into the picture's MediaStore content uri when the picture is known there.
     */
    public static Uri getUri(Intent data, ContentResolver resolver) {
        Uri uri = data.getData();
        if (uri == null || !ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri;
        }
        Cursor cursor = resolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=?", new String[]{uri.getPath()}, null);
        if (cursor == null) {
            return uri;
        }
        try {
            if (cursor.moveToFirst()) {
                long id = cursor.getLong(0);
                return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, id);
            }
            return uri;
        } finally {
            cursor.close();
        }
    }
}
