package com.dalrivio.pro.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alvaza.ExportListener;
import com.alvaza.VirtualVideo;
import com.dalrivio.api.BaseSdkEntry;
import com.dalrivio.api.SdkService;
import com.dalrivio.api.callback.IExportCallBack;
import com.dalrivio.publik.utils.PathUtils;

/**
 * Stand-in for the editing SDK's entry (com.dalrivio.pro), which is not served. Its key check is a
 * licence check: like a licence server that cannot be reached, initialisation refuses every key and
 * the SDK does not count as initialised; it still sets the working folder and keeps the app's export
 * callback. An export is refused while the SDK is not initialised; otherwise it asks that callback
 * first and waits for com.dalrivio.lite.api.SdkEntry.onContinueExport.
 */
public class SdkEntry extends BaseSdkEntry {
    private static IExportCallBack exportCallBack;

    public static void enableDebugLog(boolean enable) {
    }

    /**
     * @return false: the key is refused
     */
    public static boolean initialize(Context context, String path, String appKey, String appSecret,
                                     IExportCallBack callBack) {
        PathUtils.initialize(path);
        exportCallBack = callBack;
        setInitialized(false);
        return false;
    }

    public static void initVEApi(Context context) {
    }

    /**
     * Exports video to path once the app answers the export callback for this type (at once,
     * with the logo, when the app gave no callback). Not initialised, it writes nothing and
     * answers the listener with -1.
     */
    public static void exportVideo(Context context, int type, VirtualVideo video, String path, ExportListener listener) {
        if (!isInitialized()) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onExportEnd(-1, path));
            return;
        }
        holdExport((c, withLogo, minSide) -> video.export(c, path, withLogo, minSide, listener));
        if (exportCallBack == null) {
            takeExport().run(context, true, 1440);
        } else {
            exportCallBack.onExport(context, type);
        }
    }
}
