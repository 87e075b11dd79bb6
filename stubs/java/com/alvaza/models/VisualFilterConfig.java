package com.alvaza.models;

/**
 * Stand-in for the video engine's filter setting: a built-in filter by id (0 is none), or a lookup
 * picture by path, with its strength.
 */
public class VisualFilterConfig {
    private final int id;
    private final String lookupPath;
    private float defaultValue = 1f;

    public VisualFilterConfig(int id) {
        this.id = id;
        this.lookupPath = null;
    }

    public VisualFilterConfig(String lookupPath) {
        this.id = -1;
        this.lookupPath = lookupPath;
    }

    public VisualFilterConfig setDefaultValue(float value) {
        defaultValue = value;
        return this;
    }

    public float getDefaultValue() {
        return defaultValue;
    }

    public int getId() {
        return id;
    }

    @Override
    public String toString() {
        return (lookupPath != null ? "lookup " + lookupPath : "filter " + id) + " @" + defaultValue;
    }
}
