package com.dalrivio.camera.api.manager;

/**
 * Stand-in for the camera SDK's network configuration: where its resource categories and data are
 * listed.
 */
public class NetWorkConfiguration {
    public String typeUrl;
    public String dataUrl;

    public static class Builder {
        private final NetWorkConfiguration config = new NetWorkConfiguration();

        public Builder setUrl(String typeUrl, String dataUrl) {
            config.typeUrl = typeUrl;
            config.dataUrl = dataUrl;
            return this;
        }

        public NetWorkConfiguration get() {
            return config;
        }
    }
}
