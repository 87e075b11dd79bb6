package com.dalrivio.publik.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Vibrator;
import android.provider.MediaStore;
import android.widget.Toast;

import com.alvaza.base.gallery.IVideo;
import com.alvaza.models.MediaObject;
import com.alvaza.models.MediaType;

import java.io.File;

/**
 * Stand-in for the video SDK's small helpers. Thumbnails of pictures are made here; a video's
 * frame needs the engine's decoder, so a video gets none.
 */
public class Utils {
    private static int wordId;

    /** Milliseconds to seconds. */
    public static float ms2s(long ms) {
        return ms / 1000f;
    }

    /** Seconds to milliseconds. */
    public static int s2ms(float s) {
        return Math.round(s * 1000);
    }

    public static int getHash(String text) {
        return text == null ? 0 : text.hashCode();
    }

    /** The turn of a background that follows a media turned by showAngle: the same, within 0-359. */
    public static int getBGShowAngle(int showAngle) {
        return ((showAngle % 360) + 360) % 360;
    }

    /** A new id for a caption, sticker or sound. */
    public static synchronized int getWordId() {
        return ++wordId;
    }

    public static void autoToastNomal(Context context, int msgId) {
        Toast.makeText(context, msgId, Toast.LENGTH_SHORT).show();
    }

    private static final int MAX_PICTURE_SIDE = 1920;

    /**
     * A picture larger than 1920 px on a side is decoded at half size (or less) into a temporary
     * copy.
     *
     * @return the copy's path, or path itself when it is small enough or can't be scaled
     */
    public static String scaleMediaObject(Context context, String path) {
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, o);
        if (o.outWidth <= MAX_PICTURE_SIDE && o.outHeight <= MAX_PICTURE_SIDE) {
            return path;
        }
        o.inSampleSize = 2;
        while (Math.max(o.outWidth, o.outHeight) / o.inSampleSize > MAX_PICTURE_SIDE) {
            o.inSampleSize *= 2;
        }
        o.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        String out = PathUtils.getTempFileNameForSdcard("scale_" + getHash(path), "jpg");
        return bitmap != null && save(bitmap, out) ? out : path;
    }

    /** Adds the video file to the gallery. */
    public static void insertToGallery(Context context, String path) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DATA, path);
        values.put(MediaStore.Video.Media.TITLE, new File(path).getName());
        values.put(MediaStore.Video.Media.DATE_TAKEN, System.currentTimeMillis());
        context.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
    }

    public static void onVibrator(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null) {
            vibrator.vibrate(50);
        }
    }

    /** Where the thumbnail of this media (at its trim start) is kept. */
    public static String getMediaThumbPath(MediaObject media) {
        return PathUtils.getTempFileNameForSdcard("thumb_" + getHash(media.getMediaPath() + "_" + media.getTrimStart()), "jpg");
    }

    /** Makes the thumbnail of a picture at dst; false for a video or a failure. */
    public static boolean getMediaThumb(MediaObject media, String dst) {
        if (media.getMediaType() != MediaType.MEDIA_IMAGE_TYPE) {
            return false;
        }
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inSampleSize = Math.max(1, Math.max(media.getWidth(), media.getHeight()) / 300);
        Bitmap bitmap = BitmapFactory.decodeFile(media.getMediaPath(), o);
        return bitmap != null && save(bitmap, dst);
    }

    /** A video the engine can play: one with a length. */
    public static boolean isValid(IVideo video) {
        return video.getDuration() > 0;
    }

    private static boolean save(Bitmap bitmap, String path) {
        BitmapUtils.saveBitmapToFile(bitmap, path, false);
        return new File(path).length() > 0;
    }
}
