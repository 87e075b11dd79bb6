package com.alvaza.listener;

import com.alvaza.models.ExtraDrawFrame;

/**
 * Stand-in for the video engine's hook that lets the app draw into a media's frame (the live room
 * passes the camera's frames through it): it gets each frame and answers the texture to show (0:
 * the frame as it is). The stand-in engine renders no frames itself; a frame handed to the hook
 * carries its picture.
 */
public interface ExtraDrawFrameListener {
    long onDrawFrame(ExtraDrawFrame frame, long timestamp, Object object);
}
