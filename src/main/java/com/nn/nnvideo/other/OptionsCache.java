/*
 * Holds a YSFOptions instance and a Context in public static fields that are shared across the
 * process.
 */
package com.nn.nnvideo.other;

import android.content.Context;

import com.qiyukf.unicorn.api.YSFOptions;

public class OptionsCache {
    public static YSFOptions ysfOptions;
    public static Context context;
}
