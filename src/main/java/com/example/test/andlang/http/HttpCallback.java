package com.example.test.andlang.http;

import com.example.test.andlang.util.LogUtil;

import okhttp3.Request;

/**
 * Result of a request made with okhttp. onResponse receives the reply; onError logs the failure
 * and can be extended to react to it.
 */
public abstract class HttpCallback {
    private static final String TAG = "HttpCallback";

    public abstract void onResponse(String response, boolean isSuccess, boolean isLock, String errorMsg);

    public void onError(Request request, Exception e, int resultCode, boolean isLock) {
        LogUtil.e(TAG, "onError " + request + " code " + resultCode + ": " + e);
    }
}
