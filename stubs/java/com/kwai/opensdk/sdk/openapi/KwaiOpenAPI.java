package com.kwai.opensdk.sdk.openapi;

import android.app.Activity;

import com.kwai.opensdk.sdk.model.base.OpenSdkConfig;
import com.kwai.opensdk.sdk.model.postshare.SingleVideoPublish;

import java.util.UUID;

/**
 * Stand-in for the Kuaishou publishing SDK (not served). Publishing is handed to a Kuaishou app,
 * which this host does not have: a request is answered false (not sent).
 */
public class KwaiOpenAPI {
    private final String sessionId = UUID.randomUUID().toString();

    public KwaiOpenAPI(Activity activity) {
    }

    public void setOpenSdkConfig(OpenSdkConfig config) {
    }

    public String getOpenAPISessionId() {
        return sessionId;
    }

    public boolean sendReq(SingleVideoPublish.Req req, Activity activity) {
        return false;
    }
}
