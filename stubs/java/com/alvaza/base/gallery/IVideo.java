package com.alvaza.base.gallery;

/**
 * Part of the video engine's gallery (stand-in over MediaStore): a video.
 */
public interface IVideo extends IImage {
    /** Milliseconds, as MediaStore has it. */
    long getDuration();
}
