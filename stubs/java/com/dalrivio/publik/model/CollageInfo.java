package com.dalrivio.publik.model;

import com.alvaza.models.MediaObject;
import com.dalrivio.publik.ui.SubInfo;

/**
 * Stand-in for the video SDK's picture-in-picture overlay: its media, a name, and its place on the
 * timeline (SubInfo, milliseconds).
 */
public class CollageInfo {
    private final MediaObject mediaObject;
    private final String name;
    private final SubInfo subInfo;

    public CollageInfo(MediaObject mediaObject, String name, SubInfo subInfo) {
        this.mediaObject = mediaObject;
        this.name = name;
        this.subInfo = subInfo;
    }

    public MediaObject getMediaObject() {
        return mediaObject;
    }

    public SubInfo getSubInfo() {
        return subInfo;
    }
}
