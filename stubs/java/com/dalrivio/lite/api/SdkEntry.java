package com.dalrivio.lite.api;

import android.content.Context;

import com.dalrivio.api.BaseSdkEntry;

/**
 * Stand-in for the editing SDK's light entry (com.dalrivio.lite), which is not served. The SDK
 * waits for one of these calls after it asked the app about an export: each runs the export it
 * holds, with or without the logo, at a shorter side of minSide pixels (1080 unless given).
 */
public class SdkEntry extends BaseSdkEntry {
    private static final int MIN_SIDE = 1080;

    public static void onContinueExport(Context context) {
        onContinueExport(context, true, MIN_SIDE);
    }

    public static void onContinueExport(Context context, boolean withLogo) {
        onContinueExport(context, withLogo, MIN_SIDE);
    }

    public static void onContinueExport(Context context, boolean withLogo, int minSide) {
        PendingExport export = takeExport();
        if (export != null) {
            export.run(context, withLogo, minSide);
        }
    }
}
