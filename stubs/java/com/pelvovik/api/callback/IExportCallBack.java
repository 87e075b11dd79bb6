package com.pelvovik.api.callback;

import android.content.Context;

/**
 * Stand-in for the live SDK's (com.pelvovik) export callback: the SDK asks the app before it exports.
 */
public interface IExportCallBack {
    void onExport(Context context, int type);
}
