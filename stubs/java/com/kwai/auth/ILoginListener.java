package com.kwai.auth;

import com.kwai.auth.common.InternalResponse;

/**
 * Stand-in for the Kuaishou sign-in SDK's listener (not served).
 */
public interface ILoginListener {
    void onSuccess(InternalResponse response);

    void onFailed(String state, int errorCode, String errorMsg);

    void onCancel();
}
