package com.dalrivio.pro.api;

/**
 * Stand-in for the editing SDK's draft store: one short-video draft kept in memory.
 */
public class VEAPI {
    private static final VEAPI INSTANCE = new VEAPI();
    private final ShortVideoInfo shortVideoInfo = new ShortVideoInfo();

    public static VEAPI getInstance() {
        return INSTANCE;
    }

    public ShortVideoInfo getShortVideoInfo() {
        return shortVideoInfo;
    }

    /** The draft lives in memory, so there is nothing to write. */
    public void syncToDB() {
    }
}
