package com.pelvovik.database;

import com.pelvovik.model.StyleInfo;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the live SDK's table of downloaded stickers, kept in memory.
 */
public class StickerData {
    private static final StickerData INSTANCE = new StickerData();
    private final ArrayList<StyleInfo> rows = new ArrayList<>();

    public static StickerData getInstance() {
        return INSTANCE;
    }

    /** Adds or replaces (same id) a row. */
    public synchronized void replace(StyleInfo info) {
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).pid == info.pid) {
                rows.set(i, info);
                return;
            }
        }
        rows.add(info);
    }

    /** A copy of the rows; removeFile drops the rows whose folder is gone. */
    public synchronized ArrayList<StyleInfo> getAll(boolean removeFile) {
        if (removeFile) {
            rows.removeIf(s -> s.mlocalpath == null || !new File(s.mlocalpath).exists());
        }
        return new ArrayList<>(rows);
    }
}
