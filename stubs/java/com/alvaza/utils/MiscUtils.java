package com.alvaza.utils;

/**
 * Stand-in for the video engine's small conversions.
 */
public class MiscUtils {
    /** Milliseconds to seconds. */
    public static float ms2s(int ms) {
        return ms / 1000f;
    }
}
