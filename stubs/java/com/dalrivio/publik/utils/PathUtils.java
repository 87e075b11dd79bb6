package com.dalrivio.publik.utils;

import java.io.File;

/**
 * Stand-in for the video SDK's folders, under the folder the SDK was initialised with (the app's
 * temporary folder before that). Each folder is made when asked for.
 */
public class PathUtils {
    private static String root;

    public static void initialize(String path) {
        root = path;
    }

    private static String dir(String name) {
        File base = root != null ? new File(root) : new File(System.getProperty("java.io.tmpdir"), "vepub");
        File d = new File(base, name);
        d.mkdirs();
        return d.getAbsolutePath();
    }

    public static String getFilterPath() {
        return dir("filter");
    }

    public static String getMVPath() {
        return dir("mv");
    }

    /** Where sticker packages are unpacked. */
    public static String getSpecialPath() {
        return dir("special");
    }

    public static String getMusicPath() {
        return dir("music");
    }

    /** A file named prefix.extension in the temporary folder. */
    public static String getTempFileNameForSdcard(String prefix, String extension) {
        return new File(dir("temp"), prefix + "." + extension).getAbsolutePath();
    }

    public static String getTempPath() {
        return dir("temp");
    }

    /** Where the SDK puts the videos it makes (compressed ones too). */
    public static String getVEDCIM() {
        return dir("dcim");
    }
}
