package com.dalrivio.publik.bean;

import com.alvaza.models.MediaObject;

/**
 * One slot of the template: its name and length in seconds from the slot config, and the media
 * the user put in it (null while empty).
 */
public class VideoTabBean {
    private String configName;
    private float parameter;
    private transient MediaObject mediaObjects;

    public String getConfigName() {
        return configName;
    }

    public float getParameter() {
        return parameter;
    }

    public MediaObject getMediaObjects() {
        return mediaObjects;
    }

    public void setMediaObjects(MediaObject mediaObjects) {
        this.mediaObjects = mediaObjects;
    }
}
