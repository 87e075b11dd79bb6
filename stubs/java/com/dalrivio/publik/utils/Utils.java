package com.dalrivio.publik.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for the video SDK's small helpers.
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
}
