package com.pelvovik.database;

import com.pelvovik.model.StyleInfo;

import java.util.ArrayList;

/**
 * Stand-in for the live SDK's table of downloaded caption styles, kept in memory.
 */
public class WordData {
    private static final WordData INSTANCE = new WordData();
    private final ArrayList<StyleInfo> rows = new ArrayList<>();

    public static WordData getInstance() {
        return INSTANCE;
    }

    public synchronized void replace(StyleInfo info) {
        rows.removeIf(s -> s.pid == info.pid);
        rows.add(info);
    }

    /** A copy of the rows. */
    public synchronized ArrayList<StyleInfo> getAll() {
        return new ArrayList<>(rows);
    }
}
