package com.dalrivio.publik.model;

/**
 * Stand-in for the video SDK's voice changer entry: a title and the changer (a MusicFilterType
 * ordinal).
 */
public class MusicEffectInfo {
    private final String name;
    private final int typeId;

    public MusicEffectInfo(String name, int typeId) {
        this.name = name;
        this.typeId = typeId;
    }

    public int getTypeId() {
        return typeId;
    }
}
