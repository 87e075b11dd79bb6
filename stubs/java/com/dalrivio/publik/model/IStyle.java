package com.dalrivio.publik.model;

/**
 * Stand-in for the video SDK's built-in style: a picture it carries (an asset:/// path).
 */
public class IStyle {
    private final String assetFile;

    public IStyle(String assetFile) {
        this.assetFile = assetFile;
    }

    public String getAssetFile() {
        return assetFile;
    }
}
