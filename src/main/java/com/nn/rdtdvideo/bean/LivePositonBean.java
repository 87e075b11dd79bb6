package com.nn.rdtdvideo.bean;

import java.io.Serializable;

/**
 * One keyframe of a view's path in the live room: seconds after the previous keyframe and the
 * view's rectangle at that time.
 */
public class LivePositonBean implements Serializable {
    public float time;
    public float rectLeft;
    public float rectTop;
    public float rectRight;
    public float rectBottom;
}
