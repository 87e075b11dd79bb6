package com.alvaza.models.internal;

/**
 * Stand-in for the video engine's top layer over the composition: used here only as a type.
 */
public class TopLayerObject {
}
