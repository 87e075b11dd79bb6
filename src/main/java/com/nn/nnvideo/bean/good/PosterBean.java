package com.nn.nnvideo.bean.good;

import java.io.Serializable;

/**
 * Share posters. No code in the tree reads a field of the poster reply itself; the pager shows
 * PosterList entries.
 */
public class PosterBean implements Serializable {
    /**
     * One poster picture.
     */
    public static class PosterList implements Serializable {
        private String imageUrl;

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
