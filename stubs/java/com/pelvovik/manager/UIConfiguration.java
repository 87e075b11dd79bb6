package com.pelvovik.manager;

/**
 * Stand-in for the live SDK's UI configuration: the video SDK's (com.dalrivio.api.manager), which
 * keeps the resource catalogue addresses.
 */
public class UIConfiguration extends com.dalrivio.api.manager.UIConfiguration {
    /** A tablet-sized screen (smallest width 600 dp or more): the SDK's panels use their pad layouts. */
    public boolean isPad() {
        return android.content.res.Resources.getSystem().getConfiguration().smallestScreenWidthDp >= 600;
    }
}
