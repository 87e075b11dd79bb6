package com.dalrivio.publik.fragment;

import com.alvaza.base.gallery.ImageManager;
import com.dalrivio.publik.model.ImageItem;

/**
 * The album's picture page.
 */
public class PhotoSelectFragment2 extends AlbumGridFragment {
    /** The picker screen, as its album and material pages use it. */
    public interface IMediaSelector {
        /**
         * Takes the item into a slot: 2 when refused, 1 when added at once, 0 when handed on to
         * trim, crop or add.
         */
        int addMediaItem(ImageItem item);

        /** Imports the slots' media and goes on. */
        void onImport();

        void onRefreshCount();

        boolean isReplaceLayer();

        boolean isAppend();

        boolean isHideText();
    }

    @Override
    ImageManager.ImageListParam param() {
        return ImageManager.allPhotos(true, true);
    }
}
