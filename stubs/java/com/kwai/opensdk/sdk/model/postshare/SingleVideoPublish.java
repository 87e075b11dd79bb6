package com.kwai.opensdk.sdk.model.postshare;

/**
 * Stand-in for the Kuaishou publishing SDK's single-video request (not served).
 */
public class SingleVideoPublish {
    public static class Req {
        public String sessionId;
        public String transaction;
        public PostShareMediaInfo mediaInfo;

        public void setPlatformArray(String[] platforms) {
        }
    }
}
