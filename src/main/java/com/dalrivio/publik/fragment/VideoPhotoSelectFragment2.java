package com.dalrivio.publik.fragment;

import com.alvaza.base.gallery.ImageManager;

/**
 * The album's page of pictures and videos together.
 */
public class VideoPhotoSelectFragment2 extends AlbumGridFragment {
    @Override
    ImageManager.ImageListParam param() {
        return ImageManager.allMedia(true, true);
    }
}
