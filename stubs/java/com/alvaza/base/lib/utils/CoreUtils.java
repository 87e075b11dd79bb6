package com.alvaza.base.lib.utils;

import android.content.Context;
import android.os.Build;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Stand-in for the video engine's device helpers.
 */
public class CoreUtils {
    /**
     * 0 without a connected network, 1 on Wi-Fi, 2 on any other network.
     */
    @SuppressWarnings("deprecation")
    public static int checkNetworkInfo(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return 0;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 2;
    }

    /** Copies the asset name to the file path; false when it cannot. */
    public static boolean assetRes2File(android.content.res.AssetManager assets, String name, String path) {
        java.io.File file = new java.io.File(path);
        file.getParentFile().mkdirs();
        try (java.io.InputStream in = assets.open(name); java.io.OutputStream out = new java.io.FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    public static boolean hasJELLY_BEAN_MR2() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2;
    }

    /** The screen's metrics. */
    public static android.util.DisplayMetrics getMetrics() {
        return android.content.res.Resources.getSystem().getDisplayMetrics();
    }
}
