package com.bytedance.sdk.open.aweme.common.model;

/**
 * Stand-in for the share/sign-in SDK's request base (not served).
 */
public abstract class BaseReq {
    public abstract int getType();
}
