package com.alvaza.utils;

import android.content.Context;
import android.net.Uri;

/**
 * Stand-in for the video engine's path helper: a file address (a path or a file:// uri) as a path.
 */
public class UriUtils {
    public static String getAbsolutePath(Context context, String path) {
        if (path != null && path.startsWith("file://")) {
            return Uri.parse(path).getPath();
        }
        return path;
    }
}
