package com.bytedance.sdk.open.douyin;

import android.content.Context;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * Stand-in for the share/sign-in SDK's factory (not served): it keeps the configuration that
 * start-up gives it, and gives an API only once it has one.
 */
public class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    public static boolean init(DouYinOpenConfig openConfig) {
        if (openConfig == null) {
            return false;
        }
        config = openConfig;
        return true;
    }

    public static DouYinOpenApi create(Context context) {
        return config == null ? null : new DouYinOpenApi(context);
    }
}
