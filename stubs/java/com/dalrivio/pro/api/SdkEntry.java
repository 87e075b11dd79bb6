package com.dalrivio.pro.api;

import android.content.Context;

import com.dalrivio.api.BaseSdkEntry;
import com.dalrivio.api.callback.IExportCallBack;

/**
 * Stand-in for the editing SDK's entry (com.dalrivio.pro), which is not served: initialisation only
 * marks the SDK as set up; there is no engine behind it.
 */
public class SdkEntry extends BaseSdkEntry {
    public static void enableDebugLog(boolean enable) {
    }

    /**
     * @return true (the key is not checked here)
     */
    public static boolean initialize(Context context, String path, String appKey, String appSecret,
                                     IExportCallBack callBack) {
        setInitialized(true);
        return true;
    }

    public static void initVEApi(Context context) {
    }
}
