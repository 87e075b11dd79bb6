package com.bytedance.sdk.open.aweme.share;

import com.bytedance.sdk.open.aweme.base.MediaContent;

import java.util.ArrayList;

/**
 * Stand-in for the share/sign-in SDK's share request (not served).
 */
public class Share {
    public static class Request {
        public ArrayList<String> mHashTagList;
        public MediaContent mMediaContent;
        public boolean shareToPublish;
    }
}
