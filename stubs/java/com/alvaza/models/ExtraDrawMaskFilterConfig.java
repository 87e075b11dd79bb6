package com.alvaza.models;

/**
 * Stand-in for the video engine's portrait-mask drawing setting: the mask's edge smoothing and
 * light wrapping.
 */
public class ExtraDrawMaskFilterConfig {
    public float sigmaSpace;
    public float lightWrapping;
}
