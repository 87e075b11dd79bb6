/*
 * Builds an empty config; its setters drop values the SDK's builder keeps.
 */
package com.kwai.opensdk.sdk.model.base;

/**
 * Stand-in for the Kuaishou publishing SDK's options (not served); nothing here acts on them.
 */
public class OpenSdkConfig {
    public static class Builder {
        public Builder setGoToMargetAppNotInstall(boolean value) {
            return this;
        }

        public Builder setGoToMargetAppVersionNotSupport(boolean value) {
            return this;
        }

        public Builder setSetNewTaskFlag(boolean value) {
            return this;
        }

        public Builder setSetClearTaskFlag(boolean value) {
            return this;
        }

        public Builder setShowDefaultLoading(boolean value) {
            return this;
        }

        public OpenSdkConfig build() {
            return new OpenSdkConfig();
        }
    }
}
