package com.alvaza.models;

/**
 * Stand-in for the video engine's AE fragment (an animated effect clip) description.
 */
public interface AEFragmentInfo {
    /** Length in seconds. */
    float getDuration();
}
