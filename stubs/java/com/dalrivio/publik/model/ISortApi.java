package com.dalrivio.publik.model;

/**
 * Stand-in for the video SDK's resource category.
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
