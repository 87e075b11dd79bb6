package com.dalrivio.pro.api;

import android.content.Context;

import com.dalrivio.api.BaseSdkEntry;
import com.dalrivio.api.callback.IExportCallBack;

/**
 * Stand-in for the editing SDK's entry (com.dalrivio.pro), which is not served: it keeps what it is
 * given at initialisation; there is no engine behind it.
 */
public class SdkEntry extends BaseSdkEntry {
    private static boolean debugLog;
    private static String customPath;
    private static IExportCallBack exportCallBack;

    public static void enableDebugLog(boolean enable) {
        debugLog = enable;
    }

    /**
     * @return true once the path and the callback are kept (the key is not checked here)
     */
    public static boolean initialize(Context context, String path, String appKey, String appSecret,
                                     IExportCallBack callBack) {
        customPath = path;
        exportCallBack = callBack;
        setInitialized(true);
        return true;
    }

    public static void initVEApi(Context context) {
    }
}
