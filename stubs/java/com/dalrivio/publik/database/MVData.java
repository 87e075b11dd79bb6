package com.dalrivio.publik.database;

import android.content.Context;

import com.dalrivio.publik.model.MVWebInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the video SDK's table of downloaded MV themes, kept in memory by package address.
 */
public class MVData {
    private static final MVData INSTANCE = new MVData();
    private final Map<String, MVWebInfo> downloaded = new LinkedHashMap<>();

    public static MVData getInstance() {
        return INSTANCE;
    }

    /** The table is in memory: nothing to open. */
    public void initilize(Context context) {
    }

    public synchronized void replace(MVWebInfo info) {
        downloaded.put(info.getUrl(), info);
    }
}
