package com.dalrivio.api.callback;

import android.content.Context;

/**
 * Stand-in for the video SDK's export callback: the SDK asks the app before it exports.
 */
public interface IExportCallBack {
    void onExport(Context context, int type);
}
