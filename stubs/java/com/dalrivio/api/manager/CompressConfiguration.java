package com.dalrivio.api.manager;

/**
 * Stand-in for the video SDK's compression settings: encoder, bit rate (Mbps), output size, frame
 * rate and the folder the compressed file goes to.
 */
public class CompressConfiguration {
    public boolean enableHWCode;
    public float bitRate;
    public int width;
    public int height;
    public int frameRate;
    public String savePath;

    public static class Builder {
        private final CompressConfiguration config = new CompressConfiguration();

        public Builder enableHWCode(boolean enable) {
            config.enableHWCode = enable;
            return this;
        }

        public Builder setBitRate(float mbps) {
            config.bitRate = mbps;
            return this;
        }

        public Builder setVideoSize(int width, int height) {
            config.width = width;
            config.height = height;
            return this;
        }

        public Builder setFrameRate(int frameRate) {
            config.frameRate = frameRate;
            return this;
        }

        public Builder setSavePath(String savePath) {
            config.savePath = savePath;
            return this;
        }

        public CompressConfiguration get() {
            return config;
        }
    }
}
