package com.alvaza.models;

/**
 * Stand-in for the video engine's effect's resources (its pictures and sounds): used here only as a type.
 */
public class EffectResourceStore {
}
