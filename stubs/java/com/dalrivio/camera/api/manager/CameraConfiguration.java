package com.dalrivio.camera.api.manager;

/**
 * Stand-in for the camera SDK's camera configuration: it keeps what the app sets.
 */
public class CameraConfiguration {
    public boolean useMultiShoot;
    /** 0: the recording page. */
    public int cameraUIType;
    public boolean singleCameraSaveToAlbum;
    public boolean audioMute;
    public boolean defaultRearCamera;
    public boolean enableAlbum;
    public boolean hideMV;
    public boolean hidePhoto;
    public boolean hideRec;
    /** Seconds. */
    public int cameraMVMinTime;
    public int cameraMVMaxTime;
    public boolean enableBeauty;

    public static class Builder {
        private final CameraConfiguration config = new CameraConfiguration();

        public Builder useMultiShoot(boolean use) {
            config.useMultiShoot = use;
            return this;
        }

        public Builder setCameraUIType(int type) {
            config.cameraUIType = type;
            return this;
        }

        public Builder setSingleCameraSaveToAlbum(boolean save) {
            config.singleCameraSaveToAlbum = save;
            return this;
        }

        public Builder setAudioMute(boolean mute) {
            config.audioMute = mute;
            return this;
        }

        public Builder setDefaultRearCamera(boolean rear) {
            config.defaultRearCamera = rear;
            return this;
        }

        public Builder enableAlbum(boolean enable) {
            config.enableAlbum = enable;
            return this;
        }

        public Builder hideMV(boolean hide) {
            config.hideMV = hide;
            return this;
        }

        public Builder hidePhoto(boolean hide) {
            config.hidePhoto = hide;
            return this;
        }

        public Builder hideRec(boolean hide) {
            config.hideRec = hide;
            return this;
        }

        public Builder setCameraMVMinTime(int seconds) {
            config.cameraMVMinTime = seconds;
            return this;
        }

        public Builder setCameraMVMaxTime(int seconds) {
            config.cameraMVMaxTime = seconds;
            return this;
        }

        public Builder enableBeauty(boolean enable) {
            config.enableBeauty = enable;
            return this;
        }

        public CameraConfiguration get() {
            return config;
        }
    }
}
