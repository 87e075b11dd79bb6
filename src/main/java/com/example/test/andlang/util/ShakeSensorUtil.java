/*
 * Turns accelerometer readings into shake events. register attaches this listener at game rate and
 * unregister detaches it. Each accepted reading is compared with the previous one, and the
 * listener set with setShakeListener is called when the speed exceeds the threshold given to the
 * constructor.
 */
package com.example.test.andlang.util;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.SystemClock;

/**
 * Detects a shake of the device with the accelerometer. Readings are compared every 100 ms; the
 * change in acceleration over that time, scaled by 10000, is the shake speed. A speed above the
 * threshold reports a shake.
 */
public class ShakeSensorUtil implements SensorEventListener {
    private static final int UPDATE_INTERVAL_MS = 100;

    private final SensorManager sensorManager;
    private final int threshold;
    private OnShakeListener shakeListener;

    private long lastUpdateTime;
    private float lastX;
    private float lastY;
    private float lastZ;

    public ShakeSensorUtil(Context context, int threshold) {
        this.sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        this.threshold = threshold;
    }

    public void setShakeListener(OnShakeListener shakeListener) {
        this.shakeListener = shakeListener;
    }

    public void register() {
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // A device without an accelerometer gets no listener and never reports a shake.
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        long now = SystemClock.elapsedRealtime();
        // The first reading is compared with zeros, but over the time since boot, so its speed
        // comes out close to zero.
        long interval = now - lastUpdateTime;
        // Readings that come too soon are dropped without touching the stored values, so each
        // comparison spans at least 100 ms.
        if (interval < UPDATE_INTERVAL_MS) {
            return;
        }
        lastUpdateTime = now;

        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        float dx = x - lastX;
        float dy = y - lastY;
        float dz = z - lastZ;
        lastX = x;
        lastY = y;
        lastZ = z;

        // The interval is in milliseconds. For example, a change of 3 on x alone over 100 ms gives
        // 3 / 100 * 10000 = 300, which reports a shake for any threshold below 300.
        double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
        if (speed > threshold && shakeListener != null) {
            shakeListener.onShakeComplete(event);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    public interface OnShakeListener {
        void onShakeComplete(SensorEvent event);
    }
}
