package com.example.test.andlang.andlangutil;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Tells whether one of the app's activities is in the foreground. The app is in the foreground
 * from an activity's onResume until its onPause.
 */
public class ForegroundCallbacks implements Application.ActivityLifecycleCallbacks {
    private static ForegroundCallbacks instance;

    private boolean foreground;

    /**
     * Returns the single instance, registering it with the application on the first call.
     */
    public static ForegroundCallbacks get(Application application) {
        if (instance == null) {
            instance = new ForegroundCallbacks();
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public boolean isForeground() {
        return foreground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        foreground = true;
    }

    @Override
    public void onActivityPaused(Activity activity) {
        foreground = false;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
