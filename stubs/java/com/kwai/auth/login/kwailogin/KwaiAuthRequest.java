package com.kwai.auth.login.kwailogin;

/**
 * Stand-in for the Kuaishou sign-in SDK's request (not served): the state echoed back to the
 * listener and the apps that may answer it.
 */
public class KwaiAuthRequest {
    private final String state;
    private final String[] platforms;

    private KwaiAuthRequest(Builder builder) {
        state = builder.state;
        platforms = builder.platforms;
    }

    public String getState() {
        return state;
    }

    public String[] getPlatformArray() {
        return platforms;
    }

    public static class Builder {
        private String state;
        private String[] platforms = new String[0];

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setAuthMode(String authMode) {
            return this;
        }

        public Builder setLoginType(int loginType) {
            return this;
        }

        public Builder setPlatformArray(String[] platforms) {
            this.platforms = platforms;
            return this;
        }

        public KwaiAuthRequest build() {
            return new KwaiAuthRequest(this);
        }
    }
}
