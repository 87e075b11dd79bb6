package com.alvaza.models;

/**
 * Part of the video engine stand-in: what a media is.
 */
public enum MediaType {
    MEDIA_VIDEO_TYPE,
    MEDIA_IMAGE_TYPE
}
