package com.example.test.andlang.andlangutil;

import android.app.Application;

/**
 * Base application of the library. It keeps the running instance for code that has no Context,
 * and starts following which activity is in the foreground.
 */
public class BaseLangApplication extends Application {
    /** Whether a shake opens the test screen in debug builds. */
    public static boolean ifOpenShake = true;

    private static BaseLangApplication instance;

    public static BaseLangApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Registered before any activity starts, so the foreground state is known from the first
        // screen on.
        ForegroundCallbacks.get(this);
    }
}
