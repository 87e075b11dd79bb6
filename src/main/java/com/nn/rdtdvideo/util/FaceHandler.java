/*
 * initialize keeps the application context, not the one passed in, in one static field.
 */
package com.nn.rdtdvideo.util;

import android.content.Context;

/**
 * 人脸识别：启动时记下应用上下文，供相机的人脸检测使用
 */
public class FaceHandler {
    private static Context appContext;

    public static void initialize(Context context) {
        appContext = context.getApplicationContext();
    }
}
