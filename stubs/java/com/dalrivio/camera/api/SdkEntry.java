package com.dalrivio.camera.api;

/**
 * Stand-in for the camera SDK's entry: its service keeps the camera and network configuration the
 * app sets.
 */
public class SdkEntry {
    private static final SdkService SERVICE = new SdkService();

    public static SdkService getSdkService() {
        return SERVICE;
    }
}
