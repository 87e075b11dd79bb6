package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

import java.util.ArrayList;

/**
 * Stand-in for the share/sign-in SDK's share request and answer (not served).
 */
public class Share {
    public static class Request {
        public ArrayList<String> mHashTagList;
        public MediaContent mMediaContent;
        public boolean shareToPublish;
    }

    public static class Response extends BaseResp {
        @Override
        public int getType() {
            return 4;
        }
    }
}
