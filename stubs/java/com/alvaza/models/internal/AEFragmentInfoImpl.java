package com.alvaza.models.internal;

import com.alvaza.models.AEFragmentInfo;

/**
 * Stand-in for the video engine's loaded AE fragment: its folder and length.
 */
public class AEFragmentInfoImpl implements AEFragmentInfo {
    private final String path;
    private final float duration;

    public AEFragmentInfoImpl(String path, float duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    @Override
    public float getDuration() {
        return duration;
    }
}
