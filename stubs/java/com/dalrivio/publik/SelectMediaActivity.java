package com.dalrivio.publik;

import com.alvaza.base.gallery.IImage;

/**
 * Stand-in for the video SDK's album screen, which is not part of this app: the picker uses only
 * its folder entry.
 */
public class SelectMediaActivity {
    /** A folder of the gallery: its bucket id, name, how many media it holds and one to show. */
    public static class DirectoryInfo {
        public final String bucketId;
        public final String name;
        public final String size;
        public final IImage cover;

        public DirectoryInfo(String bucketId, String name, String size, IImage cover) {
            this.bucketId = bucketId;
            this.name = name;
            this.size = size;
            this.cover = cover;
        }

        public String getSize() {
            return size;
        }
    }
}
