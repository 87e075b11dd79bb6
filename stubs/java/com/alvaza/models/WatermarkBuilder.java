package com.alvaza.models;

/**
 * Stand-in for the video engine's watermark in an export: used here only as a type.
 */
public class WatermarkBuilder {
}
