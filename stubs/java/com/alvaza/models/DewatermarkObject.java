package com.alvaza.models;

/**
 * Stand-in for the video engine's blurred-out area (watermark removal): used here only as a type.
 */
public class DewatermarkObject {
}
