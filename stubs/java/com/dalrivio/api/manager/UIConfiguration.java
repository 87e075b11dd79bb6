package com.dalrivio.api.manager;

/**
 * Stand-in for the video SDK's UI configuration: where its resource catalogues are (a path without
 * a host is on the SDK's server, com.dalrivio.publik.utils.http.ApiUtil.HOST).
 */
public class UIConfiguration {
    public String mResTypeUrl;
    public String filterUrl;
    public String mvUrl;
    /** The MV catalogue of the newer API; used instead of mvUrl when set. */
    public String newMvUrl;
    public String soundTypeUrl;
    public String soundUrl;
    public String stickerUrl;
    protected String effectUrl;
    /** How many media the album may hand back at once; 0 for no limit. */
    public int mediaCountLimit;
    /** Whether the album offers the camera. */
    public boolean enableAlbumCamera = true;
    private boolean hideText;

    public boolean isHideText() {
        return hideText;
    }

    public String getEffectUrl() {
        return effectUrl;
    }

    public static class Builder {
        private final UIConfiguration config = new UIConfiguration();

        /** Where the categories of every resource kind are listed. */
        public Builder setResourceTypeUrl(String url) {
            config.mResTypeUrl = url;
            return this;
        }

        public Builder setSoundUrl(String typeUrl, String url) {
            config.soundTypeUrl = typeUrl;
            config.soundUrl = url;
            return this;
        }

        public Builder setFilterUrl(String url) {
            config.filterUrl = url;
            return this;
        }

        public Builder setEffectUrl(String url) {
            config.effectUrl = url;
            return this;
        }

        public Builder setStickerUrl(String url) {
            config.stickerUrl = url;
            return this;
        }

        public Builder setMVUrl(String url) {
            config.mvUrl = url;
            return this;
        }

        public UIConfiguration get() {
            return config;
        }
    }
}
