package com.pelvovik.model;

/**
 * Stand-in for the live SDK's resource category: its id and name.
 */
public class ISortApi {
    private final String id;
    private final String name;

    public ISortApi(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
