package com.dalrivio.api.manager;

/**
 * Stand-in for the video SDK's camera configuration.
 */
public class CameraConfiguration {
    /** Whether the camera itself puts each clip of a multi-part recording into the gallery. */
    public boolean enableMultiRecordSaveToAlbum;
}
