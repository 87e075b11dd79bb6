package com.alvaza.listener;

/**
 * Stand-in for the video engine's hook that lets the app draw into a media's frame (the live room
 * passes the camera's frames through it). The stand-in engine renders no frames, so it is only kept.
 */
public interface ExtraDrawFrameListener {
}
