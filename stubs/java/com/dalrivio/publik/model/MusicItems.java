package com.dalrivio.publik.model;

import com.alvaza.VirtualVideo;

/**
 * Stand-in for the video SDK's sound list helpers.
 */
public class MusicItems {
    /** Milliseconds, 0 when the file's length is unknown. */
    public static long getMusicItemDuration(String path) {
        return Math.round(VirtualVideo.getMediaInfo(path, null) * 1000);
    }
}
