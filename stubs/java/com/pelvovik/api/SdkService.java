package com.pelvovik.api;

import com.pelvovik.manager.UIConfiguration;

/**
 * Stand-in for the live SDK's service: holds the UI configuration the app sets.
 */
public class SdkService {
    private UIConfiguration uiConfig;

    public void initConfiguration(Object exportConfig, UIConfiguration uiConfig) {
        this.uiConfig = uiConfig;
    }

    /** null until the app set one. */
    public UIConfiguration getUIConfig() {
        return uiConfig;
    }
}
