package com.dalrivio.publik.database;

import com.dalrivio.publik.model.WebFilterInfo;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for the video SDK's filter table, kept in memory: downloaded filters by address, and the
 * addresses of the filters used.
 */
public class FilterData {
    private static final FilterData INSTANCE = new FilterData();
    private final Map<String, WebFilterInfo> downloaded = new LinkedHashMap<>();
    private final Set<String> used = new LinkedHashSet<>();

    public static FilterData getInstance() {
        return INSTANCE;
    }

    public synchronized void replace(WebFilterInfo info) {
        downloaded.put(info.getUrl(), info);
    }

    public synchronized void insert(String url) {
        used.add(url);
    }
}
