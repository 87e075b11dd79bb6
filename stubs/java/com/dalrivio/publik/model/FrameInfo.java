package com.dalrivio.publik.model;

/**
 * Stand-in for the video SDK's sticker frame: when it shows (milliseconds) and its picture file.
 */
public class FrameInfo {
    public int time;
    public String pic;
}
