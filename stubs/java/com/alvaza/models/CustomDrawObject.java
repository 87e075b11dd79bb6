package com.alvaza.models;

/**
 * Stand-in for the video engine's item the app draws itself: used here only as a type.
 */
public class CustomDrawObject {
}
