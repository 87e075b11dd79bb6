package com.pelvovik.api;

import android.content.Context;

import com.pelvovik.api.callback.IExportCallBack;
import com.pelvovik.api.callback.ISdkCallBack;

/**
 * Stand-in for the live SDK's entry (com.pelvovik), which is not served. Its key check is a licence
 * check: like a licence server that cannot be reached, it always answers that the key is invalid.
 */
public class SdkEntry {
    private static final SdkService SERVICE = new SdkService();

    public static SdkService getSdkService() {
        return SERVICE;
    }

    public static void enableDebugLog(boolean enable) {
    }

    public static void initialize(Context context, String path, String appKey, String appSecret,
                                  ISdkCallBack callBack, IExportCallBack exportCallBack) {
        // the engine reads its bundled assets (asset:///...) through the app
        com.alvaza.models.MediaProbe.setEngineContext(context.getApplicationContext());
    }

    public static boolean appKeyIsInvalid(Context context) {
        return true;
    }
}
