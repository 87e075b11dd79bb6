package com.sr.uisdk.api;

import android.content.Context;

/**
 * Stand-in for the UI SDK's entry (com.sr.uisdk), which is not served: there is nothing behind it.
 */
public class SdkEntry {
    public static void initilize(Context context, String appKey, String appSecret, String license,
                                 String path, String publicRelativePath, boolean debug) {
    }
}
