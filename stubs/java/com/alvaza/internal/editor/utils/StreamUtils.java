package com.alvaza.internal.editor.utils;

import android.content.Context;
import android.net.Uri;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the video engine's stream opener: a file path, an app asset ("asset:///name") or a
 * content uri.
 */
public class StreamUtils {
    public static InputStream openStream(Context context, String path) throws IOException {
        if (path == null) {
            throw new IOException("no path");
        }
        if (path.startsWith("asset:///")) {
            return context.getAssets().open(path.substring(9));
        }
        if (path.startsWith("content://")) {
            return context.getContentResolver().openInputStream(Uri.parse(path));
        }
        return new FileInputStream(path);
    }
}
