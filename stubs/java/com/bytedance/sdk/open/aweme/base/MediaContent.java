package com.bytedance.sdk.open.aweme.base;

/**
 * Stand-in for the share/sign-in SDK's media wrapper (not served): what a share carries.
 */
public class MediaContent {
    public VideoObject mMediaObject;
}
