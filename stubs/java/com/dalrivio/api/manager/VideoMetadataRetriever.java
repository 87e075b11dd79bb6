package com.dalrivio.api.manager;

import com.alvaza.models.MediaProbe;

/**
 * Stand-in for the video SDK's metadata reader, which reads what the file's header tells (through
 * the engine stand-in's MediaProbe): width, height and length. What only a decoder knows, such as
 * the audio bit rate, is null.
 */
public class VideoMetadataRetriever {
    public static final int METADATA_KEY_VIDEO_WIDTH = 1;
    public static final int METADATA_KEY_VIDEO_HEIGHT = 2;
    public static final int METADATA_KEY_DURATION = 3;

    private MediaProbe probe;

    public void setDataSource(String path) {
        probe = MediaProbe.of(null, path);
    }

    /** @return the value as text, or null when it is not known */
    public String extractMetadata(int key) {
        if (probe == null) {
            return null;
        }
        switch (key) {
            case METADATA_KEY_VIDEO_WIDTH:
                return String.valueOf(probe.width);
            case METADATA_KEY_VIDEO_HEIGHT:
                return String.valueOf(probe.height);
            case METADATA_KEY_DURATION:
                return String.valueOf(Math.round(probe.duration * 1000));
            default:
                return null;
        }
    }
}
