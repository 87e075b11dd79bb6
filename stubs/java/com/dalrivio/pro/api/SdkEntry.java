package com.dalrivio.pro.api;

import android.content.Context;

import com.alvaza.ExportListener;
import com.alvaza.VirtualVideo;
import com.dalrivio.api.BaseSdkEntry;
import com.dalrivio.api.SdkService;
import com.dalrivio.api.callback.IExportCallBack;
import com.dalrivio.publik.utils.PathUtils;

/**
 * Stand-in for the editing SDK's entry (com.dalrivio.pro), which is not served: initialisation marks
 * the SDK as set up, sets its working folder and keeps the app's export callback. An export asks
 * that callback first and waits for com.dalrivio.lite.api.SdkEntry.onContinueExport.
 */
public class SdkEntry extends BaseSdkEntry {
    private static IExportCallBack exportCallBack;

    public static void enableDebugLog(boolean enable) {
    }

    /**
     * @return true (the key is not checked here)
     */
    public static boolean initialize(Context context, String path, String appKey, String appSecret,
                                     IExportCallBack callBack) {
        PathUtils.initialize(path);
        exportCallBack = callBack;
        setInitialized(true);
        return true;
    }

    public static void initVEApi(Context context) {
    }

    /**
     * Exports video to path once the app answers the export callback for this type (at once,
     * with the logo, when the app gave no callback).
     */
    public static void exportVideo(Context context, int type, VirtualVideo video, String path, ExportListener listener) {
        holdExport((c, withLogo, minSide) -> video.export(c, path, withLogo, minSide, listener));
        if (exportCallBack == null) {
            takeExport().run(context, true, 1440);
        } else {
            exportCallBack.onExport(context, type);
        }
    }
}
