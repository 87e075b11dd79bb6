package com.alvaza.models;

/**
 * Stand-in for the video engine's ways to fit a media into its rectangle.
 */
public enum AspectRatioFitMode {
    KEEP_ASPECTRATIO,
    KEEP_ASPECTRATIO_EXPANDING
}
