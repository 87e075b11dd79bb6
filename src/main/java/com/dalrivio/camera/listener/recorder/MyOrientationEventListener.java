/*
 * Turns raw sensor orientation readings into rounded values with Utils.roundOrientation, passing
 * in the previous rounded value each time. It reports that value plus the activity's display
 * rotation to an optional listener.
 */
package com.dalrivio.camera.listener.recorder;

import android.app.Activity;
import android.hardware.SensorManager;
import android.view.OrientationEventListener;

import com.dalrivio.camera.utils.Utils;

/**
 * 方向监听，回调设备方向与屏幕旋转角度之和
 */
public class MyOrientationEventListener extends OrientationEventListener {
    private OrientationListener mOrientationListener;
    private final Activity mActivity;
    /**
     * Stays -1 until the first known reading.
     */
    private int mOrientation = -1;

    public MyOrientationEventListener(Activity activity, OrientationListener orientationListener) {
        super(activity, SensorManager.SENSOR_DELAY_NORMAL);
        this.mActivity = activity;
        this.mOrientationListener = orientationListener;
    }

    public void setOrientationListener(OrientationListener orientationListener) {
        this.mOrientationListener = orientationListener;
    }

    @Override
    public void onOrientationChanged(int i) {
        // Readings the sensor can't resolve are dropped; the last value is kept and no callback is
        // sent.
        if (i == ORIENTATION_UNKNOWN) {
            return;
        }
        mOrientation = Utils.roundOrientation(i, mOrientation);
        // The sum is passed as is, without wrapping to 0-359; without a listener the rounded value
        // is still tracked.
        if (mOrientationListener != null)
            mOrientationListener.onOrientation(mOrientation + Utils.getDisplayRotation(mActivity));
    }

    public interface OrientationListener {
        void onOrientation(int i);
    }
}
