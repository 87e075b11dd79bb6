package com.dalrivio.camera.api;

import com.dalrivio.camera.api.manager.CameraConfiguration;
import com.dalrivio.camera.api.manager.NetWorkConfiguration;

/**
 * Stand-in for the camera SDK's service: holds the configuration the app sets.
 */
public class SdkService {
    private NetWorkConfiguration netWorkConfig;
    private CameraConfiguration cameraConfig;

    public void initConfiguration(NetWorkConfiguration netWorkConfig, CameraConfiguration cameraConfig) {
        this.netWorkConfig = netWorkConfig;
        this.cameraConfig = cameraConfig;
    }

    /** null until the app set one. */
    public NetWorkConfiguration getNetConfig() {
        return netWorkConfig;
    }

    /** null until the app set one. */
    public CameraConfiguration getCameraConfig() {
        return cameraConfig;
    }
}
