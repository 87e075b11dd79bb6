package com.alvaza.models;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's scene: media shown together, over a background media or colour,
 * with a tag for the app. It lasts as long as its longest media (trimmed, at its speed).
 */
public class Scene {
    private final List<MediaObject> media = new ArrayList<>();
    private Object tag;
    private MediaObject background;
    private Integer backgroundColor;

    public void addMedia(MediaObject mediaObject) {
        media.add(mediaObject);
    }

    public List<MediaObject> getAllMedia() {
        return media;
    }

    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    /** A media behind the others; null for none. */
    public void setBackground(MediaObject background) {
        this.background = background;
        backgroundColor = null;
    }

    public void setBackground(int color) {
        background = null;
        backgroundColor = color;
    }

    public MediaObject getBackground() {
        return background;
    }

    /** null when the background is not a colour. */
    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    /** Seconds. */
    public float getDuration() {
        float end = 0;
        for (MediaObject m : media) {
            end = Math.max(end, m.getDuration());
        }
        return end;
    }
}
