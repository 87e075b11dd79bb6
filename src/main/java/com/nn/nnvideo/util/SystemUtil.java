package com.nn.nnvideo.util;

import android.os.Build;

/**
 * The phone's model and Android version, sent with every request.
 */
public class SystemUtil {

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
