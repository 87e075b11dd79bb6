package com.pelvovik.model;

/**
 * Stand-in for the live SDK's style frame: the video SDK's (its time in ms and picture).
 */
public class FrameInfo extends com.dalrivio.publik.model.FrameInfo {
}
