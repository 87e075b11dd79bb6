package com.example.test.andlang.util;

import android.net.Uri;

import java.io.File;

/**
 * Video addresses for the players.
 */
public class VideoUtils {

    /**
     * The address a player should open. A local file path is turned into a file uri; a network
     * address is used as given, without surrounding blanks. Null or "" is returned unchanged.
     */
    public static String getRealPlayUrl(String url, boolean isLocalFile) {
        if (BaseLangUtil.isEmpty(url)) {
            return url;
        }
        if (isLocalFile) {
            return Uri.fromFile(new File(url)).toString();
        }
        return url.trim();
    }
}
