package com.dalrivio.lite.api;

import android.content.Context;
import android.widget.Toast;

import com.dalrivio.api.BaseSdkEntry;

/**
 * Stand-in for the editing SDK's light entry (com.dalrivio.lite), which is not served. The SDK
 * waits for one of these calls after it asked the app about an export: each runs the export it
 * holds, with or without the logo, at a shorter side of minSide pixels (1080 unless given).
 * Its template list has no templates here: opening it only says so.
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

    /**
     * Opens the SDK's template list ("剪同款") of the given kind.
     */
    public static void AEList(Context context, int type) {
        Toast.makeText(context, "剪同款模板需视频剪辑 SDK，此处未接入", Toast.LENGTH_SHORT).show();
    }
}
