package com.bytedance.sdk.open.douyin.api;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.share.Share;

/**
 * Stand-in for the share/sign-in SDK's API (not served). The SDK hands sharing and sign-in over to
 * the Douyin app, which this host does not have: nothing is supported and every request is
 * answered false (not sent).
 */
public class DouYinOpenApi {
    public boolean isAppSupportMixShare() {
        return false;
    }

    public boolean isAppSupportShareToPublish() {
        return false;
    }

    public boolean share(Share.Request request) {
        return false;
    }

    public boolean authorize(Authorization.Request request) {
        return false;
    }
}
