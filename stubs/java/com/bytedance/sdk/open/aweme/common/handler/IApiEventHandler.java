package com.bytedance.sdk.open.aweme.common.handler;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/**
 * Stand-in for the share/sign-in SDK's callback (not served): what the app's entry activity hears
 * when DouYinOpenApi.handleIntent reads the intent the SDK started it with.
 */
public interface IApiEventHandler {
    void onReq(BaseReq req);

    void onResp(BaseResp resp);

    void onErrorIntent(Intent intent);
}
