package com.alvaza.models.internal;

/**
 * Stand-in for the video engine's "can be redrawn" contract.
 */
public interface Refreshable {
    void refresh();
}
