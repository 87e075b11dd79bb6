package com.alvaza.models.customfilter;

/**
 * Stand-in for the video engine's registered effect package.
 */
public interface IEffect {
    int getId();
}
