package com.alvaza.base.gallery;

/**
 * Part of the video engine's gallery (stand-in over MediaStore): one picture or video.
 */
public interface IImage {
    long getId();

    String getDataPath();

    String getTitle();

    /** Whether the file is there and has a size. */
    boolean isValid();
}
