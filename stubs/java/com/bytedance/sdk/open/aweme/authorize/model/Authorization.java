package com.bytedance.sdk.open.aweme.authorize.model;

/**
 * Stand-in for the share/sign-in SDK's authorization request (not served): the scopes asked for.
 */
public class Authorization {
    public static class Request {
        /** Comma-separated scopes, e.g. "user_info,video.create". */
        public String scope;
    }
}
