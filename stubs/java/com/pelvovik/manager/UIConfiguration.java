/*
 * A holder of UI settings whose Builder fills one instance and returns it from get without
 * copying. Several setters write fields declared in the parent class rather than here:
 * mediaCountLimit, enableAlbumCamera, soundTypeUrl, soundUrl, mResTypeUrl, filterUrl and
 * effectUrl. isPad reads the system Resources' configuration, not an app Context's.
 */
package com.pelvovik.manager;

/**
 * Stand-in for the live SDK's UI configuration: the video SDK's (com.dalrivio.api.manager), which
 * keeps the resource catalogue addresses. Its Builder keeps what the app sets.
 */
public class UIConfiguration extends com.dalrivio.api.manager.UIConfiguration {
    /** A tablet-sized screen (smallest width 600 dp or more): the SDK's panels use their pad layouts. */
    public boolean isPad() {
        return android.content.res.Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }

    public boolean useCustomAlbum;
    public int videoProportion;
    public int mediaLimitMin;
    public String uploadContent;
    public String uploadType;
    public String backupUrl;
    public int stickerVer;
    public int subVer;
    public int editModel;
    public int mode;
    public int formatType;
    public String titlingUrl;
    public String fontUrl;
    public String specialEffectsUrl;
    public String backgroundUrl;
    public String transitionUrl;
    public String cloudMusicUrl;
    public String newCloudMusicTypeUrl;
    public String newCloudMusicUrl;
    /** The cloud music's artist, its site's name and address, the sign-off text and its picture. */
    public String[] cloudMusicCredit;
    public int initSelect;

    public static class Builder {
        private final UIConfiguration config = new UIConfiguration();

        public Builder useCustomAlbum(boolean use) {
            config.useCustomAlbum = use;
            return this;
        }

        public Builder setVideoProportion(int type) {
            config.videoProportion = type;
            return this;
        }

        public Builder setMediaCountLimit(int limit) {
            config.mediaCountLimit = limit;
            return this;
        }

        public Builder enableAlbumCamera(boolean enable) {
            config.enableAlbumCamera = enable;
            return this;
        }

        public Builder setSoundUrl(String typeUrl, String url) {
            config.soundTypeUrl = typeUrl;
            config.soundUrl = url;
            return this;
        }

        public Builder setResourceTypeUrl(String url) {
            config.mResTypeUrl = url;
            return this;
        }

        public Builder setUploadContent(String url) {
            config.uploadContent = url;
            return this;
        }

        public Builder setUploadType(String url) {
            config.uploadType = url;
            return this;
        }

        public Builder setBackupUrl(String url) {
            config.backupUrl = url;
            return this;
        }

        public Builder setStickerVer(int ver) {
            config.stickerVer = ver;
            return this;
        }

        public Builder setSubVer(int ver) {
            config.subVer = ver;
            return this;
        }

        public Builder setEditModel(int model) {
            config.editModel = model;
            return this;
        }

        public Builder setMode(int mode) {
            config.mode = mode;
            return this;
        }

        public Builder setFormatType(int type) {
            config.formatType = type;
            return this;
        }

        public Builder setMediaLimitMin(int min) {
            config.mediaLimitMin = min;
            return this;
        }

        public Builder setTitlingUrl(String url) {
            config.titlingUrl = url;
            return this;
        }

        public Builder setFontUrl(String url) {
            config.fontUrl = url;
            return this;
        }

        public Builder setSpecialEffectsUrl(String url) {
            config.specialEffectsUrl = url;
            return this;
        }

        public Builder setFilterUrl(String url) {
            config.filterUrl = url;
            return this;
        }

        public Builder setBackground(String url) {
            config.backgroundUrl = url;
            return this;
        }

        /** Where the stickers and the live room's animations are listed. */
        public Builder setEffectUrl(String url) {
            config.effectUrl = url;
            return this;
        }

        public Builder setTransitionUrl(String url) {
            config.transitionUrl = url;
            return this;
        }

        public Builder setCloudMusicUrl(String url) {
            config.cloudMusicUrl = url;
            return this;
        }

        public Builder setNewCloudMusicUrl(String typeUrl, String url, String artist, String homeTitle,
                                           String homeUrl, String sign, String signPicture) {
            config.newCloudMusicTypeUrl = typeUrl;
            config.newCloudMusicUrl = url;
            // The five credit values are kept in this fixed order, so readers of cloudMusicCredit
            // index it by position.
            config.cloudMusicCredit = new String[]{artist, homeTitle, homeUrl, sign, signPicture};
            return this;
        }

        public Builder setInitSelect(int index) {
            config.initSelect = index;
            return this;
        }

        public UIConfiguration get() {
            return config;
        }
    }
}
