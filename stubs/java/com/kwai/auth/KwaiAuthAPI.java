package com.kwai.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwai.auth.login.kwailogin.KwaiAuthRequest;

/**
 * Stand-in for the Kuaishou sign-in SDK (not served). The SDK hands the sign-in to one of the
 * Kuaishou apps named in the request; this host has none of them, so the listener hears a failure
 * (on the main thread, after the call returns, as from the SDK).
 */
public class KwaiAuthAPI {
    /** The failure code for "no app that can answer is installed". */
    public static final int ERROR_APP_NOT_INSTALLED = -1005;

    private static KwaiAuthAPI instance;

    public static void init(Context context) {
        if (instance == null) {
            instance = new KwaiAuthAPI();
        }
    }

    public static KwaiAuthAPI getInstance() {
        return instance;
    }

    public void sendRequest(Activity activity, final KwaiAuthRequest request, final ILoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onFailed(request.getState(), ERROR_APP_NOT_INSTALLED,
                        "none of " + String.join(", ", request.getPlatformArray()) + " is installed");
            }
        });
    }
}
