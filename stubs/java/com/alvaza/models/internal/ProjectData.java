package com.alvaza.models.internal;

/**
 * Stand-in for the video engine's project data (what a composition carries between builds): its
 * output size.
 */
public class ProjectData {
    public int width;
    public int height;
}
