package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

/**
 * Stand-in for the share/sign-in SDK's video content (not served): the local video files.
 */
public class VideoObject {
    public ArrayList<String> mVideoPaths;
}
