package com.kwai.auth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.kwai.auth.common.InternalResponse;
import com.kwai.auth.login.kwailogin.KwaiAuthRequest;

import java.util.UUID;

/**
 * Stand-in for the Kuaishou sign-in SDK (not served). The SDK hands the sign-in to one of the
 * Kuaishou apps named in the request, and the listener hears the answer on the main thread after
 * the call returns, as from the SDK: a fresh authorization code (this stand-in's user always
 * agrees); a failure when the request names no app or asks for something other than a code; a
 * cancel when the screen that asked is gone before the answer.
 */
public class KwaiAuthAPI {
    public static final int ERROR_NO_PLATFORM = -1001;
    public static final int ERROR_AUTH_MODE = -1002;

    private static KwaiAuthAPI instance;

    public static void init(Context context) {
        if (instance == null) {
            instance = new KwaiAuthAPI();
        }
    }

    public static KwaiAuthAPI getInstance() {
        return instance;
    }

    public void sendRequest(final Activity activity, final KwaiAuthRequest request, final ILoginListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (request.getPlatformArray().length == 0) {
                    listener.onFailed(request.getState(), ERROR_NO_PLATFORM, "no app named to sign in with");
                } else if (!"code".equals(request.getAuthMode())) {
                    listener.onFailed(request.getState(), ERROR_AUTH_MODE, "only the code mode is answered");
                } else if (activity.isFinishing()) {
                    listener.onCancel();
                } else {
                    listener.onSuccess(new InternalResponse(UUID.randomUUID().toString().replace("-", "")));
                }
            }
        });
    }
}
