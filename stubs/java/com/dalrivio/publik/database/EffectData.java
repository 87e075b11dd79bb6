package com.dalrivio.publik.database;

import com.dalrivio.publik.model.EffectFilterInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the video SDK's table of downloaded effects, kept in memory by package address.
 */
public class EffectData {
    private static final EffectData INSTANCE = new EffectData();
    private final Map<String, EffectFilterInfo> downloaded = new LinkedHashMap<>();

    public static EffectData getInstance() {
        return INSTANCE;
    }

    public synchronized void replace(EffectFilterInfo info) {
        downloaded.put(info.getFile(), info);
    }
}
