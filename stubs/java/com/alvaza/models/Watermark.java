package com.alvaza.models;

/**
 * Stand-in for the video engine's watermark: only its show mode constant is used.
 */
public class Watermark {
    public static final int MODE_DEFAULT = 0;
}
