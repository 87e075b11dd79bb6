/*
 * Holds a text picture's text, text colour, background colour and file path, and carries them
 * through a Parcel. writeToParcel and the Parcel constructor must keep the same order: string,
 * int, int, string.
 */
package com.dalrivio.publik.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A text picture: its text, colours and the picture file made from them.
 */
public class ExtPicInfo implements Parcelable {
    private final String text;
    private final int textColor;
    private final int bgColor;
    private final String picPath;

    public ExtPicInfo(String text, int textColor, int bgColor, String picPath) {
        this.text = text;
        this.textColor = textColor;
        this.bgColor = bgColor;
        this.picPath = picPath;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side alone
     * would shift every later value.
     */
    protected ExtPicInfo(Parcel in) {
        text = in.readString();
        textColor = in.readInt();
        bgColor = in.readInt();
        picPath = in.readString();
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getBgColor() {
        return bgColor;
    }

    public String getPicPath() {
        return picPath;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(text);
        dest.writeInt(textColor);
        dest.writeInt(bgColor);
        dest.writeString(picPath);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Parcel.readParcelable, as VideoOb uses it, finds this creator to rebuild the object.
     */
    public static final Creator<ExtPicInfo> CREATOR = new Creator<ExtPicInfo>() {
        @Override
        public ExtPicInfo createFromParcel(Parcel in) {
            return new ExtPicInfo(in);
        }

        @Override
        public ExtPicInfo[] newArray(int size) {
            return new ExtPicInfo[size];
        }
    };
}
