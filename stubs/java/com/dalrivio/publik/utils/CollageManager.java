package com.dalrivio.publik.utils;

import com.dalrivio.publik.model.CollageInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video SDK's list of picture-in-picture overlays shown in the editor.
 */
public class CollageManager {
    private static final List<CollageInfo> COLLAGES = new ArrayList<>();

    /** Puts info in place of the overlay with the same media, or adds it. */
    public static synchronized void udpate(CollageInfo info) {
        for (int i = 0; i < COLLAGES.size(); i++) {
            if (COLLAGES.get(i).getMediaObject() == info.getMediaObject()) {
                COLLAGES.set(i, info);
                return;
            }
        }
        COLLAGES.add(info);
    }
}
