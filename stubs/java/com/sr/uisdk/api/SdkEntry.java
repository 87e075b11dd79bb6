package com.sr.uisdk.api;

import android.content.Context;

/**
 * Stand-in for the UI SDK's entry (com.sr.uisdk), which is not served: it keeps the folders it is
 * given; there is nothing behind it.
 */
public class SdkEntry {
    private static String outputPath;
    private static String relativePath;

    public static void initilize(Context context, String appKey, String appSecret, String license,
                                 String path, String publicRelativePath, boolean debug) {
        outputPath = path;
        relativePath = publicRelativePath;
    }
}
