package com.pelvovik.api.callback;

import android.content.Context;

/**
 * Stand-in for the live SDK's (com.pelvovik) result callback: the SDK hands the app the file it made.
 */
public interface ISdkCallBack {
    void onGetVideo(Context context, int type, String path);
}
