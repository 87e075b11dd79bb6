package com.dalrivio.publik.database;

import com.dalrivio.publik.model.StyleInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the video SDK's table of downloaded sticker styles, kept in memory by style id.
 */
public class StickerData {
    private static final StickerData INSTANCE = new StickerData();
    private final Map<Integer, StyleInfo> downloaded = new LinkedHashMap<>();

    public static StickerData getInstance() {
        return INSTANCE;
    }

    public synchronized void replace(StyleInfo info) {
        downloaded.put(info.pid, info);
    }
}
