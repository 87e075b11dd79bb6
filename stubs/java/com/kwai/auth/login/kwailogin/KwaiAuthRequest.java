package com.kwai.auth.login.kwailogin;

/**
 * Stand-in for the Kuaishou sign-in SDK's request (not served): the state echoed back to the
 * listener, what the answer is to be ("code": an authorization code) and the apps that may answer it.
 */
public class KwaiAuthRequest {
    private final String state;
    private final String authMode;
    private final String[] platforms;

    private KwaiAuthRequest(Builder builder) {
        state = builder.state;
        authMode = builder.authMode;
        platforms = builder.platforms;
    }

    public String getState() {
        return state;
    }

    public String getAuthMode() {
        return authMode;
    }

    public String[] getPlatformArray() {
        return platforms;
    }

    public static class Builder {
        private String state;
        private String authMode;
        private String[] platforms = new String[0];

        public Builder setState(String state) {
            this.state = state;
            return this;
        }

        public Builder setAuthMode(String authMode) {
            this.authMode = authMode;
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
