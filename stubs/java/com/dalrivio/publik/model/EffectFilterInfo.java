package com.dalrivio.publik.model;

/**
 * Stand-in for the video SDK's online special effect: its name, cover, package address and length
 * (seconds, 0 when it has none of its own); once unpacked, its folder and the engine's id for it.
 */
public class EffectFilterInfo {
    private final String name;
    private final String url;
    private final String file;
    private final float duration;
    private String localPath;
    private int coreFilterId;
    private String freezePath;

    public EffectFilterInfo(String name, String url, String file, float duration) {
        this.name = name;
        this.url = url;
        this.file = file;
        this.duration = duration;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public String getFile() {
        return file;
    }

    public float getDuration() {
        return duration;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getCoreFilterId() {
        return coreFilterId;
    }

    public void setCoreFilterId(int coreFilterId) {
        this.coreFilterId = coreFilterId;
    }

    /** A picture the effect freezes on, if any. */
    public void setFreeZePath(String freezePath) {
        this.freezePath = freezePath;
    }
}
