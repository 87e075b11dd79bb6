package com.dalrivio.lite.api;

import android.content.Context;

/**
 * Stand-in for the editing SDK's light entry (com.dalrivio.lite), which is not served. The SDK
 * waits for one of these calls after it asked the app about an export; this stand-in only keeps
 * the answer it got.
 */
public class SdkEntry {
    /** the last answer: whether the watermark stays, and the export's minimum side (0: the SDK's own) */
    public static Boolean lastWithLogo;
    public static int lastMinSide;

    public static void onContinueExport(Context context) {
        onContinueExport(context, true, 0);
    }

    public static void onContinueExport(Context context, boolean withLogo) {
        onContinueExport(context, withLogo, 0);
    }

    public static void onContinueExport(Context context, boolean withLogo, int minSide) {
        lastWithLogo = withLogo;
        lastMinSide = minSide;
    }
}
