package com.alvaza.models;

/**
 * Stand-in for the video engine's mirror setting of a media.
 */
public enum FlipType {
    FLIP_TYPE_NONE,
    FLIP_TYPE_HORIZONTAL
}
