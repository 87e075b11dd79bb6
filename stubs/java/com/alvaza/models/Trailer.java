package com.alvaza.models;

/**
 * Stand-in for the video engine's ending clip: used here only as a type.
 */
public class Trailer {
}
