package com.dalrivio.publik.model;

/**
 * Stand-in for the video SDK's online sound category.
 */
public class IMusicApi {
    private final ISortApi sort;

    public IMusicApi(ISortApi sort) {
        this.sort = sort;
    }
}
