package com.alvaza.models;

/**
 * Stand-in for the video engine's voice changers; a changer is stored as its ordinal.
 */
public enum MusicFilterType {
    MUSIC_FILTER_NORMAL,
    MUSIC_FILTER_BOY,
    MUSIC_FILTER_GIRL,
    MUSIC_FILTER_MONSTER,
    MUSIC_FILTER_CARTOON;

    /** The changer with this ordinal, NORMAL for any other number. */
    public static MusicFilterType valueOf(int ordinal) {
        MusicFilterType[] all = values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : MUSIC_FILTER_NORMAL;
    }
}
