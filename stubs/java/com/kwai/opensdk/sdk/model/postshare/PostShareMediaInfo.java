package com.kwai.opensdk.sdk.model.postshare;

import java.util.ArrayList;

/**
 * Stand-in for the Kuaishou publishing SDK's media list (not served): the local files to publish.
 */
public class PostShareMediaInfo {
    public ArrayList<String> mMultiMediaAssets;
}
