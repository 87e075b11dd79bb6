package com.dalrivio.camera.api.manager;

/**
 * Stand-in for the camera SDK's network configuration: where its resource categories and data are
 * listed.
 */
public class NetWorkConfiguration {
    public String mTypeUrl;
    public String mAppDataUrl;

    public static class Builder {
        private final NetWorkConfiguration config = new NetWorkConfiguration();

        public Builder setUrl(String typeUrl, String dataUrl) {
            config.mTypeUrl = typeUrl;
            config.mAppDataUrl = dataUrl;
            return this;
        }

        public NetWorkConfiguration get() {
            return config;
        }
    }
}
