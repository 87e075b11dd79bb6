/*
 * Returns new SDK callback objects on every call, one for generated videos and one for export
 * confirmations. Both only log the type and, for videos, the path under the SdkHandler tag.
 */
package com.nn.rdtdvideo;

import android.content.Context;

import com.example.test.andlang.util.LogUtil;
import com.pelvovik.api.callback.IExportCallBack;
import com.pelvovik.api.callback.ISdkCallBack;

/**
 * 直播SDK的回调：生成的视频和导出确认
 */
public class SdkHandler {
    private static final String TAG = "SdkHandler";

    public ISdkCallBack getCallBack() {
        return new ISdkCallBack() {
            @Override
            public void onGetVideo(Context context, int type, String path) {
                LogUtil.d(TAG, "onGetVideo: type=" + type + " path=" + path);
            }
        };
    }

    public IExportCallBack getExportCallBack() {
        return new IExportCallBack() {
            @Override
            public void onExport(Context context, int type) {
                LogUtil.d(TAG, "onExport: type=" + type);
            }
        };
    }
}
