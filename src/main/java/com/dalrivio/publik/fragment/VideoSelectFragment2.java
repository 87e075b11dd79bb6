package com.dalrivio.publik.fragment;

import com.alvaza.base.gallery.ImageManager;

/**
 * The album's video page.
 */
public class VideoSelectFragment2 extends AlbumGridFragment {
    private boolean videoConvertSelect;

    /** Whether the page picks a video to convert (the picker then says when one can't be). */
    public void setVideoConvertSelect(boolean videoConvertSelect) {
        this.videoConvertSelect = videoConvertSelect;
    }

    @Override
    ImageManager.ImageListParam param() {
        return ImageManager.allVideos(true, true);
    }
}
