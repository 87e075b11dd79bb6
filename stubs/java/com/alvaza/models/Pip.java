package com.alvaza.models;

/**
 * Stand-in for the video engine's picture-in-picture item (a media or a caption over the scenes):
 * what it is bound to in the engine.
 */
public interface Pip {
    Object getBindObject();
}
