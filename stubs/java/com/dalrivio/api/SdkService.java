package com.dalrivio.api;

import com.dalrivio.api.manager.CameraConfiguration;
import com.dalrivio.api.manager.CompressConfiguration;
import com.dalrivio.api.manager.UIConfiguration;

/**
 * Stand-in for the video SDK's service: holds the UI, camera and compression configurations the app sets.
 */
public class SdkService {
    private UIConfiguration uiConfig = new UIConfiguration();
    private final CameraConfiguration cameraConfig = new CameraConfiguration();
    private CompressConfiguration compressConfig;

    public void initConfiguration(UIConfiguration uiConfig) {
        this.uiConfig = uiConfig;
    }

    /** null until the app set one. */
    public UIConfiguration getUIConfig() {
        return uiConfig;
    }

    public CameraConfiguration getCameraConfig() {
        return cameraConfig;
    }

    public void initCompressConfiguration(CompressConfiguration config) {
        compressConfig = config;
    }

    /** null until the app sets one. */
    public CompressConfiguration getCompressConfig() {
        return compressConfig;
    }
}
