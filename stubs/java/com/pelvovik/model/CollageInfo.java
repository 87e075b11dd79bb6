package com.pelvovik.model;

import com.alvaza.models.MediaObject;
import com.dalrivio.publik.ui.SubInfo;

/**
 * Stand-in for the live SDK's picture-in-picture item: a media with its name, its id and view id,
 * its view type and whether it is the person (camera) layer.
 */
public class CollageInfo {
    private MediaObject mediaObject;
    private String collageName;
    private int id;
    private int viewId;
    private int viewType;
    private boolean ifPeopleCollage;

    public CollageInfo(MediaObject mediaObject, String collageName, SubInfo subInfo) {
        this(mediaObject, collageName);
    }

    public CollageInfo(MediaObject mediaObject, String collageName) {
        this.mediaObject = mediaObject;
        this.collageName = collageName;
    }

    public MediaObject getMediaObject() {
        return mediaObject;
    }

    /** Puts another media in this item's place, keeping its timeline range. */
    public void setMedia(MediaObject media, String collageName) {
        if (mediaObject != null) {
            media.setTimelineRange(mediaObject.getTimelineFrom(), mediaObject.getTimelineTo());
        }
        mediaObject = media;
        this.collageName = collageName;
    }

    public String getCollageName() {
        return collageName;
    }

    /** The timeline range (seconds) of the item's media. */
    public void updateLineTime(float from, float to) {
        mediaObject.setTimelineRange(from, to);
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setViewId(int viewId) {
        this.viewId = viewId;
    }

    public int getViewId() {
        return viewId;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public void setIfPeopleCollage(boolean ifPeopleCollage) {
        this.ifPeopleCollage = ifPeopleCollage;
    }
}
