package com.example.test.andlang.util;

import android.net.TrafficStats;
import android.os.SystemClock;

/**
 * Measures the download speed of the device while transfers run. Sampling starts with the first
 * startSampling and ends with the matching last stopSampling, which logs the average speed.
 */
public class NetSpeedUtil {
    private static final String TAG = "NetSpeedUtil";

    private static int samplingCount;
    private static long startBytes;
    private static long startTime;

    public static synchronized void startSampling() {
        if (samplingCount == 0) {
            startBytes = TrafficStats.getTotalRxBytes();
            startTime = SystemClock.elapsedRealtime();
        }
        samplingCount++;
    }

    public static synchronized void stopSampling() {
        if (samplingCount == 0) {
            return;
        }
        samplingCount--;
        if (samplingCount == 0) {
            long bytes = TrafficStats.getTotalRxBytes() - startBytes;
            long millis = SystemClock.elapsedRealtime() - startTime;
            if (millis > 0) {
                LogUtil.d(TAG, "download speed: " + bytes * 1000 / 1024 / millis + " KB/s");
            }
        }
    }
}
