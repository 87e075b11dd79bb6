package com.dalrivio.lite.api;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the editing SDK's light entry (com.dalrivio.lite), which is not served. The SDK
 * waits for one of these calls after it asked the app about an export; there is no export here.
 * Its template list has no templates here either: opening it only says so.
 */
public class SdkEntry {
    public static void onContinueExport(Context context) {
    }

    public static void onContinueExport(Context context, boolean withLogo) {
    }

    public static void onContinueExport(Context context, boolean withLogo, int minSide) {
    }

    /**
     * Opens the SDK's template list ("剪同款") of the given kind.
     */
    public static void AEList(Context context, int type) {
        Toast.makeText(context, "剪同款模板需视频剪辑 SDK，此处未接入", Toast.LENGTH_SHORT).show();
    }
}
