package com.alvaza.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the video engine's scene: media shown together, over a background media or colour,
 * with a tag for the app. It lasts as long as its longest media (trimmed, at its speed).
 */
public class Scene implements Parcelable {
    private final List<MediaObject> media = new ArrayList<>();
    private Object tag;
    private MediaObject background;
    private Integer backgroundColor;

    public Scene() {
    }

    protected Scene(Parcel in) {
        in.readTypedList(media, MediaObject.CREATOR);
        tag = in.readValue(Scene.class.getClassLoader());
        background = in.readParcelable(MediaObject.class.getClassLoader());
        backgroundColor = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(media);
        dest.writeValue(tag);
        dest.writeParcelable(background, flags);
        dest.writeValue(backgroundColor);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Scene> CREATOR = new Creator<Scene>() {
        @Override
        public Scene createFromParcel(Parcel in) {
            return new Scene(in);
        }

        @Override
        public Scene[] newArray(int size) {
            return new Scene[size];
        }
    };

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
