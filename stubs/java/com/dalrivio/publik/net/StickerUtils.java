package com.dalrivio.publik.net;

import android.util.SparseArray;

import com.dalrivio.publik.model.StyleInfo;

/**
 * Stand-in for the video SDK's registry of downloaded sticker styles, by style id.
 */
public class StickerUtils {
    private static final StickerUtils INSTANCE = new StickerUtils();
    private final SparseArray<StyleInfo> styles = new SparseArray<>();

    public static StickerUtils getInstance() {
        return INSTANCE;
    }

    /** null when no style with this id was registered. */
    public StyleInfo getStyleInfo(int id) {
        return styles.get(id);
    }

    /** Registers the style, replacing one with the same id. */
    public void replaceOAdd(StyleInfo info) {
        styles.put(info.pid, info);
    }
}
