package com.alvaza.base.gallery;

import java.util.Map;

/**
 * Part of the video engine's gallery (stand-in over MediaStore): the media of a query.
 */
public interface IImageList {
    /** Bucket id to bucket (folder) name, in the order met. */
    Map<String, String> getBucketIds();

    int getCount();

    IImage getImageAt(int i);

    void close();
}
