package com.dalrivio.api;

import com.dalrivio.api.manager.UIConfiguration;

/**
 * Stand-in for the video SDK's service: holds the UI configuration the app sets.
 */
public class SdkService {
    private UIConfiguration uiConfig;

    public void initConfiguration(UIConfiguration uiConfig) {
        this.uiConfig = uiConfig;
    }

    /** null until the app set one. */
    public UIConfiguration getUIConfig() {
        return uiConfig;
    }
}
