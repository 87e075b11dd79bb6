package com.alvaza.base.lib.utils;

import java.io.File;

/**
 * Stand-in for the video engine's file helpers.
 */
public class FileUtils {
    public static boolean isExist(String path) {
        return path != null && !path.isEmpty() && new File(path).exists();
    }

    /** The same for a path that may also be an asset ("asset:///…") of the app. */
    public static boolean isExist(android.content.Context context, String path) {
        return com.alvaza.utils.MiscUtils.existsFile(context, path);
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    public static void deleteAll(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteAll(child);
            }
        }
        file.delete();
    }

    /** Unpacks the zip into folder. */
    public static void unzip(String zip, String folder) throws java.io.IOException {
        com.dalrivio.publik.utils.FileUtils.unzip(zip, folder);
    }

    /** Copies from to to at once (the listener is for progress; null for none). */
    public static boolean syncCopyFile(File from, File to, Object listener) {
        try {
            to.getParentFile().mkdirs();
            java.nio.file.Files.copy(from.toPath(), to.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }
}
