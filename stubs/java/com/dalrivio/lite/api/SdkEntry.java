package com.dalrivio.lite.api;

import android.content.Context;

/**
 * Stand-in for the editing SDK's light entry (com.dalrivio.lite), which is not served. The SDK
 * waits for one of these calls after it asked the app about an export; there is no export here.
 */
public class SdkEntry {
    public static void onContinueExport(Context context) {
    }

    public static void onContinueExport(Context context, boolean withLogo) {
    }

    public static void onContinueExport(Context context, boolean withLogo, int minSide) {
    }
}
