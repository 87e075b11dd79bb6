package com.dalrivio.publik.bean;

/**
 * A tab of the material centre (id and name), or one of its items: a video (type 1) or a picture
 * (type 2) with its cover and file address.
 */
public class MaterialBean {
    private String id;
    private String name;
    private int type;
    private String cover;
    private String url;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getCover() {
        return cover;
    }

    public String getUrl() {
        return url;
    }
}
