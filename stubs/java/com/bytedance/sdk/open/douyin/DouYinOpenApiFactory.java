package com.bytedance.sdk.open.douyin;

/**
 * Stand-in for the share/sign-in SDK's factory (not served): it keeps the configuration that
 * start-up gives it.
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
}
