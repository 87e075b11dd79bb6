package com.nn.nnvideo.bean.good;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The user's invite posters: the pictures the pager shows, and the invite page their QR code
 * leads to.
 */
public class PosterBean implements Serializable {
    private ArrayList<PosterList> posterList;
    private String inviteUrl;

    public ArrayList<PosterList> getPosterList() {
        return posterList;
    }

    public String getInviteUrl() {
        return inviteUrl;
    }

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
