/*
 * Bundles a media item's three second ranges, its text-picture flag and info, and its crop type,
 * and passes them through a Parcel. Most fields are public and mutable, so callers can change them
 * in place. writeToParcel and the Parcel constructor use the same order: six floats, one int, the
 * nested ExtPicInfo, then one more int.
 */
package com.dalrivio.publik.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What a media of the picker carries as its tag: its source range, trim range and timeline range
 * (seconds), whether it is a text picture (isExtPic 1) with that picture's info, and its crop type.
 */
public class VideoOb implements Parcelable {
    public float nStart;
    public float nEnd;
    public float rStart;
    public float rEnd;
    public float TStart;
    public float TEnd;
    public int isExtPic;
    private ExtPicInfo extpic;
    public int cropMode;

    public VideoOb(float nStart, float nEnd, float rStart, float rEnd, float tStart, float tEnd,
                   int isExtPic, ExtPicInfo extpic, int cropMode) {
        this.nStart = nStart;
        this.nEnd = nEnd;
        this.rStart = rStart;
        this.rEnd = rEnd;
        this.TStart = tStart;
        this.TEnd = tEnd;
        this.isExtPic = isExtPic;
        this.extpic = extpic;
        this.cropMode = cropMode;
    }

    protected VideoOb(Parcel in) {
        nStart = in.readFloat();
        nEnd = in.readFloat();
        rStart = in.readFloat();
        rEnd = in.readFloat();
        TStart = in.readFloat();
        TEnd = in.readFloat();
        isExtPic = in.readInt();
        // ExtPicInfo's class loader is needed to find its CREATOR. A null written by
        // writeParcelable reads back as null, so extpic may stay empty for media that are not text
        // pictures.
        extpic = in.readParcelable(ExtPicInfo.class.getClassLoader());
        cropMode = in.readInt();
    }

    public ExtPicInfo getExtpic() {
        return extpic;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeFloat(nStart);
        dest.writeFloat(nEnd);
        dest.writeFloat(rStart);
        dest.writeFloat(rEnd);
        dest.writeFloat(TStart);
        dest.writeFloat(TEnd);
        dest.writeInt(isExtPic);
        // The nested object is written with the caller's flags and read back from this same
        // position in the constructor.
        dest.writeParcelable(extpic, flags);
        dest.writeInt(cropMode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VideoOb> CREATOR = new Creator<VideoOb>() {
        @Override
        public VideoOb createFromParcel(Parcel in) {
            return new VideoOb(in);
        }

        @Override
        public VideoOb[] newArray(int size) {
            return new VideoOb[size];
        }
    };
}
