package com.bytedance.sdk.open.douyin;

/**
 * Stand-in for the share/sign-in SDK's configuration (not served): the app's client key.
 */
public class DouYinOpenConfig {
    public final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
