package com.pelvovik.model;

/**
 * Stand-in for the live SDK's resource category: the video SDK's, its id and name.
 */
public class ISortApi extends com.dalrivio.publik.model.ISortApi {

    public ISortApi(String id, String name) {
        super(id, name);
    }
}
