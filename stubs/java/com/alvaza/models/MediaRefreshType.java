package com.alvaza.models;

/**
 * Stand-in for the video engine's refresh kinds: which of a media's settings a refresh applies.
 */
public enum MediaRefreshType {
    POSITION, FILTER
}
