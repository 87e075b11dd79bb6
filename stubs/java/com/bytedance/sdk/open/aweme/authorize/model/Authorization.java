package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseResp;

/**
 * Stand-in for the share/sign-in SDK's authorization (not served): the scopes asked for, and the
 * answer with the authorization code the app's server trades for the user's token.
 */
public class Authorization {
    public static class Request {
        /** Comma-separated scopes, e.g. "user_info,video.create". */
        public String scope;
    }

    public static class Response extends BaseResp {
        public String authCode;
        /** The scopes the user granted, comma-separated. */
        public String grantedPermissions;

        @Override
        public int getType() {
            return 2;
        }
    }
}
